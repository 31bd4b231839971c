/*
 * Registration dialog anchored to the bottom of the screen. It checks the user name, password and
 * confirmation locally, hands them to AccountApi.register, and takes the result back as a
 * LoginEvent from the default EventBus. The instance subscribes in initView and unsubscribes when
 * its window detaches, so only results that arrive while it is attached reach loginEvent, on the
 * main thread. A failed event shows its message as a toast and leaves the dialog open. A
 * successful one notifies the LoginListener and dismisses. The close and go-to-login buttons only
 * dismiss.
 */
package com.selvorio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.selvorio.R;
import com.selvorio.data.AccountApi;
import com.selvorio.event.LoginEvent;
import com.selvorio.utils.ScreenUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class LoginDialog2 extends Dialog implements View.OnClickListener {

    private Context context;
    private AppCompatEditText confirmInput;
    private AppCompatEditText passwordInput;
    private AppCompatEditText usernameInput;
    private LoginListener listener;

    public interface LoginListener {
        void onSuccess();
    }

    public LoginDialog2 setListener(LoginListener listener) {
        this.listener = listener;
        return this;
    }

    public LoginDialog2(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        // The isRegistered guard avoids a second registration of the same subscriber, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Touches outside the window do not close it, but the back key still cancels it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_register_login);

        Window window = getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            lp = window.getAttributes();
        }
        if (lp != null) {
            // Width is 95% of the screen, so a 1080 px wide screen gives 1026 px. Height is the
            // full screen minus 70 dp.
            lp.width = (int) (ScreenUtil.getScreenWidth(context) * 0.95);
            lp.height = ScreenUtil.getScreenHeight(context) - ScreenUtil.dp2px(70, context);

            window.setAttributes(lp);
        }

        confirmInput = findViewById(R.id.etName2);
        passwordInput = findViewById(R.id.etName);
        usernameInput = findViewById(R.id.etPhone);

        findViewById(R.id.tvRegisterAndLogin).setOnClickListener(this);
        findViewById(R.id.tvGoLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    /**
     * Delivered on the main thread, which the toast and dismiss below require.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginEvent(LoginEvent event) {
        if (event != null) {
            if (!event.isSuccess()) {
                // Concatenating with an empty string turns a null message into the text null
                // instead of failing.
                Toast.makeText(context, "" + event.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                if (listener != null) {
                    listener.onSuccess();
                }
                // Dismissing detaches the window, which runs onDetachedFromWindow and ends the
                // EventBus subscription.
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
            case R.id.tvGoLogin:
                dismiss();
                break;
            case R.id.tvRegisterAndLogin:
                // Arguments are the user name, then etName as the password and etName2 as the
                // confirmation, all trimmed.
                register(usernameInput.getText().toString().trim(), passwordInput.getText().toString().trim(), confirmInput.getText().toString().trim());
                break;
        }
    }


    /**
     * Checks run in order and stop at the first failure with a toast: empty user name, empty
     * password, empty confirmation, then a mismatch. The caller trimmed the inputs, so all-blank
     * fields count as empty. The outcome of the request arrives only through loginEvent.
     */
    private void register(String username, String password, String confirmPassword) {
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(context, "确认密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!password.equals(confirmPassword)) {
            Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        AccountApi.register(username, password);

    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in initView so a dismissed dialog gets no more events. The
        // guard skips the call when the instance is not registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
