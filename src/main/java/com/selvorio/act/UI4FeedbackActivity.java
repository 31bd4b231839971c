/*
 * Runs a feedback form that shows an ad container on every resume and checks the phone number and
 * then the remark when the commit button is clicked. Once both pass, commitInfo shows a progress
 * indicator, waits on a timer, then hides it, shows a thank-you toast and closes the activity.
 */
package com.selvorio.act;

import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.PhoneRemarkBindingBase;
import com.selvorio.utils.PhoneNumberValidator;

public class UI4FeedbackActivity extends BaseActivity<PhoneRemarkBindingBase> implements View.OnClickListener {
    @Override
    protected int layoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setCenterTitle("意见反馈");
        viewBinding.commitButton.setOnClickListener(this);
    }

    @Override
    public boolean isUseADControl() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only on creation, so the ad is shown again whenever the
        // screen returns to the foreground.
        adControl.show(viewBinding.adContainer, this);
    }

    @Override
    public void onClick(View v) {
        // Checks run in order (phone empty, phone format, remark empty), and the first failure
        // returns early, so commitInfo runs only when all pass. Trimming makes whitespace-only
        // input count as empty.
        if (v.getId() == R.id.btCommit) {
            if (TextUtils.isEmpty(viewBinding.phoneEdit.getEditableText().toString().trim())) {
                // The empty error string flags the field, while the snackbar carries the message.
                viewBinding.phoneEdit.setError("");
                Snackbar.make(viewBinding.phoneEdit, "请输入手机号码", Snackbar.LENGTH_SHORT).show();
                return;
            } else if (!PhoneNumberValidator.isValid(viewBinding.phoneEdit.getEditableText().toString().trim())) {
                viewBinding.phoneEdit.setError("");
                Snackbar.make(viewBinding.phoneEdit, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(viewBinding.remarkEdit.getEditableText().toString().trim())) {
                Snackbar.make(viewBinding.remarkEdit, "请输入反馈内容", Snackbar.LENGTH_SHORT).show();
                return;
            }
            commitInfo();
        }
    }

    // Nothing is sent; a short delay stands in for the submission before the activity closes.
    private void commitInfo() {
        showProgress();
        // The timer runs 2000 ms with 1000 ms ticks, but onTick is empty, so only onFinish has an
        // effect.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                hideProgress();
                Toast.makeText(UI4FeedbackActivity.this, "提交成功，谢谢您的反馈！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }.start();
    }
}
