/*
 * Search screen whose whole content is a SearchFragment placed when the view is set up.
 */
package com.selvorio.act;

import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.SingleLinearBinding;
import com.selvorio.frag.SearchFragment;

/*
 * des: 搜索页
 */

public class UI4SearchActivity extends BaseActivity<SingleLinearBinding> {

    public final static int REQUEST_CITY_CODE = 123;

    @Override
    protected int layoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // Tagged by simple class name for later lookup; commitAllowingStateLoss avoids an
        // exception if state was already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, SearchFragment.newInstance(), SearchFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

}
