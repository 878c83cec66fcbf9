package com.calbera.app.ui.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.calbera.app.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View closeButtonView;

  private View saveButtonView;

  private View logoutButtonView;

  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'closeButtonClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClicked();
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.firstname = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'firstname'", TextInputEditText.class);
    target.lastname = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'lastname'", TextInputEditText.class);
    target.professionalCheckbox = Utils.findRequiredViewAsType(source, R.id.professionalCheckbox, "field 'professionalCheckbox'", CheckBox.class);
    target.professionalCompanyLayout = Utils.findRequiredView(source, R.id.professionalCompanyLayout, "field 'professionalCompanyLayout'");
    target.professionalSiretLayout = Utils.findRequiredView(source, R.id.professionalSiretLayout, "field 'professionalSiretLayout'");
    target.professionalCompany = Utils.findRequiredViewAsType(source, R.id.professionalCompany, "field 'professionalCompany'", TextInputEditText.class);
    target.professionalSiret = Utils.findRequiredViewAsType(source, R.id.professionalSiret, "field 'professionalSiret'", TextInputEditText.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'saveButtonClicked'");
    target.saveButton = view;
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutButton, "field 'logoutButton' and method 'logoutButtonClicked'");
    target.logoutButton = view;
    logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.email = null;
    target.firstname = null;
    target.lastname = null;
    target.professionalCheckbox = null;
    target.professionalCompanyLayout = null;
    target.professionalSiretLayout = null;
    target.professionalCompany = null;
    target.professionalSiret = null;
    target.loader = null;
    target.saveButton = null;
    target.logoutButton = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
  }
}
