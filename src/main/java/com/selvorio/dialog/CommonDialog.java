/*
 * Builds a centered confirm dialog at 90 percent of screen width whose height wraps its content.
 * Views are looked up in the constructor, so the chained setters work right after construction and
 * before show. Tapping OK calls onConfirm, Cancel calls onCancel, and the close icon only
 * dismisses. Each of the three dismisses the dialog, and a missing listener just skips the
 * callback.
 */
package com.selvorio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.utils.ScreenUtil;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private CommonDialogListener listener;
    private TextView tips;
    private TextView contentText, btnOk, btnCancel;

    /**
     * Null or empty text keeps whatever the layout sets; setContentText behaves the same way.
     */
    public CommonDialog setOkText(String okText) {
        if (!TextUtils.isEmpty(okText)) {
            btnOk.setText(okText);
        }
        return this;
    }

    /**
     * Only non-empty text makes the tips view visible; otherwise its layout visibility stays
     * unchanged.
     */
    public CommonDialog setTips(String tipsText) {
        if (!TextUtils.isEmpty(tipsText)) {
            tips.setText(tipsText);
            tips.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonDialog setContentText(String text) {
        if (!TextUtils.isEmpty(text)) {
            contentText.setText(text);
        }
        return this;
    }

    /**
     * Unlike the other setters, null or empty text hides the cancel button, giving a single-button
     * dialog.
     */
    public CommonDialog setCancelText(String cancelText) {
        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonDialog setListener(CommonDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public CommonDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_common);
        Window window = getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            lp = window.getAttributes();
        }
        if (lp != null) {
            int width = ScreenUtil.getScreenWidth(context);
            // Example: a 1080 pixel wide screen gives a 972 pixel wide dialog.
            lp.width = (int)(0.9 * width);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        tips = findViewById(R.id.tips);
        btnOk = findViewById(R.id.bt_ok);
        btnCancel = findViewById(R.id.tvCancel);
        contentText = findViewById(R.id.text1);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        // The close icon shares onClick with the two buttons, which tells them apart by view id.
        findViewById(R.id.ivClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.bt_ok:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            case R.id.tvCancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            // Closing through the icon fires neither callback.
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    public interface CommonDialogListener {
        void onConfirm();

        void onCancel();

    }
}
