/*
 * Binds the three-tab screen's tab layout and pager fields and its back button, using views looked
 * up from a root view. Calling unbind clears the references and removes the click listener.
 */
package com.normera.framework.model11.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.normera.framework.R;

public class Model11_YYBBDList_activity_ViewBinding implements Unbinder {
    private Model11_YYBBDList_activity target;

    private View ibBackView;

    @UiThread
    public Model11_YYBBDList_activity_ViewBinding(Model11_YYBBDList_activity activity) {
        // Looks up the views under the window's decor view, which contains the activity's whole
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public Model11_YYBBDList_activity_ViewBinding(final Model11_YYBBDList_activity target, View source) {
        this.target = target;

        View view;
        // Fails at once with a message naming the field if the view is missing or has the wrong
        // type.
        target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
        ibBackView = view;
        // The debouncing listener drops taps that follow one another too quickly, so one press
        // calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Model11_YYBBDList_activity target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xTablayout = null;
        target.viewpager = null;

        // Clearing the listener removes its hold on the activity through target.
        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
