/*
 * Assigns the RecyclerView with id selectableValues from the given view to the fragment field,
 * throwing if it is absent or of another type.
 */
package com.calbera.app.ui.profile.config;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

/**
 * Binds selectableValues onto the fragment. unbind may run only once.
 */
public class SelectionConfigFragment_ViewBinding implements Unbinder {
  private SelectionConfigFragment target;

  public SelectionConfigFragment_ViewBinding(SelectionConfigFragment target, View source) {
    this.target = target;

    target.selectableValues = Utils.findRequiredViewAsType(source, R.id.selectableValues, "field 'selectableValues'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectionConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a repeated call hits the guard above.
    this.target = null;

    target.selectableValues = null;
  }
}
