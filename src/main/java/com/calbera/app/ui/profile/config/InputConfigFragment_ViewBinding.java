/*
 * Connects InputConfigFragment to its layout by filling the editText, type and title fields. It
 * routes every text change on the edit field to textChanged and every confirm click to
 * valueConfirmed. The edit view and its watcher are kept in fields so that unbind can remove
 * exactly the watcher that was added.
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

public class InputConfigFragment_ViewBinding implements Unbinder {
  private InputConfigFragment target;

  private View view7f080135;

  private TextWatcher view7f080135TextWatcher;

  private View view7f0800d5;

  public InputConfigFragment_ViewBinding(final InputConfigFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.editText, "field 'editText' and method 'textChanged'");
    target.editText = Utils.castView(view, R.id.editText, "field 'editText'", AppCompatEditText.class);
    view7f080135 = view;
    // Only onTextChanged forwards to the fragment. The before and after callbacks are left empty,
    // so the fragment reacts once per change.
    view7f080135TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.textChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f080135TextWatcher);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'valueConfirmed'");
    view7f0800d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.valueConfirmed();
      }
    });
  }

  @Override
  public void unbind() {
    InputConfigFragment target = this.target;
    // Unbinding twice throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared first, and then the watcher is removed so that later
    // edits to the retained view no longer call into a fragment whose fields are null.
    target.editText = null;
    target.type = null;
    target.title = null;

    ((TextView) view7f080135).removeTextChangedListener(view7f080135TextWatcher);
    view7f080135TextWatcher = null;
    view7f080135 = null;

    view7f0800d5.setOnClickListener(null);
    view7f0800d5 = null;
  }
}
