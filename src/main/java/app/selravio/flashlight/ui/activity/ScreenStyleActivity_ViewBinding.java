package app.selravio.flashlight.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import app.selravio.flashlight.pro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns the style activity's tab layout, pager and ad frame from the source view and fails when
 * any is missing or has a different type. unbind nulls the three fields and the target, and a
 * second unbind throws IllegalStateException.
 */
public class ScreenStyleActivity_ViewBinding implements Unbinder {
  private ScreenStyleActivity target;

  public ScreenStyleActivity_ViewBinding(ScreenStyleActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.admobLayout = Utils.findRequiredViewAsType(source, R.id.layout_admob, "field 'admobLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ScreenStyleActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.admobLayout = null;
  }
}
