/*
 * Binds the holder's poolUserItem field to the BottomFragmentItem in the row layout, and clears
 * that field again on unbind.
 */
package com.calbera.app.ui.pool.users.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.utils.BottomFragmentItem;

@SuppressWarnings("UnusedAssignment")
public class PoolAuthorizationListItem$PoolAuthorizationViewHolder_ViewBinding implements Unbinder
{
  private PoolAuthorizationListItem.PoolAuthorizationViewHolder target;

  public PoolAuthorizationListItem$PoolAuthorizationViewHolder_ViewBinding(
      PoolAuthorizationListItem.PoolAuthorizationViewHolder target, View view) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // BottomFragmentItem, so a broken layout fails at bind time.
    target.poolUserItem = Utils
        .findRequiredViewAsType(view, R.id.poolUserItem, "field 'poolUserItem'", BottomFragmentItem.class);
  }

  @Override
  public void unbind() {
    PoolAuthorizationListItem.PoolAuthorizationViewHolder target = this.target;
    // Only one unbind is allowed, because the first call nulls target and a second one throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poolUserItem = null;
  }
}
