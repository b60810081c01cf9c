/*
 * Robolectric tests of the model12 tab of the main screen, the per-security report page, the PDF
 * report page and the text formatting of the module's adapters. Lists are checked through their
 * adapters: rows reads the item count, and row binds one position into a new holder, so any
 * position can be inspected without scrolling. RendererShadow replaces PdfRenderer in the one test
 * that opens a PDF. It captures the downloaded bytes in a static field, which that test clears
 * before it starts.
 */
package com.normera.framework.model12;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.normera.framework.MainActivity;
import com.normera.framework.R;
import com.normera.framework.TestSupport;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.model12.activity.Model12_tjyjs_activity2;
import com.normera.framework.model12.adapter.Model12_jggz_adapter;
import com.normera.framework.model12.adapter.Model12_tjyjs_adapter1;
import com.normera.framework.model12.adapter.Model12_tjyjs_adapter2;
import com.normera.framework.model12.adapter.Model12_xgyb_adapter1;
import com.normera.framework.model12.bean.Model12_Entity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Model12FragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshConfig();
        // The backend is prepared before every test, because each screen here requests its data as
        // soon as it is built.
        TestSupport.backend();
    }

    private static int rows(View root, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        // A list with no adapter yet gives -1, so idleUntil conditions that compare against a
        // positive count keep waiting.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Binds row i of the adapter into a new holder, as the RecyclerView would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView.Adapter adapter, ViewGroup parent, int i) {
        // Uses the adapter's own view type for the position, so an adapter with several row
        // layouts inflates the matching one.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static View row(View root, int id, int i) {
        RecyclerView list = root.findViewById(id);
        return row(list.getAdapter(), list, i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsTheFourListsAndOpensTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the main activity's start-up work settle before the tab is switched.
        TestSupport.idle(200);
        CommonTabLayout tabs = main.findViewById(R.id.bottom_bar);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // The fragment switch happens later, so the test waits until frag_main holds
        // Model12Fragment.
        assertTrue(TestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frag_main) instanceof Model12Fragment));
        View root = main.getSupportFragmentManager().findFragmentById(R.id.frag_main).getView();
        assertTrue(TestSupport.idleUntil(() -> rows(root, R.id.rv_jggz) == 4 && rows(root, R.id.rv_tjyjs) == 2
                && rows(root, R.id.rv_xgyb) == 2 && rows(root, R.id.iv_content) == 2));

        assertEquals("中科曙光", text(row(root, R.id.rv_jggz, 0), R.id.tv_name));
        assertEquals("新能源车2月数据点评：出海成为新增量", text(row(root, R.id.iv_content, 1), R.id.tv_title));
        View newStock = row(root, R.id.rv_xgyb, 0);
        assertEquals("华勤技术", text(newStock, R.id.tv_stockName));
        // The nested report list lays out children only once its row has a size, so the row is
        // measured at 480 px wide with free height and laid out before its children are counted.
        newStock.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        newStock.layout(0, 0, 480, newStock.getMeasuredHeight());
        RecyclerView reports = newStock.findViewById(R.id.rv_content);
        assertEquals(2, reports.getChildCount());

        // The second report opens the PDF page, which receives the PDF URL under "mItem" as a
        // plain string and the report title under "title".
        reports.getChildAt(1).performClick();
        Intent pdf = TestSupport.nextStarted(main);
        assertEquals(Model12DetailsPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("http://static.sample-host.example/report/R8302.pdf", pdf.getStringExtra("mItem"));
        assertEquals("华勤技术：多品类平台优势显著", pdf.getStringExtra("title"));

        // The link in the first row opens the per-security page, which receives the security name
        // under "str".
        row(root, R.id.rv_tjyjs, 0).findViewById(R.id.tv_pdfUrl).performClick();
        Intent more = TestSupport.nextStarted(main);
        assertEquals(Model12_tjyjs_activity2.class.getName(), more.getComponent().getClassName());
        assertEquals("中信证券", more.getStringExtra("str"));
    }

    @Test
    public void securityPageListsThatSecuritysReports() {
        // The security name is the only input: it becomes the bar title, and the list fills with
        // that security's two reports.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Model12_tjyjs_activity2.class).putExtra("str", "华泰证券");
        Activity activity = Robolectric.buildActivity(Model12_tjyjs_activity2.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(TestSupport.idleUntil(() -> rows(root, R.id.rv_content) > 0));
        assertEquals("华泰证券", text(root, R.id.tv_bar_title));
        assertEquals(2, rows(root, R.id.rv_content));
        assertEquals("整车出海：份额提升的三条路径 3-4", text(row(root, R.id.rv_content, 0), R.id.tv_title));
    }

    /** Robolectric has no native PDF renderer: this one keeps the bytes it is handed and shows no pages. */
    @Implements(PdfRenderer.class)
    public static class RendererShadow {
        static byte[] handed;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // The bytes are read in the constructor, so handed becomes non-null as soon as the
            // activity creates its renderer.
            handed = new FileInputStream(input.getFileDescriptor()).readAllBytes();
        }

        @Implementation
        protected int getPageCount() {
            // Reports zero pages, so the activity is given no page to open.
            return 0;
        }

        @Implementation
        protected void close() {
        }
    }

    @Test
    @Config(shadows = RendererShadow.class)
    public void pdfPageDownloadsTheReportAndHandsItToTheRenderer() throws Exception {
        // The field is static and outlives a single test, so it is cleared first, which keeps the
        // wait below meaningful.
        RendererShadow.handed = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Model12DetailsPdfActivity.class)
                .putExtra("mItem", "http://static.sample-host.example/report/R8303.pdf").putExtra("title", "中科飞测");
        Model12DetailsPdfActivity activity = Robolectric.buildActivity(Model12DetailsPdfActivity.class, intent).setup().get();
        assertEquals("中科飞测", text(activity.getWindow().getDecorView(), R.id.tv_bar_title));
        // Download and rendering happen later, so the test waits for the bytes, then checks that
        // they match the activity's pdfFile exactly and contain the report text.
        assertTrue(TestSupport.idleUntil(() -> RendererShadow.handed != null));
        assertArrayEquals(Files.readAllBytes(activity.pdfFile.toPath()), RendererShadow.handed);
        assertTrue(new String(RendererShadow.handed, StandardCharsets.US_ASCII).contains("Research report R8303.pdf"));
    }

    @Test
    public void adaptersFormatEpsNatureDatesNumbersAndEmptyFields() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);

        // The four rows cover a rising nature, a falling nature, a nature with neither colour and
        // a date with slashes, and an empty EPS.
        List<DataItemDetail> focus = Arrays.asList(focus("增持", "1.256", "2024-03-05 09:00:00"), focus("卖出", "10", "2024-12-25 15:30:00"),
                focus("买入", "0.004", "2024/03/05"), focus("持有", "", "2024-03-05 09:00:00"));
        Model12_jggz_adapter jggz = new Model12_jggz_adapter(focus);
        View up = row(jggz, parent, 0);
        // EPS is shown with two decimals: 1.256 becomes 1.26, 10 becomes 10.00 and 0.004 becomes
        // 0.00.
        assertEquals("1.26", text(up, R.id.tv_thisYearEps));
        assertEquals(Color.parseColor("#E8412C"), ((TextView) up.findViewById(R.id.tv_nature)).getCurrentTextColor());
        // The date part is shown as year.month.day without leading zeros, after the security name;
        // 2024-03-05 becomes 2024.3.5.
        assertEquals("中信证券 2024.3.5", text(up, R.id.tv_securities));
        View down = row(jggz, parent, 1);
        assertEquals("10.00", text(down, R.id.tv_thisYearEps));
        assertEquals(Color.parseColor("#2E9E4F"), ((TextView) down.findViewById(R.id.tv_nature)).getCurrentTextColor());
        assertEquals("中信证券 2024.12.25", text(down, R.id.tv_securities));
        View other = row(jggz, parent, 2);
        assertEquals("0.00", text(other, R.id.tv_thisYearEps));
        // A date written with slashes leaves the whole field empty.
        assertEquals("", text(other, R.id.tv_securities));
        // A nature that is neither rising nor falling keeps the same colour as tv_reportSum.
        assertEquals(((TextView) other.findViewById(R.id.tv_reportSum)).getCurrentTextColor(), ((TextView) other.findViewById(R.id.tv_nature)).getCurrentTextColor());
        // An empty EPS is shown as a dash.
        assertEquals("-", text(row(jggz, parent, 3), R.id.tv_afterYearEps));

        DataItemDetail report = new DataItemDetail();
        report.setStringValue("title", "T");
        report.setStringValue("reportDate", "2024-11-09 10:00:00");
        // Report dates are cut to month-day without leading zeros, so 2024-11-09 becomes 11-9; the
        // second adapter appends that date to the title.
        assertEquals("11-9", text(row(new Model12_tjyjs_adapter1(Arrays.asList(report)), parent, 0), R.id.tv_reportDate));
        assertEquals("T 11-9", text(row(new Model12_tjyjs_adapter2(Arrays.asList(report)), parent, 0), R.id.tv_title));

        // Two stocks: the first has a listing date, three reports and two empty ratio fields; the
        // second has a null listing date, an empty issue price and no reports.
        Model12_Entity entity = new Gson().fromJson("{\"data\":[{\"stockName\":\"A\",\"publishDate\":\"2024-10-08 09:00:00\",\"newListingdate\":\"2024-10-18 09:00:00\","
                + "\"newIssueprice\":\"8.80\",\"newPeissuea\":\"\",\"newPeratio\":\"\",\"list\":[{\"title\":\"r1\"},{\"title\":\"r2\"},{\"title\":\"r3\"}]},"
                + "{\"stockName\":\"B\",\"publishDate\":\"2024-10-09 09:00:00\",\"newListingdate\":null,\"newIssueprice\":\"\",\"newPeissuea\":\"1.2\",\"newPeratio\":\"3.4\",\"list\":[]}]}",
                Model12_Entity.class);
        Model12_xgyb_adapter1 xgyb = new Model12_xgyb_adapter1(activity, entity);
        View listed = row(xgyb, parent, 0);
        // Dates are shown as month.day after their label, so 2024-10-08 becomes 10.8.
        assertEquals("申购日期 10.8", text(listed, R.id.tv_publishDate));
        assertEquals("上市日期 10.18", text(listed, R.id.tv_newListingdate));
        // Empty price and ratio fields are each shown as a single dash.
        assertEquals(Arrays.asList("8.80", "-", "-"), Arrays.asList(text(listed, R.id.tv_newIssueprice), text(listed, R.id.tv_newPeissuea), text(listed, R.id.tv_newPeratio)));
        RecyclerView reports = listed.findViewById(R.id.rv_content);
        for (int i = 0; i < 3; i++) {
            // The nested list labels its reports by position, numbered from 1, and binding
            // position 0 again afterwards still gives 研报1.
            assertEquals("研报" + (i + 1), text(row(reports.getAdapter(), reports, i), R.id.tv_yb));
        }
        assertEquals("研报1", text(row(reports.getAdapter(), reports, 0), R.id.tv_yb));
        View unlisted = row(xgyb, parent, 1);
        // A null listing date is shown as three dashes.
        assertEquals("上市日期 ---", text(unlisted, R.id.tv_newListingdate));
        assertEquals("-", text(unlisted, R.id.tv_newIssueprice));
    }

    /**
     * All three EPS fields get the same value and the security is fixed, so rows differ only in
     * nature, EPS and date.
     */
    private static DataItemDetail focus(String nature, String eps, String date) {
        DataItemDetail item = new DataItemDetail();
        item.setStringValue("nature", nature);
        item.setStringValue("thisYearEps", eps);
        item.setStringValue("nextYearEps", eps);
        item.setStringValue("afterYearEps", eps);
        item.setStringValue("securities", "中信证券");
        item.setStringValue("securitiesDate", date);
        return item;
    }
}
