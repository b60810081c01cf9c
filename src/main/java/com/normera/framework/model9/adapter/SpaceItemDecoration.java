/*
 * Adds uniform spacing around list items: each item gets mSpace on its left, right and bottom, and
 * only the item at adapter position 0 also gets it on top, so the gaps between rows stay one space
 * wide.
 */
package com.normera.framework.model9.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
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

    public SpaceItemDecoration(int space) {
        this.mSpace = space;
    }
}
