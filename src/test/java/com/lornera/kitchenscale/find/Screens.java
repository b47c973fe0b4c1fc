package com.lornera.kitchenscale.find;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.lornera.kitchenscale.R;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers for the Find screens: lay a window out tall enough to show every row, read rows and toasts. */
final class Screens {

    private Screens() {
    }

    /** Runs the main looper and lays the window out at the screen size (tests ask for a tall screen). */
    static void layout(Activity activity) {
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
        }
    }

    /** The text of view id in every laid-out row of the list that has one. */
    static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i).findViewById(id);
            if (cell instanceof TextView) {
                out.add(((TextView) cell).getText().toString());
            }
        }
        return out;
    }

    static List<String> titles(RecyclerView list) {
        return column(list, R.id.item_title);
    }

    /** The row whose view id shows text. */
    static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i).findViewById(id);
            if (cell instanceof TextView && text.contentEquals(((TextView) cell).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + column(list, id));
    }

    /** utilcode's ToastUtils shows a custom view. */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
