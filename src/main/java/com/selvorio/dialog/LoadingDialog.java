/*
 * Gives subclass dialogs a spinner: one ProgressDialog, created on the first showProgress and
 * reused afterwards, is shown while work runs and hidden by hideProgress.
 */
package com.selvorio.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends Dialog {
    private ProgressDialog progressDialog;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        // Re-showing an already visible spinner dismisses it first, so only one stays up.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
