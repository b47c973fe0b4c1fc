/*
 * Generated Butter Knife binding for DeviceWifiActivity that looks up its bottom view, two edit
 * texts and the password-visibility button in a root view and stores them in the activity's
 * fields. The password-visibility button and the change-Wi-Fi button both send clicks to the same
 * target.onViewClicked, so that method tells them apart by the clicked view. unbind() undoes the
 * field assignments and listeners and may run only once per binding.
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
import com.lornera.kitchenscale.view.weight.BottomView;

public class DeviceWifiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which also marks the binding as already cleared.
   */
  private DeviceWifiActivity target;

  /**
   * The clicked views are kept so unbind() can remove their listeners.
   */
  private View btnPasswordSeeView;

  private View btnChangeWifiView;

  @UiThread
  public DeviceWifiActivity_ViewBinding(DeviceWifiActivity target) {
    // Uses the window's decor view as the root, so every id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceWifiActivity_ViewBinding(final DeviceWifiActivity target, View source) {
    this.target = target;

    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", BottomView.class);
    target.edtWifi = Utils.findRequiredViewAsType(source, R.id.edt_wifi, "field 'edtWifi'", AppCompatEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", AppCompatEditText.class);
    // findRequiredView throws if the id is missing, and the description string is used in that
    // error message.
    View view = Utils.findRequiredView(source, R.id.btn_password_see, "field 'btnPasswordSee' and method 'onViewClicked'");
    target.btnPasswordSee = Utils.castView(view, R.id.btn_password_see, "field 'btnPasswordSee'", ImageView.class);
    btnPasswordSeeView = view;
    // The debouncing listener suppresses repeated clicks in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This button gets only a click listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_change_wifi, "method 'onViewClicked'");
    btnChangeWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceWifiActivity target = this.target;
    // A second unbind() fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layBottom = null;
    target.edtWifi = null;
    target.edtPassword = null;
    target.btnPasswordSee = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    btnPasswordSeeView.setOnClickListener(null);
    btnPasswordSeeView = null;
    btnChangeWifiView.setOnClickListener(null);
    btnChangeWifiView = null;
  }
}
