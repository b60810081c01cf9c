/*
 * Connects the views in a Model11Fragment's layout to its fields and click handler, and later
 * disconnects them. The constructor looks up each view by id, casts it to the field's type and
 * stores it on the fragment. Tappable views get a listener that forwards to target.onClick. The
 * tappable views are also kept in this object's own fields so that unbind can remove their
 * listeners. unbind clears every field, so the fragment must not touch these views afterwards, and
 * unbind may run only once.
 */
package com.normera.framework.model11;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.framework.R;

public class Model11Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null value is also how a second unbind call is detected.
   */
  private Model11Fragment target;

  /**
   * These fields exist only so unbind can detach the listeners. They include the two container ids
   * that have no matching field on the fragment.
   */
  private View tvCatAllView;
  private View btnCatView;
  private View tvBtn1View;
  private View tvBtn2View;
  private View tvBtn3View;
  private View ivGgView;
  private View rlGzyybView;
  private View rlKdlhbView;

  @UiThread
  public Model11Fragment_ViewBinding(final Model11Fragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view's error shows what
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_cat_all, "field 'tvCatAll' and method 'onClick'");
    target.tvCatAll = Utils.castView(view, R.id.tv_cat_all, "field 'tvCatAll'", TextView.class);
    tvCatAllView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding the view to
    // the fragment's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept on this
    // object.
    target.tvPulishTime = Utils.findRequiredViewAsType(source, R.id.tv_pulishTime, "field 'tvPulishTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cat, "field 'btnCat' and method 'onClick'");
    target.btnCat = Utils.castView(view, R.id.btn_cat, "field 'btnCat'", Button.class);
    btnCatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tvBtn1' and method 'onClick'");
    target.tvBtn1 = Utils.castView(view, R.id.tv_btn1, "field 'tvBtn1'", TextView.class);
    tvBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tvBtn2' and method 'onClick'");
    target.tvBtn2 = Utils.castView(view, R.id.tv_btn2, "field 'tvBtn2'", TextView.class);
    tvBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn3, "field 'tvBtn3' and method 'onClick'");
    target.tvBtn3 = Utils.castView(view, R.id.tv_btn3, "field 'tvBtn3'", TextView.class);
    tvBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gg, "field 'ivGg' and method 'onClick'");
    target.ivGg = Utils.castView(view, R.id.iv_gg, "field 'ivGg'", ImageView.class);
    ivGgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.rl_2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl_2'", RelativeLayout.class);
    target.tvCode1 = Utils.findRequiredViewAsType(source, R.id.tv_code1, "field 'tvCode1'", TextView.class);
    target.tvReason1 = Utils.findRequiredViewAsType(source, R.id.tv_reason1, "field 'tvReason1'", TextView.class);
    target.tvGains1 = Utils.findRequiredViewAsType(source, R.id.tv_gains1, "field 'tvGains1'", TextView.class);
    target.tvBuy1 = Utils.findRequiredViewAsType(source, R.id.tv_buy1, "field 'tvBuy1'", TextView.class);
    target.cv1 = Utils.findRequiredViewAsType(source, R.id.cv_1, "field 'cv1'", CardView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvCode2 = Utils.findRequiredViewAsType(source, R.id.tv_code2, "field 'tvCode2'", TextView.class);
    target.tvReason2 = Utils.findRequiredViewAsType(source, R.id.tv_reason2, "field 'tvReason2'", TextView.class);
    target.tvGains2 = Utils.findRequiredViewAsType(source, R.id.tv_gains2, "field 'tvGains2'", TextView.class);
    target.tvBuy2 = Utils.findRequiredViewAsType(source, R.id.tv_buy2, "field 'tvBuy2'", TextView.class);
    target.cv2 = Utils.findRequiredViewAsType(source, R.id.cv_2, "field 'cv2'", CardView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvReason3 = Utils.findRequiredViewAsType(source, R.id.tv_reason3, "field 'tvReason3'", TextView.class);
    target.cv3 = Utils.findRequiredViewAsType(source, R.id.cv_3, "field 'cv3'", CardView.class);
    // Only a listener is bound here. The fragment has no field for these two containers, so it
    // tells them apart by id in onClick.
    view = Utils.findRequiredView(source, R.id.rl_gzyyb, "method 'onClick'");
    rlGzyybView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kdlhb, "method 'onClick'");
    rlKdlhbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields first, then detaches the listeners from the stored views and
   * drops them. Subclasses that override this must call it, as the CallSuper annotation says.
   */
  @Override
  @CallSuper
  public void unbind() {
    Model11Fragment target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCatAll = null;
    target.tvPulishTime = null;
    target.tvTitle = null;
    target.btnCat = null;
    target.tvBtn1 = null;
    target.tvBtn2 = null;
    target.tvBtn3 = null;
    target.ivGg = null;
    target.tvName1 = null;
    target.rl_2 = null;
    target.tvCode1 = null;
    target.tvReason1 = null;
    target.tvGains1 = null;
    target.tvBuy1 = null;
    target.cv1 = null;
    target.tvName2 = null;
    target.tvCode2 = null;
    target.tvReason2 = null;
    target.tvGains2 = null;
    target.tvBuy2 = null;
    target.cv2 = null;
    target.tvName3 = null;
    target.tvReason3 = null;
    target.cv3 = null;

    // Without this, the stored views would still hold listeners that point back to the fragment.
    tvCatAllView.setOnClickListener(null);
    tvCatAllView = null;
    btnCatView.setOnClickListener(null);
    btnCatView = null;
    tvBtn1View.setOnClickListener(null);
    tvBtn1View = null;
    tvBtn2View.setOnClickListener(null);
    tvBtn2View = null;
    tvBtn3View.setOnClickListener(null);
    tvBtn3View = null;
    ivGgView.setOnClickListener(null);
    ivGgView = null;
    rlGzyybView.setOnClickListener(null);
    rlGzyybView = null;
    rlKdlhbView.setOnClickListener(null);
    rlKdlhbView = null;
  }
}
