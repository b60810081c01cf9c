/*
 * A text view whose colour follows its selected state. The constructor colours it for its starting
 * state, and each setSelected call recolours it.
 */
package com.normera.framework.uiview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Tab text that shows its selected state by colour: dark when selected, grey otherwise.
 */
public class TintTextView extends AppCompatTextView {
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    public TintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(isSelected() ? COLOR_SELECTED : COLOR_NORMAL);
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first so the view's own state is updated before the colour follows it.
        super.setSelected(selected);
        setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }
}
