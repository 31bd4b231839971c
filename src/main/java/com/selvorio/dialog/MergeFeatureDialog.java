/*
 * Collects an order number in a centered dialog and reports when it is accepted. Submitting checks
 * the trimmed text, shows the spinner and calls AccountApi.submitOrder. The result returns as a
 * MergeEvent on the EventBus, delivered on the main thread. The dialog joins the bus at
 * construction and leaves it when its window detaches. Success notifies the listener and dismisses
 * without a toast, while failure shows the message and leaves the dialog open.
 */
package com.selvorio.dialog;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.selvorio.R;
import com.selvorio.data.AccountApi;
import com.selvorio.event.MergeEvent;
import com.selvorio.utils.ScreenUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class MergeFeatureDialog extends LoadingDialog implements View.OnClickListener {

    private Context context;
    private MergeListener listener;
    private AppCompatEditText orderInput;

    public MergeFeatureDialog setListener(MergeListener listener) {
        this.listener = listener;
        return this;
    }

    public MergeFeatureDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_merge_feature);
        Window window = getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            lp = window.getAttributes();
        }
        if (lp != null) {
            int width = ScreenUtil.getScreenWidth(context);
            // Only the width changes, to 95 percent of the screen; the height stays as the window
            // attributes already had it.
            lp.width = (int)(0.95 * width);
            window.setAttributes(lp);
        }
        orderInput = findViewById(R.id.etName);
        // Selectable text is turned on only above API 25 (N_MR1), that is from API 26; on 25 and
        // below it is set off explicitly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            orderInput.setTextIsSelectable(true);
        } else {
            orderInput.setTextIsSelectable(false);
        }
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void mergeEvent(MergeEvent event) {
        hideProgress();
        if (event == null) return;
        if (!event.isSuccess()) {
            // A null message becomes the text null through concatenation.
            Toast.makeText(context, "" +event.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            if (listener != null) {
                listener.onMergeSuccess();
            }
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tvLogin:
                String order = orderInput.getText().toString().trim();
                submitOrder(order);
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    private void submitOrder(String order) {
        if (TextUtils.isEmpty(order)) {
            // An empty order marks the field with an error and shows a toast, then returns without
            // sending a request.
            orderInput.setError("单号不能为空");
            Toast.makeText(context, "单号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        AccountApi.submitOrder(order);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the bus on detach stops a closed dialog from receiving later MergeEvents.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface MergeListener {
        void onMergeSuccess();
    }
}
