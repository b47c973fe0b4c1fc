/*
 * Connects DeviceInfoActivity's annotated fields and click handler to views found under a source
 * view, and undoes this in unbind. The constructor looks up each required view by id, casts it to
 * the field's type, and installs a debouncing listener on the six clickable views that forwards
 * every click to onViewClicked. Each clickable view is kept in its own field so unbind can remove
 * its listener. unbind clears the activity's fields and the listeners once; a second call throws
 * IllegalStateException.
 */
package com.lornera.kitchenscale.view.activity;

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

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private DeviceInfoActivity target;

  /**
   * These clickable views are kept only so unbind can detach their listeners; each one is assigned
   * from the matching id lookup in the constructor.
   */
  private View view2131296611;

  private View view2131296581;

  private View view2131296614;

  private View view2131296608;

  private View view2131296572;

  private View view2131296339;

  @UiThread
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    // Binding to the whole activity uses its window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has the wrong type.
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    // The description names both the field and the handler, so a missing view reports what needed
    // it.
    view = Utils.findRequiredView(source, R.id.btn_device_name, "field 'btnDeviceName' and method 'onViewClicked'");
    target.btnDeviceName = Utils.castView(view, R.id.btn_device_name, "field 'btnDeviceName'", RippleView.class);
    view2131296339 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_account, "field 'layAccount' and method 'onViewClicked'");
    target.layAccount = Utils.castView(view, R.id.lay_account, "field 'layAccount'", RippleView.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_wifi, "field 'layWifi' and method 'onViewClicked'");
    target.layWifi = Utils.castView(view, R.id.lay_wifi, "field 'layWifi'", RippleView.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_version, "field 'layVersion' and method 'onViewClicked'");
    target.layVersion = Utils.castView(view, R.id.lay_version, "field 'layVersion'", RippleView.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flag_jt = Utils.findRequiredViewAsType(source, R.id.flag_jt, "field 'flag_jt'", ImageView.class);
    target.layImageInner = Utils.findRequiredViewAsType(source, R.id.lay_image_inner, "field 'layImageInner'", ImageView.class);
    target.flagWifi = Utils.findRequiredViewAsType(source, R.id.flag_wifi, "field 'flagWifi'", ImageView.class);
    target.tv_jiebang = Utils.findRequiredViewAsType(source, R.id.tv_jiebang, "field 'tv_jiebang'", TextView.class);
    // lay_command and lay_unbing have no field; they are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.lay_command, "method 'onViewClicked'");
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_unbing, "method 'onViewClicked'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the activity.
    target.layEmpty = null;
    target.tvDeviceName = null;
    target.btnDeviceName = null;
    target.tvAccount = null;
    target.layAccount = null;
    target.tvWifi = null;
    target.layWifi = null;
    target.tvVersion = null;
    target.layVersion = null;
    target.flag_jt = null;
    target.layImageInner = null;
    target.flagWifi = null;
    target.tv_jiebang = null;

    // Removing each listener drops the anonymous class that points back at the target.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
  }
}
