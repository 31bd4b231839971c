/*
 * Walks three screens in order, printing each one. First the launcher activity, then the screen it
 * starts once location permission is granted, then the one started after the privacy dialog's
 * button is clicked. show builds and sets up an activity from an intent and drains the main
 * looper. next polls that activity's shadow for its next started intent while both real and looper
 * time advance. print dumps the visible texts of the screen and its dialog. The location fix is
 * set on the shadow LocationManager before the launcher starts. At the end the test prints the
 * position in MyApplication.currentPoi and the auto-login result read from the events queue.
 */
package com.selvorio;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorio.event.InitEvent;
import com.selvorio.net.TestServer;
import com.selvorio.net.api.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host (README): the server stand-in runs, the manifest's launcher activity starts
 * under Robolectric, and the host plays the user and the system along the app's own start chain,
 * printing each screen it reaches. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // events is read at the end, with next(InitEvent.class), for the auto login's result.
        TestServer.Events events = TestServer.setUp();
        Application app = RuntimeEnvironment.getApplication();
        // the device's location fix
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);

        // The launcher intent comes from the manifest through the package manager, so the walk
        // follows whichever activity the manifest marks as launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = show(launcher);

        System.out.println("> click 开启 (location ticked); the system asks for location, the user allows");
        splash.findViewById(R.id.btOpen).performClick();
        // The request the click raised is read back and granted in the shadow application. It is
        // then answered through onRequestPermissionsResult, as the system does after the user
        // allows.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Activity welcome = show(next(splash));

        System.out.println("> click 同意 in the privacy dialog");
        // The privacy dialog is the latest dialog shown; its button reuses the id btOpen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btOpen).performClick();
        Intent toMain = next(welcome);
        // welcome is printed again after next has idled the looper, so the print shows its state
        // after the click.
        print(welcome);
        Activity main = show(toMain);
        // currentPoi is a static field, read here after main has started.
        System.out.println("my location: " + MyApplication.currentPoi.getCity() + " "
                + MyApplication.currentPoi.getLatitude() + "," + MyApplication.currentPoi.getLongitude());
        System.out.println("auto login (from the splash, in the background): success=" + events.next(InitEvent.class).isSuccess()
                + ", token " + CacheUtils.getLoginData().getToken());
        System.out.println("== reached " + main.getClass().getName());
    }

    /** Starts the activity the intent names, as the system does, and prints it. */
    private Activity show(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the named component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible; the idle after it then runs
        // the work those steps posted to the main looper.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(getMainLooper()).idle();
        print(controller.get());
        return controller.get();
    }

    /** Waits (time runs on) until the activity starts the next screen; at most 20 s of app time. */
    private Intent next(Activity activity) throws InterruptedException {
        // 100 rounds of 200 ms of looper time give the 20 s limit. Each round also sleeps 100 ms
        // of real time so other threads can post their results.
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // the system's own intents (the permission dialog) are not screens of the app
            if (intent != null && intent.getComponent() != null) {
                return intent;
            }
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " started nothing");
    }

    private void print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getName());
        System.out.println("   texts: " + texts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and only when its context unwraps to this activity,
        // so a dialog of another screen is not printed under this one.
        if (dialog != null && dialog.isShowing() && unwrap(dialog) == activity) {
            System.out.println("   dialog " + dialog.getClass().getSimpleName() + ": " + texts(dialog.getWindow().getDecorView()));
        }
    }

    private static Activity unwrap(Dialog dialog) {
        Context c = dialog.getContext();
        // Wrappers are peeled off through getBaseContext until an Activity or a non-wrapper
        // context is reached; the latter gives null.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees add
        // nothing.
        if (!view.isShown()) {
            return out;
        }
        // Empty texts are left out. Texts come depth-first, each parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
