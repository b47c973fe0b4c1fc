/*
 * Drives the launch screen under Robolectric and checks where it routes: to the guide on a first
 * run, and to the four-tab main screen once the IS_SHOW_GUIDE preference holds "0". Both tests
 * share launch(). The second test then builds the main activity from the very intent the launch
 * screen started, so whatever that intent carries reaches the tabs.
 */
package com.lornera.kitchenscale;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.lornera.kitchenscale.view.activity.GuideActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.activity.WelcomeActivity;
import com.lornera.kitchenscale.view.fragment.TabMyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    /**
     * Sets up the welcome activity, requires it to be finishing after idle(), and returns the next
     * intent it started so the caller can check the target class.
     */
    private Intent launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheGuide() {
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void laterRunsOpenTheTabs() {
        // Stored before launch(), and firstRunShowsTheGuide differs only by lacking it, so this
        // value alone decides that the tabs open instead of the guide.
        SPUtils.getInstance().put("IS_SHOW_GUIDE", "0");
        Intent next = launch();
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class, next).setup();
        idle();
        List<Fragment> tabs = main.get().getSupportFragmentManager().getFragments();
        // Four fragments are expected and the my tab is the fourth, index 3, so after the click
        // that fragment must be both a TabMyFragment and visible.
        assertEquals(4, tabs.size());
        main.get().findViewById(R.id.tab_my).performClick();
        assertTrue(tabs.get(3) instanceof TabMyFragment);
        assertTrue(tabs.get(3).isVisible());
    }
}
