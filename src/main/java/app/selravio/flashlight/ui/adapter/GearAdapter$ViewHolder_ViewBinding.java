/*
 * Fills a gear row holder's text view from the row view and clears it again on unbind. After one
 * unbind, the target is null, so a second unbind throws.
 */
package app.selravio.flashlight.ui.adapter;

import android.view.View;
import android.widget.TextView;

import app.selravio.flashlight.pro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GearAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GearAdapter.ViewHolder target;

  public GearAdapter$ViewHolder_ViewBinding(GearAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is of another type, and names the field in the
    // message.
    target.item_tv_gear = Utils.findRequiredViewAsType(source, R.id.item_tv_gear, "field 'item_tv_gear'", TextView.class);
  }

  @Override
  public void unbind() {
    GearAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_tv_gear = null;
  }
}
