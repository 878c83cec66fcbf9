/*
 * Binds AuthSignupActivity's fields to views in its layout for ButterKnife. The constructor
 * assigns all eighteen view fields and attaches debouncing click listeners to the close and signup
 * buttons only, keeping those two views in its own fields. unbind() nulls every field it set,
 * removes the two listeners, and may run only once.
 */
package com.calbera.app.ui.auth.signup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.calbera.app.R;

public class AuthSignupActivity_ViewBinding implements Unbinder {
  private AuthSignupActivity target;

  /**
   * Kept apart from target.closeButton because unbind() nulls the target's fields before removing
   * listeners and still needs this view afterwards.
   */
  private View closeButtonView;

  private View signupButtonView;

  public AuthSignupActivity_ViewBinding(AuthSignupActivity target) {
    // The decor view is the root searched, so every id below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public AuthSignupActivity_ViewBinding(final AuthSignupActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    // The description string names both the field and the method, so the exception for a missing
    // view says which binding failed.
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'closeButtonClicked'");
    target.closeButton = view;
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClicked();
      }
    });
    // The other views get no listener here; the activity adds its own for the professional
    // checkbox and the terms title in onCreate, after binding.
    target.emailContainer = Utils.findRequiredView(source, R.id.emailContainer, "field 'emailContainer'");
    target.passwordContainer = Utils.findRequiredView(source, R.id.passwordContainer, "field 'passwordContainer'");
    // findRequiredViewAsType also casts, so a layout view of another type fails here rather than
    // at first use.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextInputEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
    target.firstname = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'firstname'", TextInputEditText.class);
    target.lastname = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'lastname'", TextInputEditText.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.signupButton, "field 'signupButton' and method 'signupButtonClicked'");
    target.signupButton = view;
    signupButtonView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signupButtonClicked();
      }
    });
    target.professionalCheckbox = Utils.findRequiredViewAsType(source, R.id.professionalCheckbox, "field 'professionalCheckbox'", CheckBox.class);
    target.professionalCompanyLayout = Utils.findRequiredView(source, R.id.professionalCompanyLayout, "field 'professionalCompanyLayout'");
    target.professionalSiretLayout = Utils.findRequiredView(source, R.id.professionalSiretLayout, "field 'professionalSiretLayout'");
    target.professionalSiret = Utils.findRequiredViewAsType(source, R.id.professionalSiret, "field 'professionalSiret'", TextInputEditText.class);
    target.professionalCompany = Utils.findRequiredViewAsType(source, R.id.professionalCompany, "field 'professionalCompany'", TextInputEditText.class);
    target.rgpdInfos = Utils.findRequiredViewAsType(source, R.id.rgpdInfos, "field 'rgpdInfos'", TextView.class);
    target.termsAndConditionsCheckbox = Utils.findRequiredViewAsType(source, R.id.termsAndConditionsCheckbox, "field 'termsAndConditionsCheckbox'", CheckBox.class);
    target.termsAndConditionsTitle = Utils.findRequiredViewAsType(source, R.id.termsAndConditionsTitle, "field 'termsAndConditionsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthSignupActivity target = this.target;
    // Rejects a second call instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields would hit a NullPointerException.
    target.toolbarTitle = null;
    target.closeButton = null;
    target.emailContainer = null;
    target.passwordContainer = null;
    target.email = null;
    target.password = null;
    target.firstname = null;
    target.lastname = null;
    target.loader = null;
    target.signupButton = null;
    target.professionalCheckbox = null;
    target.professionalCompanyLayout = null;
    target.professionalSiretLayout = null;
    target.professionalSiret = null;
    target.professionalCompany = null;
    target.rgpdInfos = null;
    target.termsAndConditionsCheckbox = null;
    target.termsAndConditionsTitle = null;

    // Removing the listeners drops the references their anonymous classes hold to the activity.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    signupButtonView.setOnClickListener(null);
    signupButtonView = null;
  }
}
