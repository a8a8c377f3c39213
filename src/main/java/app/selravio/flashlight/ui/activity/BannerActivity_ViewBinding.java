/*
 * Butter Knife binding for BannerActivity: the constructor finds the three views in the source
 * hierarchy and assigns them to the activity's fields, and unbind clears them again. The target
 * reference is the only state, and it records whether the binding is still live.
 */
package app.selravio.flashlight.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.selravio.flashlight.pro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BannerActivity_ViewBinding implements Unbinder {
  private BannerActivity target;

  public BannerActivity_ViewBinding(BannerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_memory_detail = Utils.findRequiredViewAsType(source, R.id.tv_memory_detail, "field 'tv_memory_detail'", TextView.class);
    target.admobLayout = Utils.findRequiredViewAsType(source, R.id.layout_admob, "field 'admobLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BannerActivity target = this.target;
    // A second unbind finds target already null and fails instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_memory_detail = null;
    target.admobLayout = null;
  }
}
