/*
 * Covers health records entered through the add screens' scale popups or saved straight through
 * the API. Results are checked on the history screen's list and chart fragments and on the main
 * screen's health tab. The screens take a type extra: 0 for BMI from height and weight, 1 for
 * blood pressure and 2 for blood sugar. Saved records mark BMI as type 3. Values are checked both
 * as shown text and as row badges, which appear only for a high or low value.
 */
package com.lornera.kitchenscale.record;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.view.activity.HealthAnalysisActivity;
import com.lornera.kitchenscale.view.activity.HealthAnalysisAddActivity;
import com.lornera.kitchenscale.view.activity.HealthAnalysisXTAddActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.weight.HorizontalScaleDotScrollView;
import com.lornera.kitchenscale.view.fragment.AanlysisHealthXTFragment;
import com.lornera.kitchenscale.view.fragment.AanlysisHealthXYFragment;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthBMIChartFragment;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthBMIFragment;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthChartFragment;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthListFragment;
import com.lornera.kitchenscale.view.fragment.TabHealthFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HealthRecordTest extends RecordTestBase {

    /**
     * Opens the history screen with the type extra the app passes; these tests use 0, 1 and 2.
     */
    private HealthAnalysisActivity history(int type) {
        return open(HealthAnalysisActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthAnalysisActivity.class).putExtra("type", type));
    }

    /** Opens a scale popup, lets the preset value arrive, and confirms it. */
    private static void pickScale(android.app.Activity a, int button) {
        click(a.findViewById(button));
        // The popup sets its preset value after a delay, so the commit waits 200 ms before
        // confirming.
        wait(200);
        click(popup().findViewById(R.id.pop_commit));
    }

    @Test
    public void bmiRecordShowsOnTheHealthTab() {
        loginNewUser("13920000001");
        MainNewActivity main = open(MainNewActivity.class, null);
        RecyclerView page = fragment(main, TabHealthFragment.class).getView().findViewById(R.id.mLRecyclerView);
        // Scrolls to the list's last item so the BMI card and its button are laid out before they
        // are looked up.
        page.scrollToPosition(page.getAdapter().getItemCount() - 1);
        idle();
        click(main.findViewById(R.id.btn_bmi));
        HealthAnalysisActivity history = follow(main, HealthAnalysisActivity.class);
        click(fragment(history, AnalysisHealthBMIFragment.class).getView().findViewById(R.id.btn_add));
        HealthAnalysisAddActivity add = follow(history, HealthAnalysisAddActivity.class);

        pickScale(add, R.id.btn_analysis_one);
        pickScale(add, R.id.btn_analysis_two);
        // The popups' presets are height 170 and weight 60.
        assertEquals("170", text(add, R.id.tv_analysis_one));
        assertEquals("60", text(add, R.id.tv_analysis_two));
        toolbarRight(add);

        assertEquals("提交成功", toast());
        assertTrue(add.isFinishing());
        // Submitting closes both the add screen and the history under it. The main screen then
        // starts a fresh history for type 0.
        assertTrue(history.isFinishing());
        HealthAnalysisActivity reopened = follow(main, HealthAnalysisActivity.class);
        assertEquals(0, reopened.getIntent().getIntExtra("type", -1));
        // 60 / 1.7² ≈ 20.76, shown as 20.8 and marked normal.
        assertEquals("20.8", text(main, R.id.tv_bmi));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_bmi_nomal).getVisibility());
    }

    @Test
    public void bloodPressureRecord() {
        loginNewUser("13920000002");
        HealthAnalysisActivity history = history(1);
        click(fragment(history, AanlysisHealthXYFragment.class).getView().findViewById(R.id.btn_add));
        HealthAnalysisAddActivity add = follow(history, HealthAnalysisAddActivity.class);
        pickScale(add, R.id.btn_analysis_one);
        pickScale(add, R.id.btn_analysis_two);
        toolbarRight(add);

        assertEquals("提交成功", toast());
        assertTrue(history.isFinishing());
        View list = fragment(history(1), AanlysisHealthXYFragment.class).getView();
        // The blood pressure popups preset 120 and 70.
        assertEquals("120", text(list, R.id.item_value_1));
        assertEquals("70", text(list, R.id.item_value_2));
    }

    @Test
    public void bloodSugarRecordInTenths() {
        loginNewUser("13920000003");
        HealthAnalysisActivity history = history(2);
        click(fragment(history, AanlysisHealthXTFragment.class).getView().findViewById(R.id.btn_add));
        HealthAnalysisXTAddActivity add = follow(history, HealthAnalysisXTAddActivity.class);
        // Marks the reading as fasting, which the list later shows as "空腹" in the first value's
        // flag.
        click(add.findViewById(R.id.btn_empty_stomach));
        click(add.findViewById(R.id.btn_analysis_one));
        wait(200);
        ((HorizontalScaleDotScrollView) popup().findViewById(R.id.horizontalScaleDot)).setCurScale(56);
        // The dot scale counts tenths, so the 56 set above commits as 5.6 mmol/L.
        click(popup().findViewById(R.id.pop_commit));
        assertEquals("5.6mmol/L", text(add, R.id.tv_analysis_one));
        toolbarRight(add);

        assertEquals("提交成功", toast());
        assertTrue(history.isFinishing());
        View list = fragment(history(2), AanlysisHealthXTFragment.class).getView();
        assertEquals("空腹", text(list, R.id.item_value_1_flag));
        assertEquals("5.6", text(list, R.id.item_value_1));
        // 5.6 fasting is within range, so the problem badge is INVISIBLE rather than GONE and
        // keeps its space.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.item_value_1_problem_lay).getVisibility());
    }

    /**
     * Unlike HealthKit.health, this leaves a null value out of the map altogether.
     */
    private static void save(int type, String time, String val1, String val2) {
        LinkedHashMap<String, Object> m = new LinkedHashMap<>();
        m.put("curDate", time);
        m.put("type", type);
        if (val1 != null) m.put("val1", val1);
        if (val2 != null) m.put("val2", val2);
        api().saveHealthRecord(m).blockingFirst();
    }

    /**
     * Returns today shifted by offset days, in the Utility.sdf2 format with no time; callers
     * append the time.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return Utility.sdf2.format(c.getTime());
    }

    @Test
    public void historyListsTodayAndChartsTheWeekAndMonth() {
        loginNewUser("13920000004");
        save(3, day(0) + " 08:00", "170", "60");
        save(1, day(-1) + " 08:00", "130", "85");
        save(1, day(0) + " 08:00", "120", "70");
        HealthAnalysisActivity history = history(0);

        AnalysisHealthBMIFragment bmi = fragment(history, AnalysisHealthBMIFragment.class);
        assertEquals("20.8", text(bmi.getView(), R.id.item_value));
        List<Fragment> xy = fragment(history, AanlysisHealthXYFragment.class).getChildFragmentManager().getFragments();
        // Only today's blood pressure row is listed; yesterday's 130/85 is left out.
        assertEquals(1, all(fragment(xy, AnalysisHealthListFragment.class, 0).getView(), R.id.item_value_1).size());
        LineChart week = fragment(xy, AnalysisHealthChartFragment.class, 0).getView().findViewById(R.id.chart_line);
        // There is one data set per pressure value: systolic in set 0 and diastolic in set 1.
        // Point 0 is yesterday (130) and point 1 is today (70).
        assertEquals(2, week.getData().getDataSetCount());
        assertEquals(130f, week.getData().getDataSetByIndex(0).getValues().get(0).getY(), 0);
        assertEquals(70f, week.getData().getDataSetByIndex(1).getValues().get(1).getY(), 0);
        // The second BMI chart page is the month chart; its first point is today's 20.8.
        LineChart month = fragment(bmi.getChildFragmentManager().getFragments(), AnalysisHealthBMIChartFragment.class, 1)
                .getView().findViewById(R.id.chart_line);
        assertEquals(20.8f, month.getData().getDataSetByIndex(0).getValues().get(0).getY(), 0.001);
        // No blood sugar was saved, so that tab shows its empty text.
        assertEquals("今日暂无数据", text(fragment(history, AanlysisHealthXTFragment.class).getView(), R.id.tv_emptyData));
    }

    @Test
    public void requiredFieldMessages() {
        loginNewUser("13920000005");
        // For each type, lists the prompt shown with nothing picked and the prompt shown once only
        // the first value is picked.
        String[][] expected = {{"请选择身高", "请选择体重"}, {"请选择收缩压是(高压)", "舒张压是(低压)"}};
        for (int type = 0; type < 2; type++) {
            HealthAnalysisAddActivity add = open(HealthAnalysisAddActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), HealthAnalysisAddActivity.class).putExtra("type", type));
            toolbarRight(add);
            assertEquals(expected[type][0], toast());
            // After the first value is picked, submitting reports the second one as missing.
            pickScale(add, R.id.btn_analysis_one);
            toolbarRight(add);
            assertEquals(expected[type][1], toast());
            assertFalse(add.isFinishing());
        }
        HealthAnalysisXTAddActivity sugar = open(HealthAnalysisXTAddActivity.class, null);
        toolbarRight(sugar);
        assertEquals("请选择血糖", toast());
        pickScale(sugar, R.id.btn_analysis_one);
        // The sugar popup presets 9, shown without a decimal.
        assertEquals("9mmol/L", text(sugar, R.id.tv_analysis_one));
        // Pressing 空腹 after the pick still gets the submit refused with the same prompt, and the
        // screen stays open.
        click(sugar.findViewById(R.id.btn_empty_stomach));
        toolbarRight(sugar);
        assertEquals("请选择血糖", toast());
        assertFalse(sugar.isFinishing());
    }

    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : all(root, id)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** Per list row, the badge's text when it shows, else "". */
    private static List<String> badges(View root, int layId, int textId) {
        // isShown is false when the layout or any of its parents is hidden, so a hidden badge
        // gives "".
        List<String> out = new ArrayList<>();
        for (View lay : all(root, layId)) out.add(lay.isShown() ? text(lay, textId) : "");
        return out;
    }

    @Test
    public void bmiFromHeightAndWeightAndTheHighLowJudgements() {
        loginNewUser("13920000006");
        String today = day(0);
        // The three height and weight pairs give 55 / 1.8² ≈ 16.98 → "17", 60 / 1.7² ≈ 20.76 →
        // "20.8" and 70 / 1.6² ≈ 27.34 → "27.3".
        save(3, today + " 08:00", "180", "55");
        save(3, today + " 09:00", "170", "60");
        save(3, today + " 10:00", "160", "70");
        // 150/80 flags the systolic value high, and 120/55 flags the diastolic value low.
        save(1, today + " 08:00", "150", "80");
        save(1, today + " 09:00", "120", "55");
        // Blood sugar in val1 is fasting and in val2 is after a meal. 7.0 fasting is high, and 6.0
        // after a meal is low.
        save(2, today + " 08:00", "7.0", null);
        save(2, today + " 09:00", null, "6.0");
        HealthAnalysisActivity history = history(0);

        View bmi = fragment(history, AnalysisHealthBMIFragment.class).getView();
        assertEquals(Arrays.asList("17", "20.8", "27.3"), texts(bmi, R.id.item_value));
        assertEquals(Arrays.asList("偏低", "", "偏高"), badges(bmi, R.id.item_problem_lay, R.id.item_problem_value));
        View xy = fragment(history, AanlysisHealthXYFragment.class).getView();
        assertEquals(Arrays.asList("偏高", ""), badges(xy, R.id.item_value_1_problem_lay, R.id.item_value_1_problem));
        assertEquals(Arrays.asList("", "偏低"), badges(xy, R.id.item_value_2_problem_lay, R.id.item_value_2_problem));
        View xt = fragment(history, AanlysisHealthXTFragment.class).getView();
        assertEquals(Arrays.asList("偏高", ""), badges(xt, R.id.item_value_1_problem_lay, R.id.item_value_1_problem));
        assertEquals(Arrays.asList("", "偏低"), badges(xt, R.id.item_value_2_problem_lay, R.id.item_value_2_problem));

        MainNewActivity main = open(MainNewActivity.class, null);
        RecyclerView page = fragment(main, TabHealthFragment.class).getView().findViewById(R.id.mLRecyclerView);
        page.scrollToPosition(page.getAdapter().getItemCount() - 1);
        idle();
        // The tab shows the latest reading of each kind: the 10:00 BMI of 27.3, the 09:00 pressure
        // of 120/55 and the 09:00 after-meal sugar of 6.0.
        assertEquals("27.3", text(main, R.id.tv_bmi));
        assertEquals("偏高", text(main, R.id.tv_state_bmi));
        assertEquals("偏低", text(main, R.id.tv_state_xy));
        assertEquals("偏低", text(main, R.id.tv_state_xt));
        assertEquals("(餐后)", text(main, R.id.tv_flag_xt));
    }
}
