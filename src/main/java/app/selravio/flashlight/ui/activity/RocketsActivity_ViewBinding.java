/*
 * Assigns the rocket activity's three animated image views from the source view and fails when any
 * is missing or has a different type. unbind nulls those fields and the target, so a second unbind
 * throws IllegalStateException. No click listeners are bound.
 */
package app.selravio.flashlight.ui.activity;

import android.view.View;
import android.widget.ImageView;

import app.selravio.flashlight.pro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RocketsActivity_ViewBinding implements Unbinder {
  private RocketsActivity target;

  public RocketsActivity_ViewBinding(RocketsActivity target, View source) {
    this.target = target;

    target.img_cloud = Utils.findRequiredViewAsType(source, R.id.img_cloud, "field 'img_cloud'", ImageView.class);
    target.img_launcher = Utils.findRequiredViewAsType(source, R.id.img_launcher, "field 'img_launcher'", ImageView.class);
    target.img_rocket = Utils.findRequiredViewAsType(source, R.id.img_rocket, "field 'img_rocket'", ImageView.class);
  }

  @Override
  public void unbind() {
    RocketsActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_cloud = null;
    target.img_launcher = null;
    target.img_rocket = null;
  }
}
