/*
 * Robolectric tests of the web page screen and of WebPresenter's link handling. openPage builds a
 * WebPageActivity from a DataItemDetail that carries a title and a URL. The tests then read the
 * loaded URL, the title bar and the page history through Robolectric's ShadowWebView, and backKey
 * sends a complete back key stroke. The presenter test calls dealUrlOperate directly on a bare
 * activity. It pops each started intent with TestSupport.nextStarted, so its checks must follow
 * the order in which the intents were started.
 */
package com.normera.framework;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.normera.framework.app.GTConfig;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.presenter.WebPresenter;
import com.normera.framework.webviewmodel.WebFragment;
import com.normera.framework.webviewmodel.WebPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen and the link rules of WebPresenter. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Before
    public void setUp() {
        TestSupport.freshConfig();
    }

    /**
     * Title and URL go into one DataItemDetail under the GTConfig tag keys, and that item is
     * passed as the "mItem" extra. setup() runs create, start and resume, so the page has already
     * loaded its URL when this returns.
     */
    private static WebPageActivity openPage(String title, String url) {
        DataItemDetail item = new DataItemDetail();
        item.setStringValue(GTConfig.CONFIG_TYPE_TITLE_TAG, title);
        item.setStringValue(GTConfig.CONFIG_TYPE_TYPE_URL_TAG, url);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class).putExtra("mItem", item);
        return Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
    }

    /**
     * Sends a press and then a release, as a real back key does, so the activity sees a complete
     * key stroke whichever of the two events it handles.
     */
    private static void backKey(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Title and URL from the item; links pass WebPresenter first; the back key walks the page history first. */
    @Test
    public void pageShowsItemFollowsLinksAndBackWalksHistory() {
        WebPageActivity page = openPage("公告", "http://h5.stub.local/notice?id=1");
        assertEquals("公告", ((TextView) page.findViewById(R.id.tv_bar_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.common_title_bar).getVisibility());
        WebView web = page.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://h5.stub.local/notice?id=1", shadow.getLastLoadedUrl());

        // Returning true means the page's client took the link itself; for an ordinary http link
        // the test expects it to be loaded in the same WebView, so the last loaded URL moves to
        // it.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://h5.stub.local/next"));
        assertEquals("http://h5.stub.local/next", shadow.getLastLoadedUrl());
        // A tel: link is taken too but not loaded: the last loaded URL stays on the previous page
        // and a dial intent is started instead.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals("http://h5.stub.local/next", shadow.getLastLoadedUrl());
        assertEquals(Intent.ACTION_DIAL, TestSupport.nextStarted(page).getAction());

        // The shadow history starts empty, so two entries are pushed to give the page exactly one
        // step to go back.
        shadow.pushEntryToHistory("http://h5.stub.local/notice?id=1");
        shadow.pushEntryToHistory("http://h5.stub.local/next");
        // The first press goes back once inside the WebView and keeps the activity open; after
        // that step the page can no longer go back, so the second press finishes the activity.
        backKey(page);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        backKey(page);
        assertTrue(page.isFinishing());

        // A URL carrying webViewNoTop=yes is expected to hide the title bar.
        WebPageActivity noTop = openPage("活动", "http://h5.stub.local/act?webViewNoTop=yes");
        assertEquals(View.GONE, noTop.findViewById(R.id.common_title_bar).getVisibility());
    }

    /** A result posted to a page fragment that has no activity is dropped. */
    @Test
    public void detachedFragmentDropsPostedResult() {
        // A fragment never attached to an activity returns false and does not run the task, which
        // would otherwise throw and fail the test.
        assertFalse(new WebFragment().postToUIThread(() -> {
            throw new AssertionError("ran without an activity");
        }));
    }

    /** Which links WebPresenter takes over, and the intent each one starts. */
    @Test
    public void presenterTakesOverSpecialLinks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebPresenter presenter = new WebPresenter();

        // A link ending in .apk is handed out as a VIEW intent for the same URI rather than loaded
        // in the page.
        assertTrue(presenter.dealUrlOperate(activity, "http://h5.stub.local/app.apk"));
        Intent apk = TestSupport.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, apk.getAction());
        assertEquals(Uri.parse("http://h5.stub.local/app.apk"), apk.getData());

        // A link with a non-http scheme is started directly as a browsable intent carrying the
        // whole link.
        assertTrue(presenter.dealUrlOperate(activity, "alipays://platformapi/startapp?appId=9"));
        Intent startApp = TestSupport.nextStarted(activity);
        assertEquals(Uri.parse("alipays://platformapi/startapp?appId=9"), startApp.getData());
        assertTrue(startApp.hasCategory(Intent.CATEGORY_BROWSABLE));

        // The target link sits URL-encoded in the query; it is expected decoded (%3F to ?, %3D to
        // =) and started as its own browsable intent, not the wrapping http link.
        assertTrue(presenter.dealUrlOperate(activity, "http://h5.stub.local/jump?to=micrpayclient://pay%3Fid%3D7"));
        Intent pay = TestSupport.nextStarted(activity);
        assertEquals(Uri.parse("micrpayclient://pay?id=7"), pay.getData());
        assertTrue(pay.hasCategory(Intent.CATEGORY_BROWSABLE));
        // A bad escape fails in the browser fallback as well: the link is taken, nothing starts.
        assertTrue(presenter.dealUrlOperate(activity, "http://h5.stub.local/jump?to=micrpayclient://pay%3"));

        assertTrue(presenter.dealUrlOperate(activity, "http://h5.stub.local/a.jpg"));
        assertTrue(presenter.dealUrlOperate(activity, "http://h5.stub.local/ask?consulting=1"));
        assertFalse(presenter.dealUrlOperate(activity, "http://h5.stub.local/news.html"));
        // Nothing is left in the queue of started intents, so neither the bad escape, the image
        // link nor the consulting link started anything, and the plain page link, which returned
        // false, is left to the WebView.
        assertNull(TestSupport.nextStarted(activity));
    }
}
