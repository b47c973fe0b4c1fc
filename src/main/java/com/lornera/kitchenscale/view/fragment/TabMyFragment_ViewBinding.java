/*
 * Binds TabMyFragment's views from a root view. The constructor looks up each id, checks its type
 * and assigns the matching field, and Butter Knife's Utils throws when a required view is missing.
 * The person-info row also gets a DebouncingOnClickListener that forwards clicks to onViewClicked.
 * unbind nulls every field and removes that listener, and a second call throws
 * IllegalStateException.
 */
package com.lornera.kitchenscale.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.RippleView;

public class TabMyFragment_ViewBinding implements Unbinder {
  private TabMyFragment target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields are cleared.
   */
  private View layPersonInfoView;

  @UiThread
  public TabMyFragment_ViewBinding(final TabMyFragment target, View source) {
    this.target = target;

    View view;
    target.myHeader = Utils.findRequiredViewAsType(source, R.id.my_header, "field 'myHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The row is looked up once and serves both as the layPersonInfo field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.lay_person_info, "field 'layPersonInfo' and method 'onViewClicked'");
    target.layPersonInfo = Utils.castView(view, R.id.lay_person_info, "field 'layPersonInfo'", LinearLayout.class);
    layPersonInfoView = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layDevice = Utils.findRequiredViewAsType(source, R.id.lay_device, "field 'layDevice'", RippleView.class);
    target.layReminder = Utils.findRequiredViewAsType(source, R.id.lay_reminder, "field 'layReminder'", RippleView.class);
    target.laySystemSetting = Utils.findRequiredViewAsType(source, R.id.lay_system_setting, "field 'laySystemSetting'", RippleView.class);
    target.layAppUpdate = Utils.findRequiredViewAsType(source, R.id.lay_app_update, "field 'layAppUpdate'", RippleView.class);
    target.layShoppingInfo = Utils.findRequiredViewAsType(source, R.id.lay_shopping_info, "field 'layShoppingInfo'", RippleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMyFragment target = this.target;
    // A null target means unbind already ran, so the bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.layPersonInfo = null;
    target.layDevice = null;
    target.layReminder = null;
    target.laySystemSetting = null;
    target.layAppUpdate = null;
    target.layShoppingInfo = null;

    // Removing the listener drops its reference to the fragment held through target.
    layPersonInfoView.setOnClickListener(null);
    layPersonInfoView = null;
  }
}
