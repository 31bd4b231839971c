/*
 * Shows a tab strip over a view pager with one ZiXunItemFragment page per list item. The items
 * travel through the arguments bundle set by newInstance and are read back in onCreate. initView
 * then builds the adapter, which takes page count, titles and pages from that list. An ad is shown
 * in the banner container every time the fragment resumes.
 */
package com.selvorio.frag;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jjdtddhgn.ad.AdManager;
import com.jjdtddhgn.ad.bean.ZiXunListItemBean;
import com.selvorio.R;
import com.selvorio.base.BaseFragment;
import com.selvorio.binding.TabBinding;

import java.util.ArrayList;
import java.util.List;

public class ZiXunFragment extends BaseFragment<TabBinding> {
    List<ZiXunListItemBean> listItems;
    private GoogleMusicAdapter adapter;
    private AdManager adManager = new AdManager();

    public static ZiXunFragment newInstance(List<ZiXunListItemBean> items) {
        Bundle args = new Bundle();
        // The items must be an ArrayList, because any other List implementation makes this cast
        // throw ClassCastException.
        args.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) items);
        ZiXunFragment fragment = new ZiXunFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public GoogleMusicAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, listItems stays null and the adapter reports zero pages instead
            // of failing.
            listItems = getArguments().getParcelableArrayList("list");
        }
    }

    private void setupViewPager() {
        adapter = new GoogleMusicAdapter(getChildFragmentManager());
        dataBinding.pager.setAdapter(adapter);
        // The tab layout must be linked after the adapter is set, since it reads tab titles from
        // getPageTitle.
        dataBinding.tabLayout.setupWithViewPager(dataBinding.pager);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_zixun;
    }

    @Override
    protected void initView() {
        setupViewPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so each return to the fragment requests
        // the ad again.
        adManager.showAd(dataBinding.baiduAdContainer, getActivity());
    }

    public class GoogleMusicAdapter extends FragmentPagerAdapter {
        private Fragment currentFragment;//记下当前的Fragment

        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position runs from 0 to getCount() minus one, and each call builds a new page from
            // the matching item.
            return ZiXunItemFragment.newInstance(listItems.get(position));
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return listItems.get(position).getName();
        }

        @Override
        public int getCount() {
            return listItems == null ? 0 : listItems.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of
            // keeping the existing fragments.
            return POSITION_NONE;//每次更新数据都刷新Fragment
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page the pager currently shows, so getCurrentFragment stays null until
            // the pager first calls this.
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }
    }
}
