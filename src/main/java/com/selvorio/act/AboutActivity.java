/*
 * Shows the about screen with the app name and a fixed version label, and offers two account
 * actions that both first require a non-empty cached user name. Tapping the body opens an
 * unregister dialog; tapping the header asks for confirmation and then logs out. Logout empties
 * the cached credentials and login data before calling AccountApi.relogin(), so after it the name
 * checks here treat the user as signed out.
 */
package com.selvorio.act;

import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.selvorio.R;
import com.selvorio.data.AccountApi;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.ImageRelativeLayoutBinding;
import com.selvorio.dialog.CommonDialog;
import com.selvorio.dialog.UnregisterDialog;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.net.api.common.vo.LoginVO;
import com.selvorio.utils.AppUtils;
import com.selvorio.utils.ToastUtils;

public class AboutActivity extends BaseActivity<ImageRelativeLayoutBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        initTitle();
        viewBinding.title.setText(AppUtils.getAppName());
        viewBinding.subtitle.setText("v1.0.3");


        viewBinding.body.setOnClickListener(view -> {
            // An empty cached user name counts as signed out: a short toast tells the user so and
            // no dialog is opened.
            if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                Toast.makeText(this, "还未登录", Toast.LENGTH_SHORT).show();
                return;
            }

            new UnregisterDialog(this).setListener(() -> {
            }).show();
        });


        viewBinding.header.setOnClickListener(view -> {
            if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                Toast.makeText(this, "还未登录", Toast.LENGTH_SHORT).show();
                return;
            }

            // Only the confirm button leads to logout; cancel just closes the dialog.
            new CommonDialog(this).setContentText("确定退出当前登录吗？").setOkText("确认").setCancelText("取消").setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void onConfirm() {
                    logout();
                }

                @Override
                public void onCancel() {

                }
            }).show();
        });
    }

    /**
     * Replaces the cached name and password with empty strings and the login data with a fresh
     * LoginVO, then calls relogin. The clearing comes first, so the account layer is asked to log
     * in again only once the old session is gone.
     */
    final void logout() {
        ToastUtils.showToast(this, "已退出当前登录");
        CacheUtils.setUserNamePassword("", "");
        CacheUtils.setLoginData(new LoginVO());
        AccountApi.relogin();
    }

    private void initTitle() {
        setCenterTitle("关于");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back key.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
