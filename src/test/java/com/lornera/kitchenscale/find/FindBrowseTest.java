/*
 * Exercises the Find tab's browsing and search: the category tabs and their recipe lists,
 * pull-to-refresh, loading further pages by scrolling, the per-category cache kept in SPUtils,
 * counters copied back from a detail screen, and the search screen's tag chips, keyword search and
 * empty result. openFindTab and categoryList are static so the other Find tests reach the same
 * fragments through them. Both throw AssertionError instead of returning null when the fragment is
 * not found.
 */
package com.lornera.kitchenscale.find;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.data.bean.Blogs;
import com.lornera.kitchenscale.view.activity.FindDetailActivity;
import com.lornera.kitchenscale.view.activity.FindSearchActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.fragment.FindChildFragment;
import com.lornera.kitchenscale.view.fragment.TabFindFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static com.lornera.kitchenscale.find.Screens.layout;
import static com.lornera.kitchenscale.find.Screens.row;
import static com.lornera.kitchenscale.find.Screens.titles;
import static com.lornera.kitchenscale.find.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindBrowseTest extends AppTestBase {

    static TabFindFragment openFindTab(MainNewActivity main) {
        main.findViewById(R.id.tab_find).performClick();
        // Runs the looper and lays the window out, so the fragment shown by the tab click is
        // present and has a view before the fragment manager is searched.
        layout(main);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabFindFragment) {
                return (TabFindFragment) f;
            }
        }
        throw new AssertionError("no Find tab");
    }

    static RecyclerView categoryList(TabFindFragment find, String cateId) {
        for (Fragment f : find.getChildFragmentManager().getFragments()) {
            // Each category's child fragment is matched by its "id" string argument, so cateId
            // must be passed as text, such as "1".
            if (f instanceof FindChildFragment && cateId.equals(f.getArguments().getString("id"))) {
                return f.getView().findViewById(R.id.mLRecyclerView);
            }
        }
        throw new AssertionError("no list for category " + cateId);
    }

    /** A finger drawn 200 dp down the list from near its top. */
    static void pullDown(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        // The drag starts 5 px from the top in the middle column and ends 200 dp lower; at density
        // 2 that is y = 5 + 400 = 405 px.
        float x = list.getWidth() / 2f, y = 5, to = y + 200 * list.getResources().getDisplayMetrics().density;
        // All three events share the down time t and are 100 ms apart, so they form one gesture:
        // down, move, then up.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, to, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, to, 0));
    }

    @Test
    public void categoriesShowTheirRecipesAndLoadMorePages() {
        // Twelve baking recipes go to category 3, each with a timestamp that rises with i. This
        // makes 面包12 the newest and 面包1 the oldest, and the test expects 面包1 to appear only after
        // paging.
        for (int i = 1; i <= 12; i++) {
            server.addBlog("3", "面包" + i, ",烘焙", String.format("2024-04-%02d 08:00", i));
        }
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        TabFindFragment find = openFindTab(main);

        // The tab layout's first child holds one view per category. Three tabs are expected, and
        // index 2 is the one tapped later to reach category 3.
        ViewGroup strip = (ViewGroup) ((ViewGroup) find.getView().findViewById(R.id.tl_tablay)).getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("烘焙", ((TextView) strip.getChildAt(2)).getText().toString());

        RecyclerView home = categoryList(find, "1");
        assertEquals(Arrays.asList("清炒菠菜", "番茄炒蛋"), titles(home));
        // Child 1 is the 清炒菠菜 row, and its second tag view is read. Category 2's second row is
        // expected to show the video flag.
        View spinach = home.getChildAt(1);
        assertEquals("素菜", ((TextView) ((ViewGroup) spinach.findViewById(R.id.item_lay_tags)).getChildAt(1)
                .findViewById(R.id.text)).getText().toString());
        assertEquals(View.VISIBLE, categoryList(find, "2").getChildAt(1).findViewById(R.id.item_video_flag).getVisibility());

        // an article added on the server shows first after the list is pulled down from its top
        server.addBlog("1", "凉拌木耳", ",凉菜", "2099-01-01 08:00");
        pullDown(home);
        layout(main);
        assertEquals("凉拌木耳", titles(home).get(0));

        strip.getChildAt(2).performClick();
        layout(main);
        RecyclerView baking = categoryList(find, "3");
        assertTrue(!titles(baking).contains("面包1"));
        // Each large scroll reaches the end of the list, and each layout lets the next page load
        // in. Two rounds are expected before 面包1, the oldest, becomes the last row.
        baking.scrollBy(0, 100000);
        layout(main);
        baking.scrollBy(0, 100000);
        layout(main);
        List<String> end = titles(baking);
        assertEquals("面包1", end.get(end.size() - 1));
        // The category's rows are also stored in SPUtils as JSON under "find_" plus the category
        // id. The test expects 12 entries there, with 面包2 at index 11.
        List<Blogs> cached = new Gson().fromJson(SPUtils.getInstance().getString("find_3"),
                new TypeToken<List<Blogs>>() {
                }.getType());
        assertEquals(12, cached.size());
        assertEquals("面包2", cached.get(11).getSubject());

        // counters of a row that a refresh has since dropped are not copied, and later ones still are
        row(baking, R.id.item_title, "面包1").performClick();
        // The Intent for 面包1 is kept, but its detail screen is built only after the pull-down
        // refresh, which leaves 面包1 out of the reloaded rows. Its counters must then be copied
        // onto no row.
        Intent dropped = shadowOf(main).getNextStartedActivity();
        baking.scrollToPosition(0);
        layout(main);
        pullDown(baking);
        layout(main);
        Robolectric.buildActivity(FindDetailActivity.class, dropped).setup();
        layout(main);
        // 面包12 still shows after the refresh, so opening it must raise its view counter by exactly
        // one; for example, 7 becomes 8.
        int views = Integer.parseInt(text(row(baking, R.id.item_title, "面包12"), R.id.item_see));
        row(baking, R.id.item_title, "面包12").performClick();
        Robolectric.buildActivity(FindDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        layout(main);
        assertEquals(String.valueOf(views + 1), text(row(baking, R.id.item_title, "面包12"), R.id.item_see));
    }

    @Test
    public void searchByTagOrKeyword() {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // The search screen is built from the Intent that the Find tab's search button started.
        openFindTab(main).getView().findViewById(R.id.btn_search).performClick();
        FindSearchActivity search = Robolectric.buildActivity(FindSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        layout(search);
        RecyclerView list = search.findViewById(R.id.mLRecyclerView);
        ViewGroup chips = search.findViewById(R.id.lay_tags);
        View quick = null;
        // Scans the tag chips for the one labelled 快手菜. If none matches, quick stays null and the
        // click below throws.
        for (int i = 0; i < chips.getChildCount(); i++) {
            if ("快手菜".contentEquals(((TextView) chips.getChildAt(i).findViewById(R.id.item_value)).getText())) {
                quick = chips.getChildAt(i);
            }
        }
        quick.performClick();
        layout(search);
        assertEquals(Arrays.asList("鸡胸肉沙拉", "番茄炒蛋"), titles(list));

        // A search with an empty box is refused with a toast. The next search uses " 菠菜 " with
        // spaces around it and is still expected to find only the spinach recipe.
        search.findViewById(R.id.btn_search).performClick();
        layout(search);
        assertEquals("请输入关键字", toast());
        EditText key = search.findViewById(R.id.edit_search);
        key.setText(" 菠菜 ");
        search.findViewById(R.id.btn_search).performClick();
        layout(search);
        assertEquals(Arrays.asList("清炒菠菜"), titles(list));

        key.setText("佛跳墙");
        search.findViewById(R.id.btn_search).performClick();
        layout(search);
        // A keyword that matches nothing leaves no rows and shows the empty view with its own
        // message.
        assertEquals(0, titles(list).size());
        assertEquals("没有搜索到数据", ((TextView) search.findViewById(R.id.tv_emptyData)).getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.view_empty).getVisibility());
    }
}
