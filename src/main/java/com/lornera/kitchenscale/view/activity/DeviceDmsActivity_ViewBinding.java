/*
 * Binds DeviceDmsActivity's layBottom, mWaveView and listView fields to views found by id, and
 * nulls them on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches a given root.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.BottomView;
import com.lornera.kitchenscale.view.weight.WaveView;

public class DeviceDmsActivity_ViewBinding implements Unbinder {
  private DeviceDmsActivity target;

  @UiThread
  public DeviceDmsActivity_ViewBinding(DeviceDmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDmsActivity_ViewBinding(DeviceDmsActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when an id is missing or has another view type,
    // so the layout must contain all three views.
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", BottomView.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDmsActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layBottom = null;
    target.mWaveView = null;
    target.listView = null;
  }
}
