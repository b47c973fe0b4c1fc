/*
 * Checks the scale's meal settings screen. The main screen's button is gated on a bound device,
 * and the breakfast, lunch and dinner time ranges must stay in order. Portions change with the
 * plus button, and saving writes everything back. meals flattens the form into six time strings
 * plus the three portion fields joined together, so one list comparison covers the whole form.
 * pickEnd drives the time dialog as a user would.
 */
package com.lornera.kitchenscale.health;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.data.DeviceModel;
import com.lornera.kitchenscale.view.activity.DeviceInfoActivity;
import com.lornera.kitchenscale.view.activity.DietSettingActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scale's meal times and portions: the bound-device gate, the order checks, saving. */
@Config(qualifiers = "h4000dp")
public class DietSettingTest extends AppTestBase {

    /**
     * Idles after setup so the screen has loaded its saved settings before anything is read.
     */
    private static DietSettingActivity open(Intent intent) {
        DietSettingActivity setting = Robolectric.buildActivity(DietSettingActivity.class, intent).setup().get();
        idle();
        return setting;
    }

    /**
     * Each meal is an included layout with the same child ids, so the field is looked up within
     * that meal's view.
     */
    private static String meal(DietSettingActivity a, int meal, int field) {
        return text(a.findViewById(meal), field);
    }

    private static List<String> meals(DietSettingActivity a) {
        // Lists the start and end of each meal in order, then the three portions joined together.
        // The default "333" is three per meal.
        return Arrays.asList(meal(a, R.id.diet_morning, R.id.tv_time_start), meal(a, R.id.diet_morning, R.id.tv_time_end),
                meal(a, R.id.diet_noon, R.id.tv_time_start), meal(a, R.id.diet_noon, R.id.tv_time_end),
                meal(a, R.id.diet_night, R.id.tv_time_start), meal(a, R.id.diet_night, R.id.tv_time_end),
                meal(a, R.id.diet_morning, R.id.edt_content) + meal(a, R.id.diet_noon, R.id.edt_content)
                        + meal(a, R.id.diet_night, R.id.edt_content));
    }

    private static void pickEnd(DietSettingActivity a, int meal, int hour, int minute) {
        a.findViewById(meal).findViewById(R.id.tv_time_end).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's content view holds the hour wheel first and the minute wheel second.
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(hour);
        ((NumberPicker) wheels.getChildAt(1)).setValue(minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void setMealTimesAndPortions() {
        loginNewUser("13910000031");
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        idle();
        View button = main.get().findViewById(R.id.btn_diet_setting);
        button.performClick();
        // Without a bound scale, the button only shows the prompt and sends the user to the device
        // screen.
        assertEquals("请先绑定设备", toast());
        assertEquals(DeviceInfoActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        bindScale("1391000-meals");
        button.performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        DietSettingActivity setting = open(next);
        assertEquals(Arrays.asList("00:00", "10:30", "10:31", "16:30", "16:31", "24:00", "333"), meals(setting));

        // A breakfast end of 16:30 leaves no room before lunch ends at 16:30, so it is refused
        // with a toast.
        pickEnd(setting, R.id.diet_morning, 16, 30);
        assertEquals("午餐时间要大于早餐时间", toast());
        // An accepted end time moves the next meal's start to one minute later: 09:45 makes lunch
        // start at 09:46, and 14:00 makes dinner start at 14:01.
        pickEnd(setting, R.id.diet_morning, 9, 45);
        // 09:44 is before lunch's new start of 09:46, so this end time is refused.
        pickEnd(setting, R.id.diet_noon, 9, 44);
        assertEquals("起始时间不能大于结束时间", toast());
        pickEnd(setting, R.id.diet_noon, 14, 0);
        // Raises dinner's portion from 3 to 4, which turns the joined portions into "334".
        setting.findViewById(R.id.diet_night).findViewById(R.id.btn_plus).performClick();
        assertEquals(Arrays.asList("00:00", "09:45", "09:46", "14:00", "14:01", "24:00", "334"), meals(setting));

        setting.findViewById(R.id.toolbar_right).performClick();
        idle();
        assertEquals("保存成功", toast());
        assertTrue(setting.isFinishing());
        // Opening again with the same intent shows what was saved, not the defaults.
        assertEquals(Arrays.asList("00:00", "09:45", "09:46", "14:00", "14:01", "24:00", "334"), meals(open(next)));

        // a refused save (the scale was unbound meanwhile) must not report success or close the screen
        setting = open(next);
        // The scale is unbound after the screen has loaded, so it is the save request itself that
        // fails.
        new DeviceModel(apiService()).unbindDevice("1391000-meals").blockingFirst();
        setting.findViewById(R.id.toolbar_right).performClick();
        idle();
        assertFalse(setting.isFinishing());
        // The refusal message is read from the latest toast's own layout, by its textView1 id.
        assertEquals("您不是该设备的成员", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView1)).getText().toString());
        main.pause().stop().destroy();
    }
}
