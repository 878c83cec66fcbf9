/*
 * Connects AuthLoginActivity's views to its fields and click methods. The constructor looks each
 * view up by id in the given root, stores it on the activity and attaches debouncing click
 * listeners; unbind later nulls those fields and detaches the listeners. The three clickable views
 * are also kept here so unbind can still reach them after the activity fields are cleared.
 */
package com.calbera.app.ui.auth.login;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.calbera.app.R;

public class AuthLoginActivity_ViewBinding implements Unbinder {
  private AuthLoginActivity target;

  private View closeButtonView;

  private View loginButtonView;

  private View forgottenPasswordButtonView;

  public AuthLoginActivity_ViewBinding(AuthLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AuthLoginActivity_ViewBinding(final AuthLoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // another type, so the field is never left null.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'closeButtonClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClicked();
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextInputEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    // The same view serves as the loginButton field and as the click source, so it is stored both
    // on the activity and here.
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'loginButtonClicked'");
    target.loginButton = view;
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgottenPasswordButton, "field 'forgottenPasswordButton' and method 'forgottenPasswordClicked'");
    target.forgottenPasswordButton = view;
    forgottenPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgottenPasswordClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AuthLoginActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.email = null;
    target.password = null;
    target.loader = null;
    target.loginButton = null;
    target.forgottenPasswordButton = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgottenPasswordButtonView.setOnClickListener(null);
    forgottenPasswordButtonView = null;
  }
}
