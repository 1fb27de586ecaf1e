/*
 * Connects TechnicianListActivity's seven annotated view fields to the views with matching ids and
 * clears them again. The one-argument constructor searches the activity's decor view, so it works
 * only after the content view is set. The two-argument constructor fills all seven fields from the
 * given root, and unbind sets the same seven back to null.
 */
package com.valdaria.zstv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valdaria.zstv.R;

public class TechnicianListActivity_ViewBinding implements Unbinder {
  private TechnicianListActivity target;

  @UiThread
  public TechnicianListActivity_ViewBinding(TechnicianListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnicianListActivity_ViewBinding(TechnicianListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.xrc_technician = Utils.findRequiredViewAsType(source, R.id.xrc_technician, "field 'xrc_technician'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_weeks = Utils.findRequiredViewAsType(source, R.id.tv_weeks, "field 'tv_weeks'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", SimpleDraweeView.class);
    target.img_qy_logo = Utils.findRequiredViewAsType(source, R.id.img_qy_logo, "field 'img_qy_logo'", ImageView.class);
    target.tv_qy_name = Utils.findRequiredViewAsType(source, R.id.tv_qy_name, "field 'tv_qy_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianListActivity target = this.target;
    // The target is cleared before the fields are, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrc_technician = null;
    target.tv_time = null;
    target.tv_date = null;
    target.tv_weeks = null;
    target.img_logo = null;
    target.img_qy_logo = null;
    target.tv_qy_name = null;
  }
}
