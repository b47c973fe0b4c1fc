package com.lornera.kitchenscale.record;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.data.ApiModel;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Opens screens and destroys them after each test, so their RxBus subscriptions end with the test. */
abstract class RecordTestBase extends AppTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** Opens the screen the activity started last, checking its class. */
    <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Runs the main looper over delayed posts too. */
    static void wait(int ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(View v) {
        v.performClick();
        idle();
    }



    /** The toolbar's right-hand button (添加, 保存, 清空). */
    static void toolbarRight(Activity a) {
        click(a.findViewById(R.id.toolbar_right));
    }

    /** Views showing exactly this text under root. */
    static List<View> withText(View root, String text) {
        List<View> out = new ArrayList<>();
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) out.add(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(withText(g.getChildAt(i), text));
        }
        return out;
    }

    /** Swipes a row open and taps its 删除 menu item. */
    static void swipeDelete(RecyclerView list, int position) {
        ((SwipeMenuRecyclerView) list).smoothOpenRightMenu(position);
        wait(1000);
        View row = list.getLayoutManager().findViewByPosition(position);
        row.computeScroll(); // the frame Robolectric does not draw moves the row to its opened position
        click((View) withText(row, "删除").get(0).getParent());
    }

    /** Taps a RippleView entry and lets its ripple finish. */
    static void tapRipple(Activity a, int id) {
        click(a.findViewById(id));
        wait(400);
    }

    /** Saves through the app's own API client, as the add screens do. */
    static ApiModel api() {
        return new ApiModel(apiService());
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(List<Fragment> fragments, Class<F> type, int index) {
        int i = 0;
        for (Fragment f : fragments) {
            if (type.isInstance(f) && i++ == index) return (F) f;
        }
        throw new AssertionError("no " + type.getSimpleName() + " #" + index);
    }

    static <F extends Fragment> F fragment(AppCompatActivity a, Class<F> type) {
        return fragment(a.getSupportFragmentManager().getFragments(), type, 0);
    }
}
