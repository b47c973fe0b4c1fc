package com.lornera.kitchenscale.account;

import com.lornera.kitchenscale.AppTestBase;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lornera.kitchenscale.R;

import com.lornera.kitchenscale.view.activity.EditPasswordActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.activity.RegisterBrithdayActivity;
import com.lornera.kitchenscale.view.activity.RegisterHeightActivity;
import com.lornera.kitchenscale.view.activity.RegisterNumsActivity;
import com.lornera.kitchenscale.view.activity.RegisterSexActivity;
import com.lornera.kitchenscale.view.activity.RegisterSportsActivity;
import com.lornera.kitchenscale.view.activity.RegisterWeightActivity;
import com.lornera.kitchenscale.view.activity.SettingActivity;
import com.lornera.kitchenscale.view.weight.HorizontalScaleScrollView;

import cn.qqtheme.framework.widget.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Small steps a user takes: type, tap, follow the screen that opened, hand a result back. */
final class Ui {

    private Ui() {
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The Intent {@code from} started last; fails unless it is for {@code expected}. */
    static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to open, got " + next);
        }
        return next;
    }

    /** Opens the screen that {@code from} started last; fails if it started another one. */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        T a = Robolectric.buildActivity(expected, started(from, expected)).setup().get();
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(200));
        return a;
    }

    /** Hands the finished {@code child}'s result back to {@code parent}, which started it for a result. */
    static void back(Activity parent, Activity child) {
        ShadowActivity c = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** 我的 → 系统设置 → 修改密码, as the logged-in user reaches it. */
    static EditPasswordActivity editPassword() {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        tap(main, R.id.tab_my);
        main.findViewById(R.id.lay_system_setting).performClick();
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the row's ripple runs first
        SettingActivity setting = open(main, SettingActivity.class);
        tap(setting, R.id.lay_edit_password);
        return open(setting, EditPasswordActivity.class);
    }

    /** Changes the password on that screen. */
    static void changePassword(String old, String now) {
        EditPasswordActivity edit = editPassword();
        type(edit, R.id.txt_old_password, old);
        type(edit, R.id.txt_password, now);
        type(edit, R.id.txt_password_commit, now);
        tap(edit, R.id.btn_commit);
    }

    /** The profile steps that {@code parent} opened: boy, 175 cm, the default 60 kg, 1990-12-31, sports "每周4-5天", family 3. */
    static void fillProfile(Activity parent) {
        RegisterSexActivity sex = open(parent, RegisterSexActivity.class);
        tap(sex, R.id.lay_boy);
        tap(sex, R.id.lay_bottom);
        RegisterHeightActivity height = open(sex, RegisterHeightActivity.class);
        ((HorizontalScaleScrollView) height.findViewById(R.id.horizontalScale)).setCurScale(175);
        tap(height, R.id.lay_bottom);
        RegisterWeightActivity weight = open(height, RegisterWeightActivity.class);
        tap(weight, R.id.lay_bottom);
        RegisterBrithdayActivity birthday = open(weight, RegisterBrithdayActivity.class);
        tap(birthday, R.id.lay_bottom);
        RegisterSportsActivity sports = open(birthday, RegisterSportsActivity.class);
        ((WheelView) sports.findViewById(R.id.wheelview_single)).setValue(2);
        tap(sports, R.id.lay_bottom);
        RegisterNumsActivity nums = open(sports, RegisterNumsActivity.class);
        tap(nums, R.id.lay_bottom);
        if (!nums.isFinishing()) throw new AssertionError("the profile was not saved: " + AppTestBase.toast());
        back(sports, nums);
        back(birthday, sports);
        back(weight, birthday);
        back(height, weight);
        back(sex, height);
        back(parent, sex);
    }
}
