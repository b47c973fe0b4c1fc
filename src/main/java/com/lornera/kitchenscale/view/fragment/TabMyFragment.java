/*
 * Shows the signed-in user's profile summary and menu rows that lead to the device, reminder,
 * settings and shop screens, plus a version check. initView wires the RippleView rows, and
 * initData fills the profile, asks the presenter for fresh user data and subscribes to flag-4
 * RxBus events. The profile is redrawn from Utility's stored UserInfo on resume, after a flag-4
 * event, after PersonalInfoActivity returns OK, and when a user result arrives. Presenter calls
 * use type 0 for the version check and 2 for the user fetch, and showResult branches on 0 versus
 * any other type.
 */
package com.lornera.kitchenscale.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.common.util.UpdateManager;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.RxHealthAnalysisAdd;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.data.bean.VersionBean;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.activity.DeviceInfoActivity;
import com.lornera.kitchenscale.view.activity.MallActivity;
import com.lornera.kitchenscale.view.activity.PersonalInfoActivity;
import com.lornera.kitchenscale.view.activity.RemindActivity;
import com.lornera.kitchenscale.view.activity.SettingActivity;
import com.lornera.kitchenscale.view.base.BaseFragment;
import com.lornera.kitchenscale.view.weight.RippleView;

public class TabMyFragment extends BaseFragment<ApiPresenter> implements CommonContract.View {

    /**
     * TabMyFragment_ViewBinding fills these fields from the annotated ids and clears them on
     * unbind.
     */
    @BindView(R.id.my_header)
    ImageView myHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.lay_person_info)
    LinearLayout layPersonInfo;
    @BindView(R.id.lay_device)
    RippleView layDevice;
    @BindView(R.id.lay_reminder)
    RippleView layReminder;
    @BindView(R.id.lay_system_setting)
    RippleView laySystemSetting;
    @BindView(R.id.lay_app_update)
    RippleView layAppUpdate;
    @BindView(R.id.lay_shopping_info)
    RippleView layShoppingInfo;

    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.fragment_my, null);
    }

    @Override
    protected void initView() {
        // Four rows share listener, which checks login and then switches on the view id.
        layDevice.setOnRippleCompleteListener(listener);
        layReminder.setOnRippleCompleteListener(listener);
        laySystemSetting.setOnRippleCompleteListener(listener);
        layShoppingInfo.setOnRippleCompleteListener(listener);
        // The update row skips the login check and asks for the version with type 0, which
        // showResult handles in its first branch.
        layAppUpdate.setOnRippleCompleteListener(view -> mPresenter.getAppVersion(0, true));
    }

    @Override
    protected void initData() {
        // The stored UserInfo is shown at once. Only a logged-in user triggers getUser with type 2
        // to refresh it, and the reply reaches showResult's non-zero branch.
        setUser();
        if (Utility.isLogin()) {
            mPresenter.getUser(2);
        }
        // Flag 4 marks a login-state change. The subscription is released in onDestroy.
        disposable = RxBus.getDefault().toObservable(RxHealthAnalysisAdd.class)
                .subscribe((o) -> {
                    if (o.getFlag() == 4) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        setUser();
                    }
                });
    }

    @Override
    public void onResume() {
        // Redraws from stored data on every resume, so profile edits made elsewhere appear when
        // the user returns.
        setUser();
        super.onResume();
    }

    /**
     * 设置个人信息
     */
    void setUser() {
        // Nothing is cleared when logged out or when no UserInfo is stored, so earlier texts and
        // the image stay on screen.
        if (Utility.isLogin()) {
            UserInfo userInfo = Utility.getUserInfo();
            if (userInfo != null) {
                tvName.setText(userInfo.getNickname());
                // The length check makes substring(7) valid. For example, 12345678901 becomes
                // 123****8901, and a seven-character number such as 1234567 becomes 123****.
                // Shorter or empty numbers leave tvPhone untouched.
                if (ObjectUtils.isNotEmpty(userInfo.getMobile()) && userInfo.getMobile().length() > 6) {
                    tvPhone.setText(userInfo.getMobile().substring(0, 3) + "****" + userInfo.getMobile().substring(7));
                }
                // The last argument is boy_64 for sex 1 and girl_64 for any other value.
                Utility.setImageOval(getContext(), userInfo.getLogo(), myHeader, userInfo.getSex() == 1 ? R.mipmap.boy_64 : R.mipmap.girl_64);
            }
        }
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }


    /**
     * Shared by four rows: nothing opens unless Utility.checkLogin returns true. Ids not listed
     * fall through without action.
     */
    RippleView.OnRippleCompleteListener listener = v -> {
        if (!Utility.checkLogin(getContext())) return;
        switch (v.getId()) {
            case R.id.lay_device://设备信息
                startActivity(new Intent(getContext(), DeviceInfoActivity.class));
                break;
            case R.id.lay_reminder://提醒设置
                startActivity(new Intent(getContext(), RemindActivity.class));
                break;
            case R.id.lay_system_setting://系统设置
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.lay_shopping_info:
                // MallActivity receives the page title and the user-center address as extras.
                startActivity(new Intent(getContext(), MallActivity.class)
                        .putExtra("title", "商城")
                        .putExtra("url", "https://h5.youzan.com/v2/showcase/usercenter?kdt_id=00000000"));
                break;
        }
    };

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String text) {

    }

    @OnClick(R.id.lay_person_info)
    public void onViewClicked(View view) {
        // Login-gated like listener. Request code 1001 lets onActivityResult redraw the profile
        // after editing.
        if (!Utility.checkLogin(getContext())) return;
        switch (view.getId()) {
            case R.id.lay_person_info:
                startActivityForResult(new Intent(getContext(), PersonalInfoActivity.class), 1001);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 1001 redraws; the base onActivityResult still runs for
        // every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    setUser();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void showResult(int type, Object object) {
        // Type 0 is the version reply. A null reply, or an UpdateManager that reports no update,
        // both show the up-to-date toast.
        if (type == 0) {
            if (object != null) {
                VersionBean versionBean = (VersionBean) object;
                boolean isUpdate = new UpdateManager(getContext(), versionBean).checkUpdate(true);
                if (!isUpdate) {
                    showToastShort("已经是最新版本！");
                }
            } else {
                showToastShort("已经是最新版本！");
            }
        } else {
            // Any other type is treated as user data. It is stored through Utility.setUserInfo
            // before setUser runs, so both the redraw and later resumes read the new values.
            if (object != null) {
                UserInfo user = (UserInfo) object;
                Utility.setUserInfo(user);
                setUser();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Disposing before the base teardown keeps flag-4 events from reaching views after
        // destruction.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
        super.onDestroy();
    }
}
