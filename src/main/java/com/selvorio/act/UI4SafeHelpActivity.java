/*
 * Shows a vertical list of safety-help categories parsed from a bundled JSON asset and lets the
 * user call a listed number. A phone tap from the adapter goes through a runtime CALL_PHONE
 * permission request, and only a granted result leads to dialing.
 */
package com.selvorio.act;

import android.Manifest;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvorio.R;
import com.selvorio.adapter.SafeHelpAdapter;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.RecyclerFrameBinding;
import com.selvorio.utils.AppUtils;
import com.selvorio.model.SafeHelpBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class UI4SafeHelpActivity extends BaseActivity<RecyclerFrameBinding> {
    private List<SafeHelpBean> list;
    private SafeHelpAdapter safeHelpAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_safe_help;
    }

    @Override
    protected void initView() {
        setTitle("");
        setCenterTitle("安全助手");
        initAdapter();
        // Must run after initAdapter, because initData passes the parsed categories to
        // safeHelpAdapter; reversing the order would call setCategories on a null adapter.
        initData();
    }

    private void initAdapter() {
        safeHelpAdapter = new SafeHelpAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        viewBinding.recyclerView.setLayoutManager(manager);
        // Draws a divider line between the vertically stacked rows.
        viewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        viewBinding.recyclerView.setAdapter(safeHelpAdapter);
        safeHelpAdapter.setCategoryListener(new SafeHelpAdapter.SafeHelpCategoryListener() {
            @Override
            public void onPhoneClick(final String phone) {
                // Dial only after the call permission has been granted
                Disposable disposable = new RxPermissions(UI4SafeHelpActivity.this)
                        .request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                // A denied permission ends here silently: no call is placed and
                                // nothing is shown to the user.
                                if (granted) {
                                    AppUtils.dialPhone(UI4SafeHelpActivity.this, phone);
                                }
                            }
                        });
                // The subscription is kept in the activity's shared compositeDisposable instead of
                // being dropped.
                compositeDisposable.add(disposable);
            }
        });
    }

    private void initData() {
        String json = AppUtils.readAssetText(this, "safehelp.json");
        // A missing or empty asset skips parsing, so the adapter keeps no categories and the list
        // stays blank.
        if (!TextUtils.isEmpty(json)) {
            SafeHelpBean bean = new Gson().fromJson(json, SafeHelpBean.class);
            // Gson can return null, for example when the text is a JSON null literal, so this
            // check guards the getter chain below.
            if (bean != null) {
                safeHelpAdapter.setCategories(bean.getSafehelp().getCategoryList());
            }
        }
    }
}
