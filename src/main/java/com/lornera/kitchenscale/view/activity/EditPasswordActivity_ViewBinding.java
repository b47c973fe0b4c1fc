/*
 * Butter Knife binding for the password screen: it looks up the three text fields and the commit
 * button by id, assigns them to the activity, and nulls them again on unbind. The one-argument
 * constructor searches the window's decor view.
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

public class EditPasswordActivity_ViewBinding implements Unbinder {
  private EditPasswordActivity target;

  @UiThread
  public EditPasswordActivity_ViewBinding(EditPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPasswordActivity_ViewBinding(EditPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is absent or of another class, so a
    // layout missing any of these ids fails at bind time, not on first use.
    target.txtOldPassword = Utils.findRequiredViewAsType(source, R.id.txt_old_password, "field 'txtOldPassword'", AppCompatEditText.class);
    target.txtPasswordCommit = Utils.findRequiredViewAsType(source, R.id.txt_password_commit, "field 'txtPasswordCommit'", AppCompatEditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'txtPassword'", AppCompatEditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", CommitButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the null check above with
    // IllegalStateException.
    this.target = null;

    target.txtOldPassword = null;
    target.txtPasswordCommit = null;
    target.txtPassword = null;
    target.btnCommit = null;
  }
}
