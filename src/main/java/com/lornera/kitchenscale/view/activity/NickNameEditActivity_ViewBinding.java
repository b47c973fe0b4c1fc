/*
 * Binds NickNameEditActivity's edit field and clear button, routes clicks on the clear button to
 * onViewClicked, and on unbind nulls the fields and removes that click listener.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;

public class NickNameEditActivity_ViewBinding implements Unbinder {
  private NickNameEditActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View btnClearView;

  @UiThread
  public NickNameEditActivity_ViewBinding(NickNameEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameEditActivity_ViewBinding(final NickNameEditActivity target, View source) {
    this.target = target;

    View view;
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", AppCompatEditText.class);
    // Fetched as a plain View so one reference serves both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    btnClearView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt = null;
    target.btnClear = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
