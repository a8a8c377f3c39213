/*
 * Binds the single LED view field of LedShowActivity on construction and clears it on unbind,
 * which throws if the binding was already cleared.
 */
package app.selravio.flashlight.ui.activity;

import android.view.View;

import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.view.LedColorView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LedShowActivity_ViewBinding implements Unbinder {
  private LedShowActivity target;

  public LedShowActivity_ViewBinding(LedShowActivity target, View source) {
    this.target = target;

    target.ledColorView = Utils.findRequiredViewAsType(source, R.id.led_show, "field 'ledColorView'", LedColorView.class);
  }

  @Override
  public void unbind() {
    LedShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ledColorView = null;
  }
}
