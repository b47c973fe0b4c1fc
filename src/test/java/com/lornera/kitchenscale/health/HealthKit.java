/*
 * Test helpers shared by the health tests. eat and health post records through ApiModel and block
 * until the first response, so the data exists before a screen opens. settle, tapDay and texts act
 * on views that are already laid out. tapDay finds calendar day cells by walking the view tree and
 * calling each cell's getDate by reflection.
 */
package com.lornera.kitchenscale.health;

import com.lornera.kitchenscale.AppTestBase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.lornera.kitchenscale.data.ApiModel;
import com.prolificinteractive.materialcalendarview.CalendarDay;


import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Small steps the health tests share: binding a scale as the pairing job does, and reading what is shown. */
final class HealthKit {
    private HealthKit() {
    }



    /** Records a food eaten on a day, as DietAddAlreadyActivity sends it. */
    static void eat(int vodId, int grams, double kcal, String day) {
        // Insertion-ordered maps keep the keys in the order written here.
        LinkedHashMap<String, Object> item = new LinkedHashMap<>();
        item.put("vodId", vodId);
        // Food is recorded at midnight of the given day, which must already be in the Utility.sdf2
        // format.
        item.put("curDate", day + " 00:00");
        // Weight and calorie are sent as strings: grams 150 becomes "150", and a kcal of 216
        // becomes "216.0".
        item.put("weight", grams + "");
        item.put("calorie", kcal + "");
        List<Object> content = new ArrayList<>();
        content.add(item);
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("content", content);
        new ApiModel(AppTestBase.apiService()).saveEatRecord(map).blockingFirst();
    }

    /**
     * Saves one health reading at a full time. val2 may be null, and the null is put into the map
     * as it is.
     */
    static void health(String time, int type, String val1, String val2) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("curDate", time);
        map.put("type", type);
        map.put("val1", val1);
        map.put("val2", val2);
        new ApiModel(AppTestBase.apiService()).saveHealthRecord(map).blockingFirst();
    }

    /** Runs the main looper past the popups' 100 ms delayed scale setting. */
    static void settle() {
        // Runs main-looper tasks posted up to 200 ms ahead, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }



    /** Taps the shown day cell of the calendar (MaterialCalendarView's DayView) for that date. */
    static void tapDay(View calendar, Date date) {
        for (View cell : cells(calendar)) {
            try {
                // Every CheckedTextView in the tree must have a public getDate. Otherwise
                // getMethod throws, and the test fails with an AssertionError.
                Method getDate = cell.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                // isShown skips cells that are attached but not visible, so only a cell on the
                // shown page is tapped.
                if (cell.isShown() && CalendarDay.from(date).equals(getDate.invoke(cell))) {
                    cell.performClick();
                    return;
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // Reached when no visible cell has the date, for example when its month isn't the page
        // shown.
        throw new AssertionError("no shown day cell for " + date);
    }

    /**
     * Walks depth first with each parent before its children, so cells come out in layout order.
     */
    private static List<View> cells(View root) {
        List<View> out = new ArrayList<>();
        if (root instanceof CheckedTextView) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(cells(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : AppTestBase.all(root, id)) {
            // Every view with the id must be a TextView, or the cast fails.
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }
}
