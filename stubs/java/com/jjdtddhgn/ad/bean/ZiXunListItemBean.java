// Stand-in for the ad SDK's news channel bean (com.jjdtddhgn.ad): a channel name and its page URL.
package com.jjdtddhgn.ad.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ZiXunListItemBean implements Parcelable {
    private String name;
    private String url;

    public ZiXunListItemBean() {
    }

    public ZiXunListItemBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    protected ZiXunListItemBean(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ZiXunListItemBean> CREATOR = new Creator<ZiXunListItemBean>() {
        @Override
        public ZiXunListItemBean createFromParcel(Parcel in) {
            return new ZiXunListItemBean(in);
        }

        @Override
        public ZiXunListItemBean[] newArray(int size) {
            return new ZiXunListItemBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
