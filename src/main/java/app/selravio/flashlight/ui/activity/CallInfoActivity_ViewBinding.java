/*
 * Connects CallInfoActivity to its layout. The constructor looks up four required views into the
 * activity's fields and routes clicks on three views to onViewClicked through
 * DebouncingOnClickListener. It keeps those three views so that unbind can clear their listeners
 * and null every field again. A missing view makes findRequiredView throw at bind time, and
 * calling unbind a second time throws IllegalStateException.
 */
package app.selravio.flashlight.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.selravio.flashlight.pro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CallInfoActivity_ViewBinding implements Unbinder {
  private CallInfoActivity target;

  /**
   * Kept only so unbind can detach the listener from the same view later.
   */
  private View view2131689664;

  private View view2131689667;

  private View view2131689668;

  public CallInfoActivity_ViewBinding(final CallInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field name goes into the exception message if the id is missing or of the wrong
    // type.
    target.tv_call_state = Utils.findRequiredViewAsType(source, R.id.tv_call_type, "field 'tv_call_state'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_duration_time = Utils.findRequiredViewAsType(source, R.id.tv_duration_time, "field 'tv_duration_time'", TextView.class);
    target.admobLayout = Utils.findRequiredViewAsType(source, R.id.layout_admob, "field 'admobLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    view2131689664 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_back, "method 'onViewClicked'");
    view2131689667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_history, "method 'onViewClicked'");
    view2131689668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallInfoActivity target = this.target;
    // target doubles as the "still bound" flag, which is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_call_state = null;
    target.tv_contact = null;
    target.tv_duration_time = null;
    target.admobLayout = null;

    // Removing the listeners drops the views' references to the activity through target.
    view2131689664.setOnClickListener(null);
    view2131689664 = null;
    view2131689667.setOnClickListener(null);
    view2131689667 = null;
    view2131689668.setOnClickListener(null);
    view2131689668 = null;
  }
}
