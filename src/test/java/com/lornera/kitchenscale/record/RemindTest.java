/*
 * Robolectric tests of the reminder list, the add screen and its repeat-day popup. Reminders are
 * seeded and read back through the app's API client from api(), outside the UI, so each test can
 * compare what the screens show with what the server stored. repeat drives the popup by row label,
 * and switchShowsOn reads the drawn state of a row's switch.
 */
package com.lornera.kitchenscale.record;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.data.bean.ReminderBean;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.activity.RemindActivity;
import com.lornera.kitchenscale.view.activity.RemindAddActivity;
import com.lornera.kitchenscale.view.activity.RemindListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RemindTest extends RecordTestBase {

    /**
     * remind is 1 for daySet "0" (one-off) and 2 for any day list, the same pairing
     * repeatDaysEncoding expects from reminders saved through the add screen; blockingFirst waits
     * for the save, so a list opened next already contains it.
     */
    private static void saveReminder(String time, String days) {
        LinkedHashMap<String, Object> m = new LinkedHashMap<>();
        m.put("curTime", time);
        m.put("daySet", days);
        m.put("remind", "0".equals(days) ? 1 : 2);
        m.put("type", 1);
        api().saveReminder(m).blockingFirst();
    }

    /**
     * blockingFirst makes this a synchronous server read, in the order the reminders were saved.
     */
    private static List<ReminderBean> reminders(int type) {
        LinkedHashMap<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        return api().getReminders(m).blockingFirst().getContent();
    }

    /** Ticks the named rows of the repeat popup, in order, and confirms. */
    private static void repeat(Activity add, String... days) {
        click(add.findViewById(R.id.remind_lay));
        ListView list = popup().findViewById(R.id.listview);
        // Idling after the popup opens lays out its rows, which getChildAt needs.
        idle();
        // Labels are applied in the order given, so a later label can undo an earlier one; for
        // example "周日", "周一", "永不" ends as 永不, and with no labels the popup is only confirmed.
        for (String day : days) {
            for (int i = 0; i < list.getCount(); i++) {
                if (day.equals(text(list.getChildAt(i), R.id.item_value))) {
                    list.performItemClick(list.getChildAt(i), i, 0);
                }
            }
        }
        click(popup().findViewById(R.id.btn_commit));
    }

    /** The row's switch draws its selected (on) state. */
    private static boolean switchShowsOn(View row) {
        // The switch has no checked property; its on state is the selected state in its background
        // drawable's state set.
        for (int state : row.findViewById(R.id.item_toggle).getBackground().getState()) {
            if (state == android.R.attr.state_selected) return true;
        }
        return false;
    }

    @Test
    public void listToggleAndDeleteMedicineReminders() {
        loginNewUser("13920000011");
        // Days 1,3,5 appear as 周一,周三,周五, and daySet "0" appears as 仅一次 on the second row.
        saveReminder("08:00", "1,3,5");
        saveReminder("21:30", "0");
        MainNewActivity main = open(MainNewActivity.class, null);
        click(main.findViewById(R.id.tab_my));
        tapRipple(main, R.id.lay_reminder);
        RemindActivity remind = follow(main, RemindActivity.class);
        click(remind.findViewById(R.id.btn_chiyao));
        RemindListActivity list = follow(remind, RemindListActivity.class);
        RecyclerView rows = list.findViewById(R.id.mLRecyclerView);

        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("08:00", text(rows.getChildAt(0), R.id.item_time));
        assertEquals("周一,周三,周五", text(rows.getChildAt(0), R.id.item_date));
        assertEquals("仅一次", text(rows.getChildAt(1), R.id.item_date));
        assertTrue(rows.getChildAt(0).findViewById(R.id.item_lay).isSelected());
        assertTrue(switchShowsOn(rows.getChildAt(0)));

        // Turning the switch off clears both drawn states and stores runType 0 on the server.
        click(rows.getChildAt(0).findViewById(R.id.item_toggle));
        assertFalse(rows.getChildAt(0).findViewById(R.id.item_lay).isSelected());
        assertFalse(switchShowsOn(rows.getChildAt(0)));
        assertEquals(0, reminders(1).get(0).getRunType());

        swipeDelete(rows, 0);
        assertEquals("删除成功", toast());
        // The second delete empties the list, and the empty text replaces it.
        swipeDelete(rows, 0);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals("没有添加闹钟", text(list, R.id.tv_emptyData));
    }

    @Test
    public void addMeasurementReminder() {
        loginNewUser("13920000012");
        RemindListActivity list = open(RemindListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RemindListActivity.class).putExtra("type", 2));
        assertEquals("没有添加闹钟", text(list, R.id.tv_emptyData));
        click(list.findViewById(R.id.btn_add));
        // The request intent is peeked before follow consumes it, because receiveResult later
        // needs this exact intent.
        Intent next = shadowOf(list).peekNextStartedActivityForResult().intent;
        RemindAddActivity add = follow(list, RemindAddActivity.class);

        ViewGroup wheels = (ViewGroup) ((ViewGroup) add.findViewById(R.id.wheelview_container)).getChildAt(0);
        // The hour wheel starts at 10; setting the wheels to 7 and 5 gives the zero-padded "07:05"
        // checked later.
        assertEquals(10, ((NumberPicker) wheels.getChildAt(0)).getValue());
        ((NumberPicker) wheels.getChildAt(0)).setValue(7);
        ((NumberPicker) wheels.getChildAt(1)).setValue(5);
        repeat(add, "周二", "周六");
        assertEquals("周二,周六", text(add, R.id.remind_tv));
        toolbarRight(add);
        assertEquals("提交成功", toast());
        assertTrue(add.isFinishing());

        // The list reloads only once the add screen's RESULT_OK is handed back here.
        shadowOf(list).receiveResult(next, Activity.RESULT_OK, null);
        idle();
        RecyclerView rows = list.findViewById(R.id.mLRecyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("07:05", text(rows.getChildAt(0), R.id.item_time));
        assertEquals("周二,周六", text(rows.getChildAt(0), R.id.item_date));
    }

    @Test
    public void repeatDaysEncoding() {
        loginNewUser("13920000013");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemindAddActivity.class).putExtra("type", 1);
        RemindAddActivity add = open(RemindAddActivity.class, intent);
        assertEquals("永不", text(add, R.id.remind_tv));
        repeat(add);
        toolbarRight(add);
        // An empty selection is rejected with a toast, and the screen stays open.
        assertEquals("请选择重复时间", toast());
        assertFalse(add.isFinishing());
        repeat(add, "周日", "周一", "永不");
        assertEquals("永不", text(add, R.id.remind_tv));
        // The days are ticked as 周五 then 周三 but shown in week order, and later stored as "3,5"
        // with remind 2.
        repeat(add, "周五", "周三");
        assertEquals("周三,周五", text(add, R.id.remind_tv));
        toolbarRight(add);
        // A fresh add screen saved unchanged stores the default 永不 as daySet "0" with remind 1,
        // the second reminder read back below.
        add = open(RemindAddActivity.class, intent);
        toolbarRight(add);

        List<ReminderBean> saved = reminders(1); // in the order saved
        assertEquals("3,5", saved.get(0).getDaySet());
        assertEquals(2, saved.get(0).getRemind());
        assertEquals("0", saved.get(1).getDaySet());
        assertEquals(1, saved.get(1).getRemind());
    }
}
