/*
 * Robolectric tests that drive the Model9Fragment list through a real MainActivity. openTab opens
 * the second bottom-bar tab and waits for four rows. After that, row() binds any position into a
 * fresh holder, so tests can read text and click views without a layout pass. Refresh tests swap
 * fragment.httpPresenter for a Reply that hands back JSON built by subjects(). They pull through
 * refreshWith, which relies on frames() to step the main looper until the header is back at rest.
 * The last test builds the adapter alone on empty beans to check label colours.
 */
package com.normera.framework.model9;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.normera.framework.MainActivity;
import com.normera.framework.R;
import com.normera.framework.TestSupport;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.httpModel.HttpPresenter;
import com.normera.framework.httpModel.ReqCallBack;
import com.normera.framework.model9.adapter.Model9fragmentAdapter;
import com.normera.framework.model9.datamodel.SubjectOpportunityData;
import com.normera.framework.webviewmodel.WebPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Model9FragmentTest {

    /**
     * Set by openTab; row, titles and the refresh helpers read these fields, so a test must call
     * openTab before using them.
     */
    private MainActivity main;
    private Model9Fragment fragment;
    private Model9fragmentAdapter adapter;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the same config and a running backend.
        TestSupport.freshConfig();
        TestSupport.backend();
    }

    /** Opens the main screen, taps the 题材机会 tab, waits for the three category-2 subjects and the ad row. */
    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the work posted during activity start-up run before the tab bar is touched.
        TestSupport.idle(200);
        CommonTabLayout tabs = main.findViewById(R.id.bottom_bar);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // The fragment swap is committed later on the looper, so the test polls for it rather than
        // reading it at once.
        assertTrue(TestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frag_main) instanceof Model9Fragment));
        fragment = (Model9Fragment) main.getSupportFragmentManager().findFragmentById(R.id.frag_main);
        adapter = (Model9fragmentAdapter) fragment.rv_content.getAdapter();
        // The list fills only after the subject reply is delivered, so the test waits on the item
        // count and not on the fragment.
        assertTrue(TestSupport.idleUntil(() -> adapter.getItemCount() == 4));
    }

    /** Binds row i of the list into a new holder, as the RecyclerView would. */
    private View row(int i) {
        // Uses the view type of the position, so the ad row is inflated from its own layout rather
        // than the subject layout.
        BaseViewHolder holder = adapter.createViewHolder(fragment.rv_content, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The rows' titles in order, "AD" for the ad row. */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View type 1 marks the ad row, whose layout is not read for tv_title; it is recorded
            // as "AD" instead.
            titles.add(adapter.getItemViewType(i) == 1 ? "AD" : text(row(i), R.id.tv_title));
        }
        return titles;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Like idleUntil, but moves the looper's clock 16 ms per step: the pull header's scroll re-posts itself at once. */
    private static boolean frames(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock limit of 5 s; returning false lets the caller's assertTrue report the
        // failure.
        long end = System.currentTimeMillis() + 5000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Under Robolectric this moves the looper clock 16 ms forward, which makes delayed
            // header tasks due.
            SystemClock.sleep(16);
            // Caps each step at 50 tasks, so a task that re-posts itself cannot hold the loop
            // inside one step.
            for (int i = 0; i < 50 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            // A real pause that gives other threads time to post their results to the looper.
            Thread.sleep(2);
        }
        return true;
    }

    /**
     * Takes the next started intent, checks that it targets WebPageActivity, and returns the
     * record passed as "mItem".
     */
    private static DataItemDetail opened(Activity activity) {
        Intent intent = TestSupport.nextStarted(activity);
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("mItem");
    }

    @Test
    public void tabShowsSubjectsWithRecommendationsAndAdAndOpensTheirPages() {
        openTab();
        List<String> titles = titles();
        // Exactly one ad row among the four.
        assertEquals(1, titles.stream().filter("AD"::equals).count());
        assertEquals("大模型训练需求激增，算力租赁订单排至年底", titles.get(0));
        // Only the membership of the other two titles is checked, because the ad may sit between
        // them.
        assertTrue(titles.containsAll(Arrays.asList("2月新能源车渗透率突破40%，整车厂加速出海", "春节动销超预期，高端白酒批价企稳")));

        View first = row(0);
        assertEquals("算力租赁", text(first, R.id.tv_titleLable));
        LinearLayout recommendations = first.findViewById(R.id.ll_contentParent);
        assertEquals(2, recommendations.getChildCount());
        // Binding one holder twice checks that a rebind replaces the recommendation rows instead
        // of appending to them; the count stays 2, not 4.
        BaseViewHolder reused = adapter.createViewHolder(fragment.rv_content, adapter.getItemViewType(0));
        adapter.bindViewHolder(reused, 0);
        adapter.bindViewHolder(reused, 0);
        assertEquals(2, ((LinearLayout) reused.itemView.findViewById(R.id.ll_contentParent)).getChildCount());
        assertEquals("拓维信息", text(recommendations.getChildAt(1), R.id.tv_title3));

        // The click target is rl_click, not the row itself; it opens the article whose url ends in
        // id=7001.
        first.findViewById(R.id.rl_click).performClick();
        DataItemDetail article = opened(main);
        assertTrue(article.getString("url").endsWith("id=7001"));
        assertEquals("大模型训练需求激增，算力租赁订单排至年底", article.getString("title"));

        row(titles.indexOf("AD")).findViewById(R.id.iv_advertising).performClick();
        assertEquals("http://static.sample-host.example/tiger/guide.html", opened(main).getString("url"));

        // Load-more ends at once: binding the last row asks for more, and no rows come.
        row(adapter.getItemCount() - 1);
        // Gives the load-more request time to finish before checking that the count is still 4.
        TestSupport.idle(300);
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void pullToRefreshReplacesTheRowsThroughTheThreeHeaderStates() throws InterruptedException {
        openTab();
        // The header's three children are the idle, loading and done states; only one is visible
        // at a time.
        ViewGroup header = (ViewGroup) fragment.store_house_ptr_frame.getHeaderView();
        View idle = header.findViewById(R.id.ll_loading1);
        View loading = header.findViewById(R.id.ll_loading2);
        View done = header.findViewById(R.id.ll_loading3);
        assertEquals(View.VISIBLE, idle.getVisibility());

        // autoRefresh switches the header to loading synchronously, so the two asserts below need
        // no waiting.
        fragment.store_house_ptr_frame.autoRefresh();
        assertEquals(View.GONE, idle.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The done state appears after the reply arrives, and the header returns to idle only
        // after its scroll back, hence frames.
        assertTrue(frames(() -> done.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(frames(() -> idle.getVisibility() == View.VISIBLE && done.getVisibility() == View.GONE));

        List<String> titles = titles();
        // Four rows, all distinct, shows the refresh replaced the list rather than adding to it.
        assertEquals(4, titles.size());
        assertEquals(4, titles.stream().distinct().count());
    }

    /** Answers the subject list with the given reply, as the backend would. */
    private static class Reply extends HttpPresenter {
        /**
         * Set before each refresh; it is handed back as the raw reply.
         */
        String json;

        @Override
        public void getSubjectList(Activity activity, ReqCallBack<Object> callBack) {
            // Answers synchronously on the calling thread, so no network request is made.
            callBack.onReqSuccess(json);
        }
    }

    /** A reply of n subjects titled S0..S(n-1); recommendCodes comes as the backend sends it. */
    private static String subjects(int n, String recommendCodes) {
        // Each subject gets id i, type 0 and the same statisticDate. recommendCodes is spliced in
        // as raw JSON text, so callers pass literals such as null or a quoted string. For example,
        // subjects(1, "null") gives
        // {"code":200,"data":[{"id":"0","type":0,"title":"S0","statisticDate":"2024-03-05
        // 15:00:00","recommendCodes":null}]}.
        StringBuilder json = new StringBuilder("{\"code\":200,\"data\":[");
        for (int i = 0; i < n; i++) {
            json.append(i > 0 ? "," : "").append("{\"id\":\"").append(i).append("\",\"type\":0,\"title\":\"S").append(i)
                    .append("\",\"statisticDate\":\"2024-03-05 15:00:00\",\"recommendCodes\":").append(recommendCodes).append('}');
        }
        return json.append("]}").toString();
    }

    /** Pulls to refresh with this reply and waits until the header is back at rest. */
    private List<String> refreshWith(Reply reply, String json) throws InterruptedException {
        // The reply is read during the refresh, so it must be set before autoRefresh.
        reply.json = json;
        View idle = fragment.store_house_ptr_frame.getHeaderView().findViewById(R.id.ll_loading1);
        fragment.store_house_ptr_frame.autoRefresh();
        // Checking GONE first proves the refresh started; waiting for VISIBLE alone could pass
        // before anything happened.
        assertEquals(View.GONE, idle.getVisibility());
        assertTrue(frames(() -> idle.getVisibility() == View.VISIBLE));
        return titles();
    }

    @Test
    public void adRowGoesFirstForOneItemAndAmongTheFirstFiveOtherwise() throws InterruptedException {
        openTab();
        Reply reply = new Reply();
        fragment.httpPresenter = reply;
        // With a single subject, the ad takes position 0 and S0 follows.
        assertEquals(Arrays.asList("AD", "S0"), refreshWith(reply, subjects(1, "null")));
        for (int n : new int[]{3, 7}) {
            List<String> titles = refreshWith(reply, subjects(n, "null"));
            assertEquals(n + 1, titles.size());
            int ad = titles.indexOf("AD");
            // The ad lands between 1 and min(4, n-1): 1–2 for n=3 and 1–4 for n=7.
            assertTrue(titles + "", ad >= 1 && ad <= Math.min(4, n - 1));
            // The item the ad displaced moves to the end; the others keep their places.
            List<String> expected = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                expected.add("S" + i);
            }
            // Example: for n=3 and ad=2, the list S0,S1,S2 first gains a copy of S2 at the end,
            // then index 2 becomes AD, giving S0,S1,AD,S2.
            expected.add(expected.get(ad));
            expected.set(ad, "AD");
            assertEquals(expected, titles);
        }
    }

    @Test
    public void recommendCodesAreUnwrappedIntoRowsAndMissingOnesGiveNone() throws InterruptedException {
        openTab();
        Reply reply = new Reply();
        fragment.httpPresenter = reply;
        Gson gson = new Gson();
        // Encodes the list three times. Spliced into the reply, the field's value is a JSON string
        // that itself holds a quoted JSON string of the array, so the adapter must unwrap twice to
        // reach the one stock. The quotes inside nature also check that escaping survives.
        String codes = gson.toJson(gson.toJson(gson.toJson(List.of(Map.of("codeName", "中科曙光", "fluctuation", "10.01%", "nature", "维持\"买入\"")))));
        refreshWith(reply, subjects(1, codes));
        // Row 1, because with one subject the ad row takes position 0.
        LinearLayout rows = row(1).findViewById(R.id.ll_contentParent);
        assertEquals(1, rows.getChildCount());
        View stock = rows.getChildAt(0);
        // The date is shown cut to minutes: "2024-03-05 15:00:00" becomes "2024-03-05 15:00".
        assertEquals(Arrays.asList("中科曙光", "10.01%", "维持\"买入\"", "2024-03-05 15:00"), Arrays.asList(text(stock, R.id.tv_title3),
                text(stock, R.id.tv_title3Value), text(stock, R.id.tv2_stockNatureValue), text(stock, R.id.tv2_date)));

        // recommendCodes sent as an empty string must yield no recommendation rows.
        refreshWith(reply, subjects(1, "\"\""));
        assertEquals(0, ((LinearLayout) row(1).findViewById(R.id.ll_contentParent)).getChildCount());
    }

    @Test
    public void labelStyleNeverRepeatsTwiceInARow() {
        // A plain Activity is enough here, because the adapter is built directly and not through
        // the fragment.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<SubjectOpportunityData.DataBean> beans = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            beans.add(new SubjectOpportunityData.DataBean());
        }
        Model9fragmentAdapter labels = new Model9fragmentAdapter(beans);
        FrameLayout parent = new FrameLayout(activity);
        // Starts at 0, which matches none of the three opaque colours, so the first row passes the
        // inequality check.
        int previous = 0;
        for (int i = 0; i < beans.size(); i++) {
            // View type 0 is the subject layout that holds tv_titleLable.
            BaseViewHolder holder = labels.createViewHolder(parent, 0);
            labels.bindViewHolder(holder, i);
            int colour = ((TextView) holder.getView(R.id.tv_titleLable)).getCurrentTextColor();
            assertTrue(colour == Color.parseColor("#518BEE") || colour == Color.parseColor("#F5A623") || colour == Color.parseColor("#B8E986"));
            assertNotEquals(previous, colour);
            previous = colour;
        }
    }
}
