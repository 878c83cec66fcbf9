/*
 * Binds the terms activity's toolbar title and terms text views, and routes close button clicks to
 * onCloseClicked through a debouncing listener. The close button is kept only so unbind can remove
 * its listener. unbind clears both fields and throws if the bindings were already cleared.
 */
package com.calbera.app.ui.cgu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class CguRtowerSignupActivity_ViewBinding implements Unbinder {
  private CguRtowerSignupActivity target;

  private View closeButtonView;

  public CguRtowerSignupActivity_ViewBinding(CguRtowerSignupActivity target) {
    // For an activity the search root is the window's decor view, so setContentView must run
    // before binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public CguRtowerSignupActivity_ViewBinding(final CguRtowerSignupActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.terms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'terms'", TextView.class);
    View view;
    // Only the click method uses this view, so no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CguRtowerSignupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.terms = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
