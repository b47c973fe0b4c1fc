/*
 * Binds the four views of RegisterValidateActivity's layout to its fields from a root view and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root, so setContentView must have run first. Each lookup throws when an id is missing or the
 * view has another class, naming the field in the message.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.CommitButtonView;

public class RegisterValidateActivity_ViewBinding implements Unbinder {
    private RegisterValidateActivity target;

    @UiThread
    public RegisterValidateActivity_ViewBinding(RegisterValidateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterValidateActivity_ViewBinding(RegisterValidateActivity target, View source) {
        this.target = target;

        target.txtMobi = Utils.findRequiredViewAsType(source, R.id.txt_mobi, "field 'txtMobi'", AppCompatEditText.class);
        target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", AppCompatEditText.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", CommitButtonView.class);
        target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterValidateActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws IllegalStateException
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtMobi = null;
        target.txtCode = null;
        target.btnCommit = null;
        target.btnCode = null;
    }
}
