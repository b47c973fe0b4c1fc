/*
 * Covers finishing the guide and phone-and-password login under Robolectric, going through the
 * real activities and the test server. The login tests first create an account with loginNewUser
 * and then clear the preferences. Each login screen therefore starts signed out, while the server
 * still knows the phone and password. The Ui helpers type into fields, tap views and check which
 * activity was started.
 */
package com.lornera.kitchenscale.account;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.data.bean.RxHealthAnalysisAdd;
import com.lornera.kitchenscale.view.activity.GuideActivity;
import com.lornera.kitchenscale.view.activity.LoginActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.fragment.GuideFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.lornera.kitchenscale.account.Ui.started;
import static com.lornera.kitchenscale.account.Ui.tap;
import static com.lornera.kitchenscale.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    @Test
    public void guideDoneOnLastPageOpensTheTabs() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the four pages. Its fragment is picked out by its "flag" argument
        // because the fragment manager can hold several GuideFragment pages at once.
        pager.setCurrentItem(3);
        idle();
        GuideFragment last = null;
        for (Fragment f : guide.getSupportFragmentManager().getFragments()) {
            if (f instanceof GuideFragment && "3".equals(f.getArguments().getString("flag"))) last = (GuideFragment) f;
        }
        last.getView().findViewById(R.id.btn_done).performClick();
        idle();
        // Finishing the guide stores "0", the same value LaunchTest puts in IS_SHOW_GUIDE to make
        // later launches skip the guide.
        assertEquals("0", SPUtils.getInstance().getString("IS_SHOW_GUIDE"));
        assertTrue(guide.isFinishing());
        started(guide, MainNewActivity.class);
    }

    @Test
    public void phoneAndPasswordLogInAndOpenTheTabs() {
        loginNewUser("13900000001");
        // Only local state is cleared. The account made just before still exists on the server,
        // which the later successful login relies on.
        SPUtils.getInstance().clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.txt_mobi, "13900000001");
        // A five-character password leaves the button unclickable and a six-character one makes it
        // clickable, so six is the shortest length accepted.
        type(login, R.id.txt_password, "12345");
        assertFalse(login.findViewById(R.id.btn_login).isClickable());
        type(login, R.id.txt_password, "123456");
        assertTrue(login.findViewById(R.id.btn_login).isClickable());
        // the WeChat button lies wholly below 登录, so a finger on 登录 never lands on it
        int[] button = new int[2], wechat = new int[2];
        login.findViewById(R.id.btn_login).getLocationInWindow(button);
        login.findViewById(R.id.btn_login_wechat).getLocationInWindow(wechat);
        assertTrue(button[1] + login.findViewById(R.id.btn_login).getHeight() <= wechat[1]);
        // the password is right but the profile does not load: 登录 is free for another try
        server.failNext("gx/getUser/2");
        tap(login, R.id.btn_login);
        // After the failed profile fetch the button must be clickable again and the screen still
        // open; the second tap depends on both.
        assertTrue(login.findViewById(R.id.btn_login).isClickable());
        assertFalse(login.isFinishing());
        tap(login, R.id.btn_login);
        assertEquals("登录成功", toast());
        assertTrue(Utility.isLogin());
        assertEquals("测试用户", Utility.getUserInfo().getNickname());
        // What is saved is the SHA-256 hex string of the typed password, not the password itself.
        assertEquals(EncryptUtils.encryptSHA256ToString("123456"), SPUtils.getInstance().getString("password"));
        assertTrue(login.isFinishing());
        started(login, MainNewActivity.class);
    }

    @Test
    public void wrongPasswordStaysAndTheLoginGateReturnsToItsCaller() {
        loginNewUser("13900000002");
        SPUtils.getInstance().clear();
        // With needToMainPage false the screen acts as a gate for another screen. It shows a back
        // button, and on success it finishes without starting anything, as the last assertion
        // checks.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("needToMainPage", false)).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_back).getVisibility());
        type(login, R.id.txt_mobi, "13900000002");
        type(login, R.id.txt_password, "654321");
        tap(login, R.id.btn_login);
        assertEquals("账号或密码错误", toast());
        // A wrong password keeps the user logged out and leaves the button usable for the retry
        // below.
        assertTrue(login.findViewById(R.id.btn_login).isClickable());
        assertFalse(Utility.isLogin());

        List<Integer> events = new ArrayList<>();
        // Subscribed before the successful login so the event it posts is caught. The list must
        // end up holding exactly one flag, 4.
        RxBus.getDefault().toObservable(RxHealthAnalysisAdd.class).subscribe(e -> events.add(e.getFlag()));
        type(login, R.id.txt_password, "123456");
        tap(login, R.id.btn_login);
        assertTrue(Utility.isLogin());
        assertEquals(Collections.singletonList(4), events);
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
