/*
 * Wraps one PoolInvitation as a FlexibleAdapter row. bindViewHolder puts the invitation code and
 * permission label into the holder. It routes the delete and share icons to optional callbacks and
 * hides the separator under the last row. Two rows count as equal when their invitations share an
 * id.
 */
package com.calbera.app.ui.pool.invites.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.pools.PoolInvitation;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 *
 * List item displaying the details of a pool user invitation
 */
public class PoolInvitationListItem extends AbstractFlexibleItem<PoolInvitationListItem.PoolInvitationViewHolder> {

    /**
     * Receives the invitation of the row whose share icon was tapped.
     */
    public interface OnUserShareClickListener {
        void onClick(PoolInvitation invitation);
    }

    /**
     * Receives the invitation of the row whose delete icon was tapped.
     */
    public interface OnUserDeleteClickListener {
        void onClick(PoolInvitation invitation);
    }

    /**
     * Public so that code holding the item can read the invitation back, for example from a delete
     * callback.
     */
    public final PoolInvitation invitation;
    /**
     * Either listener may be null; the click handlers below then do nothing.
     */
    private final OnUserShareClickListener onUserShareClickListener;
    private final OnUserDeleteClickListener onUserDeleteClickListener;

    public PoolInvitationListItem(PoolInvitation invitation,
                                  OnUserShareClickListener onUserShareClickListener,
                                  OnUserDeleteClickListener onUserDeleteClickListener) {
        super();
        this.invitation = invitation;
        this.onUserShareClickListener = onUserShareClickListener;
        this.onUserDeleteClickListener = onUserDeleteClickListener;
    }

    @Override
    public PoolInvitationViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new PoolInvitationViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, PoolInvitationViewHolder holder, int position, List<Object> payloads) {
        // Listeners are set again on every bind because holders are recycled between rows. Each
        // lambda captures this item's invitation, so a reused holder never reports a previous
        // row's invitation.
        holder.deleteIcon.setOnClickListener(v -> {
            if (onUserDeleteClickListener != null)
                onUserDeleteClickListener.onClick(invitation);
        });
        holder.shareIcon.setOnClickListener(v -> {
            if (onUserShareClickListener != null)
                onUserShareClickListener.onClick(invitation);
        });
        holder.title.setText(invitation.code);
        // nameRes goes through setText(int), the overload that loads a string resource by id.
        holder.description.setText(invitation.permission.nameRes);
        // Only the last row hides its divider: with 3 items, position 2 equals 3 - 1 and gets
        // GONE, while positions 0 and 1 stay VISIBLE.
        holder.separator.setVisibility(position == adapter.getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean equals(Object o) {
        // Compares invitation ids only, so a rebuilt item for the same invitation counts as the
        // same row even if its code or listeners differ.
        return o instanceof PoolInvitationListItem
                && ((PoolInvitationListItem) o).invitation.id == this.invitation.id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_pool_invitation_user;
    }

    /**
     * The fields are filled by ButterKnife and must stay non-private for the binding class to
     * assign them.
     */
    static class PoolInvitationViewHolder extends FlexibleViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.separator)
        View separator;
        @BindView(R.id.deleteIcon)
        View deleteIcon;
        @BindView(R.id.shareIcon)
        View shareIcon;

        PoolInvitationViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Runs after super so the holder is fully set up before its view fields are filled
            // from the row.
            ButterKnife.bind(this, view);
        }
    }
}
