/*
 * Shows a full-screen first-launch guide as a ViewPager of two or three prebuilt pages whose
 * images are loaded from URLs held in GTConfig. The third page exists only when a usable third URL
 * is set, and the start button is shown on whichever page is last. Tapping it opens the main
 * screen and closes the guide.
 */
package com.normera.framework;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.normera.framework.app.ActivityManager;
import com.normera.framework.app.BaseActivity;
import com.normera.framework.app.GTConfig;
import com.normera.framework.uiview.ScrollPoints;

import java.util.ArrayList;

public class UserHelpActivity extends BaseActivity implements android.view.View.OnClickListener  {

    private ArrayList<View> pageViews;

    @BindView(R.id.userhelp_page)
    ViewPager viewPager;

    @BindView(R.id.scrollPoints)
    ScrollPoints scrollPoints;

    private UserPageAdapter mAdapter = null;

    @Override
    protected void setAcitivityParam(Intent intent) {
        // Runs before the layout is built, making the guide full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_user_help;
    }

    @Override
    protected void initViewData() {

    }

    /**
     * All pages are inflated here before the adapter is set, because getCount and instantiateItem
     * read pageViews directly.
     */
    @Override
    protected void initLayoutView() {
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        View view= inflater.inflate(R.layout.list_userhelp_item, null);
        ImageView imageView = view.findViewById(R.id.imageview);
        Glide.with(this).load(GTConfig.firstUrl).into(imageView);
        pageViews.add(view);

        view = inflater.inflate(R.layout.list_userhelp_item, null);
        ImageView secondImg = view.findViewById(R.id.imageview);
        Glide.with(this).load(GTConfig.secondUrl).into(secondImg);
        // A missing third URL, or the literal text "null", makes the second page the last one, so
        // it shows the start button instead.
        if(TextUtils.isEmpty(GTConfig.thirdUrl) || GTConfig.thirdUrl.equals("null")) {
            Button clickBtn = view.findViewById(R.id.btn_start);
            clickBtn.setOnClickListener(this);
            clickBtn.setVisibility(View.VISIBLE);
        }
        pageViews.add(view);

        // A usable third URL adds a third page that has its own start button.
        if(!TextUtils.isEmpty(GTConfig.thirdUrl) && !GTConfig.thirdUrl.equals("null")) {
            view = inflater.inflate(R.layout.list_userhelp_item, null);
            ImageView thirdImg = view.findViewById(R.id.imageview);
            Glide.with(this).load(GTConfig.thirdUrl).into(thirdImg);
            Button clickBtn = view.findViewById(R.id.btn_start);
            clickBtn.setOnClickListener(this);
            clickBtn.setVisibility(View.VISIBLE);
            pageViews.add(view);
        }

        // Set only after pageViews is complete; the adapter is not told of later changes.
        mAdapter = new UserPageAdapter();
        viewPager.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_start:
                // finish removes the guide so Back from the main screen does not return to it.
                ActivityManager.showMainActivity(this);
                finish();
                break;
        }
    }

    /**
     * Pages are never recreated: instantiateItem attaches the stored view and returns it as its
     * own key, which isViewFromObject matches by identity, and destroyItem just detaches it.
     */
    public class UserPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Empty, so no pager adapter state is restored.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }
    }
}
