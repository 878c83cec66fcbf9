/*
 * Binds LoginOrSignupActivity to its layout for ButterKnife. The constructor looks up the toolbar
 * title and four buttons, and forwards each button's click to the matching activity method through
 * a debouncing listener. It keeps the button views so unbind() can detach those listeners and drop
 * the references; unbind() may run only once per binding.
 */
package com.calbera.app.ui.auth.select;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class LoginOrSignupActivity_ViewBinding implements Unbinder {
  private LoginOrSignupActivity target;

  /**
   * Held only so unbind() can remove its listener; the activity has no field for this view.
   */
  private View closeButtonView;

  private View loginButtonView;

  private View signupButtonView;

  private View laterButtonView;

  public LoginOrSignupActivity_ViewBinding(LoginOrSignupActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window,
    // including views added with addContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LoginOrSignupActivity_ViewBinding(final LoginOrSignupActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView methods throw when the id is absent from the source tree, so a layout
    // missing any of these five views fails at bind time rather than on the first click.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    closeButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it
    // after the previous one, so a double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'loginButtonClicked'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.signupButton, "method 'signupButtonClicked'");
    signupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signupButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.laterButton, "method 'laterButtonClicked'");
    laterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.laterButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginOrSignupActivity target = this.target;
    // A second unbind() throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;

    // Removing each listener drops the reference its anonymous class holds to the activity.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    signupButtonView.setOnClickListener(null);
    signupButtonView = null;
    laterButtonView.setOnClickListener(null);
    laterButtonView = null;
  }
}
