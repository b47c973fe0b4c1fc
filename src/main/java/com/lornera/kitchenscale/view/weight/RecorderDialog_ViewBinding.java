/*
 * Binds three required views of a RecorderDialog to its fields and clears them again on unbind.
 * The binder holds the dialog until unbind, which allows only one call.
 */
package com.lornera.kitchenscale.view.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;

public class RecorderDialog_ViewBinding implements Unbinder {
  private RecorderDialog target;

  @UiThread
  public RecorderDialog_ViewBinding(RecorderDialog target) {
    // With no root view given, the lookup runs over the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderDialog_ViewBinding(RecorderDialog target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the quoted field name appears in the
    // error message.
    target.mIvRecordingIcon = Utils.findRequiredViewAsType(source, R.id.iv_record_icon, "field 'mIvRecordingIcon'", ImageView.class);
    target.mTvRecordingTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'mTvRecordingTime'", TextView.class);
    target.mTvRecordingSecond = Utils.findRequiredViewAsType(source, R.id.tv_record_second, "field 'mTvRecordingSecond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a second unbind call reaches the exception
    // above.
    this.target = null;

    target.mIvRecordingIcon = null;
    target.mTvRecordingTime = null;
    target.mTvRecordingSecond = null;
  }
}
