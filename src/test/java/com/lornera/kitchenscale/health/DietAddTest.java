/*
 * Drives the diet screens end to end. It goes from the dashboard to the add-food screen, picks
 * foods through the popup and its scale, and opens a food's nutrient detail. It then reviews and
 * commits the picked foods, after which the dashboard reloads the day. A second test searches
 * foods by name. Every activity is opened through open, which records its controller so closeAll
 * can pause, stop and destroy each one after the test.
 */
package com.lornera.kitchenscale.health;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.view.activity.DietAddActivity;
import com.lornera.kitchenscale.view.activity.DietAddAlreadyActivity;
import com.lornera.kitchenscale.view.activity.DietAddItemDetailActivity;
import com.lornera.kitchenscale.view.activity.DietSearchActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.weight.HorizontalScaleScrollView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.lornera.kitchenscale.health.HealthKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding foods to a day, searching foods, a food's nutrients. */
@Config(qualifiers = "h4000dp")
public class DietAddTest extends AppTestBase {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        for (ActivityController<?> c : opened) {
            // Takes each controller through pause, stop and destroy in that order, so no screen is
            // left resumed after the test.
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup creates, starts and resumes the screen; idle then lets work posted during startup
        // run before the test reads the screen.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the food's row in a list, sets the popup's scale and returns the popup. */
    private static View pick(Activity a, String food, int grams) {
        // A food's row is two parents above its name view. Every row whose name matches is tapped,
        // not only the first.
        for (View name : all(root(a), R.id.item_name)) {
            if (text(name, R.id.item_name).equals(food)) {
                ((View) name.getParent().getParent()).performClick();
            }
        }
        HealthKit.settle();
        View pop = popup();
        assertEquals(food, text(pop, R.id.pop_name));
        ((HorizontalScaleScrollView) pop.findViewById(R.id.horizontalScale)).setCurScale(grams);
        return pop;
    }

    @Test
    public void addFoodsToTheDayAndSeeTheirNutrients() {
        loginNewUser("13910000011");
        MainNewActivity main = open(MainNewActivity.class, null);
        root(main).findViewById(R.id.btn_add_food).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The dashboard passes today's date as curDate, formatted by Utility.sdf2.
        assertEquals(Utility.sdf2.format(new Date()), next.getStringExtra("curDate"));
        DietAddActivity add = open(DietAddActivity.class, next);

        // Tapping the bottom bar with nothing picked is refused with a toast.
        add.findViewById(R.id.lay_bottom).performClick();
        assertEquals("请先添加饮食", toast());
        View pop = pick(add, "鸡蛋", 150);
        assertEquals("216大卡", text(pop, R.id.pop_num_weight));
        // a food's nutrients: the popup's detail row shows the food per 100 g
        pop.findViewById(R.id.pop_lay_detail).performClick();
        DietAddItemDetailActivity detail = open(DietAddItemDetailActivity.class, shadowOf(add).getNextStartedActivity());
        // Opened from the add popup, the detail shows the food per 100 g: 144 kcal, with 蛋白质 at
        // index 12 of the nutrient rows.
        assertEquals("100g / 144大卡", text(root(detail), R.id.tv_value));
        assertEquals("热量 144大卡", texts(root(detail), R.id.item_name).get(0) + " " + texts(root(detail), R.id.item_value).get(0));
        assertEquals("蛋白质 13.3克", texts(root(detail), R.id.item_name).get(12) + " " + texts(root(detail), R.id.item_value).get(12));
        // Committing each popup adds its food, so after 鸡蛋 and 米饭 the counter reads 2.
        pop.findViewById(R.id.pop_commit).performClick();
        pick(add, "米饭", 200).findViewById(R.id.pop_commit).performClick();
        assertEquals("2", text(root(add), R.id.tv_num));

        add.findViewById(R.id.lay_bottom).performClick();
        next = shadowOf(add).getNextStartedActivity();
        DietAddAlreadyActivity already = open(DietAddAlreadyActivity.class, next);
        assertEquals(Arrays.asList("鸡蛋", "米饭"), texts(root(already), R.id.item_name));
        // Quantities are kcal for the picked weights. 150 g of 鸡蛋 gives 216, and 200 g of 米饭 gives
        // 232, which is 116 per 100 g. The total is 216 + 232 = 448.
        assertEquals(Arrays.asList("216", "232"), texts(root(already), R.id.item_quantity));
        assertEquals("448", text(root(already), R.id.tv_daka));
        already.findViewById(R.id.btn_commit).performClick();
        // The commit asks for confirmation in a dialog. Its confirm button sends the foods, and
        // idle lets the request finish before the toast is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit).performClick();
        idle();
        assertEquals("添加成功", toast());
        assertTrue(already.isFinishing());
        // Hands the review screen's OK result back to the add screen by hand, and the add screen
        // then finishes too.
        shadowOf(add).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(add.isFinishing());
        // the dashboard reloads the day
        assertEquals(Arrays.asList("鸡蛋", "米饭"), texts(root(main), R.id.item_name));
        assertEquals(Arrays.asList("150g", "200g"), texts(root(main), R.id.item_weight));
        assertEquals("448", text(root(main), R.id.tv_calorie));
        // a recorded food's detail, opened from its row's popup, shows the values for the recorded weight
        all(root(main), R.id.item_lay).get(0).performClick();
        HealthKit.settle();
        popup().findViewById(R.id.pop_lay_detail).performClick();
        detail = open(DietAddItemDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("150g / 216大卡", text(root(detail), R.id.tv_value));
        assertEquals("热量 216大卡", texts(root(detail), R.id.item_name).get(0) + " " + texts(root(detail), R.id.item_value).get(0));
    }

    @Test
    public void searchFoods() {
        loginNewUser("13910000012");
        // Opens the add screen directly with a fixed curDate, skipping the dashboard.
        DietAddActivity add = open(DietAddActivity.class, new Intent().putExtra("curDate", "2024-05-01"));
        add.findViewById(R.id.btn_search).performClick();
        DietSearchActivity search = open(DietSearchActivity.class, shadowOf(add).getNextStartedActivity());
        EditText key = search.findViewById(R.id.edit_search);

        // Pressing the keyboard's search action with an empty box shows a prompt toast instead of
        // searching.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入食物名称", toast());
        key.setText("榴莲");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("没有搜索到数据", text(root(search), R.id.tv_emptyData));
        assertEquals(View.VISIBLE, search.findViewById(R.id.view_empty).getVisibility());
        key.setText("鸡");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // 鸡 matches two foods, expected in this order.
        assertEquals(Arrays.asList("鸡蛋", "鸡胸肉"), texts(search.findViewById(R.id.mLRecyclerView), R.id.item_name));

        // Picking from the search list commits straight to the add screen. The search screen
        // finishes, the add screen's count becomes 1, and the static DietAddActivity.eatVodBeans
        // has 鸡胸肉 first.
        pick(search, "鸡胸肉", 100).findViewById(R.id.pop_commit).performClick();
        assertTrue(search.isFinishing());
        assertEquals("1", text(root(add), R.id.tv_num));
        assertEquals("鸡胸肉", DietAddActivity.eatVodBeans.get(0).getName());
    }
}
