/*
 * Connects a FlashLightActivity to its inflated views. The constructor looks up nine required
 * views by id and stores them in the activity's fields, then finds seven clickable views and sends
 * each of their clicks to the activity's single onViewClicked(View) handler. Those seven views are
 * also kept here, because unbind needs them later to detach their listeners. unbind may run only
 * once after construction, and it clears both the activity's fields and the views held here.
 */
package app.selravio.flashlight.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.view.SlideImageView;
import app.selravio.flashlight.ui.view.wheelrecyclerview.WheelRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FlashLightActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private FlashLightActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the activity has no field for this
   * view or for the six below.
   */
  private View naviScreenView;
  private View naviLedView;
  private View naviCallView;
  private View naviProductView;
  private View openCsView;
  private View tipsCloseView;
  private View mainMenuView;

  public FlashLightActivity_ViewBinding(final FlashLightActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is absent or the view has a
    // different type, so a layout missing any of these ids cannot be bound.
    target.layout_drawer = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'layout_drawer'", DrawerLayout.class);
    target.rv_fun = Utils.findRequiredViewAsType(source, R.id.rv_fun, "field 'rv_fun'", RecyclerView.class);
    target.layout_container = Utils.findRequiredViewAsType(source, R.id.container, "field 'layout_container'", RelativeLayout.class);
    target.img_switch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'img_switch'", SlideImageView.class);
    target.circleRecyclerView = Utils.findRequiredViewAsType(source, R.id.circleRecyclerView, "field 'circleRecyclerView'", WheelRecyclerView.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    target.admobLayout = Utils.findRequiredViewAsType(source, R.id.layout_admob, "field 'admobLayout'", FrameLayout.class);
    target.layout_tips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layout_tips'", RelativeLayout.class);
    target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
    // One local is reused for each clickable view, so each matching field is assigned right after
    // its lookup, before the next lookup overwrites the local.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_navi_screen, "method 'onViewClicked'");
    naviScreenView = view;
    // All seven listeners call the same activity method with the clicked view, so the activity
    // must tell them apart by the view's id; the debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navi_led, "method 'onViewClicked'");
    naviLedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navi_call, "method 'onViewClicked'");
    naviCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navi_product, "method 'onViewClicked'");
    naviProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_cs, "method 'onViewClicked'");
    openCsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tips_close, "method 'onViewClicked'");
    tipsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_main_menu, "method 'onViewClicked'");
    mainMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and then nulling target before any other work means a second call throws instead of
    // touching the views again.
    FlashLightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even if the activity object is
    // still referenced.
    target.layout_drawer = null;
    target.rv_fun = null;
    target.layout_container = null;
    target.img_switch = null;
    target.circleRecyclerView = null;
    target.img_arrow = null;
    target.admobLayout = null;
    target.layout_tips = null;
    target.tv_app_version = null;

    // Each listener captures the activity, so it is removed before the reference is dropped;
    // otherwise the view would keep the activity reachable.
    naviScreenView.setOnClickListener(null);
    naviScreenView = null;
    naviLedView.setOnClickListener(null);
    naviLedView = null;
    naviCallView.setOnClickListener(null);
    naviCallView = null;
    naviProductView.setOnClickListener(null);
    naviProductView = null;
    openCsView.setOnClickListener(null);
    openCsView = null;
    tipsCloseView.setOnClickListener(null);
    tipsCloseView = null;
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;
  }
}
