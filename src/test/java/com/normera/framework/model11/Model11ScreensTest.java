/*
 * Robolectric tests of the four screens of the model11 module, run against the backend that setUp
 * prepares. Each test builds an activity and waits with TestSupport.idleUntil until the
 * asynchronously loaded rows appear. It then checks the bound text and follows clicks through
 * TestSupport.nextStarted, which returns started intents in order. Web links are checked by
 * reading the DataItemDetail that WebPageActivity receives under "mItem". The helpers text,
 * recorder and inBand are package-visible and reused by Model11RulesTest, and Offline replaces the
 * presenters to drive the failure paths.
 */
package com.normera.framework.model11;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.normera.framework.MainActivity;
import com.normera.framework.R;
import com.normera.framework.TestSupport;
import com.normera.framework.app.UrlConfig;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.httpModel.HttpPresenter;
import com.normera.framework.httpModel.ReqCallBack;
import com.normera.framework.model11.activity.Model11_GGBDList_activity;
import com.normera.framework.model11.activity.Model11_LHBList_activity;
import com.normera.framework.model11.activity.Model11_YYBBDList_activity;
import com.normera.framework.model11.adapter.Model11GGBDContentAdapter;
import com.normera.framework.model11.adapter.Model11LHBListContentAdapter;
import com.normera.framework.model11.fragment.Model11GGBDFragment1;
import com.normera.framework.webviewmodel.WebPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four screens of today's highlights against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class Model11ScreensTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshConfig();
        // The backend must be ready before any activity is built, because the screens request
        // their data as soon as they are created.
        TestSupport.backend();
    }

    /** The home module as MainActivity loads it: its data, then where each link leads. */
    @Test
    public void homeShowsTodaysDataAndOpensItsScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.findViewById(R.id.frag_main);
        // Home data arrives through separate requests (top, middle and bottom, as the overrides in
        // Offline show), so the test waits until every section and the ad image have filled in.
        assertTrue(TestSupport.idleUntil(() -> text(root, R.id.tv_name3).length() > 0
                && text(root, R.id.tv_name2).length() > 0 && text(root, R.id.tv_title).length() > 0
                && root.findViewById(R.id.iv_gg).getVisibility() == View.VISIBLE));
        assertEquals("3月5日龙虎榜复盘", text(root, R.id.tv_pulishTime));
        assertEquals("沪指缩量震荡收涨0.4%，游资聚焦算力与新能源车", text(root, R.id.tv_title));
        assertEquals("中科曙光", text(root, R.id.tv_name1));
        assertEquals("10.01%", text(root, R.id.tv_gains1));
        assertEquals("35620万", text(root, R.id.tv_buy1));
        assertEquals("002594", text(root, R.id.tv_code2));
        assertEquals("中信证券上海溧阳路营业部", text(root, R.id.tv_name3));

        assertEquals(Model11_LHBList_activity.class.getName(), click(main, R.id.tv_cat_all).getComponent().getClassName());
        assertEquals(Model11_LHBList_activity.class.getName(), click(main, R.id.btn_cat).getComponent().getClassName());
        assertEquals(Model11_GGBDList_activity.class.getName(), click(main, R.id.tv_btn1).getComponent().getClassName());
        assertEquals(Model11_YYBBDList_activity.class.getName(), click(main, R.id.tv_btn2).getComponent().getClassName());
        // Both views lead to the same explainer page, whose URL comes from UrlConfig; the ad and
        // the followed sales department open pages whose URLs come from the loaded data.
        assertWeb(click(main, R.id.tv_btn3), "如何看懂龙虎榜", UrlConfig.jrkd_kdlhb_url);
        assertWeb(click(main, R.id.rl_kdlhb), "如何看懂龙虎榜", UrlConfig.jrkd_kdlhb_url);
        assertWeb(click(main, R.id.iv_gg), "广告", "http://static.sample-host.example/tiger/guide.html");
        assertWeb(click(main, R.id.rl_gzyyb), "中信证券上海溧阳路营业部",
                "http://static.sample-host.example/tiger/article-detail.html?id=3001");
        // Each click started at most one screen, since the queue of started intents is empty after
        // the last check.
        assertNull(TestSupport.nextStarted(main));
    }

    /** The review list: rows under month headers, a row opens its review. */
    @Test
    public void reviewListGroupsRowsByMonth() {
        Activity activity = Robolectric.buildActivity(Model11_LHBList_activity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 5));
        Model11LHBListContentAdapter adapter = (Model11LHBListContentAdapter) list.getAdapter();
        // getGroupName returns the month label of a position: rows 0 to 2 belong to one month and
        // row 3 starts the next, so positions 2 and 3 straddle the boundary.
        assertEquals("3月份", adapter.getGroupName(2));
        assertEquals("2月份", adapter.getGroupName(3));
        assertEquals("3.5", text(list.getChildAt(0), R.id.tv_createTime));
        assertEquals("2月29日龙虎榜复盘：券商午后异动", text(list.getChildAt(3), R.id.tv_title));

        // Room for a header above the first row of each month only.
        int header = list.getChildAt(0).getTop();
        // The decoration leaves room above a row only where a month starts; the first child's top
        // offset is the height of that room.
        assertTrue(header > 0);
        // Rows within a month touch each other (gap 0), while the last row of one month and the
        // first row of the next are exactly one header apart.
        assertEquals(0, list.getChildAt(2).getTop() - list.getChildAt(1).getBottom());
        assertEquals(header, list.getChildAt(3).getTop() - list.getChildAt(2).getBottom());
        List<String> texts = new ArrayList<>();
        List<Float> baselines = new ArrayList<>();
        // onDraw runs against the recording canvas, so the drawText calls show which labels are
        // drawn and where: one label per month, each inside the band above its first row.
        list.getItemDecorationAt(0).onDraw(recorder(texts, baselines), list, new RecyclerView.State());
        assertEquals(List.of("3月份", "2月份"), texts);
        assertTrue(inBand(baselines.get(0), 0, header));
        assertTrue(inBand(baselines.get(1), list.getChildAt(3).getTop() - header, header));

        // The click listener sits on rl_listener inside the row, not on the row view itself.
        list.getChildAt(3).findViewById(R.id.rl_listener).performClick();
        assertWeb(TestSupport.nextStarted(activity), "2月29日龙虎榜复盘：券商午后异动",
                "http://static.sample-host.example/tiger/article-detail.html?id=107");
    }

    /** The stock list: one tab for all rows and one per type, with counts; signs and units on the rows. */
    @Test
    public void stockListSplitsRowsByType() {
        Activity activity = Robolectric.buildActivity(Model11_GGBDList_activity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // An adapter count of four alone does not mean the pages have bound their rows, so the
        // test also waits for page 3 to hold its two rows.
        assertTrue(TestSupport.idleUntil(() -> pager.getAdapter().getCount() == 4 && page(pager, 3).getChildCount() == 2));
        // The tab strip's first child is the LinearLayout that holds one TextView per tab, in
        // pager order.
        LinearLayout tabs = (LinearLayout) ((ViewGroup) activity.findViewById(R.id.xTablayout)).getChildAt(0);
        // The counts in the titles are the rows per tab: three types with two rows each, and all
        // six in the first tab.
        String[] titles = {"全部(6)", "游资(2)", "敢死队(2)", "机构(2)"};
        String[] firstRows = {"中科曙光", "中科曙光", "浪潮信息", "比亚迪"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            assertEquals(firstRows[i], text(page(pager, i).getChildAt(0), R.id.tv_name));
        }
        assertEquals(6, page(pager, 0).getAdapter().getItemCount());

        View up = page(pager, 0).getChildAt(0);
        // A rising row gets a plus sign, and amounts are scaled with a unit suffix, for example
        // 3.56 with 亿.
        assertEquals("+10.01%", text(up, R.id.tv_gains));
        assertEquals("3.56亿", text(up, R.id.tv_buy));
        assertEquals("42.18亿", text(up, R.id.tv_turnover));
        TextView down = page(pager, 0).getChildAt(2).findViewById(R.id.tv_gains);
        assertEquals("-3.25%", down.getText().toString());
        // A falling row keeps its minus sign and takes color_negative.
        assertEquals(activity.getColor(R.color.color_negative), down.getCurrentTextColor());
        // The falling row's holder, bound again to a rising row, takes the rising colour back.
        Model11GGBDContentAdapter all = (Model11GGBDContentAdapter) page(pager, 0).getAdapter();
        // Binding position 0 into the holder of row 2 checks that the text colour is set on every
        // bind, so a reused holder does not keep the negative colour.
        all.bindViewHolder((Model11GGBDContentAdapter.ViewHolder) page(pager, 0).getChildViewHolder(page(pager, 0).getChildAt(2)), 0);
        assertEquals("+10.01%", down.getText().toString());
        assertEquals(((TextView) up.findViewById(R.id.tv_gains)).getCurrentTextColor(), down.getCurrentTextColor());

        // In page 2 the whole row view takes the click.
        page(pager, 2).getChildAt(1).performClick();
        assertWeb(TestSupport.nextStarted(activity), "赛力斯",
                "http://static.sample-host.example/tiger/article-detail.html?id=4004");

        // A page given new rows shows them.
        DataItemDetail fresh = new DataItemDetail();
        fresh.setStringValue("name", "宁德时代");
        ((Model11GGBDFragment1) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1)).setData(List.of(fresh));
        assertTrue(TestSupport.idleUntil(() -> page(pager, 1).getChildCount() == 1));
        assertEquals("宁德时代", text(page(pager, 1).getChildAt(0), R.id.tv_name));
    }

    /** The sales-department lists: three tabs, each filled by its own request, each row opens its detail. */
    @Test
    public void salesDepartmentTabsFillFromTheirOwnRequests() {
        Activity activity = Robolectric.buildActivity(Model11_YYBBDList_activity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Each tab fills from its own request, so the test waits on all three lists.
        assertTrue(TestSupport.idleUntil(() -> page(pager, 0).getChildCount() == 4
                && page(pager, 1).getChildCount() == 4 && page(pager, 2).getChildCount() == 4));
        String[] values = {"12次", "6.42亿", "72.5%"};
        int[] valueIds = {R.id.tv_listCount, R.id.tv_buy, R.id.tv_successRate2};
        String[] titles = {"上榜次数最多", "资金实力最强", "抱团操作实力"};
        // Tabs 1 and 3 lead from their fourth row to the same department, so the ids repeat.
        String[] ids = {"3004", "3006", "3004"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            assertEquals(values[i], text(page(pager, i).getChildAt(0), valueIds[i]));
            // The fourth row (index 3) of each tab is clicked, and its detail URL carries the
            // department id.
            page(pager, i).getChildAt(3).performClick();
            Intent detail = TestSupport.nextStarted(activity);
            assertEquals("http://static.sample-host.example/tiger/article-detail.html?id=" + ids[i], item(detail).getString("url"));
        }
    }

    /** Every list request of today's highlights fails, as RequestManager reports it without a network. */
    private static class Offline extends HttpPresenter {
        /**
         * This is the same text the screens are expected to show, so the toast or the popup can be
         * compared to it.
         */
        static final String ERROR = "访问失败: 网络不可用";

        private static void fail(ReqCallBack<Object> callBack) {
            // The failure is posted to the main looper instead of being reported at once, so it
            // arrives after the request call has returned and the tests must idle for it.
            new Handler(Looper.getMainLooper()).post(() -> callBack.onReqFailed(ERROR));
        }

        /**
         * Only these list requests are overridden; every other HttpPresenter method keeps its
         * inherited behaviour.
         */
        @Override public void getJRKD_HomeTopData(Activity a, ReqCallBack<Object> c) { fail(c); }
        @Override public void getJRKD_Home_MiddleData(Activity a, ReqCallBack<Object> c) { fail(c); }
        @Override public void getJRKD_Home_BottomData(Activity a, ReqCallBack<Object> c) { fail(c); }
        @Override public void getJRKD_LHBListData(Activity a, ReqCallBack<Object> c) { fail(c); }
        @Override public void getJRKD_YYBBD_ListData1(Activity a, ReqCallBack<Object> c) { fail(c); }
        @Override public void getJRKD_YYBBD_ListData2(Activity a, ReqCallBack<Object> c) { fail(c); }
        @Override public void getJRKD_YYBBD_ListData3(Activity a, ReqCallBack<Object> c) { fail(c); }
    }

    /** Failed requests hide the loading indicator and say why: home, review list, sales-department lists. */
    @Test
    public void failedRequestsHideLoadingAndShowTheError() {
        // Offline holds no state, so one instance serves every screen.
        Offline offline = new Offline();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class);
        // The fragment is created during setup(), so the hook is registered beforehand and swaps
        // the presenter on attach, which comes before the fragment's own creation.
        home.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                // Only Model11Fragment gets the offline presenter; any other fragment the main
                // activity hosts keeps its own.
                if (f instanceof Model11Fragment) {
                    ((Model11Fragment) f).httpPresenter = offline;
                }
            }
        }, false);
        home.setup();
        // Idling lets the posted failures run; after that the loading dialog must be dismissed and
        // the error shown as a toast.
        TestSupport.idle(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Offline.ERROR, ShadowToast.getTextOfLatestToast());

        ActivityController<Model11_LHBList_activity> reviews = Robolectric.buildActivity(Model11_LHBList_activity.class);
        // get() on a controller before setup() returns the activity before onCreate, so the field
        // is swapped before any request goes out.
        reviews.get().httpPresenter = offline;
        assertEquals(Offline.ERROR, message(reviews.setup().get()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ActivityController<Model11_YYBBDList_activity> sales = Robolectric.buildActivity(Model11_YYBBDList_activity.class);
        // The sales screen holds one presenter per tab request, so all three are replaced.
        sales.get().httpPresenter1 = sales.get().httpPresenter2 = sales.get().httpPresenter3 = offline;
        assertEquals(Offline.ERROR, message(sales.setup().get()));
    }

    /** The text of the newest message popup, if the activity showed it. */
    private static String message(Activity activity) {
        // Idles first so that the posted failure has been handled.
        TestSupport.idle(100);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // The latest popup is tracked for the whole application, so it counts only if its content
        // view was built with this activity's context; otherwise the result is null.
        return popup == null || popup.getContentView().getContext() != activity ? null : ((TextView) popup.getContentView()).getText().toString();
    }

    static String text(View root, int id) {
        // This throws NullPointerException if root has no view with the id, and ClassCastException
        // if that view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list of pager page i (all pages stay attached). */
    static RecyclerView page(ViewPager pager, int i) {
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        // A fragment without a view yet yields an empty, unattached RecyclerView, so idleUntil
        // conditions read a child count of 0 instead of throwing.
        return fragment.getView() == null ? new RecyclerView(pager.getContext()) : fragment.getView().findViewById(R.id.rv_content);
    }

    /** Clicks the view (letting the click debouncer reset first) and returns the screen it started. */
    private static Intent click(Activity activity, int id) {
        TestSupport.idle(0);
        activity.findViewById(id).performClick();
        // Returns null if the click started nothing.
        return TestSupport.nextStarted(activity);
    }

    private static DataItemDetail item(Intent intent) {
        // Fails at once if the intent is not for WebPageActivity, so assertWeb checks the target
        // screen as well.
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("mItem");
    }

    private static void assertWeb(Intent intent, String title, String url) {
        assertEquals(title, item(intent).getString("title"));
        assertEquals(url, item(intent).getString("url"));
    }

    /** A canvas that notes the text and baseline of each drawText. */
    static Canvas recorder(List<String> texts, List<Float> baselines) {
        // Only drawText(String, float, float, Paint) is overridden; other draw calls on this
        // canvas are not recorded.
        return new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                baselines.add(y);
            }
        };
    }

    /** Whether the baseline lies in the header band that starts at top. */
    static boolean inBand(float baseline, int top, int header) {
        // Both bounds are strict: with top 100 and header 40, only baselines strictly between 100
        // and 140 count.
        return baseline > top && baseline < top + header;
    }
}
