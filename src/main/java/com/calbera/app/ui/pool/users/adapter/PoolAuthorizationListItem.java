/*
 * Turns one PoolAuthorization into a row of a FlexibleAdapter list. createViewHolder builds a
 * holder whose BottomFragmentItem is bound through ButterKnife. bindViewHolder then fills that row
 * with the user's full name, hides the separator on the last row and forwards taps, with this
 * item's authorization, to an optional listener.
 */
package com.calbera.app.ui.pool.users.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.pools.PoolAuthorization;
import com.calbera.app.ui.utils.BottomFragmentItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * List item for a pool authorization : shows the name of the user.
 */
public class PoolAuthorizationListItem extends AbstractFlexibleItem<PoolAuthorizationListItem.PoolAuthorizationViewHolder> {


    /**
     * Receives the authorization of the row that was tapped.
     */
    public interface OnUserClickedListener {
        void onClick(PoolAuthorization authorization);
    }

    /* the associated data */
    private final PoolAuthorization authorization;
    /**
     * May be null, in which case taps on the row do nothing.
     */
    private final OnUserClickedListener onUserClickedListener;

    public PoolAuthorizationListItem(PoolAuthorization authorization, OnUserClickedListener onUserClickedListener) {
        this.authorization = authorization;
        this.onUserClickedListener = onUserClickedListener;
    }

    @Override
    public PoolAuthorizationViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new PoolAuthorizationViewHolder(view, adapter);
    }

    static class PoolAuthorizationViewHolder extends FlexibleViewHolder {
        @BindView(R.id.poolUserItem)
        BottomFragmentItem poolUserItem;

        PoolAuthorizationViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, PoolAuthorizationViewHolder holder, int position, List<Object> payloads) {

        // The click listener is set again on every bind because holders are reused between rows,
        // and the lambda captures this item's authorization rather than anything stored in the
        // holder.
        holder.poolUserItem.setOnClickListener((view) -> {
            if (null != onUserClickedListener) {
                onUserClickedListener.onClick(authorization);
            }
        });

        /* data binding */
        holder.poolUserItem.getTitle().setText(authorization.user.getFullName());

        // Only the last row drops its separator: with 3 items, position 2 equals getItemCount() -
        // 1 and gets GONE, while positions 0 and 1 stay VISIBLE.
        holder.poolUserItem.getSeparator().setVisibility(position == adapter.getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean equals(Object inObject) {
        // Two items count as equal when their authorizations have the same id, whatever user or
        // permission those authorizations hold.
        return inObject instanceof PoolAuthorizationListItem
                && ((PoolAuthorizationListItem) inObject).authorization.id == authorization.id;
    }

    /**
     * return the layout file
     */
    @Override
    public int getLayoutRes() {
        return R.layout.list_item_pool_authorization_user;
    }

}
