/*
 * Collects a Wi-Fi SSID and password for device network setup and passes them to
 * DeviceDmsActivity. The SSID field is pre-filled from Fog and refilled whenever a broadcast
 * reports the Wi-Fi network connected. The bottom button's selected state follows both fields
 * through combineLatest. When the next screen returns RESULT_OK for request 1001, this activity
 * passes that result to its own caller and finishes.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.BottomView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.fogcloud.sdk.fog.api.Fog;
import io.reactivex.Observable;

//配网
public class DeviceWifiActivity extends BaseActivity {
    @BindView(R.id.edt_wifi)
    AppCompatEditText edtWifi;
    @BindView(R.id.edt_password)
    AppCompatEditText edtPassword;
    @BindView(R.id.lay_bottom)
    BottomView layBottom;
    @BindView(R.id.btn_password_see)
    ImageView btnPasswordSee;


    Fog fog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_device_wifi);
    }

    @Override
    protected void initData() {
        fog = new Fog(this);
        mToolbarHelper.setToolbarLineVisible(false);
        mToolbarHelper.setTitle("连接WiFi");
        mToolbarHelper.showBack();

        edtWifi.setText(fog.getSSID());
        edtWifi.setSelection(edtWifi.getText().toString().trim().length());

        // Forwards hasDevice from this activity's own intent, together with the trimmed SSID and
        // password, and waits for the result under request code 1001.
        layBottom.setOnClickListener(v -> startActivityForResult(new Intent(DeviceWifiActivity.this, DeviceDmsActivity.class).putExtra("hasDevice",getIntent().getBooleanExtra("hasDevice",false)).putExtra("ssid", edtWifi.getText().toString().trim()).putExtra("password", edtPassword.getText().toString().trim()),1001));
        // RxTextView emits the current text on subscribe, so combineLatest works out the button
        // state at once and again on every edit in either field.
        Observable.combineLatest(
                RxTextView.textChanges(edtWifi),
                RxTextView.textChanges(edtPassword),
                (ssid, password) -> {
                    // Valid means a non-empty SSID and a password of at least 8 characters. For
                    // example, "abcdefg" (7 characters) gives false and "abcdefgh" gives true.
                    if (ssid.length() > 0 && password.length() > 7) { // 验证的规则
                        return true;
                    }
                    return false;
                }).subscribe(aBoolean ->{
                    layBottom.setSelect(aBoolean);
                    Logger.I("wshy", "aBoolean : " + String.valueOf(aBoolean));
                });
        listenWifiChange();
    }





    private void listenWifiChange() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // The receiver is registered here and unregistered in onDestroy. The two calls must stay
        // paired, because unregistering a receiver that was never registered throws.
        registerReceiver(broadcastReceiver, filter);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only the CONNECTED state refills the SSID, and the cursor is moved to the end of
                // the new text.
                if (info.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                    edtWifi.setText(fog.getSSID());
                    edtWifi.setSelection(edtWifi.getText().toString().trim().length());
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result from the setup screen finishes this screen too, passing RESULT_OK
        // back up the chain.
        if(resultCode==RESULT_OK&&requestCode==1001){
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_change_wifi, R.id.btn_password_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change_wifi:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.btn_password_see:
                // Switches the password field between hidden and visible input types, keeping the
                // button's selected state in step. The cursor is then put back at the end of the
                // trimmed text.
                if (btnPasswordSee.isSelected()) {
                    btnPasswordSee.setSelected(false);
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    btnPasswordSee.setSelected(true);
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                edtPassword.setSelection(edtPassword.getText().toString().trim().length());
                break;
        }
    }
}
