/*
 * Assigns the splash activity's ad frame and countdown view from the source view and makes a tap
 * on the countdown call jump2Main. The countdown view is kept so that unbind can remove its
 * listener. unbind nulls the fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package app.selravio.flashlight.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.view.CountDownView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewCountdown;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.admobLayout = Utils.findRequiredViewAsType(source, R.id.layout_admob, "field 'admobLayout'", FrameLayout.class);
    // One lookup serves both the field and the click binding; the view is found once and then cast
    // to CountDownView.
    view = Utils.findRequiredView(source, R.id.countdownview, "field 'countdownview' and method 'jump2Main'");
    target.countdownview = Utils.castView(view, R.id.countdownview, "field 'countdownview'", CountDownView.class);
    viewCountdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tap calls jump2Main with no arguments, so it follows the same isFinishing guard as
        // the timer and ad paths.
        target.jump2Main();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.admobLayout = null;
    target.countdownview = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    viewCountdown.setOnClickListener(null);
    viewCountdown = null;
  }
}
