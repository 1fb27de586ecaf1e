/*
 * Fills the activity's tv_message field from its layout and empties it on unbind. The binding
 * holds the activity until unbind, which clears both the field and that link, so unbind may run
 * only once.
 */
package com.valdaria.zstv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaria.zstv.R;

public class DevicesMessageActivity_ViewBinding implements Unbinder {
  private DevicesMessageActivity target;

  @UiThread
  public DevicesMessageActivity_ViewBinding(DevicesMessageActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicesMessageActivity_ViewBinding(DevicesMessageActivity target, View source) {
    this.target = target;

    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message = null;
  }
}
