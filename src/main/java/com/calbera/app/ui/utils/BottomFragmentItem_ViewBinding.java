/*
 * ButterKnife Unbinder for BottomFragmentItem. The constructor looks up each required child by id
 * in the source view, casts it and assigns it to the target's package-private fields. It also
 * attaches a TextWatcher that forwards onTextChanged to target.onEditableTextChanged. unbind() may
 * be called only once; it clears the target fields, detaches the watcher and drops its own
 * references.
 */
package com.calbera.app.ui.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

@SuppressWarnings("WeakerAccess")
public class BottomFragmentItem_ViewBinding implements Unbinder {
  private BottomFragmentItem target;

  private View titleIconEditableView;

  private TextWatcher titleIconEditableTextWatcher;

  public BottomFragmentItem_ViewBinding(BottomFragmentItem target) {
    // Passing the target as its own source means the ids are looked up inside the widget itself.
    this(target, target);
  }

  public BottomFragmentItem_ViewBinding(final BottomFragmentItem target, View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleIcon = Utils.findRequiredViewAsType(source, R.id.titleIcon, "field 'titleIcon'", TextView.class);
    // findRequiredView throws an exception that names the field and method if the id is missing.
    // The view is kept so that unbind can remove the watcher from it.
    view = Utils.findRequiredView(source, R.id.titleIconEditable, "field 'titleIconEditable' and method 'onEditableTextChanged'");
    target.titleIconEditable = Utils.castView(view, R.id.titleIconEditable, "field 'titleIconEditable'", AppCompatEditText.class);
    titleIconEditableView = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    titleIconEditableTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditableTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(titleIconEditableTextWatcher);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.titleStickyIcon = Utils.findRequiredViewAsType(source, R.id.titleStickyIcon, "field 'titleStickyIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    BottomFragmentItem target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.titleIcon = null;
    target.titleIconEditable = null;
    target.separator = null;
    target.titleStickyIcon = null;

    ((TextView) titleIconEditableView).removeTextChangedListener(titleIconEditableTextWatcher);
    titleIconEditableTextWatcher = null;
    titleIconEditableView = null;
  }
}
