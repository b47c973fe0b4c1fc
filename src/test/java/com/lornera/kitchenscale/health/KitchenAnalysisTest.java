/*
 * Binds a scale with a seeded week of oil, salt and sugar use, taps the salt ring on the main
 * screen, and checks the usage analysis screen it opens. Each of the three tabs holds child pages.
 * page reads one page's line chart, its total and its remaining or average labels into a single
 * string, so each assertion checks a chart and its summary together.
 */
package com.lornera.kitchenscale.health;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.activity.KitchenAnalysisActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.fragment.KCandyFragment;
import com.lornera.kitchenscale.view.fragment.KOilFragment;
import com.lornera.kitchenscale.view.fragment.KSaltFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Oil, salt and sugar usage: day, week and month charts against the daily limit. */
@Config(qualifiers = "h4000dp")
public class KitchenAnalysisTest extends AppTestBase {

    /** What a chart page shows: its values, the limit line, the total and the remaining amount or daily average. */
    private static Fragment tab(KitchenAnalysisActivity kitchen, Class<?> type) {
        // Keeps the last fragment of the type, or returns null if there is none; the caller then
        // fails on its next call.
        Fragment tab = null;
        for (Fragment f : kitchen.getSupportFragmentManager().getFragments()) {
            tab = type.isInstance(f) ? f : tab;
        }
        return tab;
    }

    private static String page(KitchenAnalysisActivity kitchen, Class<?> type, int index) {
        Fragment tab = tab(kitchen, type);
        // Going by the assertions below, child index 0 holds three points and index 1 holds seven.
        View page = tab.getChildFragmentManager().getFragments().get(index).getView();
        LineChart chart = page.findViewById(R.id.chart_line);
        List<Entry> values = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
        List<String> ys = new ArrayList<>();
        // Only the last seven values are listed, so a page with more points still prints a fixed
        // list. The full count still leads the string.
        for (Entry e : values.size() > 7 ? values.subList(values.size() - 7, values.size()) : values) {
            // Formats to two decimals, so fractional amounts such as 1.33 print the same every
            // run.
            ys.add(String.format("%.2f", e.getY()));
        }
        return values.size() + " " + ys + " limit " + chart.getAxisLeft().getLimitLines().get(0).getLimit() + ", "
                + text(page, R.id.tv_all_flag) + " " + text(page, R.id.tv_all) + ", "
                + text(page, R.id.tv_average_flag) + " " + text(page, R.id.tv_average);
    }

    @Test
    public void usageChartsAgainstTheLimits() {
        loginNewUser("13910000041");
        bindScale("1391000-kitchen"); // the scale's seeded week of use, shared by 3 diners
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        idle();
        for (View ring : all(main.get().getWindow().getDecorView(), R.id.lay_btn)) {
            if (text(ring, R.id.item_flag).equals("盐")) {
                ring.performClick();
                break;
            }
        }
        // The started activity is looked up on the application, not on the main activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        KitchenAnalysisActivity kitchen = Robolectric.buildActivity(KitchenAnalysisActivity.class, next).setup().get();
        idle();
        // Tapping the salt ring opens the screen on its second tab, salt.
        assertEquals(1, ((ViewPager) kitchen.findViewById(R.id.viewpager)).getCurrentItem());

        // On the day page, remaining salt is the 6.0 limit minus the total: 6 - 1.33 = 4.67. Oil's
        // day page works the same way: 25 - 10.67 = 14.33.
        assertEquals("3 [0.00, 1.33, 0.00] limit 6.0, 总用盐量 1.33, 剩余盐量 4.67", page(kitchen, KSaltFragment.class, 0));
        assertEquals("3 [4.00, 0.00, 6.67] limit 25.0, 总用油量 10.67, 剩余油量 14.33", page(kitchen, KOilFragment.class, 0));
        // On the week page, 9.33 + 11.67 + 10.67 = 31.67, averaged over seven days to 4.52.
        assertEquals("7 [0.00, 0.00, 0.00, 9.33, 0.00, 11.67, 10.67] limit 25.0, 总用油量 31.67, 日平均用油量 4.52",
                page(kitchen, KOilFragment.class, 1));
        ((ViewGroup) ((ViewGroup) kitchen.findViewById(R.id.tl_tablay)).getChildAt(0)).getChildAt(2).performClick(); // 糖
        idle();
        // The click went to child 2 of the tab layout's strip (its child 0), the sugar tab, so the
        // pager moves to index 2.
        assertEquals(2, ((ViewPager) kitchen.findViewById(R.id.viewpager)).getCurrentItem());
        tab(kitchen, KCandyFragment.class).getView().findViewById(R.id.btn_month).performClick();
        idle();
        // The regex drops the leading value count and the trailing average, which vary with the
        // month. The total, 5.00 + 3.33 = 8.33, does not.
        assertEquals("[0.00, 0.00, 0.00, 0.00, 5.00, 0.00, 3.33] limit 25.0, 总用糖量 8.33, 日平均用糖量",
                page(kitchen, KCandyFragment.class, 2).replaceAll("^\\d+ | [\\d.]+$", ""));
        main.pause().stop().destroy();
    }
}
