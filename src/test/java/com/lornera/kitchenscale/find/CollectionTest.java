/*
 * Checks the logged-in user's favourites screen. It starts empty with its empty-state view shown,
 * and it lists a recipe once that recipe is favourited on a separate detail screen. Opening a
 * favourite from it must leave the Find tab's category list as it was.
 */
package com.lornera.kitchenscale.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornera.kitchenscale.AppTestBase;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.activity.CollectionActivity;
import com.lornera.kitchenscale.view.activity.FindDetailActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.fragment.TabFindFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

import static com.lornera.kitchenscale.find.FindBrowseTest.categoryList;
import static com.lornera.kitchenscale.find.FindBrowseTest.openFindTab;
import static com.lornera.kitchenscale.find.FindDetailTest.openDetail;
import static com.lornera.kitchenscale.find.Screens.layout;
import static com.lornera.kitchenscale.find.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CollectionTest extends AppTestBase {

    @Test
    public void myFavouritesReloadWhenARecipeChanges() {
        loginNewUser("13930000021");
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        TabFindFragment find = openFindTab(main);
        // Records the spinach row's view counter before anything is opened, so the last assertion
        // can prove that nothing opened later was copied onto that row.
        String spinachViews = ((TextView) Screens.row(categoryList(find, "1"), R.id.item_title, "清炒菠菜")
                .findViewById(R.id.item_see)).getText().toString();
        find.getView().findViewById(R.id.btn_collection).performClick();
        // Builds the favourites screen from the Intent that the Find tab's favourites button
        // started, so it gets the extras a real launch would carry.
        CollectionActivity mine = Robolectric.buildActivity(CollectionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        layout(mine);
        RecyclerView list = mine.findViewById(R.id.mLRecyclerView);
        assertEquals(Collections.emptyList(), titles(list));
        assertEquals("没有数据", ((TextView) mine.findViewById(R.id.tv_emptyData)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.view_empty).getVisibility());

        // openDetail builds the detail screen on its own, with no result handed back to the
        // favourites screen; laying both screens out is expected to be enough for the list to show
        // the new favourite.
        FindDetailActivity detail = openDetail(1);
        detail.findViewById(R.id.btn_collcet).performClick();
        layout(detail);
        layout(mine);
        assertEquals(Arrays.asList("番茄炒蛋"), titles(list));
        assertEquals(View.GONE, mine.findViewById(R.id.view_empty).getVisibility());

        // A favourite opened from this list must not copy its counters onto a row of the category list.
        list.getChildAt(1).performClick();
        // The detail screen opened from the favourites list is only set up; laying main out
        // afterwards is what would let any copied counters reach the category list.
        Robolectric.buildActivity(FindDetailActivity.class, shadowOf(mine).getNextStartedActivity()).setup();
        layout(main);
        // The order and the spinach counter must both match their earlier values, which shows the
        // favourite's counters went to no other row.
        assertEquals(Arrays.asList("清炒菠菜", "番茄炒蛋"), titles(categoryList(find, "1")));
        assertEquals(spinachViews, ((TextView) Screens.row(categoryList(find, "1"), R.id.item_title, "清炒菠菜")
                .findViewById(R.id.item_see)).getText().toString());
    }
}
