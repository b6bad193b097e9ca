/*
 * Connects ChangePWDActivity's annotated fields and click methods to the views in its layout, and
 * undoes that in unbind. The one-argument constructor binds against the window's decor view. The
 * other constructor looks each view up by id, casts it and attaches debounced listeners that call
 * getYzmBtn and submit. Both clicked views are kept so unbind can clear their listeners.
 */
package com.by.yuquan.app.myselft.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class ChangePWDActivity_ViewBinding implements Unbinder {
  private ChangePWDActivity target;

  /**
   * Holds the getYzmBtn view only so unbind can remove its listener; the next field does the same
   * for the submit view, which has no field on the activity.
   */
  private View view2131231168;

  private View view2131232268;

  @UiThread
  public ChangePWDActivity_ViewBinding(ChangePWDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePWDActivity_ViewBinding(final ChangePWDActivity target, View source) {
    this.target = target;

    View view;
    // The userPhone view is bound to the field userOldPhone. The quoted text names the field in
    // the error thrown when the layout lacks that id.
    target.userOldPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userOldPhone'", EditText.class);
    target.userYZM = Utils.findRequiredViewAsType(source, R.id.userYZM, "field 'userYZM'", EditText.class);
    target.userNewPWD = Utils.findRequiredViewAsType(source, R.id.userNewPWD, "field 'userNewPWD'", EditText.class);
    // getYzmBtn is both a field and a click target, so the view is found once, cast for the field,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.getYzmBtn, "field 'getYzmBtn' and method 'getYzmBtn'");
    target.getYzmBtn = Utils.castView(view, R.id.getYzmBtn, "field 'getYzmBtn'", TextView.class);
    view2131231168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getYzmBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131232268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePWDActivity target = this.target;
    // A second unbind fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userOldPhone = null;
    target.userYZM = null;
    target.userNewPWD = null;
    target.getYzmBtn = null;

    view2131231168.setOnClickListener(null);
    view2131231168 = null;
    view2131232268.setOnClickListener(null);
    view2131232268 = null;
  }
}
