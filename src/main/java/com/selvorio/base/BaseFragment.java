/*
 * Base fragment that inflates and binds its layout once, keeps that root view when the view is
 * recreated, and calls initView only on the first inflation. Its data-state callbacks hide the
 * loading dialog, as in the activity base, and an optional ad manager is released with the
 * fragment.
 */
package com.selvorio.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jjdtddhgn.ad.AdManager;

/**
 * Fragment的基类
 */
public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment implements DataStateListener {


    /**
     * Set by bindView when the root view is first inflated.
     */
    public V dataBinding;
    private View rootView;
    private ProgressDialog progressDialog;
    public AdManager adControl;

    /**
     * Zero means no hint; isHintVisible reports any non-zero value as visible.
     */
    public int hintState = 0;

    //获取布局ID
    public abstract int layoutId();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the kept rootView is detached from its old parent, because a view can
        // have only one parent and the new container will add it again.
        if (rootView == null) {
            rootView = inflateView(layoutId(), container, getActivity());
            if (isUseADControl()) {
                adControl = new AdManager();
            }
            initView();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    protected View inflateView(int layoutId, ViewGroup container, Context context) {
        // Inflated with attachToRoot set to false; the container only supplies layout parameters,
        // and the fragment manager attaches the returned view.
        View view = LayoutInflater.from(context).inflate(layoutId, container, false);
        return bindView(view);
    }

    /**
     * 通过dataBinding绑定view
     */
    protected View bindView(View view) {
        // A null view returns null and leaves dataBinding unchanged.
        if (view == null) {
            return null;
        }
        //解析与绑定
        dataBinding = DataBindingUtil.bind(view);
        return view;
    }
    // 是否使用广告控件. 默认不使用
    public boolean isUseADControl() {
        return false;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed along with the view, but the instance is kept and reused by the
        // next showProgress.
        hideProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released with the fragment, not its view: the kept rootView reuses the same AdManager.
        if (adControl != null) {
            adControl.destroy();
        }
    }

    @Override
    public void onMessage(String msg) {
        hideProgress();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoData(String msg) {
        hideProgress();
    }

    @Override
    public void onShowData(String msg) {
        hideProgress();
    }



    public void showProgress() {
        this.showProgress(false);
    }

    /**
     * Needs rootView, so it works only after onCreateView. Because the dialog is built once and
     * then kept, the cancelable flag from the first call stays in force for all later calls.
     */
    public void showProgress(boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(rootView.getContext());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(cancelable);
            progressDialog.setMessage("请稍候...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showAlertDialog(String title, String msg, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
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

    public boolean isHintVisible() {
        return hintState != 0;
    }
}
