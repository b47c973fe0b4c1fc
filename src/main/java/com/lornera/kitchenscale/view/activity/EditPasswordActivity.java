/*
 * Password-change screen: the commit button is enabled only while both new-password fields hold at
 * least six characters. A click checks that the two entries match and that the SHA-256 hex of the
 * old password equals the value saved under "password" in shared preferences, then asks the
 * presenter to reset. The presenter answers through showResult, which re-enables the button and,
 * on a non-null result, saves the new hash, returns RESULT_OK and closes.
 */
package com.lornera.kitchenscale.view.activity;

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

/**
 *    修改密码界面
 */

public class EditPasswordActivity extends BaseActivity<LoginPresenter> implements CommonContract.View {

    @BindView(R.id.txt_old_password)
    AppCompatEditText txtOldPassword;
    @BindView(R.id.txt_password_commit)
    AppCompatEditText txtPasswordCommit;
    @BindView(R.id.txt_password)
    AppCompatEditText txtPassword;
    @BindView(R.id.btn_commit)
    CommitButtonView btnCommit;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_password);
    }

    @Override
    protected void initData() {
        mToolbarHelper.setTitle("修改密码");
        mToolbarHelper.showBack();

        btnCommit.setBtnText("提交");
        btnCommit.setEnable(false);
        btnCommit.setProgressVisible(false);
        // RxBinding's textChanges emits the current text on subscribe, so combineLatest sets the
        // button state at once. Lengths here are untrimmed, so "abc   " (6 chars) enables the
        // button even though the later checks use the trimmed "abc".
        Observable.combineLatest(
                RxTextView.textChanges(txtPassword),
                RxTextView.textChanges(txtPasswordCommit),
                (password, passwordCommit) -> password.length() > 5 && passwordCommit.length() > 5
        )
                .subscribe(b -> btnCommit.setEnable(b));
        RxView.clicks(btnCommit).subscribe(o -> {
            // Both entries are trimmed before comparing, and the same trimmed text is what gets
            // sent and later hashed.
            if (!txtPassword.getText().toString().trim().equals(txtPasswordCommit.getText().toString().trim())) {
                ToastUtils.showShort("两次密码输入不一致");
                return;
            }
            // The trimmed old input is hashed and compared with the saved hash; if nothing valid
            // is saved, no hash string matches and the change is refused.
            if (!EncryptUtils.encryptSHA256ToString(txtOldPassword.getText().toString().trim()).equals(SPUtils.getInstance().getString("password"))){
                ToastUtils.showShort("原密码输入错误");
                return;
            }
            //隐藏键盘
            KeyboardUtils.hideSoftInput(this);
            // The button stays unclickable until showResult restores it, so a second submit cannot
            // start while the request is pending.
            btnCommit.setProgressVisible(true);
            btnCommit.setClickable(false);
            mPresenter.resetPassword(txtPassword.getText().toString().trim());
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection with this activity as the view fills mPresenter, which the click handler
        // needs.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showResult(int action, Object result) {
        btnCommit.setProgressVisible(false);
        btnCommit.setClickable(true);
        // Progress and clickability are restored before this check, so a null (failed) result
        // leaves the form usable for another try.
        if (result==null) return;
        // The saved hash comes from the field's current trimmed text, the same form later compared
        // against the old-password input.
        SPUtils.getInstance().put("password", EncryptUtils.encryptSHA256ToString(txtPassword.getText().toString().trim()));
        ToastUtils.showShort("修改成功");
        setResult(RESULT_OK);
        finish();
    }
}
