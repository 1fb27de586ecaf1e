/*
 * Connects views from the activity's window layout to the view fields of Main3Activity and later
 * releases them. The constructor looks up each view by its resource id, checks its class and
 * assigns it to the matching field. unbind then sets every one of those fields back to null.
 * Construction must come first, and unbind may run only once, because a second call finds no
 * target and throws.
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

public class Main3Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null from construction until unbind, and
   * null here marks the bindings as cleared.
   */
  private Main3Activity target;

  @UiThread
  public Main3Activity_ViewBinding(Main3Activity target) {
    // Uses the window's decor view as the search root, so each lookup covers the whole window
    // content. The content view must already contain these ids when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main3Activity_ViewBinding(Main3Activity target, View source) {
    // Stored before any lookup, so unbind can reach the same activity later.
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is absent or the view is not of
    // the given class. The quoted field description is what appears in that error message.
    target.img_dianshizhibo = Utils.findRequiredViewAsType(source, R.id.img_dianshizhibo, "field 'img_dianshizhibo'", RelativeLayout.class);
    target.img_gaoqingdianbo = Utils.findRequiredViewAsType(source, R.id.img_gaoqingdianbo, "field 'img_gaoqingdianbo'", RelativeLayout.class);
    target.img_fuwujieshao = Utils.findRequiredViewAsType(source, R.id.img_fuwujieshao, "field 'img_fuwujieshao'", RelativeLayout.class);
    target.img_jishifengcai = Utils.findRequiredViewAsType(source, R.id.img_jishifengcai, "field 'img_jishifengcai'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_weeks = Utils.findRequiredViewAsType(source, R.id.tv_weeks, "field 'tv_weeks'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", SimpleDraweeView.class);
    target.layout_05 = Utils.findRequiredViewAsType(source, R.id.layout_05, "field 'layout_05'", RelativeLayout.class);
    target.tv_05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv_05'", TextView.class);
    target.layout_06 = Utils.findRequiredViewAsType(source, R.id.layout_06, "field 'layout_06'", RelativeLayout.class);
    target.tv_06 = Utils.findRequiredViewAsType(source, R.id.tv_06, "field 'tv_06'", TextView.class);
    target.layout_07 = Utils.findRequiredViewAsType(source, R.id.layout_07, "field 'layout_07'", RelativeLayout.class);
    target.tv_07 = Utils.findRequiredViewAsType(source, R.id.tv_07, "field 'tv_07'", TextView.class);
    target.layout_08 = Utils.findRequiredViewAsType(source, R.id.layout_08, "field 'layout_08'", RelativeLayout.class);
    target.tv_08 = Utils.findRequiredViewAsType(source, R.id.tv_08, "field 'tv_08'", TextView.class);
    target.layout_09 = Utils.findRequiredViewAsType(source, R.id.layout_09, "field 'layout_09'", RelativeLayout.class);
    target.tv_09 = Utils.findRequiredViewAsType(source, R.id.tv_09, "field 'tv_09'", TextView.class);
    // The layout must declare this view as AutoScrollTextView (or a subclass), or the type check
    // fails.
    target.tv_pmd = Utils.findRequiredViewAsType(source, R.id.tv_pmd, "field 'tv_pmd'", AutoScrollTextView.class);
    target.img_qy_logo = Utils.findRequiredViewAsType(source, R.id.img_qy_logo, "field 'img_qy_logo'", ImageView.class);
    target.tv_qy_name = Utils.findRequiredViewAsType(source, R.id.tv_qy_name, "field 'tv_qy_name'", TextView.class);
    target.img_001 = Utils.findRequiredViewAsType(source, R.id.img_001, "field 'img_001'", SimpleDraweeView.class);
    target.img_002 = Utils.findRequiredViewAsType(source, R.id.img_002, "field 'img_002'", SimpleDraweeView.class);
    target.img_003 = Utils.findRequiredViewAsType(source, R.id.img_003, "field 'img_003'", SimpleDraweeView.class);
    target.img_004 = Utils.findRequiredViewAsType(source, R.id.img_004, "field 'img_004'", SimpleDraweeView.class);
    target.main_bg = Utils.findRequiredViewAsType(source, R.id.main_bg, "field 'main_bg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local and nulls the field before clearing anything. A repeated call
    // then sees null and throws instead of clearing twice.
    Main3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference keeps the activity from holding the view tree after unbinding.
    // Any of these fields read after this point is null.
    target.img_dianshizhibo = null;
    target.img_gaoqingdianbo = null;
    target.img_fuwujieshao = null;
    target.img_jishifengcai = null;
    target.tv_time = null;
    target.tv_date = null;
    target.tv_weeks = null;
    target.img_logo = null;
    target.layout_05 = null;
    target.tv_05 = null;
    target.layout_06 = null;
    target.tv_06 = null;
    target.layout_07 = null;
    target.tv_07 = null;
    target.layout_08 = null;
    target.tv_08 = null;
    target.layout_09 = null;
    target.tv_09 = null;
    target.tv_pmd = null;
    target.img_qy_logo = null;
    target.tv_qy_name = null;
    target.img_001 = null;
    target.img_002 = null;
    target.img_003 = null;
    target.img_004 = null;
    target.main_bg = null;
  }
}
