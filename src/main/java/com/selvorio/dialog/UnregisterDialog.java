/*
 * Deletes the account after asking for the password and a second confirmation. Pressing the submit
 * button checks that the trimmed password is not empty, then opens an AlertDialog. Only that
 * alert's positive button shows the spinner and calls AccountApi.unregister. The result arrives as
 * an UnregisterEvent on the EventBus on the main thread: success toasts, notifies the listener and
 * dismisses, while failure shows the message and keeps the dialog open. Bus registration runs at
 * construction and ends when the window detaches.
 */
package com.selvorio.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.selvorio.R;
import com.selvorio.data.AccountApi;
import com.selvorio.event.UnregisterEvent;
import com.selvorio.utils.ScreenUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class UnregisterDialog extends LoadingDialog implements View.OnClickListener {

    private Context context;
    private UnregisterListener listener;
    private AppCompatEditText passwordInput;

    public UnregisterDialog setListener(UnregisterListener listener) {
        this.listener = listener;
        return this;
    }

    public UnregisterDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        // Guarded so the same dialog never registers twice; any UnregisterEvent posted afterwards
        // reaches it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            lp = window.getAttributes();
        }
        if (lp != null) {
            int width = ScreenUtil.getScreenWidth(context);
            lp.width = (int)(0.95 * width);
            window.setAttributes(lp);
        }
        // The field with id etName is read as the password.
        passwordInput = findViewById(R.id.etName);
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void unregisterEvent(UnregisterEvent event) {
        // Runs before the null check, so the spinner does not stay up for any event.
        hideProgress();
        if (event == null) return;
        if (!event.isSuccess()) {
            Toast.makeText(context, "" +event.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onUnregisterSuccess();
            }
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tvLogin:
                String password = passwordInput.getText().toString().trim();
                unregister(password);
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    private void unregister(String password) {
        // Whitespace-only input was trimmed to empty in onClick, so it fails here and no
        // confirmation appears.
        if (TextUtils.isEmpty(password)) {
            passwordInput.setError("");
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The alert is a separate dialog on the same context; its negative button just closes the
        // alert and leaves this dialog open with no request sent.
        new AlertDialog.Builder(context)
                .setMessage("确定注销该帐号吗？\n注销后将会清空该帐号所有数据")
                .setTitle("提示")
                .setPositiveButton("注销", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showProgress();
                        // The password captured from the outer call is sent only after the user
                        // confirms.
                        AccountApi.unregister(password);
                    }
                })
                .setNegativeButton("取消", null)
                .show();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface UnregisterListener {
        void onUnregisterSuccess();
    }
}
