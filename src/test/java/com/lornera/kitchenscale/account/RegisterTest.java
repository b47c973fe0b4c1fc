/*
 * Walks through registration, WeChat binding, completing an unfinished profile and resetting a
 * forgotten password, all against the test server. The shared validate helper enters a phone,
 * requests a code and types the code the server recorded for that phone. Each flow then continues
 * on the password screen that follows. The WeChat test passes an openid and a nickname through
 * system properties. The incomplete-account test prepares its account directly through LoginModel
 * and stops before any profile exists, so the login screen has to ask for one.
 */
package com.lornera.kitchenscale.account;

import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.MyApplication;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.data.LoginModel;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.view.activity.LoginActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.activity.RegisterPasswordActivity;
import com.lornera.kitchenscale.view.activity.RegisterValidateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;

import static com.lornera.kitchenscale.account.Ui.back;
import static com.lornera.kitchenscale.account.Ui.fillProfile;
import static com.lornera.kitchenscale.account.Ui.open;
import static com.lornera.kitchenscale.account.Ui.started;
import static com.lornera.kitchenscale.account.Ui.tap;
import static com.lornera.kitchenscale.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestBase {

    /** Types the phone, asks for the code, types what the SMS carried and goes on. */
    static void validate(RegisterValidateActivity v, String mobile) {
        type(v, R.id.txt_mobi, mobile);
        tap(v, R.id.btn_code);
        assertEquals("验证码已发送", toast());
        // server.lastCode returns the code the server issued for this phone, which the commit step
        // must accept.
        type(v, R.id.txt_code, server.lastCode(mobile));
        tap(v, R.id.btn_commit);
    }

    @Test
    public void registerWalksThroughEveryStepAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_register);
        RegisterValidateActivity validate = open(login, RegisterValidateActivity.class);
        validate(validate, "13900000011");
        RegisterPasswordActivity password = open(validate, RegisterPasswordActivity.class);
        type(password, R.id.txt_password, "abcdef");
        type(password, R.id.txt_password_commit, "abcdef");
        tap(password, R.id.btn_commit);
        assertEquals("注册成功", toast());
        // The profile values asserted below are expected to come from this step, since nothing
        // else in the test enters them.
        fillProfile(password);
        // Control returns from the password screen to validate and then to login; only after that
        // is the login expected to finish and start the main screen.
        back(validate, password);
        back(login, validate);

        assertTrue(login.isFinishing());
        started(login, MainNewActivity.class);
        UserInfo user = Utility.getUserInfo();
        // The default nickname ends with the phone's last four digits, 0011 from 13900000011.
        assertEquals("用户0011", user.getNickname());
        assertEquals(1, user.getSex());
        assertEquals("175", user.getHeight());
        assertEquals("60", user.getWeight());
        assertEquals("1990-12-31", user.getBirthday());
        assertEquals("2", user.getSports());
        assertEquals("3", user.getFamilyCount());

        // the password set while registering is the old one when it is changed
        Ui.changePassword("abcdef", "ghijkl");
        assertEquals("修改成功", toast());
    }

    @Test
    public void validateChecksThePhoneAndTheCode() {
        RegisterValidateActivity v = Robolectric.buildActivity(RegisterValidateActivity.class).setup().get();
        // A seven-digit phone is rejected before any request is made, so the server has no code
        // recorded for it.
        type(v, R.id.txt_mobi, "1390000");
        tap(v, R.id.btn_code);
        assertEquals("请填写11位手机号！", toast());
        assertNull(server.lastCode("1390000"));
        type(v, R.id.txt_mobi, "13900000012");
        type(v, R.id.txt_code, "123");
        // With a valid phone, a three-digit code and no code requested yet, the next step stays
        // disabled. After requesting a code and typing seven digits it is enabled. Those seven
        // digits are not the issued code, so commit is rejected and nothing is started.
        assertFalse(v.findViewById(R.id.btn_lay).isEnabled());
        tap(v, R.id.btn_code);
        type(v, R.id.txt_code, "0000000");
        assertTrue(v.findViewById(R.id.btn_lay).isEnabled());
        tap(v, R.id.btn_commit);
        assertEquals("验证码错误", toast());
        assertNull(shadowOf(v).getNextStartedActivity());
    }

    @Test
    public void wechatLoginBindsAPhoneOnceThenLogsInDirectly() {
        // The openid and nickname given here reach the flow: the openid becomes the userId extra
        // on the validate screen, and the nickname ends up on the account.
        System.setProperty("sharesdk.wechat.openid", "wx-13900000021");
        System.setProperty("sharesdk.wechat.nickname", "微信小厨");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_login_wechat);
        assertEquals("请绑定账号", toast());
        RegisterValidateActivity validate = open(login, RegisterValidateActivity.class);
        assertEquals("wx-13900000021", validate.getIntent().getStringExtra("userId"));
        validate(validate, "13900000021");
        RegisterPasswordActivity password = open(validate, RegisterPasswordActivity.class);
        type(password, R.id.txt_password, "abcdef");
        type(password, R.id.txt_password_commit, "abcdef");
        tap(password, R.id.btn_commit);
        fillProfile(password);
        back(validate, password);
        back(login, validate);
        assertTrue(login.isFinishing());
        started(login, MainNewActivity.class);
        // The bound account takes the WeChat nickname instead of the phone-based default seen in
        // the plain registration.
        assertEquals("微信小厨", Utility.getUserInfo().getNickname());

        // With local state cleared, the same openid is now bound, so the WeChat button logs in
        // directly without the binding steps.
        SPUtils.getInstance().clear();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(again, R.id.btn_login_wechat);
        assertEquals("登录成功", toast());
        started(again, MainNewActivity.class);
    }

    @Test
    public void incompleteAccountCompletesItsProfileAfterLogin() {
        String mobile = "13900000031";
        // LoginModel is built on the application's own API service, so these requests reach the
        // same test server the screens use.
        LoginModel model = new LoginModel(((MyApplication) RuntimeEnvironment.getApplication())
                .getDaggerAppComponent().getApiService());
        // Each step is awaited with blockingFirst so they run in order. resetPassword takes only
        // the new password, so it comes after setAccountInfo has stored the account returned by
        // the code check.
        model.getCode(mobile, 1).blockingFirst();
        LinkedHashMap<String, Object> check = new LinkedHashMap<>();
        check.put("loginname", mobile);
        check.put("vercode", server.lastCode(mobile));
        Utility.setAccountInfo(model.checkVerCode(check).blockingFirst().getContent());
        model.resetPassword("123456").blockingFirst();
        // This leaves an account with a password but no profile, which triggers the profile step
        // after login.
        SPUtils.getInstance().clear();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.txt_mobi, mobile);
        type(login, R.id.txt_password, "123456");
        tap(login, R.id.btn_login);
        assertEquals("请完善资料", toast());
        fillProfile(login);
        assertTrue(login.isFinishing());
        started(login, MainNewActivity.class);
        assertEquals("175", Utility.getUserInfo().getHeight());
        assertEquals(mobile, Utility.getUserInfo().getMobile());
    }

    @Test
    public void forgottenPasswordIsResetWithASmsCode() {
        loginNewUser("13900000041");
        SPUtils.getInstance().clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_findpassword);
        RegisterValidateActivity validate = open(login, RegisterValidateActivity.class);
        // The validate screen's title depends on how it was opened; from this button it shows the
        // forgot-password title.
        assertEquals("忘记密码", ((TextView) validate.findViewById(R.id.toolbar_title)).getText().toString());
        validate(validate, "13900000041");
        RegisterPasswordActivity password = open(validate, RegisterPasswordActivity.class);
        type(password, R.id.txt_password, "newpass1");
        // A mismatched confirmation is rejected first. Only matching values set the password,
        // after which the password screen finishes and validate follows it.
        type(password, R.id.txt_password_commit, "newpass2");
        tap(password, R.id.btn_commit);
        assertEquals("两次密码输入不一致", toast());
        type(password, R.id.txt_password_commit, "newpass1");
        tap(password, R.id.btn_commit);
        assertEquals("密码设置成功", toast());
        assertTrue(password.isFinishing());
        back(validate, password);
        assertTrue(validate.isFinishing());

        // The same login instance is reused. Logging in with the new password shows the reset
        // reached the server.
        type(login, R.id.txt_mobi, "13900000041");
        type(login, R.id.txt_password, "newpass1");
        tap(login, R.id.btn_login);
        assertEquals("登录成功", toast());
    }
}
