/*
 * Tests PrivacyActivity, which picks its page from the "type" int extra. They check which URL the
 * WebView loads, whether the bottom consent bar shows, and the values of the JavaScript bridge.
 * They also check the consent flow, which writes "isReadPrivacy" through SpUtils and starts
 * MainActivity. The start and web helpers build the activity with the extra and expose the
 * WebView's shadow.
 */
package com.selvorio.start;

import android.content.Intent;
import android.view.View;

import com.selvorio.R;
import com.selvorio.act.MainActivity;
import com.selvorio.act.PrivacyActivity;
import com.selvorio.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /**
     * setup() runs create through resume, so the page load has been requested by the time the
     * activity is returned.
     */
    private PrivacyActivity start(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    }

    /**
     * The shadow records the last loaded URL and the registered JavaScript interfaces, which a
     * WebView cannot report by itself in a test.
     */
    private ShadowWebView web(PrivacyActivity a) {
        return shadowOf(a.viewBinding.webView);
    }

    @Test
    public void pagesByTypeWithTheAppInfoBridge() {
        PrivacyActivity agreement = start(PrivacyActivity.USER_AGREEMENT);
        assertEquals("file:///android_asset/user_agreement.html", web(agreement).getLastLoadedUrl());
        assertTrue(Screens.showsText(agreement.getWindow().getDecorView(), "用户协议"));
        assertEquals(View.GONE, agreement.viewBinding.bottomLayout.getVisibility());
        // The bridge is fetched by the name it is registered under; the cast throws if an object
        // of another type was registered.
        PrivacyActivity.AppInfoBridge bridge = (PrivacyActivity.AppInfoBridge) web(agreement).getJavascriptInterface("DuanZiObject");
        assertEquals("Selvorio", bridge.getAppName());
        assertEquals("Selvorio", bridge.getCompanyName());
        assertEquals("10000", bridge.getKefuQQ());

        // The protocol type loads a remote page whose query carries the same three values the
        // bridge returns: app name, company name and the number.
        assertEquals("https://privacy.example/navigation.html?n=Selvorio&gs=Selvorio&qq=10000",
                web(start(PrivacyActivity.PROTOCOL)).getLastLoadedUrl());
    }

    @Test
    public void consentPageAcceptNeedsTheTickAndOpensMain() {
        PrivacyActivity a = start(PrivacyActivity.USER_AGREEMENT_AND_PROTOCOL);
        assertEquals("file:///android_asset/user_agreement_and_privacy.html", web(a).getLastLoadedUrl());
        assertEquals(View.VISIBLE, a.viewBinding.bottomLayout.getVisibility());
        // Ticking and then unticking checks that the button follows every change of the box, not
        // just the first tick.
        a.viewBinding.protocolCheckBox.setChecked(true);
        a.viewBinding.protocolCheckBox.setChecked(false);
        assertFalse(a.viewBinding.btnOk.isEnabled());
        a.viewBinding.protocolCheckBox.setChecked(true);
        assertTrue(a.viewBinding.btnOk.isEnabled());
        // Accepting must store the consent flag, start MainActivity and finish this page.
        a.findViewById(R.id.bt_ok).performClick();
        assertTrue((Boolean) SpUtils.get("isReadPrivacy", false));
        assertEquals(MainActivity.class.getName(), Screens.next());
        assertTrue(a.isFinishing());
    }

    @Test
    public void consentPageCancelClosesWithoutConsent() {
        PrivacyActivity a = start(PrivacyActivity.USER_AGREEMENT_AND_PROTOCOL);
        // Cancel finishes the page without writing the flag, so get falls back to its default of
        // false.
        a.viewBinding.btnCancel.performClick();
        assertTrue(a.isFinishing());
        assertFalse((Boolean) SpUtils.get("isReadPrivacy", false));
    }
}
