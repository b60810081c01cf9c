package com.normera.framework.model11.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws each group's name in a header band above the group's first row, and keeps the current
 * group's header pinned at the top of the list. The next group's header pushes the pinned one up.
 * The list's adapter must be a Model11LHBListContentAdapter.
 */
public class Model11StickHeaderDecoration extends RecyclerView.ItemDecoration {
    private final int headerHeight;
    private final int textLeft;
    private final Paint headerPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Model11StickHeaderDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (32 * density);
        textLeft = (int) (15 * density);
        headerPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(14 * density);
    }

    /**
     * Leaves room for the header above the first row of every group.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && getAdapter(parent).isItemHeader(position)) {
            outRect.top = headerHeight;
        }
    }

    /**
     * Draws the header of every visible group start in the room left by getItemOffsets.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Model11LHBListContentAdapter adapter = getAdapter(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.isItemHeader(position)) {
                drawHeader(c, parent, child.getTop() - headerHeight, adapter.getGroupName(position));
            }
        }
    }

    /**
     * Pins the header of the group whose row is at the top. When that row is the group's last, the
     * header moves up with the row's bottom so the next group's header takes its place.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View child = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Model11LHBListContentAdapter adapter = getAdapter(parent);
        int top = parent.getPaddingTop();
        if (adapter.isItemHeader(position + 1)) {
            top = Math.min(top, child.getBottom() - headerHeight);
        }
        drawHeader(c, parent, top, adapter.getGroupName(position));
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, String groupName) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        c.drawRect(left, top, right, top + headerHeight, headerPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text's line box in the header band.
        float baseline = top + (headerHeight - metrics.bottom - metrics.top) / 2;
        c.drawText(groupName, left + textLeft, baseline, textPaint);
    }

    private Model11LHBListContentAdapter getAdapter(RecyclerView parent) {
        return (Model11LHBListContentAdapter) parent.getAdapter();
    }
}
