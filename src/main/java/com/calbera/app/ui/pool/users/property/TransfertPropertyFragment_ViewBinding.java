/*
 * Wires a TransfertPropertyFragment to its inflated view. It finds the users RecyclerView and
 * attaches click listeners that call onValidate and onCancel. The two button views are kept so
 * that unbind can detach their listeners and drop every reference.
 */
package com.calbera.app.ui.pool.users.property;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class TransfertPropertyFragment_ViewBinding implements Unbinder {
  private TransfertPropertyFragment target;

  private View view7f08009f;

  private View view7f080412;

  @UiThread
  public TransfertPropertyFragment_ViewBinding(final TransfertPropertyFragment target,
      View source) {
    this.target = target;

    View view;
    target.users = Utils.findRequiredViewAsType(source, R.id.users, "field 'users'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.validateButton, "method 'onValidate'");
    view7f080412 = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValidate();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancel'");
    view7f08009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransfertPropertyFragment target = this.target;
    // Throws if unbind is called again after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.users = null;

    // Removing the listeners stops the anonymous classes, which hold the fragment, from keeping it
    // alive through the views.
    view7f080412.setOnClickListener(null);
    view7f080412 = null;
    view7f08009f.setOnClickListener(null);
    view7f08009f = null;
  }
}
