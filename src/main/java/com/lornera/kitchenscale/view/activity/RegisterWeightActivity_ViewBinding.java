/*
 * Binds laySex, layBottom, horizontalScale and tvValue of RegisterWeightActivity from a root view,
 * defaulting to the window's decor view, and nulls them on unbind. Each lookup throws if its id is
 * absent or the view is of another class, with the field named in the message. unbind clears
 * target first, so calling it a second time throws IllegalStateException.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.BottomView;
import com.lornera.kitchenscale.view.weight.HorizontalScaleScrollView;

public class RegisterWeightActivity_ViewBinding implements Unbinder {
    private RegisterWeightActivity target;

    @UiThread
    public RegisterWeightActivity_ViewBinding(RegisterWeightActivity target) {
        // The decor view spans the whole window, so every view set through setContentView can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterWeightActivity_ViewBinding(RegisterWeightActivity target, View source) {
        this.target = target;

        target.laySex = Utils.findRequiredViewAsType(source, R.id.lay_sex, "field 'laySex'", LinearLayout.class);
        target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", BottomView.class);
        target.horizontalScale = Utils.findRequiredViewAsType(source, R.id.horizontalScale, "field 'horizontalScale'", HorizontalScaleScrollView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterWeightActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.laySex = null;
        target.layBottom = null;
        target.horizontalScale = null;
        target.tvValue = null;
    }
}
