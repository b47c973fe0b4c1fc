/*
 * Robolectric tests of the family voice chat on a bound scale, its group settings screen and the
 * shared group QR code. familyWithOneVoice seeds the server under a second account and then
 * restores the owner's stored account, so the screens opened afterwards run as the owner with one
 * unread voice. Playback goes through ShadowMediaPlayer with media info registered per URL. Hold
 * durations are played out with idleFor on the main looper's clock. Work that finishes away from
 * the looper is awaited with bounded sleep-and-poll loops.
 */
package com.lornera.kitchenscale.scale;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SDCardUtils;
import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.FileUtils;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.data.bean.LoginBean;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.data.bean.VoiceBean;
import com.lornera.kitchenscale.view.activity.DeviceRecordActivity;
import com.lornera.kitchenscale.view.activity.GroupActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.activity.NickNameEditActivity;
import com.lornera.kitchenscale.view.activity.QrCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recorder measures time with System.currentTimeMillis: instrumenting its classes puts that on the test clock. */
@Config(instrumentedPackages = {"com.lornera.kitchenscale.view.weight", "com.lornera.kitchenscale.common.util"})
public class ScaleChatTest extends AppTestBase {

    private static void idleFor(long ms) {
        // Advances the main looper's clock and runs the delayed posts that fall due, standing in
        // for the time a finger is held down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(View v, int action, float y) {
        // The event uses x = 1 and the given y; a y above the top of the view, such as -10 minus
        // its height, stands for a finger slid off the button.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, y, 0));
    }

    /** The voice bubbles shown, in order. */
    private static List<View> rows(Activity a) {
        // Only children carrying item_lay_left count as voice bubbles, and only rows currently
        // attached to the list are seen.
        RecyclerView list = a.findViewById(R.id.mLRecyclerView);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.item_lay_left) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** An owner whose scale has one unread 3-second voice from another member of the family. */
    private static void familyWithOneVoice(String mobile, String deviceId) {
        loginNewUser(mobile);
        bindScale(deviceId);
        LoginBean owner = Utility.getAccountInfo();
        UserInfo ownerInfo = Utility.getUserInfo();
        // The second member's number is the owner's first ten digits plus "9", for example
        // 13940000011 becomes 13940000019.
        loginNewUser(mobile.substring(0, 10) + "9");
        Scales.model().grantDevice(deviceId).blockingFirst();
        RequestBody audio = RequestBody.create(MediaType.parse("multipart/form-data"), new byte[]{'#', '!', 'A', 'M', 'R'});
        // The upload is a five-byte AMR header recorded as 3 seconds, and becomes the one unread
        // voice.
        Scales.model().uploadRecord(MultipartBody.Part.createFormData("file", "voice_1.amr", audio), 3, deviceId).blockingFirst();
        // Restoring both stored objects makes the owner the logged-in user again without a new
        // login.
        Utility.setAccountInfo(owner);
        Utility.setUserInfo(ownerInfo);
    }

