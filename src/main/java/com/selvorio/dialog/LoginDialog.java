/*
 * Shows a bottom-aligned login form and reports a successful login. Pressing login validates the
 * trimmed fields, shows the spinner from LoadingDialog and calls AccountApi.login. The outcome
 * comes back later as a LoginEvent on the EventBus, delivered on the main thread. The dialog
 * registers with the bus in its constructor and unregisters when its window detaches. Success
 * notifies the listener and dismisses; failure shows the message and keeps the form open.
 */
package com.selvorio.dialog;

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

public class LoginDialog extends LoadingDialog implements View.OnClickListener {

    private Context context;
    private LoginListener listener;
    private AppCompatEditText usernameInput, passwordInput;

    public LoginDialog setListener(LoginListener listener) {
        this.listener = listener;
        return this;
    }

    public LoginDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        // The check avoids registering the same dialog twice; from here on, every LoginEvent
        // posted reaches it, whichever code started the login.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_login);
        Window window = getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            lp = window.getAttributes();
        }
        if (lp != null) {
            int width = ScreenUtil.getScreenWidth(context);
            lp.width = (int)(0.95 * width);
            // Full screen height less 70 dp; if 70 dp came to 210 pixels on a 1920 pixel screen,
            // the dialog would be 1710 pixels tall.
            lp.height = ScreenUtil.getScreenHeight(context) - ScreenUtil.dpToPx(70, context);
            window.setAttributes(lp);
        }
        usernameInput = findViewById(R.id.etPhone);
        // The field with id etName is read as the password.
        passwordInput = findViewById(R.id.etName);
        findViewById(R.id.tvRegisterAndLogin).setOnClickListener(this);
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginEvent(LoginEvent event) {
        // The spinner is hidden for every event, null or not, before the outcome is checked.
        hideProgress();
        if (event == null) return;
        if (!event.isSuccess()) {
            // Concatenation turns a null message into the text null instead of passing null to
            // Toast.
            Toast.makeText(context, "" + event.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onLoginSuccess();
            }
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tvRegisterAndLogin:
                // Opens the register dialog on top; this dialog stays open beneath it and closes
                // with it once the new account is logged in.
                new LoginDialog2(context).setListener(this::dismiss).show();
                break;
            case R.id.tvLogin:
                String username = usernameInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                // Both values are trimmed, so input of only spaces counts as empty and fails
                // validation.
                login(username, password);
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    private void login(String username, String password) {
        // The username check runs first, and a failed check returns before any spinner or request.
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        AccountApi.login(username, password);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface LoginListener {
        void onLoginSuccess();
    }
}
