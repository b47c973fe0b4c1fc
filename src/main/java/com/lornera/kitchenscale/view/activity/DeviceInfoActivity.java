/*
 * Shows the bound scale's details, or an empty layout with an add button when no device id is
 * stored, and starts renaming, network setup and unbinding from there. initData requests the
 * device details by id. Replies reach showResult, where urlNo picks the kind: 2 is device details,
 * 3 is unbind and 4 is rename. The deviceInfo field holds the last loaded device and gates every
 * click handler, and an RxBus subscription updates the online badge for the current device id.
 * Child screens report back through onActivityResult by request code, which reloads the details or
 * sends the new name.
 */
package com.lornera.kitchenscale.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerKitChenComponent;
import com.lornera.kitchenscale.dagger.module.KitchenModule;
import com.lornera.kitchenscale.data.bean.DeviceInfoBean;
import com.lornera.kitchenscale.data.bean.DeviceOnlineBean;
import com.lornera.kitchenscale.data.bean.LoginBean;
import com.lornera.kitchenscale.data.bean.MqttInfoBean;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.presenter.DevicePresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.DialogUtil;
import com.lornera.kitchenscale.view.weight.RippleView;

import io.fogcloud.sdk.fog.api.Fog;
import io.fogcloud.sdk.fog.callback.ControlDeviceCallBack;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 设备管理
 */

