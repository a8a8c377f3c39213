/*
 * Finds the clock activity's views in the source view and assigns them to its fields. It also
 * attaches debounced click listeners to three views, each of which forwards the clicked view to
 * onViewClicked. unbind reverses this by clearing the fields and the listeners, and a second
 * unbind throws IllegalStateException. The three clickable views are stored in fields only so that
 * unbind can reach them.
 */
package app.selravio.flashlight.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.selravio.flashlight.pro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

public class LightClockActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private LightClockActivity target;

  private View viewLayoutControl;

  private View viewImgChangeScreen;

  private View viewImgClose;

  public LightClockActivity_ViewBinding(final LightClockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // the quoted text names the field in that failure.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    target.layout_function = Utils.findRequiredViewAsType(source, R.id.layout_function, "field 'layout_function'", LinearLayout.class);
    target.layout_time = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layout_time'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_control, "method 'onViewClicked'");
    viewLayoutControl = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners pass the clicked view, so onViewClicked tells them apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_change_screen, "method 'onViewClicked'");
    viewImgChangeScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LightClockActivity target = this.target;
    // The activity is read into a local before the field is cleared, so the rest of the method
    // still has it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_hour = null;
    target.tv_min = null;
    target.layout_function = null;
    target.layout_time = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    viewLayoutControl.setOnClickListener(null);
    viewLayoutControl = null;
    viewImgChangeScreen.setOnClickListener(null);
    viewImgChangeScreen = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
