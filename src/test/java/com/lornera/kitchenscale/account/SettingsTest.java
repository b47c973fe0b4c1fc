/*
 * Covers the settings area: changing the password, logging out, an expired token, the cache,
 * update, reset, about and feedback rows, and UpdateManager's version check. Most tests log in a
 * fresh account first. The update test instead builds UpdateManager through the manager helper
 * from a version string parsed into a VersionBean. RxBus subscriptions are made before the action
 * that posts, so the events are collected.
 */
package com.lornera.kitchenscale.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.MyApplication;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.common.util.UpdateManager;
import com.lornera.kitchenscale.data.LoginModel;
import com.lornera.kitchenscale.data.bean.LoginBean;
import com.lornera.kitchenscale.data.bean.UpdateResultBean;
import com.lornera.kitchenscale.data.bean.VersionBean;
import com.lornera.kitchenscale.view.activity.AboutActivity;
import com.lornera.kitchenscale.view.activity.EditPasswordActivity;
import com.lornera.kitchenscale.view.activity.FeedbackActivity;
import com.lornera.kitchenscale.view.activity.LoginActivity;
import com.lornera.kitchenscale.view.activity.RegisterValidateActivity;
import com.lornera.kitchenscale.view.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import static com.lornera.kitchenscale.account.Ui.open;
import static com.lornera.kitchenscale.account.Ui.tap;
import static com.lornera.kitchenscale.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    @Test
    public void changePasswordChecksBothFieldsThenSavesIt() {
        loginNewUser("13900000071");
        EditPasswordActivity edit = Ui.editPassword();
        type(edit, R.id.txt_old_password, "000000");
        type(edit, R.id.txt_password, "abcdef");
        type(edit, R.id.txt_password_commit, "abcdeg");
        // The confirmation is compared before the old password, so the wrong old password is
        // reported only once the two new fields match.
        tap(edit, R.id.btn_commit);
        assertEquals("两次密码输入不一致", toast());
        type(edit, R.id.txt_password_commit, "abcdef");
        tap(edit, R.id.btn_commit);
        assertEquals("原密码输入错误", toast());
        type(edit, R.id.txt_old_password, "123456");
        tap(edit, R.id.btn_commit);
        assertEquals("修改成功", toast());
        assertTrue(edit.isFinishing());

        // a second change: the first new password is now the old one
        Ui.changePassword("abcdef", "ghijkl");
        assertEquals("修改成功", toast());

        // A direct login through LoginModel must return code 1 with the second new password,
        // showing that both changes reached the server.
        LinkedHashMap<String, Object> login = new LinkedHashMap<>();
        login.put("loginname", "13900000071");
        login.put("password", "ghijkl");
        assertEquals(1, new LoginModel(((MyApplication) RuntimeEnvironment.getApplication()).getDaggerAppComponent()
                .getApiService()).login(login).blockingFirst().getCode());
    }

    @Test
    public void logOutClearsTheAccountAndOpensLogin() {
        loginNewUser("13900000081");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.btn_logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.dialog_commit).performClick();
        idle();
        assertFalse(Utility.isLogin());
        // After logout the mobile preference reads as an empty string.
        assertEquals("", SPUtils.getInstance().getString("mobile"));
        assertTrue(setting.isFinishing());
        open(setting, LoginActivity.class);
    }

    @Test
    public void staleTokenSendsTheUserToLogin() {
        loginNewUser("13900000091");
        LoginBean account = Utility.getAccountInfo();
        // The saved account JSON is rewritten with its token replaced, so the next request sends a
        // token the server no longer accepts.
        SPUtils.getInstance().put("user", new Gson().toJson(account).replace(account.getUserToken(), "stale"));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.edt, "称不准");
        // Submitting feedback is the request that meets the stale token. The app then logs out,
        // finishes this screen and starts login.
        tap(feedback, R.id.lay_bottom);
        assertEquals("登录已失效，请重新登录", toast());
        assertFalse(Utility.isLogin());
        assertTrue(feedback.isFinishing());
        Intent next = shadowOf(feedback).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void settingRowsClearCacheCheckUpdateAndSendFeedback() throws Exception {
        loginNewUser("13900000101");
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/junk.bin");
        junk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The 2048-byte file shows as 2.00K, that is 2048 / 1024 with two decimals. After
        // clearing, the label reads 0K and the file is gone.
        assertEquals("2.00K", text(setting, R.id.tv_cache_size));
        tap(setting, R.id.lay_clear_cache);
        assertEquals("清除成功", toast());
        assertEquals("0K", text(setting, R.id.tv_cache_size));
        assertFalse(junk.exists());

        tap(setting, R.id.lay_app_update);
        assertEquals("已经是最新版本！", toast());

        tap(setting, R.id.lay_reset_password);
        assertEquals("重置密码", text(open(setting, RegisterValidateActivity.class), R.id.toolbar_title));

        tap(setting, R.id.lay_about);
        assertEquals("V1.0.0", text(open(setting, AboutActivity.class), R.id.tv_version));

        tap(setting, R.id.lay_feedback);
        FeedbackActivity feedback = open(setting, FeedbackActivity.class);
        tap(feedback, R.id.lay_bottom);
        assertEquals("请输入意见反馈内容", toast());
        type(feedback, R.id.edt, "希望能记录饮水");
        // The counter shows typed length over 500; the seven characters typed give 7/500.
        assertEquals("7/500", text(feedback, R.id.tv_nums));
        tap(feedback, R.id.lay_bottom);
        assertEquals("提交成功", toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void onlyANewerServerVersionOffersTheUpdate() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String[][] cases = {{"v1.0.1", "true"}, {"V1.0.10", "true"}, {"1.0.0.1", "true"}, {"1.0.0", "false"},
                {"1.0", "false"}, {"0.9.9", "false"}, {"", "false"}};
        for (String[] c : cases) {
            // The version string is the assertion message, so a failure names the failing case.
            assertEquals(c[0], Boolean.parseBoolean(c[1]), manager(setting, c[0]).isUpdate());
        }
        List<Boolean> answers = new ArrayList<>();
        RxBus.getDefault().toObservable(UpdateResultBean.class).subscribe(o -> answers.add(o.isCancel()));
        // checkUpdate(true) must return true for 1.1.0 and show an offer dialog carrying the
        // remark from the bean.
        assertTrue(manager(setting, "1.1.0").checkUpdate(true));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", ((TextView) offer.findViewById(R.id.tv_msg)).getText().toString());
        // The browser option must start a view intent for the bean's url and post one
        // UpdateResultBean whose cancel flag is false.
        offer.findViewById(R.id.btn_update_browser).performClick();
        Intent browser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example/app.apk", browser.getDataString());
        assertEquals(1, answers.size());
        assertFalse(answers.get(0));
    }

    /**
     * Builds an UpdateManager from JSON in which only the version varies; the url and remark stay
     * fixed for the assertions above.
     */
    private static UpdateManager manager(SettingActivity context, String version) {
        return new UpdateManager(context, new Gson().fromJson("{\"version\":\"" + version
                + "\",\"url\":\"http://example/app.apk\",\"remark\":\"修复已知问题\"}", VersionBean.class));
    }
}
