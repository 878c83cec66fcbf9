/*
 * Connects MinMaxDebitConfigFragment to its layout by filling both edit-text fields. It gives each
 * field its own TextWatcher that calls the matching textChangedMin or textChangedMax handler, and
 * it sends confirm clicks to valueConfirmed. Each edit view is stored next to its watcher, so
 * unbind can detach the right watcher from the right view before clearing everything.
 */
package com.calbera.app.ui.profile.config;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class MinMaxDebitConfigFragment_ViewBinding implements Unbinder {
  private MinMaxDebitConfigFragment target;

  private View view7f080137;

  private TextWatcher view7f080137TextWatcher;

  private View view7f080136;

  private TextWatcher view7f080136TextWatcher;

  private View view7f0800d5;

  public MinMaxDebitConfigFragment_ViewBinding(final MinMaxDebitConfigFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method that depend on it.
    view = Utils.findRequiredView(source, R.id.editTextMin, "field 'editTextMin' and method 'textChangedMin'");
    target.editTextMin = Utils.castView(view, R.id.editTextMin, "field 'editTextMin'", AppCompatEditText.class);
    view7f080137 = view;
    // The min and max fields each get their own watcher, so a change in one field only runs the
    // limit for that field.
    view7f080137TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.textChangedMin();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f080137TextWatcher);
    view = Utils.findRequiredView(source, R.id.editTextMax, "field 'editTextMax' and method 'textChangedMax'");
    target.editTextMax = Utils.castView(view, R.id.editTextMax, "field 'editTextMax'", AppCompatEditText.class);
    view7f080136 = view;
    view7f080136TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.textChangedMax();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f080136TextWatcher);
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'valueConfirmed'");
    view7f0800d5 = view;
    // Rapid repeat clicks are debounced, so one burst of taps yields a single valueConfirmed call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.valueConfirmed();
      }
    });
  }

  @Override
  public void unbind() {
    MinMaxDebitConfigFragment target = this.target;
    // Calling unbind again after a successful unbind throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled before the watchers are removed. Both steps happen before unbind
    // returns, so no watcher callback can reach the fragment in between.
    target.editTextMin = null;
    target.editTextMax = null;

    ((TextView) view7f080137).removeTextChangedListener(view7f080137TextWatcher);
    view7f080137TextWatcher = null;
    view7f080137 = null;

    ((TextView) view7f080136).removeTextChangedListener(view7f080136TextWatcher);
    view7f080136TextWatcher = null;
    view7f080136 = null;

    view7f0800d5.setOnClickListener(null);
    view7f0800d5 = null;
  }
}
