/*
 * Connects the activity's annotated fields and click handlers to views found in a layout, and
 * undoes this in unbind. The constructor looks up each required view by id and assigns it to the
 * activity. It attaches debouncing click listeners that call onCreateInvite and onCloseClicked.
 * The two clickable views are kept so that unbind can remove their listeners.
 */
package com.calbera.app.ui.pool.invites;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class PoolInvitationsActivity_ViewBinding implements Unbinder {
  private PoolInvitationsActivity target;

  private View createInviteView;

  private View closeButtonView;

  public PoolInvitationsActivity_ViewBinding(PoolInvitationsActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PoolInvitationsActivity_ViewBinding(PoolInvitationsActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls fail when an id is missing from the layout, using the quoted text
    // to name the field or method concerned.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.invitationList = Utils.findRequiredViewAsType(source, R.id.invitationList, "field 'invitationList'", RecyclerView.class);
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    view = Utils.findRequiredView(source, R.id.createInvite, "field 'createInvite' and method 'onCreateInvite'");
    target.createInvite = view;
    createInviteView = view;
    // The debouncing listener drops taps that arrive before the previous one is handled, so a
    // quick double tap does not open two permission pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateInvite();
      }
    });
    target.createInviteDisclaimer = Utils.findRequiredViewAsType(source, R.id.createInviteDisclaimer, "field 'createInviteDisclaimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PoolInvitationsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.invitationList = null;
    target.loader = null;
    target.createInvite = null;
    target.createInviteDisclaimer = null;

    createInviteView.setOnClickListener(null);
    createInviteView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
