package com.normera.framework.model11;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.normera.framework.R;
import com.normera.framework.TestSupport;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.model11.activity.Model11_LHBList_activity;
import com.normera.framework.model11.adapter.Model11YYBBDContentAdapter1;
import com.normera.framework.model11.adapter.Model11YYBBDContentAdapter2;
import com.normera.framework.model11.adapter.Model11YYBBDContentAdapter3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.normera.framework.model11.Model11ScreensTest.inBand;
import static com.normera.framework.model11.Model11ScreensTest.recorder;
import static com.normera.framework.model11.Model11ScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules under the screens: the pinned month header and the rank marks of the sales-department rows. */
@RunWith(RobolectricTestRunner.class)
public class Model11RulesTest {

    @Before
    public void setUp() {
        TestSupport.freshConfig();
    }

    /** While scrolling, the top row's month stays pinned; the next month's header pushes it up. */
    @Test
    public void monthHeaderStaysPinnedUntilTheNextMonthPushesItUp() throws Exception {
        TestSupport.backend();
        Activity activity = Robolectric.buildActivity(Model11_LHBList_activity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 5));
        int header = list.getChildAt(0).getTop();
        int row = list.getChildAt(0).getHeight();
        // A window one row high, so that the list can scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(row, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getWidth(), row);

        // The last March row at the top, half a header of it left: March's header moves up with it.
        list.scrollBy(0, header + 3 * row - header / 2);
        View top = list.getChildAt(0);
        assertTrue(text(top, R.id.tv_title).startsWith("3月1日"));
        List<String> texts = new ArrayList<>();
        List<Float> baselines = new ArrayList<>();
        list.getItemDecorationAt(0).onDrawOver(recorder(texts, baselines), list, new RecyclerView.State());
        assertEquals(List.of("3月份"), texts);
        assertTrue(inBand(baselines.get(0), top.getBottom() - header, header));

        // The first February row at the top: February's header is pinned at the top.
        list.scrollBy(0, header);
        texts.clear();
        baselines.clear();
        list.getItemDecorationAt(0).onDrawOver(recorder(texts, baselines), list, new RecyclerView.State());
        assertEquals(List.of("2月份"), texts);
        assertTrue(inBand(baselines.get(0), 0, header));
    }

    /**
     * Ranks 1 to 3 have their own image and no number; later ranks show a number on the generic
     * image: their serialNum in lists 1 and 2, their row number in list 3, also when a holder is
     * bound again.
     */
    @Test
    public void salesDepartmentRowsMarkTheirRank() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] images = {R.drawable.model_11_pm1, R.drawable.model_11_pm2, R.drawable.model_11_pm3,
                R.drawable.model_11_pm4, R.drawable.model_11_pm4};
        List<DataItemDetail> rows = new ArrayList<>();
        for (String serialNum : new String[]{"1", "2", "3", "4", "9"}) {
            DataItemDetail item = new DataItemDetail();
            item.setStringValue("serialNum", serialNum);
            rows.add(item);
        }
        RecyclerView.Adapter<?>[] adapters = {new Model11YYBBDContentAdapter1(new ArrayList<>(rows)),
                new Model11YYBBDContentAdapter2(new ArrayList<>(rows)), new Model11YYBBDContentAdapter3(new ArrayList<>(rows))};
        String[][] numbers = {{"4", "9"}, {"4", "9"}, {"4", "5"}};
        for (int a = 0; a < 3; a++) {
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(adapters[a]);
            activity.setContentView(list);
            assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 5));
            for (int i = 0; i < 5; i++) {
                View child = list.getChildAt(i);
                ImageView image = child.findViewById(R.id.iv_pm);
                assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
                assertEquals(i >= 3, child.findViewById(R.id.tv_pm).getVisibility() == View.VISIBLE);
                if (i >= 3) {
                    assertEquals(numbers[a][i - 3], text(child, R.id.tv_pm));
                }
            }
        }
        Model11YYBBDContentAdapter3 ranks = (Model11YYBBDContentAdapter3) adapters[2];
        BaseViewHolder holder = ranks.createViewHolder(new FrameLayout(activity), 0);
        ranks.bindViewHolder(holder, 3);
        ranks.bindViewHolder(holder, 3);
        assertEquals("4", text(holder.itemView, R.id.tv_pm));
        ranks.bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.getView(R.id.tv_pm).getVisibility());
    }
}
