/*
 * Shows and hides a loading dialog, either by direct calls or by sending this Handler messages
 * whose what field is SHOW_PROGRESS_DIALOG or DISMISS_PROGRESS_DIALOG. The dialog is built once in
 * the constructor with a custom style and layout, no title, and no dismissal by touching outside
 * it. Dismissing discards the dialog instance, so a show after a dismiss does nothing on the same
 * handler.
 */
package com.lornera.kitchenscale.common.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.lornera.kitchenscale.R;

/**
 * 进度指示对话框
 */

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 0;
    private Dialog mProgressDialog;

    /**
     * 对话框是否可以取消
     */
    private boolean cancelable = false;
    /**
     * 对话框取消的时候的监听
     */
    private OnProgressCancelListener mProgressCancelListener;
    private Context context;

    public ProgressDialogHandler(Context context, boolean cancelable, OnProgressCancelListener mProgressCancelListener) {
        // Any exception while building the dialog is printed and swallowed; if the Dialog itself
        // could not be created, the field stays null and show and dismiss calls do nothing.
        try {
            this.context = context;
            this.mProgressCancelListener = mProgressCancelListener;
            this.cancelable = cancelable;
            initProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ProgressDialogHandler(Context context) {
        this(context, false, null);
    }

    /**
     * 初始化进度对话框
     */
    private void initProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(context, R.style.custom_dialog);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setContentView(R.layout.view_loading_dialog);
            // The cancel listener runs only when the dialog is cancelled, for example by the back
            // key, not when dismissProgressDialog dismisses it.
            if (mProgressCancelListener != null)
                mProgressDialog.setOnCancelListener(dialog -> mProgressCancelListener.onCancelProgress());
        }
    }

    /**
     * 显示加载对话框
     */
    public void showProgressDialog() {
        // Skipping a dialog that is already showing makes repeated show messages harmless.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                showProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            // Any other message code is ignored.
            default:
               break;
        }
    }

    public interface OnProgressCancelListener {
        void onCancelProgress();
    }
}
