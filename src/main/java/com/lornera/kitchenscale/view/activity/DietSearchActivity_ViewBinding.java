/*
 * Connects DietSearchActivity's editSearch field to the edit_search view and clears it again on
 * unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails if the view is missing or of another type.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class DietSearchActivity_ViewBinding implements Unbinder {
  private DietSearchActivity target;

  @UiThread
  public DietSearchActivity_ViewBinding(DietSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DietSearchActivity_ViewBinding(DietSearchActivity target, View source) {
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", MaterialEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietSearchActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
  }
}
