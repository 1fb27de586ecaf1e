/*
 * ButterKnife view binding for SettingActivity: the constructors look up the five button TextViews
 * in a view tree and assign them to the activity's package-private fields, and unbind sets them
 * back to null.
 */
package com.valdaria.zstv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaria.zstv.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit source, the window's decor view is searched, which holds the layout set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or is not a TextView; the quoted field
    // name appears in that error.
    target.btn_login_out = Utils.findRequiredViewAsType(source, R.id.btn_login_out, "field 'btn_login_out'", TextView.class);
    target.btn_exit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btn_exit'", TextView.class);
    target.btn_uninstall = Utils.findRequiredViewAsType(source, R.id.btn_uninstall, "field 'btn_uninstall'", TextView.class);
    target.btn_device_msg = Utils.findRequiredViewAsType(source, R.id.btn_device_msg, "field 'btn_device_msg'", TextView.class);
    target.btn_test = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'btn_test'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_login_out = null;
    target.btn_exit = null;
    target.btn_uninstall = null;
    target.btn_device_msg = null;
    target.btn_test = null;
  }
}
