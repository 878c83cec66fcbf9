/*
 * Shows one user as a selectable radio row in a FlexibleAdapter list. The item keeps its own
 * selected flag, and each bind copies that flag, the user's full name and a separator state into
 * the row. Tapping the row marks this item as selected and passes its user to the listener.
 * Unchecking the other rows is left to that listener. Two items are equal when their users share
 * the same id.
 */
package com.calbera.app.ui.pool.users.property;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.ui.utils.RadioListItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class SelectUserListItem extends AbstractFlexibleItem<SelectUserListItem.SelectUserViewHolder> {

    private boolean isSelected;
    public final User user;
    private final OnUserSelectedListener onUserSelectedListener;

    SelectUserListItem(@NonNull User user, boolean selected,
                       @Nullable OnUserSelectedListener onUserSelectedListener) {
        this.user = user;
        this.isSelected = selected;
        this.onUserSelectedListener = onUserSelectedListener;
    }

    void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    @Override
    public SelectUserViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new SelectUserViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, SelectUserViewHolder holder, int position,
                               List<Object> payloads) {
        // The listener is set again on every bind, so a recycled holder reports the item currently
        // bound to it.
        holder.radioItem.setOnItemSelectedListener(() -> {
            setSelected(true);
            if (onUserSelectedListener != null) onUserSelectedListener.onClick(user);
        });
        holder.radioItem.setRadioChecked(isSelected);
        holder.radioItem.getTitle().setText(user.getFullName());
        // The separator is hidden only on the last row. With 3 items, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE.
        holder.radioItem.getSeparator().setVisibility(position == adapter.getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean equals(Object o) {
        // Only user ids are compared, so items for the same user with different selected flags
        // count as equal.
        return o instanceof SelectUserListItem && ((SelectUserListItem) o).user.id == user.id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_select_user;
    }

    static class SelectUserViewHolder extends FlexibleViewHolder {
        @BindView(R.id.radioItem)
        RadioListItem radioItem;

        SelectUserViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnUserSelectedListener {
        void onClick(User user);
    }

}