    @Test
    public void familyChatPlaysVoicesAndSendsARecording() throws Exception {
        familyWithOneVoice("13940000011", "scale-j40");
        VoiceBean theirs = Scales.model().voiceList("scale-j40").blockingFirst().getContent().get(0);
        // A 3000 ms entry for the voice's URL lets playback prepare and start; the create listener
        // captures the shadow of the player the app builds, held in a one-element array so the
        // lambda can assign it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(theirs.getUrl()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);

        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        idle();
        TextView chat = main.findViewById(R.id.btn_chat);
        // The (1) counts the one unread voice from the other member.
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
        awaitStarted(player);
        assertEquals(DataSource.toDataSource(theirs.getUrl()), player[0].getDataSource());
        // Playing the voice hides its unread flag, and the server then reports it as read
        // (voiceRead 1).
        assertEquals(View.GONE, rows(record).get(0).findViewById(R.id.flag_left_read).getVisibility());
        assertEquals(1, Scales.model().voiceList("scale-j40").blockingFirst().getContent().get(0).getVoiceRead());
        // a tap on the playing voice pauses it; the next tap plays it again
        rows(record).get(0).findViewById(R.id.item_lay_inner).performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player[0].getState());
        rows(record).get(0).findViewById(R.id.item_lay_inner).performClick();
        awaitStarted(player);
        // Idling for the registered 3000 ms lets playback run to completion.
        idleFor(3000);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player[0].getState());

        View button = record.findViewById(R.id.btn_recorder);
        // The path is built from the test clock to the second before the press begins; nothing
        // advances the clock in between, so it names the recorder's file.
        String file = SDCardUtils.getMountedSDCardPath().get(0) + "/kitchen/record/voice_"
                + new SimpleDateFormat("yyyyMMddHHmmss").format(ShadowSystem.currentTimeMillis()) + ".amr";
        touch(button, MotionEvent.ACTION_DOWN, 10);
        idleFor(3000);
        assertEquals(View.VISIBLE, record.findViewById(R.id.voice_lay).getVisibility());
        // Bytes are written to that path while the button is held, so a file exists there when the
        // press ends.
        Files.write(new File(file).toPath(), new byte[]{'#', '!', 'A', 'M', 'R'});
        touch(button, MotionEvent.ACTION_UP, 10);
        idle();
        assertEquals(View.GONE, record.findViewById(R.id.voice_lay).getVisibility());
        // A 3000 ms hold gives a 3'' bubble on the owner's side.
        assertEquals("3''", text(rows(record).get(1), R.id.tv_bubble_right));
        idleFor(500);
        assertEquals("上传成功", toast());
        List<VoiceBean> voices = Scales.model().voiceList("scale-j40").blockingFirst().getContent();
        assertEquals(2, voices.size());
        // The new second voice belongs to the logged-in owner and lasts 3 seconds.
        assertEquals(Utility.getUserId(), voices.get(1).getUserClientId());
        assertEquals(3, voices.get(1).getVoiceSec());

        // a voice whose file cannot be fetched says so, and its bubble stops playing
        ShadowMediaPlayer.addException(DataSource.toDataSource(voices.get(1).getUrl()), new IOException("404"));
        rows(record).get(1).findViewById(R.id.item_lay_inner_right).performClick();
        // Polls up to 100 times with 20 ms sleeps and an idle each round until the error toast
        // appears; the assertion that follows reports a timeout.
        for (int i = 0; i < 100 && !"语音文件不存在".equals(toast()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("语音文件不存在", toast());
        ImageView bubble = rows(record).get(1).findViewById(R.id.iv_bubble_right);
        // The failed bubble is left showing the static three-wave image.
        assertEquals(R.mipmap.voice_playback_three_right, shadowOf(bubble.getDrawable()).getCreatedFromResId());
    }

    // Idles once, then sleeps up to 100 × 20 ms without idling until the captured player exists
    // and has STARTED.
    private static void awaitStarted(ShadowMediaPlayer[] player) throws InterruptedException {
        idle();
        for (int i = 0; i < 100 && (player[0] == null || player[0].getState() != ShadowMediaPlayer.State.STARTED); i++) {
            Thread.sleep(20);
        }
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
    }

    @Test
    public void recordingIsCancelledWhenShortOrSlidOffAndStopsItselfAtSixtySeconds() {
        loginNewUser("13940000013");
        bindScale("scale-rec");
        DeviceRecordActivity record = Robolectric.buildActivity(DeviceRecordActivity.class).setup().get();
        idle();
        TextView button = record.findViewById(R.id.btn_recorder);
        touch(button, MotionEvent.ACTION_DOWN, 10);
        // A 900 ms press is too short, so releasing adds no voice; the 600 ms pauses let the
        // cancel finish before the next press.
        idleFor(900);
        touch(button, MotionEvent.ACTION_UP, 10);
        idleFor(600);
        touch(button, MotionEvent.ACTION_DOWN, 10);
        idleFor(5000);
        // Released above the button after 5 s, so this recording is also cancelled.
        touch(button, MotionEvent.ACTION_UP, -10 - button.getHeight());
        idleFor(600);
        assertEquals(View.GONE, record.findViewById(R.id.voice_lay).getVisibility());
        assertEquals(0, rows(record).size());

        touch(button, MotionEvent.ACTION_DOWN, 10);
        // At 55 s of holding, the dialog shows the 5 seconds left.
        idleFor(55000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("松开 结束", button.getText().toString());
        assertEquals("还可以说5秒", ((TextView) dialog.findViewById(R.id.tv_record_second)).getText().toString());
        // 6 more seconds (61 in all) pass the limit, so recording stops by itself with no release
        // and leaves a 60'' bubble.
        idleFor(6000);
        assertFalse(dialog.isShowing());
        assertEquals("按住 说话", button.getText().toString());
        assertEquals("60''", text(rows(record).get(0), R.id.tv_bubble_right));
    }

    private static GroupActivity openGroup() {
        // Built with no intent, the chat screen opens the current group device; its toolbar image
        // then starts the group screen.
        DeviceRecordActivity record = Robolectric.buildActivity(DeviceRecordActivity.class).setup().get();
        idle();
        record.findViewById(R.id.toolbar_right_img).performClick();
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, shadowOf(record).getNextStartedActivity()).setup().get();
        idle();
        return group;
    }

    @Test
    public void theOwnerRenamesTheGroup() {
        familyWithOneVoice("13940000021", "scale-j41");
        GroupActivity group = openGroup();
        RecyclerView grid = group.findViewById(R.id.mLRecyclerView);
        // The test subtracts two from the adapter count and expects two members: the owner and the
        // voice sender.
        assertEquals(2, grid.getAdapter().getItemCount() - 2);
        assertEquals("我的家庭", ((TextView) group.findViewById(R.id.tv_name)).getText().toString());
        // The visible name flag marks the name as editable for the owner.
        assertEquals(View.VISIBLE, group.findViewById(R.id.img_name_flag).getVisibility());
        group.findViewById(R.id.btn_name).performClick();
        idleFor(400);
        Intent toEdit = shadowOf(group).getNextStartedActivity();
        NickNameEditActivity edit = Robolectric.buildActivity(NickNameEditActivity.class, toEdit).setup().get();
        assertEquals("群名称", ((TextView) edit.findViewById(R.id.toolbar_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt)).setText("张家厨房");
        edit.findViewById(R.id.toolbar_right).performClick();

        // The edit screen's result is handed back to the group screen by hand, which triggers the
        // rename.
        shadowOf(group).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
        assertEquals("修改成功", toast());
        // A newly opened group screen shows the new name, so the rename reached the server.
        assertEquals("张家厨房", ((TextView) openGroup().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aMemberCannotRenameTheGroup() {
        familyWithOneVoice("13940000031", "scale-member");
        loginNewUser("13940000038");
        Scales.model().grantDevice("scale-member").blockingFirst();
        // Points the chat at the shared device, so this third user opens that device's group, with
        // three members.
        Utility.setGroupDev("scale-member");
        GroupActivity group = openGroup();
        assertEquals(3, ((RecyclerView) group.findViewById(R.id.mLRecyclerView)).getAdapter().getItemCount() - 2);
        assertEquals(View.GONE, group.findViewById(R.id.img_name_flag).getVisibility());
        group.findViewById(R.id.btn_name).performClick();
        idleFor(400);
        // No edit screen is started for a member.
        assertNull(shadowOf(group).getNextStartedActivity());
    }

    @Test
    public void theGroupQrCodeIsDownloadedAndShared() throws Exception {
        familyWithOneVoice("13940000041", "scale-j42");
        // Registering free space for the SD card root and granting storage permissions lets the QR
        // image download run.
        ShadowStatFs.registerStats(FileUtils.SDCardRoot, 100000, 100000, 100000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GroupActivity group = openGroup();
        group.findViewById(R.id.btn_code).performClick();
        idleFor(400);
        Intent toQr = shadowOf(group).getNextStartedActivity();
        assertEquals("我的家庭", toQr.getStringExtra("name"));
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class, toQr).setup().get();
        TextView share = qr.findViewById(R.id.toolbar_right);
        assertEquals("分享", share.getText().toString());
        share.performClick();
        PopupWindow popup = null;
        // Polls up to 200 times with 50 ms sleeps and an idle each round, about 10 s, for the
        // share popup that appears after the download.
        for (int i = 0; i < 200 && popup == null; i++) {
            idle();
            Thread.sleep(50);
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        assertTrue(popup != null && popup.isShowing());
        File[] saved = new File(FileUtils.SDCardRoot + "kitchen/image/").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        // The saved file must be as long as the Content-Length the server sends for the QR URL,
        // fetched here with a separate OkHttp client.
        assertEquals(new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(toQr.getStringExtra("url")).build())
                .execute().body().contentLength(), saved[0].length());

        // Tapping the popup's btn_wechat entry closes the popup and reports success in a toast.
        popup.getContentView().findViewById(R.id.btn_wechat).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
