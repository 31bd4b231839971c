/*
 * Shows the safety-help entries of one category, received through the launching Intent, and lets
 * the user dial a listed phone number. startIntent packs the list as a parcelable array extra
 * under "list" and the category under "category". initView reads both back, uses the category as
 * the centered title and fills a vertical RecyclerView with dividers. Each phone tap requests
 * CALL_PHONE at runtime before dialing.
 */
package com.selvorio.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvorio.R;
import com.selvorio.adapter.SafeHelpMoreAdapter;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.ListFrameBinding;
import com.selvorio.utils.AppUtils;
import com.selvorio.model.SafeHelpBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UI4SafeHelpMoreActivity extends BaseActivity<ListFrameBinding> {

    private SafeHelpMoreAdapter safeHelpAdapter;
    /**
     * Both come from the launching Intent and stay null when it lacks those extras.
     */
    private List<SafeHelpBean.SafehelpBean.CategoryListBean.CategoryBean.ListBean> items;
    private String category;

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList whose elements are
     * Parcelable; the extra keys here must match those read in initExtras.
     */
    public static void startIntent(Context context, List<SafeHelpBean.SafehelpBean.CategoryListBean.CategoryBean.ListBean> list, String category) {
        Intent intent = new Intent(context, UI4SafeHelpMoreActivity.class);
        intent.putParcelableArrayListExtra("list", (ArrayList) list);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_safe_help_more;
    }

    @Override
    protected void initView() {
        // Extras must be read first: initViews uses category as the title and initAdapter uses
        // items.
        initExtras();
        initViews();
        initAdapter();
    }

    private void initExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            items = intent.getParcelableArrayListExtra("list");
            category = intent.getStringExtra("category");
        }
    }

    private void initViews() {
        setCenterTitle(category);
    }

    private void initAdapter() {
        safeHelpAdapter = new SafeHelpMoreAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Vertical orientation matches the vertical DividerItemDecoration added below.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewBinding.recyclerView.setLayoutManager(linearLayoutManager);
        viewBinding.recyclerView.setAdapter(safeHelpAdapter);
        viewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        safeHelpAdapter.setOnPhoneClickListener(new SafeHelpMoreAdapter.OnPhoneClickListener() {
            @Override
            public void onPhoneClick(final String phone) {
                // Dial the number only once the CALL_PHONE permission is granted
                Disposable disposable = new RxPermissions(UI4SafeHelpMoreActivity.this)
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                // A denied request does nothing, with no message to the user.
                                if (granted) {
                                    AppUtils.dialPhone(UI4SafeHelpMoreActivity.this, phone);
                                }
                            }
                        });
                // Each tap creates a new permission subscription, held in the inherited
                // compositeDisposable rather than discarded.
                compositeDisposable.add(disposable);
            }
        });

        // Without the list extra the adapter is left empty instead of receiving null.
        if (items != null) {
            safeHelpAdapter.setItems(items);
        }
    }

}
