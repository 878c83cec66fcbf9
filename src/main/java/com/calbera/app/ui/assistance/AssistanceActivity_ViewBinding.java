/*
 * Connects the activity's layout to its fields and handlers through ButterKnife. The constructor
 * looks up each view by resource ID starting from the given root, stores the ones the activity
 * keeps as fields, and attaches click or checked-change listeners that forward to the activity's
 * handler methods. Each view that gets a listener is also kept here, so that unbind can clear the
 * activity's fields, detach those listeners and drop the references. unbind can run only once.
 */
package com.calbera.app.ui.assistance;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class AssistanceActivity_ViewBinding implements Unbinder {
  private AssistanceActivity target;

  /**
   * Views that received listeners, kept only so unbind can detach them.
   */
  private View view7f08026d;

  private View view7f0800be;

  private View view7f080187;

  private View view7f08000f;

  private View view7f0802b1;

  public AssistanceActivity_ViewBinding(AssistanceActivity target) {
    // Uses the window's decor view as the root for every ID lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AssistanceActivity_ViewBinding(final AssistanceActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, reporting the quoted description, when the ID is not found or the
    // view has another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'nextButtonClicked'");
    target.nextButton = view;
    view7f08026d = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.nextButtonClicked();
      }
    });
    target.generatedCode = Utils.findRequiredViewAsType(source, R.id.generatedCode, "field 'generatedCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.generateCodeButton, "field 'generateCodeButton' and method 'generateCodeButtonClicked'");
    // Found as a plain View and then cast, so that the same reference serves as the typed field
    // and as the listener holder.
    target.generateCodeButton = Utils.castView(view, R.id.generateCodeButton, "field 'generateCodeButton'", Button.class);
    view7f080187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.generateCodeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptCgu, "field 'acceptCgu' and method 'acceptCguChanged'");
    target.acceptCgu = Utils.castView(view, R.id.acceptCgu, "field 'acceptCgu'", AppCompatCheckBox.class);
    view7f08000f = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.acceptCguChanged();
      }
    });
    // The loader has no handler, so it is not kept for unbind.
    target.loaderGeneration = Utils.findRequiredView(source, R.id.loaderGeneration, "field 'loaderGeneration'");
    // The close button and the phone number have handlers but no fields.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneNumber, "method 'phoneNumberClicked'");
    view7f0802b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.phoneNumberClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AssistanceActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.nextButton = null;
    target.generatedCode = null;
    target.generateCodeButton = null;
    target.acceptCgu = null;
    target.loaderGeneration = null;

    // Detaching the listeners removes the anonymous classes that hold the activity, so the views
    // no longer reference it.
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
    ((CompoundButton) view7f08000f).setOnCheckedChangeListener(null);
    view7f08000f = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f0802b1.setOnClickListener(null);
    view7f0802b1 = null;
  }
}
