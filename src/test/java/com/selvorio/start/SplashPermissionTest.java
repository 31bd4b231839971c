/*
 * Tests the splash permission screen, which is driven by the "firstLogin" flag in SpUtils and by
 * whether ACCESS_FINE_LOCATION is held. On a first launch the screen shows the location row
 * ticked. Its two links open PrivacyActivity with types 2 and 1. Pressing Open with the row ticked
 * requests the permission and clears firstLogin, and the screen moves to WelcomeActivity only
 * after the grant. Later launches skip the screen only when the permission is already held.
 */
package com.selvorio.start;

import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.WelcomeActivity;
import com.selvorio.act.PrivacyActivity;
import com.selvorio.act.UI4SplashPermissionActivity;
import com.selvorio.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashPermissionTest {

    @Test
    public void openWithLocationTickedAsksThenOpensWelcome() {
        Application app = RuntimeEnvironment.getApplication();
        UI4SplashPermissionActivity a = Robolectric.buildActivity(UI4SplashPermissionActivity.class).setup().get();
        assertEquals("Selvorio", ((TextView) a.findViewById(R.id.tvAppName)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlPermission2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rlPermission1).getVisibility());
        assertTrue(((CheckBox) a.findViewById(R.id.icon2)).isChecked());

        a.findViewById(R.id.tvPrivacy).performClick();
        // getNextStartedActivity removes the privacy intent from the queue, so the peek below sees
        // the user-agreement intent.
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("type", 0));
        a.findViewById(R.id.tvUserAgreement).performClick();
        // peek leaves the intent queued, so the next call reads the type from that same intent.
        assertEquals(PrivacyActivity.class.getName(), shadowOf(a).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("type", 0));

        a.findViewById(R.id.btOpen).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // firstLogin is cleared when Open is clicked, before any permission result comes in.
        assertFalse((Boolean) SpUtils.get("firstLogin", true));
        // Nothing navigable has started yet; a permission-dialog intent, if one is queued, has no
        // component and is skipped.
        assertNull(Screens.next());
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // Robolectric does not deliver the result by itself, so the test grants the permission and
        // then calls the callback with the request's own code and permissions.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(WelcomeActivity.class.getName(), Screens.next());
        assertTrue(a.isFinishing());
    }

    @Test
    public void openUntickedGoesOnAtOnce() {
        UI4SplashPermissionActivity a = Robolectric.buildActivity(UI4SplashPermissionActivity.class).setup().get();
        // The location row starts ticked, and clicking it unticks it, so Open has nothing to
        // request.
        a.findViewById(R.id.rlPermission2).performClick();
        a.findViewById(R.id.btOpen).performClick();
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertEquals(WelcomeActivity.class.getName(), Screens.next());
    }

    @Test
    public void laterLaunchSkipsOnlyWithLocationGranted() {
        SpUtils.put("firstLogin", false);
        // With firstLogin cleared but no permission held, the screen stays; once the permission is
        // granted, a new instance finishes at once.
        assertFalse(Robolectric.buildActivity(UI4SplashPermissionActivity.class).setup().get().isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        assertTrue(Robolectric.buildActivity(UI4SplashPermissionActivity.class).setup().get().isFinishing());
        assertEquals(WelcomeActivity.class.getName(), Screens.next());

        // a first launch shows the screen even with location held, without the location row
        SpUtils.put("firstLogin", true);
        // The permission granted above is still held, so only firstLogin keeps this screen open.
        UI4SplashPermissionActivity a = Robolectric.buildActivity(UI4SplashPermissionActivity.class).setup().get();
        assertFalse(a.isFinishing());
        assertEquals(View.GONE, a.findViewById(R.id.rlPermission2).getVisibility());
    }
}
