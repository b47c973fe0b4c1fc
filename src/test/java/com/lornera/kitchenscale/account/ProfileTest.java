/*
 * Exercises the my tab and the personal info screens end to end against the test server. It reads
 * the profile, edits the nickname, sex and height, checks for an update and uploads an avatar. The
 * first test keeps one main activity alive across the child screens and resumes it at the end to
 * check the tab shows the edited name. The second test writes a generated JPEG and hands it back
 * as the picker result. find locates a view by class inside dialogs where the tests do not look it
 * up by id.
 */
package com.lornera.kitchenscale.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.activity.NickNameEditActivity;
import com.lornera.kitchenscale.view.activity.PersonalInfoActivity;
import com.lornera.kitchenscale.view.activity.WelcomeActivity;
import com.lornera.kitchenscale.view.fragment.TabMyFragment;
import com.lornera.kitchenscale.view.weight.HorizontalScaleScrollView;

import cn.qqtheme.framework.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static com.lornera.kitchenscale.account.Ui.back;
import static com.lornera.kitchenscale.account.Ui.open;
import static com.lornera.kitchenscale.account.Ui.tap;
import static com.lornera.kitchenscale.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestBase {

    /**
     * Depth-first search that returns the first view in the tree, the root included, that is an
     * instance of type. Children are visited in index order, and it returns null when none
     * matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void myTabShowsTheProfileAndEditsGoToTheServer() {
        loginNewUser("13900000051");
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        idle();
        tap(main.get(), R.id.tab_my);
        // Index 3 is the fourth fragment, the one tab_my shows.
        Fragment my = main.get().getSupportFragmentManager().getFragments().get(3);
        assertTrue(my instanceof TabMyFragment);
        assertEquals("测试用户", text(my.getView(), R.id.tv_name));
        // The phone is shown masked: the four middle digits of 13900000051, 0000, become
        // asterisks, keeping 139 and 0051.
        assertEquals("139****0051", text(my.getView(), R.id.tv_phone));

        my.getView().findViewById(R.id.lay_app_update).performClick();
        // The looper is advanced by a full second rather than just idled, so messages posted with
        // a delay within that second also run before the toast is read.
        shadowOf(main.get().getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已经是最新版本！", toast());

        my.getView().findViewById(R.id.lay_person_info).performClick();
        PersonalInfoActivity info = open(main.get(), PersonalInfoActivity.class);
        assertEquals("男", text(info.getWindow().getDecorView(), R.id.tv_sex));
        tap(info, R.id.lay_nickname);
        NickNameEditActivity nick = open(info, NickNameEditActivity.class);
        assertEquals("测试用户", text(nick.getWindow().getDecorView(), R.id.edt));
        type(nick, R.id.edt, "小厨");
        tap(nick, R.id.toolbar_right);
        back(info, nick);
        assertEquals("修改成功", toast());

        tap(info, R.id.lay_sex);
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // The wheel inside the sex dialog is reached by its class. Setting value 1 and confirming
        // must change the sex label from its first value.
        find(sex.getWindow().getDecorView(), WheelView.class).setValue(1);
        sex.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("女", text(info.getWindow().getDecorView(), R.id.tv_sex));

        tap(info, R.id.lay_height);
        // 200 ms of looper time is given before fetching the latest popup, so the height popup is
        // showing by then.
        shadowOf(info.getMainLooper()).idleFor(Duration.ofMillis(200));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((HorizontalScaleScrollView) pop.getContentView().findViewById(R.id.horizontalScale)).setCurScale(182);
        pop.getContentView().findViewById(R.id.pop_commit).performClick();
        idle();
        assertEquals("182cm", text(info.getWindow().getDecorView(), R.id.tv_height));

        info.finish();
        // The name is checked only after the main activity is paused and resumed, still through
        // the fragment reference taken at the start.
        main.pause().resume();
        idle();
        assertEquals("小厨", text(my.getView(), R.id.tv_name));
        main.pause().stop().destroy();
    }

    @Test
    public void avatarIsPickedAndUploaded() throws Exception {
        loginNewUser("13900000061");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        idle();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        tap(info, R.id.img_head);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A 200 by 200 JPEG at quality 90 is written under external storage so the picker result
        // points at a real, readable file.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/me.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        assertEquals("修改成功", toast());
        // The stored logo must be a URL on the test server under files/avatar_, which shows the
        // upload completed and the profile was updated with it.
        assertTrue(Utility.getUserInfo().getLogo().startsWith(server.url() + "files/avatar_"));
    }
}
