/*
 * Collects a mobile number and a verification code, asks the injected presenter to send and then
 * check the code, and on success saves the returned login data and opens the password step.
 * initData wires the inputs: the commit button is enabled only while the mobile matches the simple
 * pattern and the code is longer than three characters. showResult is the single callback for both
 * presenter calls, split by flag: 1 starts a 60-second resend countdown, and any other flag
 * handles the check result. Intent extras (FLAG_PASSWORD, PERFECT, reset, userId and related)
 * choose the title, the code type and extra request parameters.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerLoginComponent;
import com.lornera.kitchenscale.dagger.module.LoginModule;
import com.lornera.kitchenscale.data.bean.LoginBean;
import com.lornera.kitchenscale.presenter.LoginPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.CommitButtonView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

public class RegisterValidateActivity extends BaseActivity<LoginPresenter> implements CommonContract.View {

    @BindView(R.id.txt_mobi)
    AppCompatEditText txtMobi;
    @BindView(R.id.txt_code)
    AppCompatEditText txtCode;
    @BindView(R.id.btn_commit)
    CommitButtonView btnCommit;
    @BindView(R.id.btn_code)
    TextView btnCode;
    /**
     * Held so onDestroy can cancel a running countdown; null until the first code is sent.
     */
    CountDownTimer countDownTimer;
    /**
     * Set only when a code check returns data; onActivityResult closes this screen with RESULT_OK
     * only while it is non-null.
     */
    LoginBean loginBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initData() {
        mToolbarHelper.showBack();
        // Forget-password mode shows the reset title when a "reset" extra is present and the
        // forget title otherwise; outside that mode PERFECT selects the bind-phone title, else the
        // register title.
        mToolbarHelper.setTitle(isForgetPassword() ? getIntent().hasExtra("reset")?"重置密码":"忘记密码" : isPerfect() ? "绑定手机号" : "注册");
        btnCommit.setBtnText("下一步");
        btnCommit.setEnable(false);
        btnCommit.setProgressVisible(false);
        btnCode.setSelected(true);
        // combineLatest emits only once both fields have emitted, then on every change to either,
        // e.g. a valid 11-digit mobile with code "1234" gives true, with "123" gives false.
        Observable.combineLatest(RxTextView.textChanges(txtMobi), RxTextView.textChanges(txtCode), (mobile, code) -> RegexUtils.isMobileSimple(mobile) && code.length() > 3).subscribe(enable -> {
            btnCommit.setEnable(enable);
            // Any text change makes the button clickable again, whatever the enable state.
            btnCommit.setClickable(true);
        });
        btnCode.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(this);
            // Trimmed text that is empty or fails the simple mobile pattern shows a toast and
            // sends no request.
            if (ObjectUtils.isEmpty(txtMobi.getText().toString().trim()) || !RegexUtils.isMobileSimple(txtMobi.getText().toString().trim())) {
                ToastUtils.showShort("请填写11位手机号！");
                return;
            }
            // Code type 2 in forget-password mode, 1 otherwise; the reply comes back through
            // showResult with flag 1.
            mPresenter.getCode(txtMobi.getText().toString().trim(), isForgetPassword() ? 2 : 1);
        });
        btnCommit.setOnClickListener(view -> {
            // Progress shows and clicks are blocked until the non-1 branch of showResult restores
            // them.
            btnCommit.setProgressVisible(true);
            btnCommit.setClickable(false);
            KeyboardUtils.hideSoftInput(this);
            LinkedHashMap params = new LinkedHashMap();
            params.put("loginname", txtMobi.getText().toString().trim());
            params.put("vercode", txtCode.getText().toString().trim());
            // When a "userId" extra is present, the third-party account fields are added, with
            // otherPlan fixed at 1.
            if (getIntent().hasExtra("userId")) {
                params.put("otherUserId", getIntent().getStringExtra("userId"));
                params.put("otherPlan", 1);
                params.put("otherLogo", getIntent().getStringExtra("otherLogo"));
                params.put("otherName", getIntent().getStringExtra("otherName"));
            }
            // The reply arrives in showResult with a flag other than 1.
            mPresenter.checkVerCode(params);
        });
        btnCommit.setClickable(false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showResult(int flag, Object o) {
        if (flag == 1) {
            // A null result starts no countdown, so the code button stays usable.
            if (o != null) {
                ToastUtils.showShort("验证码已发送");
                // 60000 ms in 1000 ms ticks; the label shows whole seconds by integer division,
                // e.g. 59500 ms shows 59. onTick blocks the button and onFinish restores it.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        btnCode.setSelected(false);
                        btnCode.setClickable(false);
                        btnCode.setText("还剩" + millisUntilFinished / 1000 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        btnCode.setSelected(true);
                        btnCode.setClickable(true);
                        btnCode.setText("获取验证码");
                    }
                }.start();
            }
        } else {
            // Restored before the null check so a failed check still leaves the button usable.
            btnCommit.setProgressVisible(false);
            btnCommit.setClickable(true);
            if (o != null) {
                loginBean = (LoginBean) o;
                // Stores the login bean as JSON under "user" and the trimmed mobile under "mobile"
                // in the default SPUtils store.
                SPUtils.getInstance().put("user", new Gson().toJson(loginBean));
                SPUtils.getInstance().put("mobile", txtMobi.getText().toString().trim());
                // The forget-password flag and the "reset" marker are passed on; request code 1001
                // is matched in onActivityResult.
                Intent intent = new Intent(this, RegisterPasswordActivity.class)
                        .putExtra("FLAG_PASSWORD", isForgetPassword());
                if (getIntent().hasExtra("reset")) {
                    intent.putExtra("reset", "");
                }
                startActivityForResult(intent, 1001);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled so pending ticks do not update views after the activity is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 1001 after a successful check closes this screen, passing
        // RESULT_OK back to its own caller.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            if (loginBean != null) {
                setResult(RESULT_OK);
                finish();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True only when the extra is present and true; a null intent or missing extra gives false.
     */
    boolean isForgetPassword() {
        return getIntent() != null && getIntent().hasExtra("FLAG_PASSWORD") && getIntent().getBooleanExtra("FLAG_PASSWORD", false);
    }

    /**
     * Same rule as isForgetPassword, for the PERFECT extra.
     */
    boolean isPerfect() {
        return getIntent() != null && getIntent().hasExtra("PERFECT") && getIntent().getBooleanExtra("PERFECT", false);
    }
}
