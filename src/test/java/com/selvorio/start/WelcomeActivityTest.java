/*
 * Tests WelcomeActivity against TestServer, whose event log is read in order through events.next.
 * On a first run, a privacy dialog must be agreed to before setup and moving on to MainActivity.
 * When consent is already stored, a splash ad is shown, and either the skip view or a seven-second
 * timer opens the main screen. Automatic login is tested with cached credentials that work and
 * with credentials that fail. Every test must create the activity through start or
 * startWithAdShowing, because tearDown destroys the controller and resets RxJavaPlugins.
 */
package com.selvorio.start;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.jjdtddhgn.ad.AdManager;
import com.jjdtddhgn.ad.interfaceimpl.SplashAdListener;
import com.selvorio.R;
import com.selvorio.WelcomeActivity;
import com.selvorio.act.MainActivity;
import com.selvorio.data.AccountApi;
import com.selvorio.dialog.PrivacyDialog;
import com.selvorio.event.InitEvent;
import com.selvorio.event.LoginEvent;
import com.selvorio.net.TestServer;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.net.api.common.vo.LoginVO;
import com.selvorio.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private TestServer.Events events;
    /**
     * The field is kept so that tearDown can destroy the activity; if a test never assigns it,
     * tearDown fails on null.
     */
    private ActivityController<WelcomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        events = TestServer.setUp();
    }

    @After
    public void tearDown() {
        controller.destroy();
        events.unregister();
        // The reset undoes the computation-scheduler handler set by the timeout test, so later
        // tests get the normal schedulers again.
        RxJavaPlugins.reset();
    }

    private WelcomeActivity start() {
        controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        return controller.get();
    }

    /** Runs the main looper (ads report there) until the welcome screen moves on; at most 3 s of app time. */
    private String awaitNext() throws InterruptedException {
        // Thirty rounds of 100 ms of looper time give 3 s. The 50 ms real sleep before each round
        // gives background threads time to post their results.
        for (int i = 0; i < 30; i++) {
            String next = Screens.next();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    @Test
    public void firstRunAgreeStoresConsentLogsInAndOpensMain() throws Exception {
        WelcomeActivity a = start();
        assertEquals("Selvorio", a.viewBinding.appNameText.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        // The dialog's btOpen is the agree button; it must close the dialog and store consent.
        dialog.findViewById(R.id.btOpen).performClick();
        assertFalse(dialog.isShowing());
        assertTrue((Boolean) SpUtils.get("isReadPrivacy", false));
        assertTrue(events.next(InitEvent.class).isSuccess());
        assertEquals(MainActivity.class.getName(), awaitNext());
        assertTrue(a.isFinishing());
        // No log under the UMConfigure tag may contain the string umeng-asms.
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").stream().noneMatch(log -> log.msg.contains("umeng-asms")));
    }

    @Test
    public void firstRunDisagreeCloses() {
        WelcomeActivity a = start();
        // The dialog's btClose is the disagree button: the activity finishes, the flag keeps its
        // default and no screen is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.btClose).performClick();
        assertTrue(a.isFinishing());
        assertFalse((Boolean) SpUtils.get("isReadPrivacy", false));
        assertNull(Screens.next());
    }

    /** A later start, with an ad on screen that has not ended (it never reports). */
    private WelcomeActivity startWithAdShowing() {
        // With consent already stored, no dialog appears. create() is called alone so that the ad
        // manager can be replaced before the looper runs the ad call.
        SpUtils.put("isReadPrivacy", true);
        controller = Robolectric.buildActivity(WelcomeActivity.class).create();
        // the ad call is made on the main looper, which has not run yet
        controller.get().adControl = new AdManager() {
            @Override
            public void showSplashAd(Activity activity, ViewGroup container, View skipView, SplashAdListener listener) {
            }
        };
        // These calls finish the rest of the lifecycle that setup() would otherwise have run.
        controller.start().postCreate(null).resume().visible();
        assertNull(ShadowDialog.getLatestDialog());
        return controller.get();
    }

    @Test
    public void skipViewOpensMain() throws Exception {
        startWithAdShowing().viewBinding.skipView.performClick();
        assertEquals(MainActivity.class.getName(), awaitNext());
        events.next(InitEvent.class);
    }

    @Test
    public void mainOpensAfterTheSevenSecondTimeout() throws Exception {
        TestScheduler time = new TestScheduler();
        // Every request for the computation scheduler gets the TestScheduler, so the timer moves
        // only when advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        startWithAdShowing();
        time.advanceTimeBy(6, TimeUnit.SECONDS);
        // awaitNext advances only the main looper's clock, not the TestScheduler, so after 6 s
        // nothing has opened; the extra second below reaches 7 s.
        assertNull(awaitNext());
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), awaitNext());
        events.next(InitEvent.class);
    }

    @Test
    public void autoLoginWithTheCachedAccount() throws Exception {
        // The random part ranges from 0 to 89999998, so the number is 138 followed by eight digits
        // from 10000000 to 99999998. This gives an 11-digit phone number that is new on most runs.
        String phone = "138" + (10000000 + (int) (Math.random() * 89999999));
        AccountApi.register(phone, "pw");
        assertTrue(events.next(LoginEvent.class).isSuccess());
        // An empty LoginVO is cached here, and the final assert shows that the start replaced it
        // with one that has a token.
        CacheUtils.setLoginData(new LoginVO());
        SpUtils.put("isReadPrivacy", true);
        start();
        assertTrue(events.next(InitEvent.class).isSuccess());
        assertTrue(events.next(LoginEvent.class).isSuccess());
        assertFalse(CacheUtils.getLoginData().getToken().isEmpty());
    }

    @Test
    public void failedAutoLoginShowsTheSnackbar() throws Exception {
        // These credentials are expected to fail, so the init event reports failure and the
        // snackbar should appear.
        CacheUtils.setUserNamePassword("13000000000", "nobody");
        SpUtils.put("isReadPrivacy", true);
        WelcomeActivity a = start();
        assertFalse(events.next(InitEvent.class).isSuccess());
        boolean shown = false;
        // At most 20 rounds of a 50 ms sleep and a looper idle, about one second, are allowed for
        // the snackbar text to show.
        for (int i = 0; i < 20 && !shown; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            shown = Screens.showsText(a.getWindow().getDecorView(), "初始化失败，请退出应用重新进入！");
        }
        assertTrue(shown);
    }
}
