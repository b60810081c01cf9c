package com.normera.framework;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.normera.framework.app.GTConfig;
import com.normera.framework.model11.Model11Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        TestSupport.freshConfig();
    }

    /** The start as the launcher does it: splash, guide on the first launch, its start button, the main screen. */
    @Test
    public void firstLaunchGoesThroughTheGuideToTheMainScreen() throws Exception {
        TestSupport.backend();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idle(500);
        Intent guide = TestSupport.nextStarted(splash);
        assertEquals(UserHelpActivity.class.getName(), guide.getComponent().getClassName());

        Activity help = TestSupport.open(guide);
        View start = null;
        androidx.viewpager.widget.ViewPager pager = help.findViewById(R.id.userhelp_page);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        TestSupport.idle(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_start);
            if (button.getVisibility() == View.VISIBLE) {
                start = button;
            }
        }
        assertNotNull(start);
        start.performClick();
        Intent main = TestSupport.nextStarted(help);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(help.isFinishing());

        MainActivity activity = (MainActivity) TestSupport.open(main);
        CommonTabLayout tabs = activity.findViewById(R.id.bottom_bar);
        assertEquals(5, tabs.getTabCount());
        assertEquals(0, tabs.getCurrentTab());
        TestSupport.idle(200);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frag_main) instanceof Model11Fragment);
        assertTrue(!GTConfig.instance().getFirstLogin());
    }

    @Test
    public void laterLaunchOpensTheMainScreenDirectly() {
        GTConfig.instance().setFirstLogin(false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idle(500);
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
