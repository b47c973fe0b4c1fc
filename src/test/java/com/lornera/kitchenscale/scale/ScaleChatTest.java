package com.lornera.kitchenscale.scale;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SDCardUtils;
import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.data.bean.LoginBean;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.data.bean.VoiceBean;
import com.lornera.kitchenscale.view.activity.DeviceRecordActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recorder measures time with System.currentTimeMillis: instrumenting its classes puts that on the test clock. */
@Config(instrumentedPackages = {"com.lornera.kitchenscale.view.weight", "com.lornera.kitchenscale.common.util"})
public class ScaleChatTest extends AppTestBase {

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(View v, int action, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, y, 0));
    }

    /** The voice bubbles shown, in order. */
    private static List<View> rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.mLRecyclerView);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.item_lay_left) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** An owner whose scale has one unread 3-second voice from another member of the family. */
    private static void familyWithOneVoice(String mobile, String deviceId) {
        loginNewUser(mobile);
        Scales.bind(deviceId);
        LoginBean owner = Utility.getAccountInfo();
        UserInfo ownerInfo = Utility.getUserInfo();
        loginNewUser(mobile.substring(0, 10) + "9");
        Scales.model().grantDevice(deviceId).blockingFirst();
        RequestBody audio = RequestBody.create(MediaType.parse("multipart/form-data"), new byte[]{'#', '!', 'A', 'M', 'R'});
        Scales.model().uploadRecord(MultipartBody.Part.createFormData("file", "voice_1.amr", audio), 3, deviceId).blockingFirst();
        Utility.setAccountInfo(owner);
        Utility.setUserInfo(ownerInfo);
    }

    @Test
    public void familyChatPlaysVoicesAndSendsARecording() throws Exception {
        familyWithOneVoice("13940000011", "scale-j40");
        VoiceBean theirs = Scales.model().voiceList("scale-j40").blockingFirst().getContent().get(0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(theirs.getUrl()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);

        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        idle();
        TextView chat = main.findViewById(R.id.btn_chat);
        assertEquals("群聊(1)", chat.getText().toString());
        chat.performClick();
        Intent toChat = shadowOf(main).getNextStartedActivity();
        DeviceRecordActivity record = Robolectric.buildActivity(DeviceRecordActivity.class, toChat).setup().get();
        idle();
        View row = rows(record).get(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_lay_left).getVisibility());
        assertEquals("3''", text(row, R.id.tv_bubble));
        assertEquals(View.VISIBLE, row.findViewById(R.id.flag_left_read).getVisibility());

        row.findViewById(R.id.item_lay_inner).performClick();
        idle();
        for (int i = 0; i < 100 && (player[0] == null || player[0].getState() != ShadowMediaPlayer.State.STARTED); i++) {
            Thread.sleep(20);
        }
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        assertEquals(DataSource.toDataSource(theirs.getUrl()), player[0].getDataSource());
        assertEquals(View.GONE, rows(record).get(0).findViewById(R.id.flag_left_read).getVisibility());
        assertEquals(1, Scales.model().voiceList("scale-j40").blockingFirst().getContent().get(0).getVoiceRead());
        idleFor(3000);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player[0].getState());

        View button = record.findViewById(R.id.btn_recorder);
        String file = SDCardUtils.getMountedSDCardPath().get(0) + "/kitchen/record/voice_"
                + new SimpleDateFormat("yyyyMMddHHmmss").format(ShadowSystem.currentTimeMillis()) + ".amr";
        touch(button, MotionEvent.ACTION_DOWN, 10);
        idleFor(3000);
        assertEquals(View.VISIBLE, record.findViewById(R.id.voice_lay).getVisibility());
        Files.write(new File(file).toPath(), new byte[]{'#', '!', 'A', 'M', 'R'});
        touch(button, MotionEvent.ACTION_UP, 10);
        idle();
        assertEquals(View.GONE, record.findViewById(R.id.voice_lay).getVisibility());
        assertEquals("3''", text(rows(record).get(1), R.id.tv_bubble_right));
        idleFor(500);
        assertEquals("上传成功", Toasts.latest());
        List<VoiceBean> voices = Scales.model().voiceList("scale-j40").blockingFirst().getContent();
        assertEquals(2, voices.size());
        assertEquals(Utility.getUserId(), voices.get(1).getUserClientId());
        assertEquals(3, voices.get(1).getVoiceSec());
    }
}
