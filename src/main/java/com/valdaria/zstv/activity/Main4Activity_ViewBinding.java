/*
 * Looks up each view that Main4Activity needs from a view tree, stores it in the activity's
 * fields, and clears those fields again on unbind. A binding holds the activity from construction
 * until unbind, and unbind may run only once per binding. The activity's content view must already
 * be set when the one-argument constructor runs, because every lookup is required and fails if its
 * id is absent from the tree.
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
import com.valdaria.zstv.view.AutoScrollTextView;
import com.valdaria.zstv.view.CustomerWHVideoView;

public class Main4Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null until unbind, which uses null to mark
   * that the bindings were already cleared.
   */
  private Main4Activity target;

  /**
   * Uses the window's decor view as the search root, so it sees the whole window, including the
   * layout set with setContentView.
   */
  @UiThread
  public Main4Activity_ViewBinding(Main4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root for views that live somewhere other than the activity window. Like the
   * other constructor, it is marked for the UI thread.
   */
  @UiThread
  public Main4Activity_ViewBinding(Main4Activity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. If the id is
    // missing or the view has another type, the library throws an exception whose text includes
    // the quoted field description, so the layout ids and these lines must stay in step.
    target.layout_001 = Utils.findRequiredViewAsType(source, R.id.layout_001, "field 'layout_001'", LinearLayout.class);
    target.tv_001 = Utils.findRequiredViewAsType(source, R.id.tv_001, "field 'tv_001'", TextView.class);
    target.layout_002 = Utils.findRequiredViewAsType(source, R.id.layout_002, "field 'layout_002'", LinearLayout.class);
    target.tv_002 = Utils.findRequiredViewAsType(source, R.id.tv_002, "field 'tv_002'", TextView.class);
    target.layout_003 = Utils.findRequiredViewAsType(source, R.id.layout_003, "field 'layout_003'", LinearLayout.class);
    target.tv_003 = Utils.findRequiredViewAsType(source, R.id.tv_003, "field 'tv_003'", TextView.class);
    target.layout_004 = Utils.findRequiredViewAsType(source, R.id.layout_004, "field 'layout_004'", LinearLayout.class);
    target.tv_004 = Utils.findRequiredViewAsType(source, R.id.tv_004, "field 'tv_004'", TextView.class);
    target.layout_005 = Utils.findRequiredViewAsType(source, R.id.layout_005, "field 'layout_005'", LinearLayout.class);
    target.tv_005 = Utils.findRequiredViewAsType(source, R.id.tv_005, "field 'tv_005'", TextView.class);
    target.layout_006 = Utils.findRequiredViewAsType(source, R.id.layout_006, "field 'layout_006'", LinearLayout.class);
    target.tv_006 = Utils.findRequiredViewAsType(source, R.id.tv_006, "field 'tv_006'", TextView.class);
    target.layout_007 = Utils.findRequiredViewAsType(source, R.id.layout_007, "field 'layout_007'", LinearLayout.class);
    target.tv_007 = Utils.findRequiredViewAsType(source, R.id.tv_007, "field 'tv_007'", TextView.class);
    target.layout_008 = Utils.findRequiredViewAsType(source, R.id.layout_008, "field 'layout_008'", LinearLayout.class);
    target.tv_008 = Utils.findRequiredViewAsType(source, R.id.tv_008, "field 'tv_008'", TextView.class);
    // The eight image views, like the eight layout and text pairs above, are bound by matching
    // numbered ids. Adding a ninth entry needs a new id in the layout, a field in the activity, a
    // line here and a line in unbind.
    target.img_001 = Utils.findRequiredViewAsType(source, R.id.img_001, "field 'img_001'", ImageView.class);
    target.img_002 = Utils.findRequiredViewAsType(source, R.id.img_002, "field 'img_002'", ImageView.class);
    target.img_003 = Utils.findRequiredViewAsType(source, R.id.img_003, "field 'img_003'", ImageView.class);
    target.img_004 = Utils.findRequiredViewAsType(source, R.id.img_004, "field 'img_004'", ImageView.class);
    target.img_005 = Utils.findRequiredViewAsType(source, R.id.img_005, "field 'img_005'", ImageView.class);
    target.img_006 = Utils.findRequiredViewAsType(source, R.id.img_006, "field 'img_006'", ImageView.class);
    target.img_007 = Utils.findRequiredViewAsType(source, R.id.img_007, "field 'img_007'", ImageView.class);
    target.img_008 = Utils.findRequiredViewAsType(source, R.id.img_008, "field 'img_008'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_weeks = Utils.findRequiredViewAsType(source, R.id.tv_weeks, "field 'tv_weeks'", TextView.class);
    target.main_bg = Utils.findRequiredViewAsType(source, R.id.main_bg, "field 'main_bg'", LinearLayout.class);
    target.img_jiudian = Utils.findRequiredViewAsType(source, R.id.img_jiudian, "field 'img_jiudian'", ImageView.class);
    // This field is bound to the id video_view rather than an id named after the field, and the
    // view must be a CustomerWHVideoView.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", CustomerWHVideoView.class);
    target.tv_pmd = Utils.findRequiredViewAsType(source, R.id.tv_pmd, "field 'tv_pmd'", AutoScrollTextView.class);
    target.layout_video = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layout_video'", LinearLayout.class);
    target.tv_wifi_name = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tv_wifi_name'", TextView.class);
    target.tv_wifi_password = Utils.findRequiredViewAsType(source, R.id.tv_wifi_password, "field 'tv_wifi_password'", TextView.class);
    target.img_qr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'img_qr'", ImageView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.layout_qywh = Utils.findRequiredViewAsType(source, R.id.layout_qywh, "field 'layout_qywh'", LinearLayout.class);
  }

  /**
   * Must be called at most once per binding, and any override must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    Main4Activity target = this.target;
    // A second call finds target already null and throws, so double unbinding is reported rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the activity and a repeat call is detected.
    this.target = null;

    // Nulling every bound field lets the views be released with the layout while the activity
    // object may still be alive. Any code that reads these fields after unbind gets null.
    target.layout_001 = null;
    target.tv_001 = null;
    target.layout_002 = null;
    target.tv_002 = null;
    target.layout_003 = null;
    target.tv_003 = null;
    target.layout_004 = null;
    target.tv_004 = null;
    target.layout_005 = null;
    target.tv_005 = null;
    target.layout_006 = null;
    target.tv_006 = null;
    target.layout_007 = null;
    target.tv_007 = null;
    target.layout_008 = null;
    target.tv_008 = null;
    target.img_001 = null;
    target.img_002 = null;
    target.img_003 = null;
    target.img_004 = null;
    target.img_005 = null;
    target.img_006 = null;
    target.img_007 = null;
    target.img_008 = null;
    target.tv_time = null;
    target.tv_date = null;
    target.tv_weeks = null;
    target.main_bg = null;
    target.img_jiudian = null;
    target.mVideoView = null;
    target.tv_pmd = null;
    target.layout_video = null;
    target.tv_wifi_name = null;
    target.tv_wifi_password = null;
    target.img_qr = null;
    target.img_logo = null;
    target.layout_qywh = null;
  }
}
