/*
 * Checks the recipe detail screen. Opening it from a list counts one view and copies the counters
 * back to that row. The tests also cover comments and replies from two users, the empty-comment
 * and logged-out cases, the favourite toggle, and sharing, which saves the cover image before the
 * share popup shows. openDetail fetches a recipe through the app's own ApiModel and launches the
 * screen with it as the "bean" extra, so tests can open a recipe without the lists; CollectionTest
 * uses it too.
 */
package com.lornera.kitchenscale.find;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.FileUtils;
import com.lornera.kitchenscale.common.MyApplication;
import com.lornera.kitchenscale.data.ApiModel;
import com.lornera.kitchenscale.data.bean.Blogs;
import com.lornera.kitchenscale.view.activity.FindDetailActivity;
import com.lornera.kitchenscale.view.activity.LoginActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.fragment.TabFindFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;

import static com.lornera.kitchenscale.find.FindBrowseTest.categoryList;
import static com.lornera.kitchenscale.find.FindBrowseTest.openFindTab;
import static com.lornera.kitchenscale.find.Screens.column;
import static com.lornera.kitchenscale.find.Screens.layout;
import static com.lornera.kitchenscale.find.Screens.row;
import static com.lornera.kitchenscale.find.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so the recipe's header and its comments show together. */
@Config(qualifiers = "h2000dp")
public class FindDetailTest extends AppTestBase {