public class DeviceInfoActivity extends BaseActivity<DevicePresenter> implements CommonContract.View {
    /**
     * Intent extra key that tells DeviceGuideActivity whether a device is already loaded; it is
     * set from deviceInfo != null, or to true for the network case.
     */
    public static final String HAS_DEVICE = "hasDevice";
    /**
     * Kept in a field so the dialog's own confirm listener can dismiss it.
     */
    Dialog dialogDelete;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.btn_device_name)
    RippleView btnDeviceName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.lay_account)
    RippleView layAccount;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.lay_wifi)
    RippleView layWifi;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.lay_version)
    RippleView layVersion;
    @BindView(R.id.flag_jt)
    ImageView flag_jt;
    @BindView(R.id.lay_image_inner)
    ImageView layImageInner;
    @BindView(R.id.flag_wifi)
    ImageView flagWifi;
    @BindView(R.id.tv_jiebang)
    TextView tv_jiebang;

    /**
     * Created in initView and used only in onDestroy to stop listening to the device.
     */
    Fog fog;
    /**
     * Last device details from a urlNo 2 reply; null before loading and after unbind, and while
     * null every row click opens the setup guide.
     */
    DeviceInfoBean deviceInfo;
    MqttInfoBean mqttInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_device_info);

        fog = new Fog(this);
    }

    @Override
    protected void initData() {
        mToolbarHelper.setTitle("设备管理");
        mToolbarHelper.showBack();

        // No stored device id means the empty layout and add button are shown and no details
        // request is sent.
        if (ObjectUtils.isEmpty(Utility.getDeviceId())) {
            empty();
            flag_jt.setVisibility(View.VISIBLE);
            tv_jiebang.setVisibility(View.VISIBLE);
        } else {
            layImageInner.setVisibility(View.VISIBLE);
            layEmpty.setVisibility(View.GONE);
            // The details arrive later in showResult under urlNo 2, which fills the views and sets
            // deviceInfo.
            mPresenter.deviceInfo(Utility.getDeviceId());
            flag_jt.setVisibility(View.GONE);
            tv_jiebang.setVisibility(View.GONE);
        }

        // Status pushes for other devices are ignored, so only a matching id updates the wifi row;
        // the subscription is disposed in onDestroy.
        disposable =
                RxBus.getDefault()
                        .toObservable(DeviceOnlineBean.class)
                        .subscribe(bean -> {
                            if (bean.getDeviceId().equals(Utility.getDeviceId())) {
                                setOnline(bean.getOnline());
                            }
                        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerKitChenComponent.builder()
                .appComponent(appComponent)
                .kitchenModule(new KitchenModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showResult(int urlNo, Object obj) {
        // A null details reply falls back to the empty layout and then returns on the next check;
        // null replies for urlNo 3 or 4 change nothing.
        if (obj == null && urlNo == 2) empty();
        if (urlNo == 2) {
            if (obj == null) return;
            deviceInfo = (DeviceInfoBean) obj;
            layImageInner.setVisibility(View.VISIBLE);
            layEmpty.setVisibility(View.GONE);
            flag_jt.setVisibility(View.GONE);
            tv_jiebang.setVisibility(View.GONE);

            // Loads the product icon into the image view, passing product_picture as the default
            // resource.
            Utility.setImage(this, deviceInfo.getProductIcon(), layImageInner, R.mipmap.product_picture);

            tvDeviceName.setText(deviceInfo.getDeviceName());
            // The account text starts as a placeholder and is replaced by the stored user's mobile
            // number when a user is available.
            tvAccount.setText("暂无信息");
            setOnline(deviceInfo.getOnline());

            tvWifi.setText(deviceInfo.getOnline() == 0 ? "离线" : "在线");
            tvVersion.setText("暂无信息");
            tvVersion.setText(deviceInfo.getVersion());

            UserInfo userInfo = Utility.getUserInfo();
            if (userInfo != null)
                tvAccount.setText(userInfo.getMobile());
        }
        //解绑设备
        else if (urlNo == 3) {
            if (obj != null) {
                ToastUtils.showShort("解绑成功");
                // Clears the device id in the login JSON cached under "user", and also clears the
                // group device when it is the same id, so the stored login no longer refers to the
                // unbound device.
                LoginBean bean = new Gson().fromJson(SPUtils.getInstance().getString("user"), LoginBean.class);
                if (bean != null) {
                    if (bean.getDeviceId().equals(bean.getGroupDev()))
                        bean.setGroupDev("");
                    bean.setDeviceId("");
                    SPUtils.getInstance().put("user", new Gson().toJson(bean));
                }

                // The add button's lambda reads deviceInfo when it is tapped, so after this point
                // the guide receives HAS_DEVICE as false.
                empty();
                deviceInfo = null;
            }
        }
        //修改设备昵称
        else if (urlNo == 4) {
            if (obj == null) return;
            showToastShort("修改成功");
        }
    }

    /**
     * A value of 0 means offline: the warning flag shows and the text turns gray. Any other value
     * shows online in green and hides the flag; for example, 1 gives online in green.
     */
    void setOnline(int online) {
        if (online == 0) {
            flagWifi.setVisibility(View.VISIBLE);
            tvWifi.setText("离线");
            tvWifi.setTextColor(getResources().getColor(R.color.comm_tv_color_gray));
        } else {
            tvWifi.setText("在线");
            flagWifi.setVisibility(View.GONE);
            tvWifi.setTextColor(getResources().getColor(R.color.comm_tv_color_green));
        }
    }

    /**
     * Puts an add button on the toolbar that opens the guide with request code 1002; HAS_DEVICE is
     * evaluated again on each tap.
     */
    void empty() {
        mToolbarHelper.showRightBtnText("添加", R.color.comm_tv_color_green, view ->
                startActivityForResult(new Intent(this, DeviceGuideActivity.class)
                        .putExtra(HAS_DEVICE, deviceInfo != null), 1002));

        layImageInner.setVisibility(View.GONE);
        layEmpty.setVisibility(View.VISIBLE);
        flag_jt.setVisibility(View.VISIBLE);
        tv_jiebang.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_device_name, R.id.lay_account, R.id.lay_wifi, R.id.lay_version, R.id.lay_command, R.id.lay_unbing})
    public void onViewClicked(View view) {
        // Without a stored id or loaded details, any tapped row opens the setup guide instead of
        // its own action.
        if (ObjectUtils.isEmpty(Utility.getDeviceId()) || deviceInfo == null) {
            startActivityForResult(new Intent(this, DeviceGuideActivity.class)
                    .putExtra(HAS_DEVICE, deviceInfo != null), 1002);
            return;
        }
        // lay_account, lay_version and lay_command have no case, so once details are loaded,
        // tapping them does nothing.
        switch (view.getId()) {
            case R.id.btn_device_name://修改设备昵称
                if (deviceInfo != null) startActivityForResult(new Intent(this, NickNameEditActivity.class)
                        .putExtra("data", deviceInfo.getDeviceName())
                        .putExtra("title", "修改设备昵称"), 1003);
                break;
            case R.id.lay_wifi://修改网络
                // Network setup is offered only while the device is offline, and the guide is told
                // that a device already exists.
                if (deviceInfo.getOnline() == 0)
                    startActivityForResult(new Intent(this, DeviceGuideActivity.class)
                            .putExtra(HAS_DEVICE, true), 1002);
                break;
            case R.id.lay_unbing://解绑
                // Unbinding is sent only from the dialog's confirm button, using the stored device
                // id.
                dialogDelete = new DialogUtil(this).initCommonDialog("确定要解绑该设备吗",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogDelete.dismiss();
                                mPresenter.unbindDevice(Utility.getDeviceId());
                            }
                        }, "确定");
                dialogDelete.show();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored here, but the superclass still receives every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    mToolbarHelper.getRightViewTv().setVisibility(View.GONE);
                    break;
                case 1002:
                    mToolbarHelper.getRightViewTv().setVisibility(View.GONE);
                    // After the guide succeeds, waits one second, then shows the device image
                    // area, hides the empty layout and reloads the details by the stored id.
                    new Handler().postDelayed(() -> {
                        layImageInner.setVisibility(View.VISIBLE);
                        layEmpty.setVisibility(View.GONE);

                        mPresenter.deviceInfo(Utility.getDeviceId());
                    }, 1000);
                    break;
                case 1003://设备名称修改
                    // The new name is shown at once and sent with deviceId and name keys under
                    // urlNo 4. This needs a non-null data intent, since getStringExtra is called
                    // on it.
                    String deviceName = data.getStringExtra("data");
                    tvDeviceName.setText(deviceName);
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("deviceId", Utility.getDeviceId());
                    params.put("name", deviceName);
                    mPresenter.updateDeviceName(params, 4);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Device listening is stopped only when the last details said online (value 1); each
        // callback override just calls the default.
        if (deviceInfo != null && deviceInfo.getOnline() == 1)
            fog.stopListenDevice(new ControlDeviceCallBack() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                }

                @Override
                public void onFailure(int i, String s) {
                    super.onFailure(i, s);
                }

                @Override
                public void onDeviceStatusReceived(int i, String s) {
                    super.onDeviceStatusReceived(i, s);
                }
            });
        // Disposing ends the RxBus subscription, so status pushes no longer touch this activity's
        // views.
        if (disposable != null) disposable.dispose();
        disposable = null;
        super.onDestroy();
    }
}
