/*
 * Looks up the activity's loader and device list by id, stores them in its fields, and sets those
 * fields back to null on unbind.
 */
package com.calbera.app.ui.connect;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class ConnectActivity_ViewBinding implements Unbinder {
  private ConnectActivity target;

  public ConnectActivity_ViewBinding(ConnectActivity target) {
    // With no source view given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectActivity_ViewBinding(ConnectActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here instead of leaving the field null.
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    target.devices = Utils.findRequiredViewAsType(source, R.id.devices, "field 'devices'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConnectActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loader = null;
    target.devices = null;
  }
}
