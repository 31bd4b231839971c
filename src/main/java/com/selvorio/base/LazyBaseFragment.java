/*
 * Fragment base that holds off loading until the fragment is both prepared and visible to the
 * user, then calls lazyLoad once when both flags are set.
 */
package com.selvorio.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

public abstract class LazyBaseFragment<V extends ViewDataBinding> extends BaseFragment<V> {

    protected boolean isVisibleToUser;
    protected boolean isPrepared;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    protected abstract void lazyLoad();

    private void tryLazyLoad() {
        // Both flags are cleared after loading, so another lazyLoad needs both set to true again.
        if (isPrepared && isVisibleToUser) {
            lazyLoad();
            isPrepared = false;
            isVisibleToUser = false;
        }
    }
}
