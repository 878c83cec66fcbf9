/*
 * Wires a ChangeUserAuthorizationFragment to its inflated layout. The constructor looks up each
 * required view, stores it in the fragment's fields, and attaches click listeners to the validate,
 * cancel and delete views that call the fragment's matching methods. References to those three
 * views are also kept here so that unbind can remove their listeners after it clears the
 * fragment's fields.
 */
package com.calbera.app.ui.pool.users.authorization;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.utils.RadioListItem;

@SuppressWarnings("UnusedAssignment")
public class ChangeUserAuthorizationFragment_ViewBinding implements Unbinder {
  private ChangeUserAuthorizationFragment target;

  /**
   * Kept apart from the fragment's fields because unbind nulls those first and still needs these
   * views to drop their listeners.
   */
  private View validateButtonView;
  private View cancelButtonView;
  private View deleteIconView;

  public ChangeUserAuthorizationFragment_ViewBinding(final ChangeUserAuthorizationFragment target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    View view;
    // The description names both the field and the method, and it appears in the exception thrown
    // when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.validateButton, "field 'validateButton' and method 'validateButton'");
    target.validateButton = view;
    validateButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a fast double tap does not call validateButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validateButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'cancelButton'");
    target.cancelButton = view;
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteIcon, "field 'deleteIcon' and method 'onDeleteClicked'");
    target.deleteIcon = view;
    deleteIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    target.advancedAcl = Utils.findRequiredViewAsType(source, R.id.advancedAcl, "field 'advancedAcl'", RadioListItem.class);
    target.normalAcl = Utils.findRequiredViewAsType(source, R.id.normalAcl, "field 'normalAcl'", RadioListItem.class);
    target.readAcl = Utils.findRequiredViewAsType(source, R.id.readAcl, "field 'readAcl'", RadioListItem.class);
  }

  @Override
  public void unbind() {
    ChangeUserAuthorizationFragment target = this.target;
    // Only one unbind is allowed; after target is nulled, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.loader = null;
    target.validateButton = null;
    target.cancelButton = null;
    target.deleteIcon = null;
    target.advancedAcl = null;
    target.normalAcl = null;
    target.readAcl = null;

    // Removing the listeners means the views no longer reach the fragment through the anonymous
    // listener classes.
    validateButtonView.setOnClickListener(null);
    validateButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
  }
}
