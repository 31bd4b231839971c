/*
 * Drives the account flows through real screens under Robolectric. Register and login run from the
 * dialogs opened by the drawer header. Logout and unregister run from AboutActivity, and one test
 * covers re-login after an expired token. Each test calls TestServer.setUp and reads the server's
 * answers from the Events queue with next(type). After each answer the main looper is idled, so
 * the work posted to it runs before the checks. Results are checked in CacheUtils (stored name,
 * password and token), in the latest toast, and in dialog visibility.
 */
package com.selvorio.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvorio.R;
import com.selvorio.act.AboutActivity;
import com.selvorio.act.MainActivity;
import com.selvorio.data.AccountApi;
import com.selvorio.event.InitEvent;
import com.selvorio.event.LoginEvent;
import com.selvorio.event.UnregisterEvent;
import com.selvorio.net.TestServer;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.net.api.HttpUtils;
import com.selvorio.net.api.common.BaseDto;
import com.selvorio.net.api.common.CommonApiService;
import com.selvorio.net.api.common.vo.LoginVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Filled in setUp before each test and unregistered in tearDown.
     */
    private TestServer.Events events;
    /**
     * This is 138 plus an 8-digit number from 10000000 to 99999998, giving 11 characters. For
     * example, a random value of 0.5 gives 10000000 + 44999999, so the phone is 13854999999. JUnit
     * builds a new instance per test, so each test gets its own number.
     */
    private final String phone = "138" + (10000000 + (int) (Math.random() * 89999999));

    @Before
    public void setUp() throws Exception {
        events = TestServer.setUp();
    }

    @After
    public void tearDown() {
        events.unregister();
    }

    @Test
    public void registerFromLoginDialogChecksInputThenLogsInAndClosesBoth() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before login the header shows this label; after login it shows the phone number.
        assertEquals("点击登录", userNameText(main).getText().toString());
        header(main).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.tvRegisterAndLogin).performClick();
        Dialog register = ShadowDialog.getLatestDialog();
        // The register dialog opens from the login dialog, so the latest dialog must now be a
        // different one.
        assertNotEquals(login, register);

        // The fields are tried one gap at a time: phone, password, confirmation, then two
        // different passwords. Each expected toast shows which check stopped the click.
        clickExpectingToast(register, R.id.tvRegisterAndLogin, "用户名不能为空");
        type(register, R.id.etPhone, phone);
        clickExpectingToast(register, R.id.tvRegisterAndLogin, "密码不能为空");
        type(register, R.id.etName, "pw1");
        clickExpectingToast(register, R.id.tvRegisterAndLogin, "确认密码不能为空");
        type(register, R.id.etName2, "pw2");
        clickExpectingToast(register, R.id.tvRegisterAndLogin, "两次输入的密码不一致");

        type(register, R.id.etName2, "pw1");
        register.findViewById(R.id.tvRegisterAndLogin).performClick();
        // The server's answer arrives as a LoginEvent; idling then runs the posted work that
        // closes both dialogs and shows the toast.
        assertTrue(events.next(LoginEvent.class).isSuccess());
        shadowOf(getMainLooper()).idle();

        assertFalse(register.isShowing());
        assertFalse(login.isShowing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, CacheUtils.getUserPassword().getUserName());
        assertEquals("pw1", CacheUtils.getUserPassword().getPassword());
        assertFalse(CacheUtils.getLoginData().getToken().isEmpty());
        assertEquals(phone, userNameText(main).getText().toString());
    }

    @Test
    public void loginFromDrawerHeaderShowsServerErrorThenStoresTheAccount() throws Exception {
        // Registering also logs in. Clearing the stored name and password afterwards lets the test
        // see that a failed login stores nothing and a good one stores the account.
        AccountApi.register(phone, "secret");
        assertTrue(events.next(LoginEvent.class).isSuccess());
        CacheUtils.setUserNamePassword("", "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        header(main).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        clickExpectingToast(login, R.id.tvLogin, "用户名不能为空");
        type(login, R.id.etPhone, phone);
        clickExpectingToast(login, R.id.tvLogin, "密码不能为空");

        type(login, R.id.etName, "wrong");
        login.findViewById(R.id.tvLogin).performClick();
        // A wrong password comes back as a failed LoginEvent, while the dialog stays open and
        // nothing is stored.
        assertFalse(events.next(LoginEvent.class).isSuccess());
        shadowOf(getMainLooper()).idle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isShowing());
        assertEquals("", CacheUtils.getUserPassword().getUserName());

        type(login, R.id.etName, "secret");
        login.findViewById(R.id.tvLogin).performClick();
        assertTrue(events.next(LoginEvent.class).isSuccess());
        shadowOf(getMainLooper()).idle();
        assertFalse(login.isShowing());
        assertEquals("secret", CacheUtils.getUserPassword().getPassword());
        assertEquals(phone, userNameText(main).getText().toString());
    }

    @Test
    public void aboutFromDrawerShowsAppAndLogsOutToGuest() throws Exception {
        AboutActivity about = openAbout();
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.tvAppName)).getText().toString());
        assertEquals("v1.0.3", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
        // Before any login, both the exit row and the unregister row answer with the same toast.
        about.findViewById(R.id.rlExit).performClick();
        assertEquals("还未登录", ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.rlLayout).performClick();
        assertEquals("还未登录", ShadowToast.getTextOfLatestToast());

        AccountApi.register(phone, "pw");
        assertTrue(events.next(LoginEvent.class).isSuccess());
        String userToken = CacheUtils.getLoginData().getToken();
        about.findViewById(R.id.rlExit).performClick();
        // After login, exit asks for confirmation first; bt_ok confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        assertEquals("已退出当前登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", CacheUtils.getUserPassword().getUserName());
        assertEquals("", CacheUtils.getUserPassword().getPassword());
        assertTrue(events.next(InitEvent.class).isSuccess());
        // The InitEvent after logout brings a token different from the logged-in one.
        assertNotEquals(userToken, CacheUtils.getLoginData().getToken());
    }

    @Test
    public void unregisterFromAboutChecksPasswordThenFallsBackToGuest() throws Exception {
        AccountApi.register(phone, "pw");
        assertTrue(events.next(LoginEvent.class).isSuccess());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.rlLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickExpectingToast(dialog, R.id.tvLogin, "密码不能为空");

        type(dialog, R.id.etName, "wrong");
        // A wrong password fails the unregister, and the account stays stored.
        confirmUnregister(dialog);
        assertFalse(events.next(UnregisterEvent.class).isSuccess());
        shadowOf(getMainLooper()).idle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, CacheUtils.getUserPassword().getUserName());

        type(dialog, R.id.etName, "pw");
        confirmUnregister(dialog);
        // Success is followed by an InitEvent, after which the name is cleared but a token is
        // present again.
        assertTrue(events.next(UnregisterEvent.class).isSuccess());
        assertTrue(events.next(InitEvent.class).isSuccess());
        shadowOf(getMainLooper()).idle();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("", CacheUtils.getUserPassword().getUserName());
        assertFalse(CacheUtils.getLoginData().getToken().isEmpty());
    }

    @Test
    public void expiredTokenLogsInAgainAtMostTwice() throws Exception {
        AccountApi.register(phone, "pw");
        assertTrue(events.next(LoginEvent.class).isSuccess());
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // the screens that hear TokenExpiredEvent (PayActivity & co.) register themselves like this
        EventBus.getDefault().register(screen);
        try {
            // Each round stores the token "stale", calls userFeatures and expects the toast. Only
            // rounds 0 and 1 are followed by a successful LoginEvent with a new token. Round 2
            // gets the toast but no re-login.
            for (int i = 0; i < 3; i++) {
                CacheUtils.setLoginData(new Gson().fromJson("{\"token\":\"stale\"}", LoginVO.class));
                // The call runs on its own thread and join waits for it, so everything it posted
                // to the main looper is queued before idle runs it.
                Thread call = new Thread(() -> HttpUtils.getService(CommonApiService.class).userFeatures(new BaseDto()));
                call.start();
                call.join();
                shadowOf(getMainLooper()).idle();
                assertEquals("登录失效，请返回重新操作！", ShadowToast.getTextOfLatestToast());
                if (i < 2) {
                    assertTrue(events.next(LoginEvent.class).isSuccess());
                    assertNotEquals("stale", CacheUtils.getLoginData().getToken());
                }
            }
            // a third re-login would come before this answer
            AccountApi.login(phone, "wrong");
            // This failed login must be the next LoginEvent. A third re-login would have come
            // first with success, and the token would no longer be "stale".
            assertFalse(events.next(LoginEvent.class).isSuccess());
            assertEquals("stale", CacheUtils.getLoginData().getToken());
        } finally {
            // Unregistering in finally keeps the screen from receiving events after a failed
            // assertion.
            EventBus.getDefault().unregister(screen);
        }
    }

    private AboutActivity openAbout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // performIdentifierAction fires the drawer's about item as a tap would; the intent it
        // starts is then built into AboutActivity.
        nav.getMenu().performIdentifierAction(R.id.nav_about, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    }

    private static android.view.View header(MainActivity main) {
        // The drawer header is the navigation view's first header, index 0.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    private static TextView userNameText(MainActivity main) {
        return header(main).findViewById(R.id.tvUserName);
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * This only works if the click shows its toast synchronously, because the latest toast is read
     * right after it.
     */
    private static void clickExpectingToast(Dialog dialog, int id, String toast) {
        dialog.findViewById(id).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the dialog's confirm button, accepts the alert that follows with its positive button,
     * then idles so the posted work runs.
     */
    private static void confirmUnregister(Dialog dialog) {
        dialog.findViewById(R.id.tvLogin).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
