/*
 * Connects ModesActivity's fields to views found by id under a root view and wires the four click
 * handlers, then undoes both in unbind. Each required lookup throws if the id is missing or the
 * view has the wrong type, so a layout change surfaces when the activity binds. Clicks go through
 * DebouncingOnClickListener, which drops a click that comes too close after another. unbind clears
 * the fields and listeners and may run once per instance.
 */
package com.calbera.app.ui.modes;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.utils.CalberaSeekBar;

public class ModesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  private ModesActivity target;

  /**
   * The click-target views are kept so unbind can remove their listeners; the close and save
   * buttons have no field on the activity.
   */
  private View debitActiveButtonView;

  private View debitInactiveButtonView;

  private View closeButtonView;

  private View saveButtonView;

  public ModesActivity_ViewBinding(ModesActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ModesActivity_ViewBinding(final ModesActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error thrown when the view is absent.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.modes = Utils.findRequiredViewAsType(source, R.id.modes, "field 'modes'", RecyclerView.class);
    target.polarityTimeOfInversion = Utils.findRequiredViewAsType(source, R.id.polarityTimeOfInversion, "field 'polarityTimeOfInversion'", TextView.class);
    target.titleOptions = Utils.findRequiredView(source, R.id.titleOptions, "field 'titleOptions'");
    target.extraConfigurationSeekbar = Utils.findRequiredViewAsType(source, R.id.extraConfigurationSeekbar, "field 'extraConfigurationSeekbar'", CalberaSeekBar.class);
    target.modeConfigurationContainer = Utils.findRequiredView(source, R.id.modeConfigurationContainer, "field 'modeConfigurationContainer'");
    target.extraDebitTitle = Utils.findRequiredView(source, R.id.extraDebitTitle, "field 'extraDebitTitle'");
    target.extraDebitContainer = Utils.findRequiredView(source, R.id.extraDebitContainer, "field 'extraDebitContainer'");
    // This button is both a field and a click target, so it is looked up once, cast for the field
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.debitActiveButton, "field 'debitActiveButton' and method 'onDebitChanged'");
    target.debitActiveButton = Utils.castView(view, R.id.debitActiveButton, "field 'debitActiveButton'", TextView.class);
    debitActiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onDebitChanged can tell the two debit buttons apart by
        // id.
        target.onDebitChanged(p0);
      }
    });
    // Both debit buttons route to the same handler.
    view = Utils.findRequiredView(source, R.id.debitInactiveButton, "field 'debitInactiveButton' and method 'onDebitChanged'");
    target.debitInactiveButton = Utils.castView(view, R.id.debitInactiveButton, "field 'debitInactiveButton'", TextView.class);
    debitInactiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDebitChanged(p0);
      }
    });
    target.slaveContainer = Utils.findRequiredView(source, R.id.slaveContainer, "field 'slaveContainer'");
    target.noSlave = Utils.findRequiredViewAsType(source, R.id.noSlave, "field 'noSlave'", AppCompatTextView.class);
    target.yesSlave = Utils.findRequiredViewAsType(source, R.id.yesSlave, "field 'yesSlave'", AppCompatTextView.class);
    target.hardnessFirstTextView = Utils.findRequiredViewAsType(source, R.id.hardnessFirstTextView, "field 'hardnessFirstTextView'", TextView.class);
    target.hardnessFirstRadioButton = Utils.findRequiredViewAsType(source, R.id.hardnessFirstRadioButton, "field 'hardnessFirstRadioButton'", RadioButton.class);
    target.hardnessSecondTextView = Utils.findRequiredViewAsType(source, R.id.hardnessSecondTextView, "field 'hardnessSecondTextView'", TextView.class);
    target.hardnessSecondRadioButton = Utils.findRequiredViewAsType(source, R.id.hardnessSecondRadioButton, "field 'hardnessSecondRadioButton'", RadioButton.class);
    target.hardnessThirdTextView = Utils.findRequiredViewAsType(source, R.id.hardnessThirdTextView, "field 'hardnessThirdTextView'", TextView.class);
    target.hardnessThirdRadioButton = Utils.findRequiredViewAsType(source, R.id.hardnessThirdRadioButton, "field 'hardnessThirdRadioButton'", RadioButton.class);
    target.hardnessFourthTextView = Utils.findRequiredViewAsType(source, R.id.hardnessFourthTextView, "field 'hardnessFourthTextView'", TextView.class);
    target.hardnessFourthRadioButton = Utils.findRequiredViewAsType(source, R.id.hardnessFourthRadioButton, "field 'hardnessFourthRadioButton'", RadioButton.class);
    target.hardnessFifthTextView = Utils.findRequiredViewAsType(source, R.id.hardnessFifthTextView, "field 'hardnessFifthTextView'", TextView.class);
    target.hardnessFifthRadioButton = Utils.findRequiredViewAsType(source, R.id.hardnessFifthRadioButton, "field 'hardnessFifthRadioButton'", RadioButton.class);
    // Looked up only for its click handler; nothing on the activity holds this view.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseInToolbarClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseInToolbarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveButton, "method 'onSaveButtonClicked'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ModesActivity target = this.target;
    // A second unbind fails instead of calling setOnClickListener on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the instance counts as unbound even if a later step throws.
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views.
    target.toolbarTitle = null;
    target.modes = null;
    target.polarityTimeOfInversion = null;
    target.titleOptions = null;
    target.extraConfigurationSeekbar = null;
    target.modeConfigurationContainer = null;
    target.extraDebitTitle = null;
    target.extraDebitContainer = null;
    target.debitActiveButton = null;
    target.debitInactiveButton = null;
    target.slaveContainer = null;
    target.noSlave = null;
    target.yesSlave = null;
    target.hardnessFirstTextView = null;
    target.hardnessFirstRadioButton = null;
    target.hardnessSecondTextView = null;
    target.hardnessSecondRadioButton = null;
    target.hardnessThirdTextView = null;
    target.hardnessThirdRadioButton = null;
    target.hardnessFourthTextView = null;
    target.hardnessFourthRadioButton = null;
    target.hardnessFifthTextView = null;
    target.hardnessFifthRadioButton = null;

    // The anonymous listeners capture the target, so removing them stops the views from keeping
    // the activity reachable.
    debitActiveButtonView.setOnClickListener(null);
    debitActiveButtonView = null;
    debitInactiveButtonView.setOnClickListener(null);
    debitInactiveButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
