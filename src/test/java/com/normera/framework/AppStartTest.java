/*
 * Robolectric tests of the launch path: splash screen, first-launch guide and main screen. setUp
 * resets the config before each test, and tests that need server replies call TestSupport.backend.
 * Each test reads the activity a screen starts from Robolectric's shadow and opens it with
 * TestSupport.open. Two tests change shared state, one the fake backend's config reply and the
 * other a static URL, and each restores it in finally so later tests see the usual values.
 */
package com.normera.framework;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.flyco.tablayout.CommonTabLayout;
import com.normera.framework.app.GTConfig;
import com.normera.framework.app.UrlConfig;
import com.normera.framework.model11.Model11Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // The first-launch tests depend on this fresh config reporting a first launch. The last
        // test clears that flag itself.
        TestSupport.freshConfig();
    }

    /** The start as the launcher does it: splash, guide on the first launch, its start button, the main screen. */
    @Test
    public void firstLaunchGoesThroughTheGuideToTheMainScreen() throws Exception {
        TestSupport.backend();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash moves on only after its startup work, so the test idles before reading the
        // started intent.
        TestSupport.idle(500);
        Intent guide = TestSupport.nextStarted(splash);
        assertEquals(UserHelpActivity.class.getName(), guide.getComponent().getClassName());

        Activity help = TestSupport.open(guide);
        View start = null;
        androidx.viewpager.widget.ViewPager pager = help.findViewById(R.id.userhelp_page);
        // Three pages, each showing its image from the startup config that the splash fetched.
        assertEquals(3, pager.getAdapter().getCount());
        // A set counts each image view once, even though the pager keeps neighbouring pages as
        // children at several positions. Three distinct views means every page was built with an
        // image.
        java.util.Set<ImageView> shown = new java.util.HashSet<>();
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            TestSupport.idle(100);
            for (int c = 0; c < pager.getChildCount(); c++) {
                ImageView image = pager.getChildAt(c).findViewById(R.id.imageview);
                // Waits for the image to be loaded; the assertion fails if no drawable ever
                // arrives.
                assertTrue(TestSupport.idleUntil(() -> image.getDrawable() != null));
                shown.add(image);
            }
        }
        assertEquals(3, shown.size());
        // Only the last page shows the start button, so the loop below picks the visible one among
        // the kept pages.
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
        // The guide closes itself when it starts the main screen.
        assertTrue(help.isFinishing());

        MainActivity activity = (MainActivity) TestSupport.open(main);
        CommonTabLayout tabs = activity.findViewById(R.id.bottom_bar);
        // Five tabs with the first one selected, whose fragment is checked below.
        assertEquals(5, tabs.getTabCount());
        assertEquals(0, tabs.getCurrentTab());
        TestSupport.idle(200);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frag_main) instanceof Model11Fragment);
        // Finishing the guide clears the first-launch flag, which is what makes the later-launch
        // path skip the guide.
        assertTrue(!GTConfig.instance().getFirstLogin());
    }

    /** A first launch whose startup config request fails still opens the guide, with two pages. */
    @Test
    public void failedStartupConfigStillOpensTheGuide() throws Exception {
        // Saved so the real URL can be put back. Loopback port 1 makes the request fail without
        // reaching a server.
        String url = UrlConfig.launchApp_url;
        // Clears image URLs cached by earlier tests, so the page count comes from the failed fetch
        // alone.
        GTConfig.firstUrl = GTConfig.secondUrl = GTConfig.thirdUrl = null;
        UrlConfig.launchApp_url = "http://127.0.0.1:1/configuration/appConfig/getAppConfig";
        try {
            androidx.viewpager.widget.ViewPager pager = guideFromSplash();
            assertEquals(2, pager.getAdapter().getCount());
        } finally {
            UrlConfig.launchApp_url = url;
        }
    }

    /** A startup config whose third image is "null" gives two pages, the start button on the second only. */
    @Test
    public void configWithoutThirdImageGivesTwoPages() throws Exception {
        // Edits the fake backend's config reply in place; the original third image is restored in
        // finally.
        com.google.gson.JsonObject config = TestSupport.backend().data().getAsJsonObject("/configuration/appConfig/getAppConfig");
        com.google.gson.JsonElement third = config.get("thirdUrl");
        // The string "null", not a JSON null, marks the third image as missing.
        config.addProperty("thirdUrl", "null");
        try {
            androidx.viewpager.widget.ViewPager pager = guideFromSplash();
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals(View.VISIBLE, pager.getChildAt(1).findViewById(R.id.btn_start).getVisibility());
            assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.btn_start).getVisibility());
        } finally {
            config.add("thirdUrl", third);
        }
    }

    /** Starts the splash and returns the pager of the guide that it opens. */
    private static androidx.viewpager.widget.ViewPager guideFromSplash() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash has asked for a new activity, however long its config request
        // takes.
        assertTrue(TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        return TestSupport.open(TestSupport.nextStarted(splash)).findViewById(R.id.userhelp_page);
    }

    @Test
    public void laterLaunchOpensTheMainScreenDirectly() {
        // Simulates a later launch by clearing the first-launch flag before the splash starts.
        GTConfig.instance().setFirstLogin(false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idle(500);
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
