/*
 * Connects LoginActivity's view fields to layout views by id and clears them again. A constructor
 * looks up each id under a root view and casts it to the field's type. unbind nulls the same eight
 * fields and the stored target, so it can run only once.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.CommitButtonView;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity target;

    /**
     * Uses the activity window's decor view as the lookup root.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());

    }

    /**
     * Each lookup requires the id to exist with the given type; the quoted field name appears in
     * the resulting error.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;
        target.txtMobi = Utils.findRequiredViewAsType(source,
                R.id.txt_mobi, "field 'txtMobi'", AppCompatEditText.class);
        target.txtPassword = Utils.findRequiredViewAsType(source,
                R.id.txt_password, "field 'txtPassword'", AppCompatEditText.class);
        target.btnLogin = Utils.findRequiredViewAsType(source,
                R.id.btn_login, "field 'btnLogin'", CommitButtonView.class);
        target.btnSee = Utils.findRequiredViewAsType(source,
                R.id.btn_see, "field 'btnSee'", ImageView.class);
        target.btnLoginWechat = Utils.findRequiredViewAsType(source,
                R.id.btn_login_wechat, "field 'btnLoginWechat'", LinearLayout.class);
        target.btnFindpassword = Utils.findRequiredViewAsType(source,
                R.id.btn_findpassword, "field 'btnFindpassword'", TextView.class);
        target.btnRegister = Utils.findRequiredViewAsType(source,
                R.id.btn_register, "field 'btnRegister'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source,
                R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first ensures a repeated call fails before touching any field.
        this.target = null;
        target.txtMobi = null;
        target.txtPassword = null;
        target.btnLogin = null;
        target.btnSee = null;
        target.btnLoginWechat = null;
        target.btnFindpassword = null;
        target.btnRegister = null;
        target.btnBack = null;
    }
}
