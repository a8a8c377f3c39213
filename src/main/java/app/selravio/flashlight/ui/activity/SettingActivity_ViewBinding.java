package app.selravio.flashlight.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import app.selravio.flashlight.pro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns the settings activity's toolbar and ad frame from the source view and fails when either
 * is missing or has a different type. unbind nulls both and the target, and a second unbind throws
 * IllegalStateException.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.view_toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.admobLayout = Utils.findRequiredViewAsType(source, R.id.layout_admob, "field 'admobLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_toolbar = null;
    target.admobLayout = null;
  }
}
