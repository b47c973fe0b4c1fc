/*
 * Handles the password step of both registration and the forgotten-password flow. The user types a
 * password twice, and when the two match it is sent through LoginPresenter.resetPassword, whose
 * answer arrives in showResult. The FLAG_PASSWORD extra picks the flow, and with it the title, the
 * button text and where success leads. In registration, success opens RegisterSexActivity, and
 * this screen closes with RESULT_OK only when that chain reports back OK.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;

import butterknife.BindView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerLoginComponent;
import com.lornera.kitchenscale.dagger.module.LoginModule;
import com.lornera.kitchenscale.presenter.LoginPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.CommitButtonView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class RegisterPasswordActivity extends BaseActivity<LoginPresenter> implements CommonContract.View {


    @BindView(R.id.txt_password_commit)
    AppCompatEditText txtPasswordCommit;
    @BindView(R.id.txt_password)
    AppCompatEditText txtPassword;
    @BindView(R.id.btn_commit)
    CommitButtonView btnCommit;


    @Override
    protected void initView() {

        setContentView(R.layout.activity_register_password);
    }

    @Override
    protected void initData() {
        // With FLAG_PASSWORD true, the title depends on whether a "reset" extra is present.
        // Otherwise the registration title is used.
        mToolbarHelper.setTitle(isForgetPassword() ? getIntent().hasExtra("reset") ? "重置密码" : "忘记密码" : "设置登录密码");
        mToolbarHelper.showBack();
        btnCommit.setBtnText(isForgetPassword() ? "提交" : "注册");
        btnCommit.setEnable(false);
        btnCommit.setProgressVisible(false);
        // The button is enabled only while both fields hold at least six characters. textChanges
        // emits the current text on subscription, so combineLatest evaluates the empty initial
        // fields right away, and the button stays disabled.
        Observable.combineLatest(RxTextView.textChanges(txtPassword),
                RxTextView.textChanges(txtPasswordCommit),
                (password, passwordAgain) -> password.length() > 5 && passwordAgain.length() > 5)
                .subscribe(enable -> btnCommit.setEnable(enable));
        RxView.clicks(btnCommit)
                .subscribe(o -> {
                    // The trimmed texts are compared, so leading and trailing spaces are ignored.
                    // On a mismatch only a toast is shown and the button stays usable.
                    if (!txtPassword.getText().toString().trim().equals(txtPasswordCommit.getText().toString().trim())) {
                        ToastUtils.showShort("两次密码输入不一致");
                        return;
                    }
                    KeyboardUtils.hideSoftInput(this);
                    // The spinner stays on and clicks stay blocked until showResult restores both.
                    btnCommit.setProgressVisible(true);
                    btnCommit.setClickable(false);

                    mPresenter.resetPassword(txtPassword.getText().toString().trim());
                });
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
    public void showResult(int tag, Object o) {
        btnCommit.setProgressVisible(false);
        btnCommit.setClickable(true);
        // A null result only restores the button: no message is shown and no navigation follows.
        if (o == null)
            return;
        SPUtils.getInstance().put("password", EncryptUtils.encryptSHA256ToString(txtPassword.getText().toString().trim()));
        ToastUtils.showShort(isForgetPassword() ? "密码设置成功" : "注册成功");
        if (isForgetPassword()) {
            setResult(RESULT_OK);
            finish();
        } else
            startActivityForResult(new Intent(this, RegisterSexActivity.class), 1001);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1001) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    boolean isForgetPassword() {

        return getIntent() != null && getIntent().hasExtra("FLAG_PASSWORD") && getIntent().getBooleanExtra("FLAG_PASSWORD", false);

    }
}
