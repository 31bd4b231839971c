/*
 * Builds the dialog from a fixed layout and wires three buttons, and each of them closes it. One
 * opens UI4DaShangActivity with false before closing, and one only closes. The third stores
 * notWarn as true and the current versionCode through PreferenceHelper, or 0 when the package info
 * is null.
 */
package com.selvorio.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;

import com.selvorio.R;
import com.selvorio.act.UI4DaShangActivity;
import com.selvorio.utils.AppUtils;
import com.selvorio.utils.PreferenceHelper;

/**
 * Donation invitation: leads to the donation screen, or mutes the prompt for this version.
 */
public class DonateDialog extends Dialog {

    public DonateDialog(Activity activity) {
        super(activity, R.style.dialogTheme);
        setContentView(R.layout.dialog_donate);
        findViewById(R.id.btDonate).setOnClickListener(v -> {
            UI4DaShangActivity.startIntent(activity, false);
            dismiss();
        });
        findViewById(R.id.btLater).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvNotWarn).setOnClickListener(v -> {
            PackageInfo info = AppUtils.getPackageInfo();
            PreferenceHelper helper = new PreferenceHelper(activity);
            helper.putBoolean("notWarn", true);
            helper.putInt("version", info == null ? 0 : info.versionCode);
            dismiss();
        });
    }
}
