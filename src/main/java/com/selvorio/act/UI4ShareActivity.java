/*
 * Shows an invitation screen with a QR code for the app's download link and a button that shares
 * the app, plus a banner refreshed each time the screen resumes.
 */
package com.selvorio.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.ShareBinding;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.utils.AppUtils;
import com.selvorio.utils.QrCodeUtils;
import com.selvorio.utils.ShareHelper;

public class UI4ShareActivity extends BaseActivity<ShareBinding> implements View.OnClickListener {


    @Override
    protected int layoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        setCenterTitle("邀请分享");

        viewBinding.shareButton.setOnClickListener(this);
        // The QR code encodes the "app_download_url" config value, with the app name given as the
        // default when that value is absent.
        viewBinding.shareImageView.setImageBitmap(QrCodeUtils.createQrCode(CacheUtils.getLoginData()
                .getConfig("app_download_url", AppUtils.getAppName()), DensityUtil.dp2px(120.0F), DensityUtil.dp2px(120.0F), null));
    }


    private void shareApp() {
        // An empty download URL shares plain app text instead of a link.
        if (TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("app_download_url", ""))){
            ShareHelper.shareAppText(this);
        }else{
            ShareHelper.shareDownloadLink(this);
        }
    }

    @Override
    public boolean isUseADControl(){
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.showBanner((LinearLayout) findViewById(R.id.adLinearLayout), this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btShare){
            shareApp();
        }
    }
}
