/*
 * Runs the sign-in screen, where a password login and a WeChat login both end in one presenter
 * call, loginCommit with FLAG_LOGIN. The presenter answers through showResult. That either opens a
 * bind or profile screen, or asks for user info with FLAG_USERINFO. The user-info answer leads to
 * loginSuccess, which stores data, sets the push alias, moves on and finishes. loginBean and the
 * third-party fields userId, headurl and nickname are shared across these calls. Child screens
 * come back through onActivityResult, and codes 1001 and 1003 lead to the same user-info request.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerLoginComponent;
import com.lornera.kitchenscale.dagger.module.LoginModule;
import com.lornera.kitchenscale.data.bean.LoginBean;
import com.lornera.kitchenscale.data.bean.RxHealthAnalysisAdd;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.presenter.LoginPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.CommitButtonView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Gets presenter results as CommonContract.View and ShareSDK authorization callbacks as
 * PlatformActionListener.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements CommonContract.View, PlatformActionListener {

    @BindView(R.id.txt_mobi)
    AppCompatEditText txtMobi;

    @BindView(R.id.txt_password)
    AppCompatEditText txtPassword;

    @BindView(R.id.btn_login)
    CommitButtonView btnLogin;

    @BindView(R.id.btn_see)
    ImageView btnSee;

    @BindView(R.id.btn_login_wechat)
    LinearLayout btnLoginWechat;

    @BindView(R.id.btn_findpassword)
    TextView btnFindpassword;

    @BindView(R.id.btn_register)
    TextView btnRegister;

    @BindView(R.id.btn_back)
    LinearLayout btnBack;

    /**
     * Holds the last login response; it is set in showResult or, after registration, from
     * Utility.getAccountInfo, and loginSuccess does nothing while it is null.
     */
    LoginBean loginBean;

    /**
     * The presenter echoes these tags back to showResult; any flag other than FLAG_LOGIN is
     * handled as a user-info answer.
     */
    private final static int FLAG_LOGIN = 1;
    private final static int FLAG_USERINFO = 2;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initData() {
        // The back button shows only when the extra exists and is explicitly false; a missing
        // extra or true hides it, and loginSuccess repeats this same test.
        if (getIntent().hasExtra("needToMainPage") && !getIntent().getBooleanExtra("needToMainPage", false)) {
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setOnClickListener((v) -> {
                finish();
            });
        } else {
            btnBack.setVisibility(View.GONE);
        }

        // Shows progress and blocks further taps until showResult or loginSuccess restores the
        // button; both fields are sent trimmed.
        btnLogin.setOnClickListener((v) -> {
            KeyboardUtils.hideSoftInput(this);
            btnLogin.setProgressVisible(true);
            btnLogin.setClickable(false);
            LinkedHashMap<String, Object> maps = new LinkedHashMap<>();
            maps.put("loginname", txtMobi.getText().toString().trim());
            maps.put("password", txtPassword.getText().toString().trim());
            mPresenter.loginCommit(maps, FLAG_LOGIN);
        });

        //设置沉浸式
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(android.R.color.transparent));

        // The button starts disabled and grey until the text stream below decides otherwise.
        btnLogin.setBtnTextColor(getResources().getColor(R.color.light_gray));
        btnLogin.setEnable(false);
        btnLogin.setClickable(false);
        btnLogin.setBtnText("登录");
        btnLogin.setProgressVisible(false);

        // combineLatest fires once both fields have emitted and on each later change; only the
        // untrimmed password length counts, so "abcde" keeps it disabled and "abcdef" enables it,
        // whatever the mobile field holds.
        Observable.combineLatest(RxTextView.textChanges(txtMobi), RxTextView.textChanges(txtPassword),
                (mobi, password) -> password.length() > 5
        ).subscribe((enable) -> {
            btnLogin.setEnable(enable);
            btnLogin.setClickable(enable);
            if (!enable) {
                btnLogin.setBtnTextColor(getResources().getColor(R.color.light_gray));
            } else {
                btnLogin.setBtnTextColor(getResources().getColor(R.color.white));
            }
        });

        //微信登陆
        btnLoginWechat.setOnClickListener((v) ->
                authorize(ShareSDK.getPlatform("Wechat")));

        btnSee.setOnClickListener((v) -> {
            if (btnSee.isSelected()) {
                btnSee.setSelected(false);
                txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                btnSee.setSelected(true);
                txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            // Puts the cursor at the end after the input type changes, using the trimmed length.
            txtPassword.setSelection(txtPassword.getText().toString().trim().length());
        });

        //注册
        RxView.clicks(btnRegister).subscribe((v) ->
                startActivityForResult(new Intent(this, RegisterValidateActivity.class), 1001));

        //忘记密码
        RxView.clicks(btnFindpassword).subscribe((v) ->
                startActivityForResult(new Intent(this, RegisterValidateActivity.class).putExtra("FLAG_PASSWORD", true), 1002));

    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection fills mPresenter, with this activity passed to LoginModule as the view.
        DaggerLoginComponent.builder().appComponent(appComponent).loginModule(new LoginModule(this)).build().inject(this);
    }

    @Override
    public void showResult(int flag, Object o) {
        // Results arriving after the screen started closing are dropped.
        if (isFinishing())
            return;
        if (flag == FLAG_LOGIN) {
            // A null result means the request failed; only the button is restored here.
            if (o == null) {
                btnLogin.setProgressVisible(false);
                btnLogin.setClickable(true);
                return;
            }
            loginBean = (LoginBean) o;
            // The response is saved as JSON under "user" before any branch, so it is stored even
            // when binding or profile completion is still needed.
            SPUtils.getInstance().put("user", new Gson().toJson(loginBean));
            // An empty user id sends the user to bind an account, passing the third-party id,
            // avatar and name; only the WeChat flow fills these fields.
            if (ObjectUtils.isEmpty(loginBean.getUserId())) {
                btnLogin.setProgressVisible(false);
                btnLogin.setClickable(true);
                ToastUtils.showShort("请绑定账号");
                startActivityForResult(new Intent(this, RegisterValidateActivity.class)
                        .putExtra("userId", userId).putExtra("otherLogo", headurl).putExtra("otherName", nickname), 1003);
            } else if (!loginBean.isComplete()) {
                btnLogin.setProgressVisible(false);
                btnLogin.setClickable(true);
                ToastUtils.showShort("请完善资料");
                SPUtils.getInstance().put("mobile", txtMobi.getText().toString().trim());
                startActivityForResult(new Intent(this, RegisterSexActivity.class), 1003);
            } else {
                // A complete account needs a second request; loginSuccess runs only when that
                // answer arrives.
                getUserInfo();
                ToastUtils.showShort("登录成功");
            }
        } else {
            if (o == null) {
                btnLogin.setProgressVisible(false);
                btnLogin.setClickable(true);
                return;
            }
            UserInfo userInfo = (UserInfo) o;
            SPUtils.getInstance().put("userInfo", new Gson().toJson(userInfo));
            loginSuccess();
        }
    }


    /**
     * Does nothing without a loginBean; otherwise it saves the mobile, resumes push, sets the
     * alias, returns or opens the main screen, stores the password hash and finishes.
     */
    void loginSuccess() {
        if (loginBean == null || isFinishing())
            return;
        Utility.setMobile(txtMobi.getText().toString().trim());
        JPushInterface.resumePush(getApplicationContext());
        String alias = "";
        try {
            // The alias is a fixed prefix plus the user id; a null id concatenates as the text
            // "null".
            alias = "GAIXIA_" + loginBean.getUserId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        JPushInterface.setAlias(this, alias, (code, resultAlias, tags) -> {
            Logger.I("wshy", "设置别名成功 " + resultAlias);
        });
        // Opened with needToMainPage false, it posts an event with value 4 instead of opening the
        // main screen.
        if (getIntent().hasExtra("needToMainPage") && !getIntent().getBooleanExtra("needToMainPage", false))
            RxBus.getDefault().post(new RxHealthAnalysisAdd(4));
        else
            startActivity(new Intent(this, MainNewActivity.class));
        btnLogin.setProgressVisible(false);
        btnLogin.setClickable(true);
        // The SHA-256 hex of the trimmed password is kept only when one was typed, so a WeChat
        // login stores nothing here.
        if (!txtPassword.getText().toString().trim().isEmpty())
            SPUtils.getInstance().put("password", EncryptUtils.encryptSHA256ToString(txtPassword.getText().toString().trim()));
        finish();
    }

    void getUserInfo() {
        mPresenter.getUser(FLAG_USERINFO);
    }

    /**
     * Only RESULT_OK for 1001 and 1003 is handled; 1001 reloads loginBean from Utility first,
     * while 1003 keeps the current one, and results for 1002 are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    loginBean = Utility.getAccountInfo();
                    getUserInfo();
                    break;
                case 1003:
                    getUserInfo();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //第三方登陆
    String userId;
    /**
     * Filled from a still-valid stored authorization in authorize or from onComplete, and reused
     * for the bind screen.
     */
    String headurl;
    String nickname;

    /**
     * A still-valid authorization with a user id logs in at once; otherwise showUser(null) starts
     * authorization, which reports back through onComplete, onError or onCancel.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }

        Logger.I("wshy", "plat.isAuthValid()： " + plat.isAuthValid());
        if (plat.isAuthValid()) {

            userId = plat.getDb().getUserId();

            headurl = plat.getDb().getUserIcon();
            nickname = plat.getDb().getUserName();

            Logger.I("wshy", "userId： " + userId);

            if (ObjectUtils.isNotEmpty(userId)) {
                Logger.I("wshy", "微信已经登陆 userId： " + userId);
                thirdLogin(userId);
                return;
            }
        }

        plat.setPlatformActionListener(this);
        plat.SSOSetting(true);
        plat.showUser(null);
    }

    /**
     * Sends the platform user id with otherPlan 1 instead of credentials; the answer goes through
     * the same FLAG_LOGIN branch of showResult.
     */
    void thirdLogin(String userId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("otherUserId", userId);
        map.put("otherPlan", 1);
        mPresenter.loginCommit(map, FLAG_LOGIN);
    }

    @Override
    public void onComplete(Platform platform, int i, final HashMap<String, Object> res) {
        runOnUiThread(() -> {
            for (String key : res.keySet()) {
                Logger.I("wshy", "微信登陆 ： " + key + "     " + res.get(key));
                userId = res.get("openid").toString();
                headurl = res.get("headimgurl").toString();
                nickname = res.get("nickname").toString();
            }
            thirdLogin(userId);
        });
    }


    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Only a toast is shown; the login button state is not touched.
        runOnUiThread(() -> showToastShort("登陆失败"));
    }

    @Override
    public void onCancel(Platform platform, int i) {
        runOnUiThread(() -> showToastShort("登陆取消"));
    }

}
