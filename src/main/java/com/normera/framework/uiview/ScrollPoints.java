/*
 * Page-indicator view that rebuilds its content as one inner LinearLayout of ImageViews each time
 * an init method is called, laid out horizontally or vertically. Two styles exist: count-based
 * dots with one highlighted index, and per-item background lists where items after lastPoint are
 * hidden but keep their space. changeSelectedPoint moves the highlight afterwards, reusing the
 * icon and focus ids and the hasColor mode stored by the count-based initializers. Each init
 * clears the points list and removes earlier children, so only the latest call's items remain.
 */
package com.normera.framework.uiview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.normera.framework.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/* 滚动状态点
 *
 */

public class ScrollPoints extends LinearLayout {

    /**
     * ImageViews from the most recent init call in display order; changeSelectedPoint indexes into
     * this list.
     */
    private List<ImageView> points = new ArrayList<>();
    private LinearLayout pointBox;
    private int mImageID;
    private int mFocusColorID;
    // 是否滚动的点是多色;
    private boolean hasColor = true;

    public ScrollPoints(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化滚动点
     *
     * @param count        总共多少点
     * @param selectPoint  默认选中哪个点，0..n
     * @param iconId       普通点的图片Id
     * @param focusColorId 被选中点的颜色Id
     */
    public void initPoints(Context context, int count, int selectPoint, int iconId, int focusColorId, boolean hasColor) {
        // Set before delegating, so the mode also governs later changeSelectedPoint calls.
        this.hasColor = hasColor;
        initPoints(context, count, selectPoint, iconId, focusColorId);
    }

    // 初始化横向滚动点

    /**
     * @param count        总共多少点
     * @param selectPoint  默认选中哪个点，0..n
     * @param iconId       普通点的图片Id
     * @param focusColorId 被选中点的颜色Id
     */
    public void initPoints(Context context, int count, int selectPoint, int iconId, int focusColorId) {
        pointBox = new LinearLayout(context);
        points.clear();
        mImageID = iconId;
        mFocusColorID = focusColorId;
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(context);
            LayoutParams ll = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            ll.gravity = Gravity.CENTER_VERTICAL;
            // Margins are in pixels: 5 on the left and right of each dot.
            ll.setMargins(5, 0, 5, 0);
            point.setLayoutParams(ll);
            if (hasColor) {
                // 多色的滚动点
                point.setImageResource(iconId);
                if (i == selectPoint) {
                    // In tint mode focusColorId is a color resource; in the else branch it is used
                    // as a drawable resource instead. A selectPoint outside 0..count-1 leaves
                    // every point unselected.
                    point.setColorFilter(getResources().getColor(focusColorId));
                }
            } else {
                // 只有两色的滚动点
                if (i == selectPoint) {
                    point.setImageResource(focusColorId);
                } else {
                    point.setImageResource(iconId);
                }
            }
            points.add(point);
            pointBox.addView(point);
        }
        removeAllViews();
        addView(pointBox);
    }

    /**
     * 初始化滚动点
     *
     * @param lastPoint    最后一个显示的点
     * @param backgroundID 所有点的对应图片ID
     */
    public void initPoints(Context context, int lastPoint, int[] backgroundID) {
        pointBox = new LinearLayout(context);
        points.clear();
        int all = backgroundID.length;
        // Each item gets an equal share of screen width, e.g. 1080 px over 4 items gives 270 px;
        // an empty array divides by zero and throws, and context must be an Activity for the cast.
        int width = DeviceUtil.instance().getScreenPixelsWidth((Activity) context)/all;
        for (int i = 0; i < all; i++) {
            ImageView point = new ImageView(context);
            LayoutParams ll = new LayoutParams(width,
                    LayoutParams.WRAP_CONTENT);
            point.setLayoutParams(ll);
            point.setBackgroundResource(backgroundID[i]);
            // INVISIBLE rather than GONE keeps the slot: lastPoint 1 with 4 items shows indices 0
            // and 1 and leaves two blank slots.
            if (i > lastPoint) {
                point.setVisibility(View.INVISIBLE);
            }
            points.add(point);
            pointBox.addView(point);
        }
        removeAllViews();
        addView(pointBox);
    }


    // 初始化纵向滚动点

    /**
     * @param count        总共多少点
     * @param selectPoint  默认选中哪个点，0..n
     * @param iconId       普通点的图片Id
     * @param focusColorId 被选中点的颜色Id
     */
    public void initVerPoints(Context context, int count, int selectPoint, int iconId, int focusColorId) {
        pointBox = new LinearLayout(context);
        pointBox.setOrientation(LinearLayout.VERTICAL);
        points.clear();
        mImageID = iconId;
        mFocusColorID = focusColorId;
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(context);
            LayoutParams ll = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            ll.setMargins(0, 5, 0, 5);
            point.setLayoutParams(ll);
            // The vertical count-based version always tints, whatever hasColor holds.
            point.setImageResource(iconId);
            if (i == selectPoint) {
                point.setColorFilter(getResources().getColor(focusColorId));
            }
            points.add(point);
            pointBox.addView(point);
        }
        removeAllViews();
        addView(pointBox);
    }

    /**
     * 初始化滚动点
     *
     * @param lastPoint    最后一个显示的点
     * @param backgroundID 所有点的对应图片ID
     */
    public void initVerPoints(Context context, int lastPoint, int[] backgroundID) {
        pointBox = new LinearLayout(context);
        pointBox.setOrientation(LinearLayout.VERTICAL);
        points.clear();
        int all = backgroundID.length;
        // Each item gets an equal share of the display height in pixels, e.g. 1920 over 4 items
        // gives 480; an empty array divides by zero.
        int height = context.getResources().getDisplayMetrics().heightPixels / all;
        for (int i = 0; i < all; i++) {
            ImageView point = new ImageView(context);
            LayoutParams ll = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    height);
            point.setLayoutParams(ll);
            point.setBackgroundResource(backgroundID[i]);
            if (i > lastPoint) {
                point.setVisibility(View.INVISIBLE);
            }
            points.add(point);
            pointBox.addView(point);
        }
        removeAllViews();
        addView(pointBox);
    }

    /**
     * 切换选中点的样式==当前页数
     *
     * @param index 0..n
     */
    public void changeSelectedPoint(int index) {
        // Resets every point, then marks the one at index; in tint mode the others are cleared
        // with a TRANSPARENT color filter, and an out-of-range index leaves none marked.
        for (int i = 0; i < points.size(); i++) {
            ImageView point = points.get(i);
            if (hasColor) {
                point.setImageResource(mImageID);
                if (i == index) {
                    point.setColorFilter(getResources().getColor(mFocusColorID));
                } else {
                    point.setColorFilter(Color.TRANSPARENT);
                }
            } else {
                if (i == index) {
                    point.setImageResource(mFocusColorID);
                } else {
                    point.setImageResource(mImageID);
                }
            }
        }
    }

}
