package com.lornera.kitchenscale.account;

import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.view.activity.LoginActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.activity.RegisterPasswordActivity;
import com.lornera.kitchenscale.view.activity.RegisterValidateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.lornera.kitchenscale.account.Ui.back;
import static com.lornera.kitchenscale.account.Ui.fillProfile;
import static com.lornera.kitchenscale.account.Ui.open;
import static com.lornera.kitchenscale.account.Ui.tap;
import static com.lornera.kitchenscale.account.Ui.toast;
import static com.lornera.kitchenscale.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AppTestBase {

    /** Types the phone, asks for the code, types what the SMS carried and goes on. */
    static void validate(RegisterValidateActivity v, String mobile) {
        type(v, R.id.txt_mobi, mobile);
        tap(v, R.id.btn_code);
        assertEquals("验证码已发送", toast());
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
        fillProfile(password);
        back(validate, password);
        back(login, validate);

        assertTrue(login.isFinishing());
        open(login, MainNewActivity.class);
        UserInfo user = Utility.getUserInfo();
        assertEquals("用户0011", user.getNickname());
        assertEquals(1, user.getSex());
        assertEquals("175", user.getHeight());
        assertEquals("60", user.getWeight());
        assertEquals("1990-12-31", user.getBirthday());
        assertEquals("2", user.getSports());
        assertEquals("3", user.getFamilyCount());
    }
}
