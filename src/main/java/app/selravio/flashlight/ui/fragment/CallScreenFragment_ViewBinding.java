/*
 * Connects the fragment's four view fields to views found by id in its layout, and clears them on
 * unbind. Each lookup throws if the view is missing or of another type and names the field, so a
 * layout mismatch shows up when the fragment's view is created.
 */
package app.selravio.flashlight.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.view.RandomLayout;
import app.selravio.flashlight.ui.view.fleshled.FlashLedView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class CallScreenFragment_ViewBinding implements Unbinder {
  private CallScreenFragment target;

  public CallScreenFragment_ViewBinding(CallScreenFragment target, View source) {
    this.target = target;

    target.randomlayout = Utils.findRequiredViewAsType(source, R.id.randomlayout, "field 'randomlayout'", RandomLayout.class);
    target.view_lottie = Utils.findRequiredViewAsType(source, R.id.view_lottie, "field 'view_lottie'", LottieAnimationView.class);
    target.img_call_answer = Utils.findRequiredViewAsType(source, R.id.img_call_answer, "field 'img_call_answer'", ImageView.class);
    target.flashLedView = Utils.findRequiredViewAsType(source, R.id.flashledview, "field 'flashLedView'", FlashLedView.class);
  }

  @Override
  public void unbind() {
    CallScreenFragment target = this.target;
    // After one unbind, the target is null, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.randomlayout = null;
    target.view_lottie = null;
    target.img_call_answer = null;
    target.flashLedView = null;
  }
}
