/*
 * Binds the five child views of one inflated invitation row to the holder's fields by id, and
 * unbind clears those fields again.
 */
package com.calbera.app.ui.pool.invites.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class PoolInvitationListItem$PoolInvitationViewHolder_ViewBinding implements Unbinder {
  private PoolInvitationListItem.PoolInvitationViewHolder target;

  public PoolInvitationListItem$PoolInvitationViewHolder_ViewBinding(
      PoolInvitationListItem.PoolInvitationViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout, so a layout missing any of these
    // views fails when the holder is built rather than later on first use.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // The last three are kept as plain View, with no type check, because only clicks and
    // visibility are used on them.
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.deleteIcon = Utils.findRequiredView(source, R.id.deleteIcon, "field 'deleteIcon'");
    target.shareIcon = Utils.findRequiredView(source, R.id.shareIcon, "field 'shareIcon'");
  }

  @Override
  public void unbind() {
    PoolInvitationListItem.PoolInvitationViewHolder target = this.target;
    // target is nulled below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.separator = null;
    target.deleteIcon = null;
    target.shareIcon = null;
  }
}
