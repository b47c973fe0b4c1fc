/*
 * Drives the health tab of the main screen and checks the day dashboard, the edit and delete
 * popups for a food row, and the high/low flags. Each test first records food and health readings
 * for a day through the API, then opens the tab. openHealthTab must run after that data is saved,
 * since the tab reads it while it is set up. main and root are kept in fields so the After method
 * can close the activity whichever test opened it.
 */
package com.lornera.kitchenscale.health;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.data.bean.HealthRecordBean;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.fragment.TabHealthFragment;
import com.lornera.kitchenscale.view.weight.HorizontalScaleScrollView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.lornera.kitchenscale.health.HealthKit.texts;
import static org.junit.Assert.assertEquals;

/** The day's dashboard, editing and deleting a recorded food, and the dashboard's high/low flags. */
@Config(qualifiers = "h4000dp") // the whole day list on one screen
public class DietDayTest extends AppTestBase {
    private ActivityController<MainNewActivity> main;
    private View root;

    /**
     * Runs after every test. main stays null in a test that never opened the tab, hence the check.
     */
    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    private void openHealthTab() {
        main = Robolectric.buildActivity(MainNewActivity.class).setup();
        idle();
        root = main.get().getWindow().getDecorView();
    }

    @Test
    public void dashboardShowsTheChosenDay() {
        loginNewUser("13910000001");
        Calendar c = Calendar.getInstance();
        // Keeps the chosen day in the current month so its cell is on the calendar page shown
        // first. On the 1st it takes the 2nd; otherwise it takes yesterday.
        c.add(Calendar.DATE, c.get(Calendar.DAY_OF_MONTH) == 1 ? 1 : -1); // another day of this month
        String day = Utility.sdf2.format(c.getTime());
        HealthKit.eat(3, 150, 216, day);
        HealthKit.eat(8, 200, 232, day);
        HealthKit.health(day + " 08:00", 1, "150", "90");
        HealthKit.health(day + " 08:05", 2, "3.5", null);
        HealthKit.health(day + " 08:10", 3, "170", "60");
        // Condiment use on the scale: 30 of type 1 and 9 of type 2. The rings below show these per
        // person as 30 / 3 = 10 oil and 9 / 3 = 3 salt.
        server.addCondiment("1391000-dash", 1, 30, day + " 12:00");
        server.addCondiment("1391000-dash", 2, 9, day + " 08:00");
        bindScale("1391000-dash");

        openHealthTab();
        // Nothing is listed before the tap, because the tab first shows today.
        assertEquals(0, all(root, R.id.item_name).size());
        HealthKit.tapDay(root.findViewById(R.id.calendar_view), c.getTime());
        idle();

        assertEquals(Arrays.asList("鸡蛋", "米饭"), texts(root, R.id.item_name));
        assertEquals(Arrays.asList("150g", "200g"), texts(root, R.id.item_weight));
        assertEquals("448", text(root, R.id.tv_calorie));
        double bmr = Utility.getUserInfo().getBmr();
        // The suggestion is the user's BMR cut to a whole number. The remaining figure is BMR
        // minus the day's 448, passed through subZeroAndDot.
        assertEquals("(建议" + (int) bmr + "大卡)", text(root, R.id.tv_remind_cll));
        assertEquals("还能吃", text(root, R.id.tv_kaluli_flag));
        assertEquals(Utility.subZeroAndDot(bmr - 448 + ""), text(root, R.id.tv_calorie_all));
        assertEquals("150/90 mmHg", text(root, R.id.tv_xy));
        assertEquals("偏高", text(root, R.id.tv_state_xy));
        assertEquals("3.5 mmol/L", text(root, R.id.tv_xt));
        assertEquals("偏低", text(root, R.id.tv_state_xt));
        assertEquals("(空腹)", text(root, R.id.tv_flag_xt));
        // Comes from the type 3 reading of 170 and 60: 60 / 1.7² ≈ 20.76, shown as 20.8 and marked
        // normal.
        assertEquals("20.8", text(root, R.id.tv_bmi));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_bmi_nomal).getVisibility());
        // the scale's oil and salt per person (3 diners), sugar unused: its daily standard
        Map<String, String> rings = new TreeMap<>();
        // Keyed by ring label, so the check doesn't depend on the order the rings are laid out.
        // The TreeMap also fixes the order of the printed map.
        for (View ring : all(root, R.id.lay_btn)) {
            rings.put(text(ring, R.id.item_flag), text(ring, R.id.item_value));
        }
        // Sugar has no recorded use, so its ring carries the daily-standard label and 25 instead
        // of a per-person amount.
        assertEquals("{油=10, 盐=3, 糖每日标准=25}", rings.toString());

        // the month popup's 今天 goes back to today, which has nothing recorded
        root.findViewById(R.id.lay_month).performClick();
        popup().findViewById(R.id.btn_today).performClick();
        idle();
        assertEquals(0, all(root, R.id.item_name).size());
        assertEquals("0", text(root, R.id.tv_calorie));
    }

    @Test
    public void editAndDeleteARecordedFood() {
        loginNewUser("13910000002");
        String yesterday = Utility.sdf2.format(new Date(System.currentTimeMillis() - 86400000L));
        String today = Utility.sdf2.format(new Date());
        HealthKit.eat(3, 150, 216, yesterday);
        HealthKit.eat(3, 50, 72, today);
        HealthKit.eat(6, 200, 106, today);
        openHealthTab();
        // Only today's rows count: 72 + 106 = 178. Yesterday's 216 kcal egg is left out.
        assertEquals("178", text(root, R.id.tv_calorie));

        // editing: the row's popup opens at the recorded weight; move the scale to 100 g and press 修改
        all(root, R.id.item_lay).get(0).performClick();
        // The popup sets its scale after a delay, so the looper is run past it before the preset
        // weight is read.
        HealthKit.settle();
        View pop = popup();
        assertEquals("修改", text(pop, R.id.pop_commit));
        assertEquals("50", text(pop, R.id.tv_value));
        ((HorizontalScaleScrollView) pop.findViewById(R.id.horizontalScale)).setCurScale(100);
        // Moving the scale rescales the egg's energy: 72 kcal at 50 g becomes 144 at 100 g.
        assertEquals("144大卡", text(pop, R.id.pop_num_weight));
        pop.findViewById(R.id.pop_commit).performClick();
        idle();
        assertEquals("修改成功", toast());
        assertEquals(Arrays.asList("100g", "200g"), texts(root, R.id.item_weight));
        // The total is 144 + 106 = 250 after the edit. Deleting the 200 g row below then leaves
        // 144.
        assertEquals("250", text(root, R.id.tv_calorie));

        // deleting: the row's delete button removes it
        all(root, R.id.item_delete).get(1).performClick();
        idle();
        assertEquals(Arrays.asList("鸡蛋"), texts(root, R.id.item_name));
        assertEquals("144", text(root, R.id.tv_calorie));
    }

    @Test
    public void flagsHighAndLow() {
        loginNewUser("13910000003");
        openHealthTab();
        // The tab is taken as the main screen's first fragment. Each case is fed straight to its
        // showResult, so no server record is needed.
        TabHealthFragment tab = (TabHealthFragment) main.get().getSupportFragmentManager().getFragments().get(0);
        // Each case sits at or just across a boundary. Blood sugar puts the value in val1 or val2,
        // and the limits differ by slot: 7.0 in val2 is low, while 3.9 in val1 is normal.
        String[][] cases = {
                // type, val, val1, val2, shown flag ("" = normal)
                {"1", "140/60", "140", "60", ""}, {"1", "141/80", "141", "80", "偏高"}, {"1", "120/59", "120", "59", "偏低"},
                {"2", "3.9", "3.9", null, ""}, {"2", "6.3", "6.3", null, "偏高"}, {"2", "3.8", "3.8", null, "偏低"},
                {"2", "7.0", null, "7.0", "偏低"}, {"2", "11.1", null, "11.1", ""}, {"2", "11.2", null, "11.2", "偏高"},
                {"3", "23.9", "170", "69", ""}, {"3", "24", "170", "70", "偏高"}, {"3", "18.4", "170", "53", "偏低"}};
        // Indexed by record type, each entry holds the abnormal layout, the state text and the
        // normal label. Index 0 is never used, as the cases' types run from 1 to 3.
        int[][] views = {{}, {R.id.lay_xy_abnomal, R.id.tv_state_xy, R.id.tv_xy_nomal},
                {R.id.lay_xt_abnomal, R.id.tv_state_xt, R.id.tv_xt_nomal}, {R.id.lay_bmi_abnomal, R.id.tv_state_bmi, R.id.tv_bmi_nomal}};
        for (String[] k : cases) {
            // Builds one record as JSON and leaves out val1 or val2 when the case has none, so
            // those fields are absent rather than null strings.
            String json = "[{\"type\":" + k[0] + ",\"val\":\"" + k[1] + "\"" + (k[2] == null ? "" : ",\"val1\":\"" + k[2] + "\"")
                    + (k[3] == null ? "" : ",\"val2\":\"" + k[3] + "\"") + "}]";
            List<HealthRecordBean> list = new Gson().fromJson(json, new TypeToken<List<HealthRecordBean>>() { }.getType());
            tab.showResult(6, list); // the answer to getLastHealthRecord
            int[] v = views[Integer.parseInt(k[0])];
            boolean flagged = !k[4].isEmpty();
            String shown = flagged ? text(root, v[1]) : "";
            // Joins the flag text, the abnormal layout's visibility and the normal label's
            // visibility into one string, so one assertion checks all three with the case as its
            // message. For example, 141/80 expects "偏高" + 0 + 8 = "偏高08", and a normal case
            // expects "" + 8 + 0 = "80".
            assertEquals(Arrays.toString(k), k[4] + (flagged ? View.VISIBLE : View.GONE) + (flagged ? View.GONE : View.VISIBLE),
                    shown + root.findViewById(v[0]).getVisibility() + root.findViewById(v[2]).getVisibility());
        }
    }
}
