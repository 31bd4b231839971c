/*
 * Consent dialog, 90% of the screen wide, that welcomes the user by app name and links to the user
 * agreement and the privacy text. The two text links open PrivacyActivity with different type
 * constants and leave the dialog open. The two buttons dismiss it first and then report agree or
 * disagree to the PrivacyListener, if one is set.
 */
package com.selvorio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.act.PrivacyActivity;
import com.selvorio.utils.AppUtils;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private PrivacyListener listener;

    public PrivacyDialog setListener(PrivacyListener listener) {
        this.listener = listener;
        return this;
    }

    public interface PrivacyListener {
        void onAgree();
        void onDisagree();
    }

    /**
     * The context must be an Activity, because initView casts it to read the display metrics.
     */
    public PrivacyDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_privacy);
        // Neither the back key nor an outside touch closes it, so the user has to press one of the
        // two buttons.
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            lp = window.getAttributes();
        }
        if (lp != null) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // Only the width is set and the height is left as the window attributes had it. A 1080
            // px wide screen gives 972 px.
            lp.width = (int) (screenWidth * 0.9);
            window.setAttributes(lp);
        }

        findViewById(R.id.tvPrivacy).setOnClickListener(this);
        findViewById(R.id.tvUserAgreement).setOnClickListener(this);
        findViewById(R.id.btOpen).setOnClickListener(this);
        findViewById(R.id.btClose).setOnClickListener(this);

        TextView desc = findViewById(R.id.tvWelcome);
        // The app name comes from AppUtils at build time and is not refreshed later.
        desc.setText("感谢您使用" + AppUtils.getAppName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvUserAgreement:
                PrivacyActivity.startIntent(context, PrivacyActivity.USER_AGREEMENT);
                break;
            case R.id.tvPrivacy:
                PrivacyActivity.startIntent(context, PrivacyActivity.PROTOCOL);
                break;
            case R.id.btOpen:
                // dismiss runs before the callback, so the listener is called with the dialog
                // already closing.
                dismiss();
                if (listener != null) listener.onAgree();
                break;
            case R.id.btClose:
                dismiss();
                if (listener != null) listener.onDisagree();
                break;

        }
    }
}
