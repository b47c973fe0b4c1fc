/*
 * Finds RegisterSexActivity's girl, boy and bottom views, stores them in its fields, and routes
 * clicks on the two choice layouts to onViewClicked. It also keeps the choice layouts here, so
 * unbind can detach their click listeners as well as clearing the activity's fields.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.BottomView;

public class RegisterSexActivity_ViewBinding implements Unbinder {
  private RegisterSexActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View layGirlView;
  private View layBoyView;

  @UiThread
  public RegisterSexActivity_ViewBinding(RegisterSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSexActivity_ViewBinding(final RegisterSexActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up without a type first, so the same view can be cast into the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.lay_girl, "field 'layGirl' and method 'onViewClicked'");
    target.layGirl = Utils.castView(view, R.id.lay_girl, "field 'layGirl'", LinearLayout.class);
    layGirlView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before passing the view
    // on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_boy, "field 'layBoy' and method 'onViewClicked'");
    target.layBoy = Utils.castView(view, R.id.lay_boy, "field 'layBoy'", LinearLayout.class);
    layBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", BottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layGirl = null;
    target.layBoy = null;
    target.layBottom = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the activity.
    layGirlView.setOnClickListener(null);
    layGirlView = null;
    layBoyView.setOnClickListener(null);
    layBoyView = null;
  }
}