    /** The detail screen for a recipe as the server gives it (the lists pass the same bean). */
    static FindDetailActivity openDetail(int blogId) {
        // A LinkedHashMap keeps the request parameters in the order they are put: blogId, then
        // view.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("blogId", blogId);
        map.put("view", 0);
        // blockingFirst waits for the request's first emission, so the bean is ready before the
        // screen is built.
        Blogs bean = new ApiModel(((MyApplication) RuntimeEnvironment.getApplication()).getDaggerAppComponent()
                .getApiService()).getBlog(map).blockingFirst().getContent();
        // Position 0 goes along with the bean, as it would with the extras a list row sends.
        FindDetailActivity detail = Robolectric.buildActivity(FindDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindDetailActivity.class).putExtra("bean", bean)
                        .putExtra("position", 0)).setup().get();
        layout(detail);
        return detail;
    }



    static RecyclerView comments(FindDetailActivity detail) {
        return detail.findViewById(R.id.mLRecyclerView);
    }

    /**
     * Types the text, taps the commit area, then lays out so the toast and the comment list show
     * the outcome.
     */
    static void comment(FindDetailActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.edit_comment)).setText(text);
        detail.findViewById(R.id.lay_commit).performClick();
        layout(detail);
    }

    @Test
    public void readingARecipeCountsTheViewAndCopiesTheCountersBackToTheList() throws Exception {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        TabFindFragment find = openFindTab(main);
        RecyclerView home = categoryList(find, "1");
        View eggs = row(home, R.id.item_title, "番茄炒蛋");
        // This is the row's counter before opening. Both the detail screen and the row should then
        // show views + 1; for example, 10 becomes 11.
        int views = Integer.parseInt(text(eggs, R.id.item_see));
        eggs.performClick();

        FindDetailActivity detail = Robolectric.buildActivity(FindDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Polls up to 100 times, 50 ms apart (about 5 s in all), until the content text is filled,
        // because a single layout does not fill it right away.
        for (int i = 0; i < 100 && text(detail, R.id.tv_content).isEmpty(); i++) {
            layout(detail);
            Thread.sleep(50);
        }
        assertEquals("番茄炒蛋", text(detail, R.id.tv_title));
        assertTrue(text(detail, R.id.tv_content).contains("先炒蛋后炒番茄"));
        assertEquals(String.valueOf(views + 1), text(detail, R.id.tv_see));
        // A recipe without video shows its top image and hides the player; recipe 4 below is
        // expected to do the reverse.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_top).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.videoplayer).getVisibility());

        layout(main);
        // Copying the counters back must not reorder the list.
        assertEquals(String.valueOf(views + 1), text(row(home, R.id.item_title, "番茄炒蛋"), R.id.item_see));
        assertEquals(Arrays.asList("清炒菠菜", "番茄炒蛋"), Screens.titles(home));

        FindDetailActivity video = openDetail(4);
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoplayer).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.img_top).getVisibility());
    }

    @Test
    public void commentsAndRepliesShowUnderTheRecipe() {
        // Two freshly logged-in users comment on recipe 2. The second user replies by tapping the
        // first user's comment, which sets the input hint.
        loginNewUser("13930000011");
        FindDetailActivity first = openDetail(2);
        comment(first, "看起来很好吃");
        assertEquals("评论成功", toast());
        assertEquals(Arrays.asList("看起来很好吃"), column(comments(first), R.id.item_content));
        assertEquals("评论 (1)", text(first, R.id.tv_comment));

        loginNewUser("13930000012");
        FindDetailActivity other = openDetail(2);
        row(comments(other), R.id.item_content, "看起来很好吃").performClick();
        assertEquals("回复测试用户:", ((EditText) other.findViewById(R.id.edit_comment)).getHint().toString());
        comment(other, "谢谢");
        assertEquals("评论成功", toast());
        assertEquals(Arrays.asList("看起来很好吃", "谢谢"), column(comments(other), R.id.item_content));
        View reply = row(comments(other), R.id.item_content, "谢谢");
        // A reply row names both users and shows its flag. Tapping the reply itself is expected to
        // leave the hint empty.
        assertEquals("测试用户 回复 测试用户", text(reply, R.id.item_name));
        assertEquals(View.VISIBLE, reply.findViewById(R.id.item_flag).getVisibility());

        reply.performClick();
        assertEquals("", ((EditText) other.findViewById(R.id.edit_comment)).getHint().toString());
    }

    @Test
    public void emptyCommentsAreRefusedAndCommentingNeedsALogin() {
        // No user is logged in here. A blank comment is refused with a toast, while a real one
        // opens LoginActivity and the count stays at 0.
        FindDetailActivity detail = openDetail(3);
        comment(detail, "   ");
        assertEquals("评论内容不能为空", toast());
        comment(detail, "好");
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("评论 (0)", text(detail, R.id.tv_comment));
    }

    @Test
    public void favouritingTogglesTheIconAndCounter() {
        loginNewUser("13930000013");
        FindDetailActivity detail = openDetail(3);
        ImageView icon = detail.findViewById(R.id.img_collect);
        // getCreatedFromResId tells which mipmap the icon was last set from, so the gray and green
        // states can be compared as resource ids.
        assertEquals(R.mipmap.collection_gray, shadowOf(icon.getDrawable()).getCreatedFromResId());

        detail.findViewById(R.id.btn_collcet).performClick();
        layout(detail);
        assertEquals(R.mipmap.collection_green, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("1", text(detail, R.id.tv_collect));
        // Favouriting sets RESULT_OK on the detail screen, which a caller that started it for a
        // result would receive.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // A second tap undoes the favourite, bringing back both the gray icon and a count of 0.
        detail.findViewById(R.id.btn_collcet).performClick();
        layout(detail);
        assertEquals(R.mipmap.collection_gray, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("0", text(detail, R.id.tv_collect));
    }

    @Test
    public void sharingDownloadsTheCoverThenSharesIt() throws Exception {
        loginNewUser("13930000014");
        // Aria checks the manifest's permissions, which Robolectric leaves ungranted, and the free space.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The cover is expected to be saved in this folder under the SD card root, and listing the
        // folder later must find exactly one non-empty .jpg.
        File folder = new File(FileUtils.SDCardRoot + "kitchen/image/");
        // Registers 100000 total, free and available blocks for both the root and the folder, so a
        // free-space check finds room.
        ShadowStatFs.registerStats(FileUtils.SDCardRoot, 100000, 100000, 100000);
        ShadowStatFs.registerStats(folder, 100000, 100000, 100000);
        FindDetailActivity detail = openDetail(5);
        detail.findViewById(R.id.btn_share).performClick();
        PopupWindow popup = null;
        // The popup shows only after the cover is saved, so this polls for up to about 5 s (100 ×
        // 50 ms) until a popup is showing.
        for (int i = 0; i < 100 && (popup == null || !popup.isShowing()); i++) {
            Thread.sleep(50);
            layout(detail);
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        assertTrue(popup != null && popup.isShowing());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);

        // Tapping the share target is expected to toast success and dismiss the popup.
        popup.getContentView().findViewById(R.id.btn_wechat).performClick();
        layout(detail);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!popup.isShowing());
    }
}
