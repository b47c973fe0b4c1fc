/*
 * Records a week of meals for a new user, opens the diet analysis from the main screen's analysis
 * button, and checks what that screen draws. Calories per day come from the line chart's first
 * data set and are checked against its 2000 limit line. Food-group shares, macronutrient shares
 * and micronutrient values are read row by row from the item_name, item_value and item_analysis
 * views. Each row's flag is classed by its visibility and drawable.
 */
package com.lornera.kitchenscale.health;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.view.activity.DietAnalysisActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.lornera.kitchenscale.health.HealthKit.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The seven-day diet analysis: calories per day, food groups and nutrients against their standards. */
@Config(qualifiers = "h6000dp")
public class DietAnalysisTest extends AppTestBase {

    @Test
    public void sevenDayAnalysis() {
        loginNewUser("13910000021");
        long now = System.currentTimeMillis();
        // Today gets 150 g of egg (216 kcal) and 200 g of rice (232 kcal), so today's total is
        // 448. The egg's share of today's food weight is 150 / 350 = 42.86%.
        HealthKit.eat(3, 150, 216, Utility.sdf2.format(new Date(now)));
        HealthKit.eat(8, 200, 232, Utility.sdf2.format(new Date(now)));
        // Two days ago lands on the fifth of the seven chart points. The record from seven days
        // ago falls before the window, so its 53 never appears.
        HealthKit.eat(6, 100, 53, Utility.sdf2.format(new Date(now - 2 * 86400000L)));
        HealthKit.eat(6, 100, 53, Utility.sdf2.format(new Date(now - 7 * 86400000L)));
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        idle();
        main.get().findViewById(R.id.btn_analysis).performClick();
        // The analysis screen is built from the intent the click started, so it gets the same
        // extras the app passes.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        DietAnalysisActivity analysis = Robolectric.buildActivity(DietAnalysisActivity.class, next).setup().get();
        idle();
        View root = analysis.getWindow().getDecorView();

        LineChart chart = analysis.findViewById(R.id.chart_line);
        List<Float> kcal = new ArrayList<>();
        for (Entry e : ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues()) {
            kcal.add(e.getY());
        }
        // The oldest day comes first and today last: index 4 is two days ago (53) and index 6 is
        // today (216 + 232).
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 53f, 0f, 448f), kcal);
        assertEquals(2000f, chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0);
        assertEquals(View.VISIBLE, all(root, R.id.pie_chart).get(0).getVisibility());
        assertEquals(View.VISIBLE, all(root, R.id.pie_chart).get(1).getVisibility());

        // food groups (today: 150 g egg, 200 g rice), then protein/fat/carbohydrate, then the micronutrients (male standards)
        assertEquals(Arrays.asList("蔬菜类", "蛋白类", "水果类", "谷薯类", "蛋白质", "脂肪", "碳水化合物", "维生素A", "维生素B1"),
                texts(root, R.id.item_name).subList(0, 9));
        assertEquals(Arrays.asList("0%", "42.86%", "0%", "57.14%", "26.49%", "14.53%", "58.98%", "351.0ug"),
                texts(root, R.id.item_value).subList(0, 8));
        assertEquals(Arrays.asList("30～40%", "15～25%", "15～25%", "25～35%", "10～15%", "20～30%", "50～65%", "800ug"),
                texts(root, R.id.item_analysis).subList(0, 8));
        List<String> flags = new ArrayList<>();
        for (View v : all(root, R.id.item_flag)) {
            // A hidden flag means the value is within its standard. A shown flag is classed by the
            // drawable it was made from, so any icon other than R.mipmap.less counts as excess.
            flags.add(v.getVisibility() != View.VISIBLE ? "ok" : shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId()
                    == R.mipmap.less ? "less" : "excess");
        }
        // Rows 0 to 7 line up with the values above. For example, 58.98% carbohydrate within
        // 50～65% is ok, and 26.49% protein above 10～15% is excess.
        assertEquals(Arrays.asList("less", "excess", "less", "excess", "excess", "less", "ok", "less"), flags.subList(0, 8));
        main.pause().stop().destroy();
    }
}
