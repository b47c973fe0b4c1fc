/*
 * Builds confirm/cancel dialogs from one shared layout that holds a message, a cancel view and a
 * confirm view. Each init method creates a new Dialog, stores it in the dialog field, replacing
 * any earlier one, and returns it; the three builders differ only in the confirm label.
 * showProgressDialog shows whichever dialog was built last, so one of the init methods must run
 * first.
 */
package com.lornera.kitchenscale.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.lornera.kitchenscale.R;

public class DialogUtil {
    Context context;
    Dialog dialog;
    public DialogUtil(Context context) {
        this.context = context;
    }
    //初始化进度弹框
    public Dialog initProgressDialog(String message, View.OnClickListener commit){
        // The chained assignment makes the local and the field point to the same new dialog; the
        // cancel lambda captures the local, so it still dismisses this dialog after a later call
        // replaces the field.
        Dialog dialog = this.dialog = new Dialog(context, R.style.custom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_common,null);
        TextView dialog_message = view.findViewById(R.id.dialog_message);
        TextView dialog_cancle =view.findViewById(R.id.dialog_cancle);
        TextView dialog_commit = view.findViewById(R.id.dialog_commit);

        dialog.setContentView(view);
        // The caller's confirm listener is attached as given; unlike cancel, nothing here
        // dismisses the dialog on confirm.
        dialog_commit.setOnClickListener(commit);
        dialog_message.setText(message);
        dialog_cancle.setOnClickListener((v)->dialog.dismiss());
        return  dialog;
    }
    public Dialog initLoginOutDialog(String message, View.OnClickListener commit){
        Dialog dialog = this.dialog = new Dialog(context, R.style.custom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_common,null);
        TextView dialog_message = view.findViewById(R.id.dialog_message);
        TextView dialog_cancle =view.findViewById(R.id.dialog_cancle);
        TextView dialog_commit = view.findViewById(R.id.dialog_commit);

        dialog.setContentView(view);
        dialog_commit.setOnClickListener(commit);
        dialog_message.setText(message);
        dialog_cancle.setOnClickListener((v)-> dialog.dismiss());
        // This overrides whatever confirm text the shared layout defines.
        dialog_commit.setText("确定退出");
        return  dialog;
    }

    public Dialog initCommonDialog(String message, View.OnClickListener commit,String commitText) {
        Dialog dialog = this.dialog = new Dialog(context, R.style.custom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_common,null);
        TextView dialog_message = view.findViewById(R.id.dialog_message);
        TextView dialog_cancle =view.findViewById(R.id.dialog_cancle);
        TextView dialog_commit = view.findViewById(R.id.dialog_commit);

        dialog.setContentView(view);
        dialog_commit.setOnClickListener(commit);
        dialog_message.setText(message);
        dialog_cancle.setOnClickListener((v)-> dialog.dismiss());
        // ObjectUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // default confirm label.
        dialog_commit.setText(ObjectUtils.isEmpty(commitText)?"确定":commitText);
        return  dialog;
    }
    public void showProgressDialog(){
        // Before any init call the field is null and this does nothing; an already visible dialog
        // is not shown again.
        if (dialog!=null&&!dialog.isShowing()){
            dialog.show();
        }
    }
}
