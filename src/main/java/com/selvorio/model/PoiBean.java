/*
 * Holds one place (name, address, city, adcode, coordinates and an optional TypePoi) and carries
 * it between screens as a Parcelable and into storage as JSON. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them. typePoi travels in a Parcel as its
 * ordinal, with -1 for none, while JSON keeps it by name. equals and hashCode cover every field
 * and treat a null address like an empty one.
 */
package com.selvorio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地点
 */
public class PoiBean implements Parcelable {
    private String name;
    private String address;
    private String city;
    private String adcode;
    private double latitude;
    private double longitude;
    private TypePoi typePoi;

    /**
     * Used when building a place through setters; fields start as null or 0.
     */
    public PoiBean() {
    }

    protected PoiBean(Parcel in) {
        name = in.readString();
        address = in.readString();
        city = in.readString();
        adcode = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        int type = in.readInt();
        // -1 restores null. Any other value indexes TypePoi by position, so it depends on the
        // enum's constant order.
        typePoi = type < 0 ? null : TypePoi.values()[type];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(adcode);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(typePoi == null ? -1 : typePoi.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoiBean> CREATOR = new Creator<PoiBean>() {
        @Override
        public PoiBean createFromParcel(Parcel in) {
            return new PoiBean(in);
        }

        @Override
        public PoiBean[] newArray(int size) {
            return new PoiBean[size];
        }
    };

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        // org.json removes a key whose value is put as null, so null text fields are simply absent
        // and fromJSON's null fallbacks restore them.
        json.put("name", name);
        json.put("address", address);
        json.put("city", city);
        json.put("adcode", adcode);
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        if (typePoi != null) {
            json.put("typePoi", typePoi.name());
        }
        return json;
    }

    public void fromJSON(JSONObject json) throws JSONException {
        name = json.optString("name", null);
        address = json.optString("address", null);
        city = json.optString("city", null);
        adcode = json.optString("adcode", null);
        // Coordinates are required: a missing one throws JSONException, unlike the optional text
        // fields.
        latitude = json.getDouble("latitude");
        longitude = json.getDouble("longitude");
        String type = json.optString("typePoi", null);
        // valueOf expects a name written by toJSON; an unknown name throws
        // IllegalArgumentException.
        typePoi = type == null ? null : TypePoi.valueOf(type);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        // Returns "" instead of null for a missing address.
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public TypePoi getTypePoi() {
        return typePoi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PoiBean)) return false;
        PoiBean other = (PoiBean) o;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // the bit-based hash below.
        return Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0
                && TextUtils.equals(name, other.name)
                && TextUtils.equals(getAddress(), other.getAddress())
                && TextUtils.equals(city, other.city)
                && TextUtils.equals(adcode, other.adcode)
                && typePoi == other.typePoi;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        // Uses getAddress() so a null and an empty address, which equals treats alike, also hash
        // alike.
        result = 31 * result + getAddress().hashCode();
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (adcode != null ? adcode.hashCode() : 0);
        long bits = Double.doubleToLongBits(latitude);
        // Folds the 64 bits into an int the same way Double.hashCode does.
        result = 31 * result + (int) (bits ^ (bits >>> 32));
        bits = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (bits ^ (bits >>> 32));
        result = 31 * result + (typePoi != null ? typePoi.hashCode() : 0);
        return result;
    }
}
