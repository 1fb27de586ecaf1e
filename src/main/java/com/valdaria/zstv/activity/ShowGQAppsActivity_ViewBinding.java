/*
 * ButterKnife view binding for ShowGQAppsActivity: a constructor finds the four tile layouts,
 * images and labels plus the clock and enterprise header views in a view tree and stores them in
 * the activity's fields, and unbind nulls them again.
 */
package com.valdaria.zstv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaria.zstv.R;

/**
 * Holds the bound activity until unbind; a non-null target means the bindings are still in place.
 */
public class ShowGQAppsActivity_ViewBinding implements Unbinder {
  private ShowGQAppsActivity target;

  @UiThread
  public ShowGQAppsActivity_ViewBinding(ShowGQAppsActivity target) {
    // Defaults the search root to the window's decor view, which contains the content set with
    // setContentView, so bind must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowGQAppsActivity_ViewBinding(ShowGQAppsActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, naming the field in
    // the message, so activity_show_gqapps must contain all seventeen ids.
    target.layout_01 = Utils.findRequiredViewAsType(source, R.id.layout_01, "field 'layout_01'", LinearLayout.class);
    target.img_01 = Utils.findRequiredViewAsType(source, R.id.img_01, "field 'img_01'", ImageView.class);
    target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv_01'", TextView.class);
    target.layout_02 = Utils.findRequiredViewAsType(source, R.id.layout_02, "field 'layout_02'", LinearLayout.class);
    target.img_02 = Utils.findRequiredViewAsType(source, R.id.img_02, "field 'img_02'", ImageView.class);
    target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv_02'", TextView.class);
    target.layout_03 = Utils.findRequiredViewAsType(source, R.id.layout_03, "field 'layout_03'", LinearLayout.class);
    target.img_03 = Utils.findRequiredViewAsType(source, R.id.img_03, "field 'img_03'", ImageView.class);
    target.tv_03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv_03'", TextView.class);
    target.layout_04 = Utils.findRequiredViewAsType(source, R.id.layout_04, "field 'layout_04'", LinearLayout.class);
    target.img_04 = Utils.findRequiredViewAsType(source, R.id.img_04, "field 'img_04'", ImageView.class);
    target.tv_04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv_04'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_weeks = Utils.findRequiredViewAsType(source, R.id.tv_weeks, "field 'tv_weeks'", TextView.class);
    target.img_qy_logo = Utils.findRequiredViewAsType(source, R.id.img_qy_logo, "field 'img_qy_logo'", ImageView.class);
    target.tv_qy_name = Utils.findRequiredViewAsType(source, R.id.tv_qy_name, "field 'tv_qy_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowGQAppsActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail with IllegalStateException
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; after this, any use of a
    // bound field in the activity sees null.
    target.layout_01 = null;
    target.img_01 = null;
    target.tv_01 = null;
    target.layout_02 = null;
    target.img_02 = null;
    target.tv_02 = null;
    target.layout_03 = null;
    target.img_03 = null;
    target.tv_03 = null;
    target.layout_04 = null;
    target.img_04 = null;
    target.tv_04 = null;
    target.tv_time = null;
    target.tv_date = null;
    target.tv_weeks = null;
    target.img_qy_logo = null;
    target.tv_qy_name = null;
  }
}
