package com.lornera.kitchenscale.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lornera.kitchenscale.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Small steps a user takes: type, tap, follow the screen that opened, hand a result back. */
final class Ui {

    private Ui() {
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Text of the latest toast: utilcode's ToastUtils, the app's MyToast, or a plain one. */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView v = t.getView().findViewById(android.R.id.message);
        if (v == null) v = t.getView().findViewById(R.id.textView1);
        return v.getText().toString();
    }

    /** Opens the screen that {@code from} started last; fails if it started another one. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to open, got " + next);
        }
        T a = Robolectric.buildActivity(expected, next).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Hands the finished {@code child}'s result back to {@code parent}, which started it for a result. */
    static void back(Activity parent, Activity child) {
        ShadowActivity c = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        ShadowLooper.idleMainLooper();
    }
}
