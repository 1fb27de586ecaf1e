/*
 * Binds the logo image and culture text views of CorporateCultureActivity by id, failing through
 * findRequiredViewAsType if either is absent or of another type, and clears both fields on unbind.
 */
package com.valdaria.zstv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valdaria.zstv.R;

public class CorporateCultureActivity_ViewBinding implements Unbinder {
  private CorporateCultureActivity target;

  @UiThread
  public CorporateCultureActivity_ViewBinding(CorporateCultureActivity target) {
    // With no root given, the window's decor view is searched, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorporateCultureActivity_ViewBinding(CorporateCultureActivity target, View source) {
    this.target = target;

    target.img_qylogo = Utils.findRequiredViewAsType(source, R.id.img_qylogo, "field 'img_qylogo'", SimpleDraweeView.class);
    target.tv_culture = Utils.findRequiredViewAsType(source, R.id.tv_culture, "field 'tv_culture'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorporateCultureActivity target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_qylogo = null;
    target.tv_culture = null;
  }
}
