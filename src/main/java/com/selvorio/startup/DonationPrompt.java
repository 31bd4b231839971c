/*
 * Decides on each call whether to show a DonateDialog, and records in preferences the day it was
 * shown. Each check returns early when it applies, in this order: AdPolicy is disabled, the
 * dashang flag is set, notWarn is set for the current version code, shouldSkipPrompt says to wait
 * after the first install, or a prompt was already shown today.
 */
package com.selvorio.startup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.jjdtddhgn.ad.policy.AdPolicy;
import com.selvorio.utils.AppUtils;
import com.selvorio.utils.DateUtils;
import com.selvorio.utils.PreferenceHelper;
import com.selvorio.view.DonateDialog;

public class DonationPrompt {
    public static void showDonationPrompt(Activity activity) {
        PreferenceHelper helper = new PreferenceHelper(activity);
        if (!AdPolicy.isEnabled()) return;
        boolean dashang = helper.getBoolean("dashang", false);
        if (dashang) return;

        PackageInfo info = AppUtils.getPackageInfo();
        int versionCode = 0;
        // The version stays 0 when package info is missing, and 0 also matches a saved version
        // that was never written.
        if (info != null) versionCode = info.versionCode;
        boolean notWarn = helper.getBoolean("notWarn", false);
        // notWarn silences the prompt only for the version saved with it. After the version code
        // changes, the checks go on.
        if (notWarn) {
            int savedVersion = helper.getInt("version", 0);
            if (savedVersion == versionCode) return;
        }

        if (shouldSkipPrompt(activity)) return;

        String dashangDate = helper.getString("dashangDate", "");
        // Both sides are yyyyMMdd strings, so the prompt shows at most once per calendar day. The
        // stamp is written only after show.
        if (dashangDate.equals(DateUtils.formatNow("yyyyMMdd"))) return;
        new DonateDialog(activity).show();

        helper.putString("dashangDate", DateUtils.formatNow("yyyyMMdd"));
    }

    // Skips on the first launch and until the minute stamp of the first install has passed.
    private static boolean shouldSkipPrompt(Context context) {
        PreferenceHelper helper = new PreferenceHelper(context);
        String firstInstall = helper.getString("firstInstall", "");
        if (TextUtils.isEmpty(firstInstall)) {
            helper.putString("firstInstall", DateUtils.formatNow("yyMMddHHmm"));
            return true;
        } else {
            try {
                // Both stamps are yyMMddHHmm numbers, so the difference turns positive from the
                // minute after the first install onward. A value that fails to parse is caught,
                // and the method returns true.
                if ((Long.valueOf(DateUtils.formatNow("yyMMddHHmm")) - Long.valueOf(firstInstall)) > 0)
                    return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
