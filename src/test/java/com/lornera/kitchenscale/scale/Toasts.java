package com.lornera.kitchenscale.scale;

import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

/** The text of the latest utilcode ToastUtils toast (it shows a custom view). */
final class Toasts {
    static String latest() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
