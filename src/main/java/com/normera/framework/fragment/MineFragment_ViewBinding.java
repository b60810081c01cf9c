/*
 * Wires MineFragment's annotated fields and click handlers to views of its inflated layout, in the
 * form ButterKnife.bind in BaseFragment.onCreateView expects. The constructor looks up each
 * required view, casts it to the field's type and, for the five tappable views, installs a
 * debouncing listener that forwards to the matching MineFragment method. unbind reverses this
 * once: it clears the fragment's fields and the listeners, and a second call throws.
 */
package com.normera.framework.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.framework.R;

/**
 * 文件名：MineFragment_ViewBinding.java
 * 功能描述：个人信息界面控件绑定
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as released.
   */
  private MineFragment target;

  /**
   * Views kept only so unbind can remove their listeners; the head icon and user name get no click
   * handler and need no such field.
   */
  private View loginView;
  private View feedbackView;
  private View disclaimerView;
  private View serviceView;
  private View aboutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws with the field named in the message, so
    // layout ids and fields must stay in step.
    target.mHeadIcon = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mHeadIcon'", ImageView.class);
    // One lookup serves both the field and the click method, so the message names both.
    View view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLogin' and method 'goLoginView'");
    target.mLogin = Utils.castView(view, R.id.tv_login, "field 'mLogin'", TextView.class);
    loginView = view;
    // The debouncing listener ignores further taps until the main thread's next message, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLoginView();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'mFeedback' and method 'goFeedbackView'");
    target.mFeedback = Utils.castView(view, R.id.rl_feedback, "field 'mFeedback'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFeedbackView();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_disclaimer, "field 'mDislaimer' and method 'goDisclaimerPage'");
    target.mDislaimer = Utils.castView(view, R.id.rl_disclaimer, "field 'mDislaimer'", RelativeLayout.class);
    disclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDisclaimerPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "field 'mService' and method 'goServicePage'");
    target.mService = Utils.castView(view, R.id.rl_service, "field 'mService'", RelativeLayout.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goServicePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'mAbout' and method 'goAboutActivity'");
    target.mAbout = Utils.castView(view, R.id.rl_about, "field 'mAbout'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAboutActivity();
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_UserName, "field 'mUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so any later call trips the guard above.
    this.target = null;

    target.mHeadIcon = null;
    target.mLogin = null;
    target.mFeedback = null;
    target.mDislaimer = null;
    target.mService = null;
    target.mAbout = null;
    target.mUserName = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // handlers.
    loginView.setOnClickListener(null);
    loginView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    disclaimerView.setOnClickListener(null);
    disclaimerView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
