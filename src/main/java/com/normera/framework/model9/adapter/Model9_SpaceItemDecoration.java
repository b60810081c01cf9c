package com.normera.framework.model9.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads every item by mSpace on the left, right and bottom, and pads only the first item on top, so
 * neighbouring rows are one mSpace apart.
 */
public class Model9_SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 设置左边的距离
        outRect.left = mSpace;
        outRect.right = mSpace;
        // 设置底部距离
        outRect.bottom = mSpace;
        // 设置头部距离
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mSpace;
        }
    }

    public Model9_SpaceItemDecoration(int space) {
        this.mSpace = space;
    }
}
