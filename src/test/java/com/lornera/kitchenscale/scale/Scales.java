package com.lornera.kitchenscale.scale;

import com.lornera.kitchenscale.AppTestBase;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lornera.kitchenscale.data.DeviceModel;


import static org.robolectric.Shadows.shadowOf;

/** The logged-in user's scale, bound through the app's DeviceModel and stored as DeviceDmsActivity does. */
final class Scales {
    static DeviceModel model() {
        return new DeviceModel(AppTestBase.apiService());
    }

    /** A finger tap in the middle of the view; true if it started another screen. */
    static boolean tap(Activity activity, int id) {
        View v = activity.findViewById(id);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).peekNextStartedActivity() != null;
    }

}
