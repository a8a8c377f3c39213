/*
 * Butter Knife binding for CallScreenStyleActivity: the constructor finds the toolbar, pager, tab
 * layout and switch image in the source view, assigns them to the activity, and routes clicks on
 * the switch image to its Onclick method. unbind reverses all of this, including detaching the
 * click listener held in imgSwitchView.
 */
package app.selravio.flashlight.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.selravio.flashlight.pro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CallScreenStyleActivity_ViewBinding implements Unbinder {
  private CallScreenStyleActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's own img_switch field
   * has been cleared.
   */
  private View imgSwitchView;

  public CallScreenStyleActivity_ViewBinding(final CallScreenStyleActivity target, View source) {
    this.target = target;

    View view;
    target.view_toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'img_switch' and method 'Onclick'");
    target.img_switch = Utils.castView(view, R.id.img_switch, "field 'img_switch'", ImageView.class);
    imgSwitchView = view;
    // The debouncing listener drops rapid repeat clicks before they reach Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    CallScreenStyleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_toolbar = null;
    target.viewpager = null;
    target.tablayout = null;
    target.img_switch = null;

    imgSwitchView.setOnClickListener(null);
    imgSwitchView = null;
  }
}
