/*
 * Finds each view the activity declares by id, stores it in the activity's fields, and connects
 * three buttons to the activity's click methods. unbind undoes both steps. The three clickable
 * views are kept here so their listeners can be removed on unbind.
 */
package com.calbera.app.ui.pool.users;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class PoolUsersActivity_ViewBinding implements Unbinder {
  private PoolUsersActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View closeButtonView;

  private View invitationCodesView;

  private View transferPropertyView;

  public PoolUsersActivity_ViewBinding(PoolUsersActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PoolUsersActivity_ViewBinding(final PoolUsersActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // name only labels the error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    target.advancedUsersList = Utils.findRequiredViewAsType(source, R.id.advancedUsersList, "field 'advancedUsersList'", RecyclerView.class);
    target.normalUsersList = Utils.findRequiredViewAsType(source, R.id.normalUsersList, "field 'normalUsersList'", RecyclerView.class);
    target.readUsersList = Utils.findRequiredViewAsType(source, R.id.readUsersList, "field 'readUsersList'", RecyclerView.class);
    target.advancedUsersTitle = Utils.findRequiredViewAsType(source, R.id.advancedUsersTitle, "field 'advancedUsersTitle'", TextView.class);
    target.normalUsersTitle = Utils.findRequiredViewAsType(source, R.id.normalUsersTitle, "field 'normalUsersTitle'", TextView.class);
    target.readUsersTitle = Utils.findRequiredViewAsType(source, R.id.readUsersTitle, "field 'readUsersTitle'", TextView.class);
    // The same local variable is reused for each clickable view before it is stored in its own
    // field.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    closeButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // invitation screens or two transfer dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.invitationCodes, "method 'onInvitesClicked'");
    invitationCodesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvitesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.transferProperty, "method 'transferPropertyClicked'");
    transferPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transferPropertyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PoolUsersActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.loader = null;
    target.advancedUsersList = null;
    target.normalUsersList = null;
    target.readUsersList = null;
    target.advancedUsersTitle = null;
    target.normalUsersTitle = null;
    target.readUsersTitle = null;

    // Listeners are cleared so the views no longer hold the activity through the anonymous click
    // classes.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    invitationCodesView.setOnClickListener(null);
    invitationCodesView = null;
    transferPropertyView.setOnClickListener(null);
    transferPropertyView = null;
  }
}
