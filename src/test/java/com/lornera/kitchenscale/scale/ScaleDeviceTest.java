package com.lornera.kitchenscale.scale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.view.activity.DeviceDmsActivity;
import com.lornera.kitchenscale.view.activity.DeviceGuideActivity;
import com.lornera.kitchenscale.view.activity.DeviceInfoActivity;
import com.lornera.kitchenscale.view.activity.DeviceWifiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScaleDeviceTest extends AppTestBase {

    private static void connectWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private static boolean active(Activity wifi) {
        return ((View) wifi.findViewById(R.id.tv).getParent()).isSelected();
    }

    @Test
    public void addingAScaleBindsItThroughTheWifiChain() throws Exception {
        loginNewUser("13940000001");
        System.setProperty("fog.deviceid", "scale-j36");
        connectWifi("HomeNet");
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, info.findViewById(R.id.lay_empty).getVisibility());
        TextView add = info.findViewById(R.id.toolbar_right);
        assertEquals("添加", add.getText().toString());
        add.performClick();
        Intent toGuide = shadowOf(info).getNextStartedActivity();
        assertFalse(toGuide.getBooleanExtra(DeviceInfoActivity.HAS_DEVICE, true));

        DeviceGuideActivity guide = Robolectric.buildActivity(DeviceGuideActivity.class, toGuide).setup().get();
        guide.findViewById(R.id.btn_select).performClick();
        guide.findViewById(R.id.lay_bottom).performClick();
        Intent toWifi = shadowOf(guide).getNextStartedActivity();

        DeviceWifiActivity wifi = Robolectric.buildActivity(DeviceWifiActivity.class, toWifi).setup().get();
        assertEquals("HomeNet", ((EditText) wifi.findViewById(R.id.edt_wifi)).getText().toString());
        assertFalse(active(wifi));
        ((EditText) wifi.findViewById(R.id.edt_password)).setText("secret12");
        assertTrue(active(wifi));
        wifi.findViewById(R.id.lay_bottom).performClick();
        Intent toDms = shadowOf(wifi).getNextStartedActivity();
        assertEquals("HomeNet", toDms.getStringExtra("ssid"));
        assertEquals("secret12", toDms.getStringExtra("password"));

        DeviceDmsActivity dms = Robolectric.buildActivity(DeviceDmsActivity.class, toDms).setup().get();
        assertEquals(3, ((ListView) dms.findViewById(R.id.listview)).getAdapter().getCount());
        for (int i = 0; i < 100 && !dms.isFinishing(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(dms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dms).getResultCode());
        assertEquals("scale-j36", SPUtils.getInstance().getString("SP_DEVICE_ID"));
        assertEquals("scale-j36", Utility.getDeviceId());
        assertEquals("scale-j36", Utility.getGroupDev());
        assertEquals("设备绑定成功", Toasts.latest());

        shadowOf(wifi).receiveResult(toDms, Activity.RESULT_OK, null);
        assertTrue(wifi.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wifi).getResultCode());
        shadowOf(guide).receiveResult(toWifi, Activity.RESULT_OK, null);
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        shadowOf(info).receiveResult(toGuide, Activity.RESULT_OK, null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, info.findViewById(R.id.lay_empty).getVisibility());
        assertEquals("厨房秤", ((TextView) info.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("在线", ((TextView) info.findViewById(R.id.tv_wifi)).getText().toString());
        assertEquals("13940000001", ((TextView) info.findViewById(R.id.tv_account)).getText().toString());
    }
}
