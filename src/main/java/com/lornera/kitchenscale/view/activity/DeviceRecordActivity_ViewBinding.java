/*
 * Looks up the four layout views of DeviceRecordActivity by id and stores them in its bound
 * fields, then nulls those fields again on unbind.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.RecorderButton;
import com.lornera.kitchenscale.view.weight.WaveViewLine;

public class DeviceRecordActivity_ViewBinding implements Unbinder {
    private DeviceRecordActivity target;

    @UiThread
    public DeviceRecordActivity_ViewBinding(DeviceRecordActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceRecordActivity_ViewBinding(DeviceRecordActivity target, View source) {
        this.target = target;

        // Each lookup fails if its id is missing from the layout or the view has a different type;
        // the quoted field name appears in that error.
        target.mBtnRecorder = Utils.findRequiredViewAsType(source, R.id.btn_recorder, "field 'mBtnRecorder'", RecorderButton.class);
        target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveViewLine.class);
        target.voiceLay = Utils.findRequiredViewAsType(source, R.id.voice_lay, "field 'voiceLay'", RelativeLayout.class);
        target.listLay = Utils.findRequiredViewAsType(source, R.id.list_lay, "field 'listLay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceRecordActivity target = this.target;
        // The target is nulled on the first call, so a second unbind throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnRecorder = null;
        target.mWaveView = null;
        target.voiceLay = null;
        target.listLay = null;
    }
}
