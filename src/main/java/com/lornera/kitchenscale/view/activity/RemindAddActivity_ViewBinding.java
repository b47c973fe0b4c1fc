/*
 * Butter Knife binding for RemindAddActivity: the constructors look up the three annotated views
 * in a source view and assign them to the activity's fields, and unbind sets those fields back to
 * null.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;

public class RemindAddActivity_ViewBinding implements Unbinder {
  private RemindAddActivity target;

  @UiThread
  public RemindAddActivity_ViewBinding(RemindAddActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindAddActivity_ViewBinding(RemindAddActivity target, View source) {
    this.target = target;

    // If a required view is missing or has the wrong type, the lookup throws, and the message
    // names the field.
    target.remindLay = Utils.findRequiredViewAsType(source, R.id.remind_lay, "field 'remindLay'", LinearLayout.class);
    target.remindTv = Utils.findRequiredViewAsType(source, R.id.remind_tv, "field 'remindTv'", TextView.class);
    target.wheelviewContainer = Utils.findRequiredViewAsType(source, R.id.wheelview_container, "field 'wheelviewContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindAddActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remindLay = null;
    target.remindTv = null;
    target.wheelviewContainer = null;
  }
}
