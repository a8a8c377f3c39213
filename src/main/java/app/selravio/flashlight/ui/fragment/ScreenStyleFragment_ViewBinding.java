/*
 * Binds the fragment's background layout and icon by id and sends clicks on the jump button to the
 * fragment's jump method; unbind undoes all three. Lookups throw when a view is missing, naming
 * the field or method.
 */
package app.selravio.flashlight.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.selravio.flashlight.pro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScreenStyleFragment_ViewBinding implements Unbinder {
  private ScreenStyleFragment target;

  /**
   * Kept so unbind can remove the click listener, which the fragment's fields do not reach.
   */
  private View jumpButton;

  public ScreenStyleFragment_ViewBinding(final ScreenStyleFragment target, View source) {
    this.target = target;

    target.layout_screen_bg = Utils.findRequiredViewAsType(source, R.id.layout_screen_bg, "field 'layout_screen_bg'", RelativeLayout.class);
    target.img_screen_icon = Utils.findRequiredViewAsType(source, R.id.img_screen_icon, "field 'img_screen_icon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_screen_jump, "method 'jump'");
    jumpButton = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a fast
    // double tap runs jump once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.jump();
      }
    });
  }

  @Override
  public void unbind() {
    ScreenStyleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_screen_bg = null;
    target.img_screen_icon = null;

    jumpButton.setOnClickListener(null);
    jumpButton = null;
  }
}
