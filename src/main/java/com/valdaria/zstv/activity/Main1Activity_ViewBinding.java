/*
 * Connects Main1Activity's annotated fields to views. The constructor looks up each of the 23 ids
 * in a source view and stores the result in the matching field, and unbind sets them all back to
 * null. The one-argument constructor uses the activity window's decor view as the source, so it
 * must run after setContentView. Binding and clearing both write the fields directly, which is why
 * the activity's fields are not private.
 */
package com.valdaria.zstv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valdaria.zstv.R;
import com.valdaria.zstv.view.AutoScrollTextView;

public class Main1Activity_ViewBinding implements Unbinder {
  private Main1Activity target;

  /**
   * Delegates with the decor view, the root that holds the content set by setContentView.
   */
  @UiThread
  public Main1Activity_ViewBinding(Main1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main1Activity_ViewBinding(Main1Activity target, View source) {
    // Keeps the activity so that unbind can clear the same fields later.
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from source or
    // the view is not of the given class. A layout change that drops or retypes a view therefore
    // breaks binding at once instead of leaving a null field.
    target.img_dianshizhibo = Utils.findRequiredViewAsType(source, R.id.img_dianshizhibo, "field 'img_dianshizhibo'", RelativeLayout.class);
    target.img_gaoqingdianbo = Utils.findRequiredViewAsType(source, R.id.img_gaoqingdianbo, "field 'img_gaoqingdianbo'", RelativeLayout.class);
    target.img_fuwujieshao = Utils.findRequiredViewAsType(source, R.id.img_fuwujieshao, "field 'img_fuwujieshao'", RelativeLayout.class);
    target.img_jishifengcai = Utils.findRequiredViewAsType(source, R.id.img_jishifengcai, "field 'img_jishifengcai'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_weeks = Utils.findRequiredViewAsType(source, R.id.tv_weeks, "field 'tv_weeks'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", SimpleDraweeView.class);
    target.tv_pmd = Utils.findRequiredViewAsType(source, R.id.tv_pmd, "field 'tv_pmd'", AutoScrollTextView.class);
    target.img_qy_logo = Utils.findRequiredViewAsType(source, R.id.img_qy_logo, "field 'img_qy_logo'", ImageView.class);
    target.tv_qy_name = Utils.findRequiredViewAsType(source, R.id.tv_qy_name, "field 'tv_qy_name'", TextView.class);
    target.img_001 = Utils.findRequiredViewAsType(source, R.id.img_001, "field 'img_001'", SimpleDraweeView.class);
    target.img_002 = Utils.findRequiredViewAsType(source, R.id.img_002, "field 'img_002'", SimpleDraweeView.class);
    target.img_003 = Utils.findRequiredViewAsType(source, R.id.img_003, "field 'img_003'", SimpleDraweeView.class);
    target.img_004 = Utils.findRequiredViewAsType(source, R.id.img_004, "field 'img_004'", SimpleDraweeView.class);
    target.main_bg = Utils.findRequiredViewAsType(source, R.id.main_bg, "field 'main_bg'", LinearLayout.class);
    target.layout_05 = Utils.findRequiredViewAsType(source, R.id.layout_05, "field 'layout_05'", RelativeLayout.class);
    target.img_main2_05 = Utils.findRequiredViewAsType(source, R.id.img_main2_05, "field 'img_main2_05'", SimpleDraweeView.class);
    target.tv_05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv_05'", TextView.class);
    target.layout_06 = Utils.findRequiredViewAsType(source, R.id.layout_06, "field 'layout_06'", RelativeLayout.class);
    target.tv_06 = Utils.findRequiredViewAsType(source, R.id.tv_06, "field 'tv_06'", TextView.class);
    target.img_main2_06 = Utils.findRequiredViewAsType(source, R.id.img_main2_06, "field 'img_main2_06'", SimpleDraweeView.class);
    target.tv_wifi_name = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tv_wifi_name'", TextView.class);
  }

  /**
   * Runs on the UI thread like the constructors, and any subclass overriding it has to call this
   * version.
   */
  @Override
  @CallSuper
  public void unbind() {
    Main1Activity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them
    // throws NullPointerException.
    target.img_dianshizhibo = null;
    target.img_gaoqingdianbo = null;
    target.img_fuwujieshao = null;
    target.img_jishifengcai = null;
    target.tv_time = null;
    target.tv_date = null;
    target.tv_weeks = null;
    target.img_logo = null;
    target.tv_pmd = null;
    target.img_qy_logo = null;
    target.tv_qy_name = null;
    target.img_001 = null;
    target.img_002 = null;
    target.img_003 = null;
    target.img_004 = null;
    target.main_bg = null;
    target.layout_05 = null;
    target.img_main2_05 = null;
    target.tv_05 = null;
    target.layout_06 = null;
    target.tv_06 = null;
    target.img_main2_06 = null;
    target.tv_wifi_name = null;
  }
}
