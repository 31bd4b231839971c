/*
 * Pins the rules of DonationPrompt.showDonationPrompt, which reads and writes the PreferenceHelper
 * keys firstInstall, dashangDate, notWarn, version and dashang. The first test sees the prompt
 * come up when MainActivity starts and lead to the donation screen. The second calls the prompt
 * directly on a bare Activity and counts the shown dialogs step by step.
 */
package com.selvorio.pay;

import android.app.Activity;
import android.app.Dialog;

import com.selvorio.R;
import com.selvorio.act.MainActivity;
import com.selvorio.act.UI4DaShangActivity;
import com.selvorio.startup.DonationPrompt;
import com.selvorio.utils.AppUtils;
import com.selvorio.utils.DateUtils;
import com.selvorio.utils.PreferenceHelper;
import com.selvorio.view.DonateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DonationPromptTest {

    @Test
    public void mainScreenPromptsAndOpensDonation() {
        // A non-empty firstInstall means this is not the first run, so the prompt may show.
        new PreferenceHelper(org.robolectric.RuntimeEnvironment.getApplication()).putString("firstInstall", "0001010000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DonateDialog);
        dialog.findViewById(R.id.btDonate).performClick();
        // The donate button both closes the dialog and starts UI4DaShangActivity.
        assertFalse(dialog.isShowing());
        assertEquals(UI4DaShangActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void promptSkipsFirstRunShowsOnceADayAndHonoursDontRemindPerVersion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceHelper prefs = new PreferenceHelper(activity);
        // With no firstInstall, the call shows nothing and only records a firstInstall value, so
        // the first launch is not prompted.
        DonationPrompt.showDonationPrompt(activity);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        assertFalse(prefs.getString("firstInstall", "").isEmpty());

        prefs.putString("firstInstall", "0001010000");
        DonationPrompt.showDonationPrompt(activity);
        DonationPrompt.showDonationPrompt(activity);
        // Two calls on one day give one dialog, because the first call stores today's date as
        // yyyyMMdd in dashangDate.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(DateUtils.formatNow("yyyyMMdd"), prefs.getString("dashangDate", ""));

        ShadowDialog.getLatestDialog().findViewById(R.id.tvNotWarn).performClick();
        // Don't-remind sets notWarn and stores the current versionCode in version; with
        // dashangDate cleared, the next call still shows nothing.
        assertTrue(prefs.getBoolean("notWarn", false));
        int versionCode = AppUtils.getPackageInfo().versionCode;
        assertEquals(versionCode, prefs.getInt("version", -1));
        prefs.putString("dashangDate", "");
        DonationPrompt.showDonationPrompt(activity);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // a new version asks again, a donation never
        prefs.putInt("version", versionCode + 1);
        DonationPrompt.showDonationPrompt(activity);
        // A stored version that differs from the current versionCode makes notWarn stop applying,
        // so a dialog shows again.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        prefs.putString("dashangDate", "");
        prefs.putBoolean("dashang", true);
        // dashang set to true blocks the prompt even with dashangDate cleared.
        DonationPrompt.showDonationPrompt(activity);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
