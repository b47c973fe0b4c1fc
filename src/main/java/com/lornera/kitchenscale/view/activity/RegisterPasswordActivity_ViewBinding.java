/*
 * Binds RegisterPasswordActivity's two password fields and its commit button by id from the
 * layout. Binding fails loudly if any view is missing or has the wrong type, and unbind sets those
 * fields back to null.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.CommitButtonView;

public class RegisterPasswordActivity_ViewBinding implements Unbinder {
  private RegisterPasswordActivity target;

  @UiThread
  public RegisterPasswordActivity_ViewBinding(RegisterPasswordActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPasswordActivity_ViewBinding(RegisterPasswordActivity target, View source) {
    this.target = target;

    target.txtPasswordCommit = Utils.findRequiredViewAsType(source, R.id.txt_password_commit, "field 'txtPasswordCommit'", AppCompatEditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'txtPassword'", AppCompatEditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", CommitButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPasswordActivity target = this.target;
    // Only one unbind is allowed: the target cleared by the first call makes a repeat throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPasswordCommit = null;
    target.txtPassword = null;
    target.btnCommit = null;
  }
}
