/*
 * Connects an ExchangeMainActivity to its views and wires two click handlers, then removes them in
 * unbind. The one-argument constructor uses the window's decor view as the root and delegates to
 * the two-argument one. That constructor finds each view by id, stores the four field views on the
 * activity, and gives the header action and sm_layout debounced listeners that call the activity's
 * handlers. The two clickable views are kept here so unbind can detach their listeners; unbind may
 * run only once.
 */
package com.by.yuquan.app.myselft.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class ExchangeMainActivity_ViewBinding implements Unbinder {
  private ExchangeMainActivity target;

  /**
   * The right_text_layout view, kept so unbind can remove its listener.
   */
  private View view7f0804bb;

  /**
   * The sm_layout view; it has no field on the activity, so this is its only reference.
   */
  private View view7f0805f1;

  /**
   * The decor view exists only once the activity's content is set, so this must run after
   * setContentView.
   */
  @UiThread
  public ExchangeMainActivity_ViewBinding(ExchangeMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeMainActivity_ViewBinding(final ExchangeMainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another class.
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text_layout, "field 'right_text_layout' and method 'onExchanggeRecordClick'");
    target.right_text_layout = Utils.castView(view, R.id.right_text_layout, "field 'right_text_layout'", LinearLayout.class);
    view7f0804bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExchanggeRecordClick();
      }
    });
    target.kami_edit = Utils.findRequiredViewAsType(source, R.id.kami_edit, "field 'kami_edit'", EditText.class);
    target.balance_txt = Utils.findRequiredViewAsType(source, R.id.balance_txt, "field 'balance_txt'", TextView.class);
    // Only found, not cast, because no activity field holds it; the quoted text names just the
    // method.
    view = Utils.findRequiredView(source, R.id.sm_layout, "method 'smClick'");
    view7f0805f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeMainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_text = null;
    target.right_text_layout = null;
    target.kami_edit = null;
    target.balance_txt = null;

    // Both listeners capture the activity, so removing them drops the views' references to it.
    view7f0804bb.setOnClickListener(null);
    view7f0804bb = null;
    view7f0805f1.setOnClickListener(null);
    view7f0805f1 = null;
  }
}
