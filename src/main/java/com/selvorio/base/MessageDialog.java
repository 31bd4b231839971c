package com.selvorio.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Dialog base that can ask a yes/no question on top of itself.
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * "确定" / "取消" buttons, each shown only when its listener is given.
     */
    public void showAlert(String title, String msg, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(title);
        dialog.setMessage(msg);
        if (yesListener != null) {
            dialog.setPositiveButton("确定", yesListener);
        }
        if (noListener != null) {
            dialog.setNegativeButton("取消", noListener);
        }
        dialog.create().show();
    }
}
