/*
 * News page that hosts a fragment showing the ad SDK's channel tabs. The back button first steps
 * back through the web history of the current channel.
 */
package com.selvorio.act;

import android.support.v4.app.Fragment;

import com.jjdtddhgn.ad.AdManager;
import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.MainBinding;
import com.selvorio.frag.ZiXunFragment;
import com.selvorio.frag.ZiXunItemFragment;

/**
 * News page: the channel tabs of the ad SDK's news list.
 */
public class ZiXunActivity extends BaseActivity<MainBinding> {
    private ZiXunFragment ziXunFragment;

    @Override
    protected int layoutId() {
        return R.layout.activity_zixun;
    }

    @Override
    protected void initView() {
        ziXunFragment = ZiXunFragment.newInstance(AdManager.getZiXunChannels());
        // commit() is asynchronous, so for a moment the fragment may have no adapter, which
        // onBackPressed checks for.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, ziXunFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back walks the current channel's web history first
        Fragment current = ziXunFragment.getAdapter() == null ? null : ziXunFragment.getAdapter().getCurrentFragment();
        // Only goes back inside the page when the current tab is a news item page with history;
        // otherwise the activity closes.
        if (current instanceof ZiXunItemFragment && ((ZiXunItemFragment) current).canGoBack()) {
            ((ZiXunItemFragment) current).goBack();
            return;
        }
        super.onBackPressed();
    }
}
