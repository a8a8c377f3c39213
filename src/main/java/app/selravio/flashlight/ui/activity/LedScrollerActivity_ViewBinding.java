/*
 * Connects a LedScrollerActivity to its inflated views. The constructor assigns seventeen required
 * view fields and attaches seven click listeners: the six color rows call onViewClicked, and the
 * open button calls openLed. The seven clicked views are also kept here, because unbind clears the
 * activity's fields and still needs these views to detach their listeners. unbind may be called
 * only once.
 */
package app.selravio.flashlight.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.view.LedColorView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

public class LedScrollerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a repeated call.
   */
  private LedScrollerActivity target;

  /**
   * The color rows are kept here as well as in the activity's fields because unbind nulls those
   * fields before it removes the listeners.
   */
  private View layoutWhiteView;
  private View layoutYellowView;
  private View layoutGreenView;
  private View layoutRedView;
  private View layoutBlueView;
  private View layoutPinkView;
  private View openLedView;

  public LedScrollerActivity_ViewBinding(final LedScrollerActivity target, View source) {
    this.target = target;

    target.view_toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.scrollingText = Utils.findRequiredViewAsType(source, R.id.led_scroll_text, "field 'scrollingText'", LedColorView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.led_edit_text, "field 'editText'", EditText.class);
    View view;
    // Each color row is both a bound field and a click target, so it is looked up once and cast to
    // RelativeLayout for the field, and the uncast view receives the listener; the description
    // names both uses so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.layout_white, "field 'layoutWhite' and method 'onViewClicked'");
    target.layoutWhite = Utils.castView(view, R.id.layout_white, "field 'layoutWhite'", RelativeLayout.class);
    layoutWhiteView = view;
    // Each row passes itself to onViewClicked, whose switch uses the view's id to choose the
    // color.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yellow, "field 'layoutYellow' and method 'onViewClicked'");
    target.layoutYellow = Utils.castView(view, R.id.layout_yellow, "field 'layoutYellow'", RelativeLayout.class);
    layoutYellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_green, "field 'layoutGreen' and method 'onViewClicked'");
    target.layoutGreen = Utils.castView(view, R.id.layout_green, "field 'layoutGreen'", RelativeLayout.class);
    layoutGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_red, "field 'layoutRed' and method 'onViewClicked'");
    target.layoutRed = Utils.castView(view, R.id.layout_red, "field 'layoutRed'", RelativeLayout.class);
    layoutRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_blue, "field 'layoutBlue' and method 'onViewClicked'");
    target.layoutBlue = Utils.castView(view, R.id.layout_blue, "field 'layoutBlue'", RelativeLayout.class);
    layoutBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pink, "field 'layoutPink' and method 'onViewClicked'");
    target.layoutPink = Utils.castView(view, R.id.layout_pink, "field 'layoutPink'", RelativeLayout.class);
    layoutPinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.whiteSelect = Utils.findRequiredViewAsType(source, R.id.iv_white_select, "field 'whiteSelect'", ImageView.class);
    target.yellowSelect = Utils.findRequiredViewAsType(source, R.id.iv_yellow_select, "field 'yellowSelect'", ImageView.class);
    target.greenSelect = Utils.findRequiredViewAsType(source, R.id.iv_green_select, "field 'greenSelect'", ImageView.class);
    target.redSelect = Utils.findRequiredViewAsType(source, R.id.iv_red_select, "field 'redSelect'", ImageView.class);
    target.blueSelect = Utils.findRequiredViewAsType(source, R.id.iv_blue_select, "field 'blueSelect'", ImageView.class);
    target.pinkSelect = Utils.findRequiredViewAsType(source, R.id.iv_pink_select, "field 'pinkSelect'", ImageView.class);
    // Required here, so the activity's layout must contain the banner container and the tag
    // flexbox.
    target.admobLayout = Utils.findRequiredViewAsType(source, R.id.layout_admob, "field 'admobLayout'", FrameLayout.class);
    target.layout_flexbox = Utils.findRequiredViewAsType(source, R.id.layout_flexbox, "field 'layout_flexbox'", FlexboxLayout.class);
    // The open button is a click target only, with no activity field, so this view is kept just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_open_led, "method 'openLed'");
    openLedView = view;
    // Calls openLed without arguments, matching its no-argument signature.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openLed();
      }
    });
  }

  @Override
  public void unbind() {
    LedScrollerActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first; the views kept in this binding still let the listeners
    // be removed afterwards.
    target.view_toolbar = null;
    target.scrollingText = null;
    target.editText = null;
    target.layoutWhite = null;
    target.layoutYellow = null;
    target.layoutGreen = null;
    target.layoutRed = null;
    target.layoutBlue = null;
    target.layoutPink = null;
    target.whiteSelect = null;
    target.yellowSelect = null;
    target.greenSelect = null;
    target.redSelect = null;
    target.blueSelect = null;
    target.pinkSelect = null;
    target.admobLayout = null;
    target.layout_flexbox = null;

    // Removing each listener breaks the link from the view back to the activity through the target
    // the listener captured.
    layoutWhiteView.setOnClickListener(null);
    layoutWhiteView = null;
    layoutYellowView.setOnClickListener(null);
    layoutYellowView = null;
    layoutGreenView.setOnClickListener(null);
    layoutGreenView = null;
    layoutRedView.setOnClickListener(null);
    layoutRedView = null;
    layoutBlueView.setOnClickListener(null);
    layoutBlueView = null;
    layoutPinkView.setOnClickListener(null);
    layoutPinkView = null;
    openLedView.setOnClickListener(null);
    openLedView = null;
  }
}
