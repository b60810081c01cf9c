/*
 * Checks the guide screen and MainActivity's module navigation: the tabs, the title bar's back,
 * the back key, queued transitions and the module history that goBack follows. openMain builds the
 * activity and stores it in the main field, which shown, tabs, tapTab and backKey all read, so
 * each MainActivity test calls it first. Each test starts from fresh preferences and the shared
 * BackendStub, then drives the activity and idles the main looper so that fragment transactions
 * run before the shown fragment is checked.
 */
package com.normera.framework;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.normera.framework.app.GTConfig;
import com.normera.framework.fragment.ComboFragment;
import com.normera.framework.fragment.ComplexFragment;
import com.normera.framework.fragment.EmptyFragment;
import com.normera.framework.fragment.HomeFragment;
import com.normera.framework.model11.Model11Fragment;
import com.normera.framework.model12.Model12Fragment;
import com.normera.framework.model9.Model9Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The guide's pages and module navigation in MainActivity: tabs, title-bar back, back key, history. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshConfig();
        TestSupport.backend();
    }

    private MainActivity openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle(100);
        return main;
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frag_main);
    }

    private CommonTabLayout tabs() {
        return main.findViewById(R.id.bottom_bar);
    }

    /**
     * Index i counts tab views inside the tab layout's first child, starting from 0 for home.
     */
    private void tapTab(int i) {
        ((ViewGroup) tabs().getChildAt(0)).getChildAt(i).performClick();
        TestSupport.idle(100);
    }

    /**
     * A full press needs both the down and the up event; the idle lets the resulting transaction
     * run.
     */
    private void backKey() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestSupport.idle(100);
    }

    /** Without image URLs each guide page keeps its plain placeholder colour. */
    @Test
    public void guidePagesShowPlaceholderWithoutImageUrls() {
        // The image URLs are static, so clearing them also affects later tests in the same JVM.
        GTConfig.firstUrl = GTConfig.secondUrl = GTConfig.thirdUrl = null;
        Activity help = Robolectric.buildActivity(UserHelpActivity.class).setup().get();
        TestSupport.idle(100);
        ViewPager pager = help.findViewById(R.id.userhelp_page);
        assertEquals(2, pager.getAdapter().getCount());
        // Only pages the pager has built are its children, so the loop covers those pages rather
        // than every adapter position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView image = pager.getChildAt(i).findViewById(R.id.imageview);
            assertNull(image.getDrawable());
            // Full alpha on the ColorDrawable background, with no image drawable, means the page
            // shows its opaque placeholder colour.
            assertEquals(0xFF, ((ColorDrawable) image.getBackground()).getAlpha());
        }
    }

    /** Tabs load the modules model_config.json names; the title bar's back returns and re-marks the tab. */
    @Test
    public void tabsLoadConfiguredModulesAndTitleBackReturns() {
        openMain();
        tapTab(1);
        assertTrue(shown() instanceof Model9Fragment);
        tapTab(2);
        assertTrue(shown() instanceof Model12Fragment);

        ((ViewGroup) main.findViewById(R.id.app_title)).getChildAt(0).performClick();
        TestSupport.idle(100);
        assertTrue(shown() instanceof Model9Fragment);
        // Going back also marks tab 1 as current again.
        assertEquals(1, tabs().getCurrentTab());

        // The combo tab shows its subs from FID.comboMap, one per slot, as its own children: they
        // leave with it, and coming back shows them once.
        for (int visit = 0; visit < 2; visit++) {
            tapTab(3);
            assertTrue(shown() instanceof ComboFragment);
            FragmentManager subs = shown().getChildFragmentManager();
            assertTrue(subs.findFragmentById(R.id.combo_frag1) instanceof HomeFragment);
            assertEquals(ComplexFragment.class, subs.findFragmentById(R.id.combo_frag2).getClass());
            assertNull(subs.findFragmentById(R.id.combo_frag3));
            // Exactly two child fragments: combo_frag3 stays empty, and a second visit does not
            // add duplicates.
            assertEquals(2, subs.getFragments().size());
            tapTab(1);
            // After leaving for another tab, the activity's manager holds only the shown fragment,
            // so the combo fragment and its children have been removed.
            assertEquals(List.of(shown()), main.getSupportFragmentManager().getFragments());
        }
    }

    /** An unknown module shows EmptyFragment; the back key leaves it for home, where it only warns. */
    @Test
    public void unknownModuleThenBackKeyToHomeThenExitWarning() {
        openMain();
        // The name is kept as the module name even though no fragment of that class exists.
        main.enterModule("nowhere.NoFragment");
        TestSupport.idle(100);
        assertTrue(shown() instanceof EmptyFragment);
        assertEquals("nowhere.NoFragment", main.getFragName());

        backKey();
        assertTrue(shown() instanceof Model11Fragment);
        assertEquals(0, tabs().getCurrentTab());

        // On home the back key only warns with a toast, and the activity keeps running.
        backKey();
        assertEquals("再按一次退出诺美拉", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** Calls made during a transition wait for it; a saved fragment is reused by goBack once. */
    @Test
    public void queuedGoBackReusesSavedFragmentOnce() {
        openMain();
        main.enterModule("a");
        TestSupport.idle(100);
        main.saveFragment();
        Fragment saved = shown();

        // enterModule and goBack run back to back during a transition; the following idle lets
        // both run in order.
        main.enterModule("b");
        main.goBack();
        TestSupport.idle(200);
        // goBack lands on the very instance saved by saveFragment.
        assertSame(saved, shown());
        assertEquals("a", main.getFragName());

        main.enterModule("b");
        TestSupport.idle(100);
        main.goBack();
        TestSupport.idle(100);
        assertEquals("a", main.getFragName());
        // A second goBack to a builds a new fragment, because the saved one has already been used.
        assertNotSame(saved, shown());
    }

    /** History operations decide where goBack lands (names only recorded, no fragments switched). */
    @Test
    public void historyOperationsDecideWhereBackLands() {
        openMain();
        // With switching off, enterModule only records names, so the history checks run without
        // fragment transactions.
        main.setNoFragmentSwitch(true);
        for (String n : new String[]{"a", "b", "c"}) main.enterModule(n);
        // History a, b, c with b removed: back from c lands on a.
        main.clearModule(new String[]{"b"});
        assertFalse(main.isHistoryModule("b"));
        main.goBack();
        assertEquals("a", main.getFragName());

        for (String n : new String[]{"b", "c"}) main.enterModule(n);
        // false keeps b, so back lands on b; true in the next block removes b too, so back lands
        // on a.
        main.clearModuleTo("b", false);
        main.goBack();
        assertEquals("b", main.getFragName());

        main.enterModule("c");
        main.clearModuleTo("b", true);
        main.goBack();
        assertEquals("a", main.getFragName());

        main.enterModule("c");
        // A name missing from the history leaves back with nowhere but home.
        main.clearModuleTo("zz", false);
        main.goBack();
        assertEquals(FID.HOME, main.getFragName());

        main.enterModule("a");
        // After setModule, back from x goes home rather than to the a entered just before.
        main.setModule("x");
        main.goBack();
        assertEquals(FID.HOME, main.getFragName());
    }
}
