/*
 * Assigns the screen light activity's background layout and icon view from the source view and
 * fails when either is missing or has a different type. unbind nulls both fields and the target,
 * and a second unbind throws IllegalStateException.
 */
package app.selravio.flashlight.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.selravio.flashlight.pro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScreenLightActivity_ViewBinding implements Unbinder {
  private ScreenLightActivity target;

  public ScreenLightActivity_ViewBinding(ScreenLightActivity target, View source) {
    this.target = target;

    target.layout_screen_bg = Utils.findRequiredViewAsType(source, R.id.layout_screen_bg, "field 'layout_screen_bg'", RelativeLayout.class);
    target.img_screen_icon = Utils.findRequiredViewAsType(source, R.id.img_screen_icon, "field 'img_screen_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScreenLightActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_screen_bg = null;
    target.img_screen_icon = null;
  }
}
