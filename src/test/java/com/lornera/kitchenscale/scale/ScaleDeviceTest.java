/*
 * Drives the scale screens end to end under Robolectric. The device info screen starts the guide,
 * the guide starts the Wi-Fi form, and the form starts DeviceDmsActivity. Each started intent is
 * passed by hand into the next buildActivity call, and each RESULT_OK is passed back with
 * receiveResult. Binding is checked through the stored SP_DEVICE_ID preference, Utility's device
 * and group ids, and the info screen's fields. Other tests cover renaming, unbinding, the Wi-Fi
 * form's enabling rule, and the UDP listener on port 9009, which a real DatagramSocket reaches
 * through 127.0.0.1.
 */
package com.lornera.kitchenscale.scale;

import android.app.Activity;
import android.app.Dialog;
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
import com.lornera.kitchenscale.common.util.UDPReceiveAndTCPSend;
import com.lornera.kitchenscale.view.activity.DeviceDmsActivity;
import com.lornera.kitchenscale.view.activity.DeviceGuideActivity;
import com.lornera.kitchenscale.view.activity.DeviceInfoActivity;
import com.lornera.kitchenscale.view.activity.DeviceWifiActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.activity.NickNameEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScaleDeviceTest extends AppTestBase {

    /**
     * Makes the shadow WifiManager report a connection to the given SSID. It must run before the
     * Wi-Fi screen is built, because the first test expects that SSID in the form's field straight
     * after setup().
     */
    private static void connectWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * Reads whether the Wi-Fi form's submit bar looks enabled, which is shown by the selected
     * state of the parent of the tv label. The tests pair this with Scales.tap, because the look
     * alone does not prove that a tap goes through.
     */
    private static boolean active(Activity wifi) {
        return ((View) wifi.findViewById(R.id.tv).getParent()).isSelected();
    }

    @Test
    public void addingAScaleBindsItThroughTheWifiChain() throws Exception {
        // Each test logs in with its own phone number; here the info screen must open on its empty
        // state, with no scale bound.
        loginNewUser("13940000001");
        // The same id appears in the late packet and in every bound-id assertion below, so they
        // must be changed together.
        System.setProperty("fog.deviceid", "scale-j36");
        connectWifi("HomeNet");
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, info.findViewById(R.id.lay_empty).getVisibility());
        TextView add = info.findViewById(R.id.toolbar_right);
        assertEquals("添加", add.getText().toString());
        add.performClick();
        Intent toGuide = shadowOf(info).getNextStartedActivity();
        // The default of true makes this assertion fail if the add button leaves the extra out,
        // not only if it sends true.
        assertFalse(toGuide.getBooleanExtra(DeviceInfoActivity.HAS_DEVICE, true));

        DeviceGuideActivity guide = Robolectric.buildActivity(DeviceGuideActivity.class, toGuide).setup().get();
        assertFalse(Scales.tap(guide, R.id.lay_bottom)); // 下一步 waits for the box to be ticked
        guide.findViewById(R.id.btn_select).performClick();
        // Scales.tap uses real touch events and returns true only once ticking the box has let the
        // bar start the Wi-Fi screen.
        assertTrue(Scales.tap(guide, R.id.lay_bottom));
        // tap only peeked at the started intent, so it is still queued, and this call takes it.
        Intent toWifi = shadowOf(guide).getNextStartedActivity();

        DeviceWifiActivity wifi = Robolectric.buildActivity(DeviceWifiActivity.class, toWifi).setup().get();
        assertEquals("HomeNet", ((EditText) wifi.findViewById(R.id.edt_wifi)).getText().toString());
        assertFalse(active(wifi));
        ((EditText) wifi.findViewById(R.id.edt_password)).setText("secret12");
        // Typing an eight-character password next to the prefilled SSID is what turns the bar on.
        assertTrue(active(wifi));
        wifi.findViewById(R.id.lay_bottom).performClick();
        Intent toDms = shadowOf(wifi).getNextStartedActivity();
        assertEquals("HomeNet", toDms.getStringExtra("ssid"));
        assertEquals("secret12", toDms.getStringExtra("password"));

        // 取消 before the scale answers: its late answer binds nothing
        ActivityController<DeviceDmsActivity> cancelled = Robolectric.buildActivity(DeviceDmsActivity.class, toDms).setup();
        idle();
        // The sleep gives work running off the main looper time to begin, so the cancel lands
        // while the screen is waiting for the scale.
        Thread.sleep(100);
        cancelled.get().findViewById(R.id.lay_bottom).performClick();
        assertTrue(cancelled.get().isFinishing());
        // The cancelled screen is fully destroyed before the late packet is sent, so any bind
        // caused by that packet would show up in SP_DEVICE_ID.
        cancelled.pause().stop().destroy();
        // The packet is in the same unwrapped layout that the last test expects the listener to
        // produce, sent to local UDP port 9009.
        byte[] late = "{\"data\":{\"fog_v3_deviceid\":\"scale-j36\"}}".getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(late, late.length, InetAddress.getByName("127.0.0.1"), 9009));
        }
        Thread.sleep(200);
        idle();
        // An empty stored id after waiting and draining the looper means the late answer bound
        // nothing.
        assertEquals("", SPUtils.getInstance().getString("SP_DEVICE_ID"));

        DeviceDmsActivity dms = Robolectric.buildActivity(DeviceDmsActivity.class, toDms).setup().get();
        // Three list rows on a first binding; the rebind test expects two.
        assertEquals(3, ((ListView) dms.findViewById(R.id.listview)).getAdapter().getCount());
        // Polls at most 100 times with 50 ms sleeps, about five seconds, because the answer
        // arrives off the main thread and is handled only when the looper is drained.
        for (int i = 0; i < 100 && !dms.isFinishing(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(dms.isFinishing());
        // RESULT_OK, the stored id, Utility's device and group ids and the toast together show
        // that the bind fully took effect.
        assertEquals(Activity.RESULT_OK, shadowOf(dms).getResultCode());
        assertEquals("scale-j36", SPUtils.getInstance().getString("SP_DEVICE_ID"));
        assertEquals("scale-j36", Utility.getDeviceId());
        assertEquals("scale-j36", Utility.getGroupDev());
        assertEquals("设备绑定成功", toast());

        // Results are handed back by hand in reverse start order, so each screen can finish with
        // RESULT_OK after its child does, unwinding the chain to the info screen.
        shadowOf(wifi).receiveResult(toDms, Activity.RESULT_OK, null);
        assertTrue(wifi.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wifi).getResultCode());
        shadowOf(guide).receiveResult(toWifi, Activity.RESULT_OK, null);
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        shadowOf(info).receiveResult(toGuide, Activity.RESULT_OK, null);
        // idleFor advances the main looper clock by one second, so delayed posts run before the
        // info fields are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, info.findViewById(R.id.lay_empty).getVisibility());
        assertEquals("厨房秤", ((TextView) info.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("在线", ((TextView) info.findViewById(R.id.tv_wifi)).getText().toString());
        assertEquals("13940000001", ((TextView) info.findViewById(R.id.tv_account)).getText().toString());
    }

    @Test
    public void resendingWifiToAnOfflineScaleSkipsBinding() throws Exception {
        loginNewUser("13940000002");
        bindScale("scale-j37");
        // The scale is already bound and the server reports it offline, which the info screen
        // shows as 离线 with the Wi-Fi flag visible.
        server.setOnline("scale-j37", 0);
        connectWifi("HomeNet");
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        idle();
        assertEquals("离线", ((TextView) info.findViewById(R.id.tv_wifi)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.flag_wifi).getVisibility());
        info.findViewById(R.id.lay_wifi).performClick();
        Intent toGuide = shadowOf(info).getNextStartedActivity();
        // The Wi-Fi row, unlike the add button, passes HAS_DEVICE=true; the default of false makes
        // the check fail if the extra is missing.
        assertTrue(toGuide.getBooleanExtra(DeviceInfoActivity.HAS_DEVICE, false));

        DeviceGuideActivity guide = Robolectric.buildActivity(DeviceGuideActivity.class, toGuide).setup().get();
        guide.findViewById(R.id.btn_select).performClick();
        guide.findViewById(R.id.lay_bottom).performClick();
        DeviceWifiActivity wifi = Robolectric.buildActivity(DeviceWifiActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        ((EditText) wifi.findViewById(R.id.edt_password)).setText("secret12");
        wifi.findViewById(R.id.lay_bottom).performClick();
        ActivityController<DeviceDmsActivity> dms = Robolectric.buildActivity(DeviceDmsActivity.class,
                shadowOf(wifi).getNextStartedActivity()).setup();
        // Two rows instead of three, and the screen finishes with RESULT_OK after a single idle,
        // with no UDP answer waited for.
        assertEquals(2, ((ListView) dms.get().findViewById(R.id.listview)).getAdapter().getCount());
        idle();
        assertTrue(dms.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dms.get()).getResultCode());
        dms.destroy();
        // This path writes nothing to SP_DEVICE_ID, while the id bound earlier through bindScale
        // stays in place.
        assertEquals("", SPUtils.getInstance().getString("SP_DEVICE_ID"));
        assertEquals("scale-j37", Utility.getDeviceId());
    }

    @Test
    public void renamingTheScaleSavesTheNewName() {
        loginNewUser("13940000003");
        bindScale("scale-j38");
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        idle();
        info.findViewById(R.id.btn_device_name).performClick();
        Intent toEdit = shadowOf(info).getNextStartedActivity();
        NickNameEditActivity edit = Robolectric.buildActivity(NickNameEditActivity.class, toEdit).setup().get();
        assertEquals("修改设备昵称", ((TextView) edit.findViewById(R.id.toolbar_title)).getText().toString());
        EditText name = edit.findViewById(R.id.edt);
        // The editor opens prefilled with the current name.
        assertEquals("厨房秤", name.getText().toString());
        name.setText("妈妈的秤");
        edit.findViewById(R.id.toolbar_right).performClick();
        assertTrue(edit.isFinishing());

        // The editor's result code and intent are passed back to the info screen by hand, so its
        // result handler runs.
        shadowOf(info).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
        assertEquals("修改成功", toast());
        assertEquals("妈妈的秤", ((TextView) info.findViewById(R.id.tv_device_name)).getText().toString());
        // Reading back through DeviceModel checks that the rename reached the server, not only the
        // label.
        assertEquals("妈妈的秤", Scales.model().deviceInfo("scale-j38").blockingFirst().getContent().getDeviceName());
    }

    @Test
    public void unbindingTheScaleShowsTheEmptyState() {
        loginNewUser("13940000004");
        bindScale("scale-j39");
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, info.findViewById(R.id.lay_empty).getVisibility());
        info.findViewById(R.id.lay_unbing).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要解绑该设备吗", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        // Unbinding asks for confirmation first; dialog_commit is the confirm button of the newest
        // dialog.
        confirm.findViewById(R.id.dialog_commit).performClick();
        idle();
        assertEquals("解绑成功", toast());
        assertEquals("", Utility.getDeviceId());
        assertEquals(View.VISIBLE, info.findViewById(R.id.lay_empty).getVisibility());
        // The add button reappears along with the empty state, so a new scale can be bound from
        // here.
        assertEquals(View.VISIBLE, info.findViewById(R.id.toolbar_right).getVisibility());
        assertEquals(10002, Scales.model().deviceInfo("scale-j39").blockingFirst().getCode());

        // the unbound scale is no longer the group's device: 群聊 asks to bind one
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        idle();
        main.findViewById(R.id.btn_chat).performClick();
        assertEquals("请先绑定设备", toast());
        assertEquals(DeviceInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wifiButtonNeedsAnSsidAndAPasswordOfEightOrMore() {
        connectWifi("HomeNet");
        DeviceWifiActivity wifi = Robolectric.buildActivity(DeviceWifiActivity.class).setup().get();
        EditText ssid = wifi.findViewById(R.id.edt_wifi);
        EditText password = wifi.findViewById(R.id.edt_password);
        // Each check joins look and tap with OR, so both must be off: a bar that looks disabled
        // but still starts a screen also fails. The form starts with the prefilled SSID and an
        // empty password.
        assertFalse(active(wifi) || Scales.tap(wifi, R.id.lay_bottom));
        // Seven characters is one short of the minimum.
        password.setText("1234567");
        assertFalse(active(wifi) || Scales.tap(wifi, R.id.lay_bottom));
        ssid.setText("");
        password.setText("12345678");
        // Eight characters with an empty SSID still leaves the bar off.
        assertFalse(active(wifi) || Scales.tap(wifi, R.id.lay_bottom));
        ssid.setText("HomeNet");
        // Only a non-empty SSID together with a password of eight or more characters turns both
        // the look and the tap on.
        assertTrue(active(wifi) && Scales.tap(wifi, R.id.lay_bottom));
    }

    /** The scale may send its data as a JSON string, with spaces and trailing bytes: the listener unwraps it. */
    @Test
    public void theScaleAnnouncementIsUnwrappedBeforeParsing() throws Exception {
        // A one-slot array lets the lambda hand out what it received; the latch signals that it
        // arrived.
        String[] got = new String[1];
        CountDownLatch received = new CountDownLatch(1);
        new UDPReceiveAndTCPSend((content, raw) -> {
            got[0] = content;
            received.countDown();
        }).start();
        // The data field holds a quoted JSON string with escaped quotes, a space after each colon
        // and a trailing CRLF.
        byte[] msg = "{\"data\": \"{\\\"fog_v3_deviceid\\\": \\\"abc-1\\\"}\"}\r\n".getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            // Resends every 100 ms, at most 50 times (about five seconds), because the listener
            // thread may not be bound to port 9009 yet, and UDP sent to a port with no listener is
            // lost.
            for (int i = 0; i < 50 && !received.await(100, TimeUnit.MILLISECONDS); i++) {
                socket.send(new DatagramPacket(msg, msg.length, InetAddress.getByName("127.0.0.1"), 9009));
            }
        }
        // After unwrapping, data is a nested object, and the spaces and CRLF are gone.
        assertEquals("{\"data\":{\"fog_v3_deviceid\":\"abc-1\"}}", got[0]);
    }
}
