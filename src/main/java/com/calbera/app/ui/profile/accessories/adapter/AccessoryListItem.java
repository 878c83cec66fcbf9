/*
 * Renders one accessory as a list row backed by a BottomFragmentItem. It fills the title, serial
 * and icon from a UIAccessory and routes taps and confirmed serial edits to two optional
 * listeners. FlexibleAdapter calls createViewHolder once per row view and bindViewHolder on every
 * bind, so bindViewHolder resets every listener and text for whichever accessory the recycled view
 * now shows.
 */
package com.calbera.app.ui.profile.accessories.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;
import com.calbera.app.ui.profile.accessories.UIAccessory;
import com.calbera.app.ui.utils.BottomFragmentItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class AccessoryListItem extends AbstractFlexibleItem<AccessoryListItem.AccessoryViewHolder> {

    private final UIAccessory accessory;
    private final OnAccessoryClickedListener onAccessoryClickedListener;
    private final OnAccessoryManualChangeListener onAccessoryManualChangeListener;
    /**
     * When true, the serial label is editable and tapping it does nothing; when false, tapping the
     * serial acts like tapping the title.
     */
    private final boolean isEditable;

    public AccessoryListItem(UIAccessory accessory,
                             OnAccessoryClickedListener onAccessoryClickedListener,
                             OnAccessoryManualChangeListener onAccessoryManualChangeListener) {
        // Rows built through this constructor are editable.
        this(accessory, onAccessoryClickedListener, onAccessoryManualChangeListener, true);
    }

    public AccessoryListItem(UIAccessory accessory,
                             OnAccessoryClickedListener onAccessoryClickedListener,
                             OnAccessoryManualChangeListener onAccessoryManualChangeListener,
                             boolean isEditable) {
        this.accessory = accessory;
        this.onAccessoryClickedListener = onAccessoryClickedListener;
        this.onAccessoryManualChangeListener = onAccessoryManualChangeListener;
        this.isEditable = isEditable;
    }

    @Override
    public AccessoryListItem.AccessoryViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new AccessoryListItem.AccessoryViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(final FlexibleAdapter<IFlexible> adapter, AccessoryViewHolder holder,
                               final int position, List<Object> payload) {
        // Title and icon clicks both report this row's accessory; a null listener turns them into
        // no-ops instead of failing.
        holder.accessoryItem.getTitle().setOnClickListener(view -> {
            if (onAccessoryClickedListener != null) {
                onAccessoryClickedListener.onClick(accessory);
            }
        });

        holder.accessoryItem.getIcon().setOnClickListener(view -> {
            if (onAccessoryClickedListener != null) {
                onAccessoryClickedListener.onClick(accessory);
            }
        });

        holder.accessoryItem.setEditable(isEditable);
        // The listener is attached whether or not the row is editable, and it receives the
        // confirmed text as the new serial together with this row's accessory.
        holder.accessoryItem.setOnEditConfirmedListener(newSerialNumber -> {
            if (this.onAccessoryManualChangeListener != null) {
                this.onAccessoryManualChangeListener.onChange(accessory, newSerialNumber);
            }
        });
        // Passing null clears any click listener left by an earlier bind of a recycled view, so
        // editable rows never report a serial tap.
        holder.accessoryItem.getTitleIcon().setOnClickListener(
                isEditable ? null :
                        v -> {
                            if (onAccessoryClickedListener != null) {
                                onAccessoryClickedListener.onClick(accessory);
                            }
                        }
        );

        // The attached accessory's type label is used when both the attached accessory and its
        // type are set; otherwise the accessory's own nameRes string is shown.
        if (accessory.attachedAccessory != null && accessory.attachedAccessory.type != null) {
            holder.accessoryItem.getTitle().setText(accessory.attachedAccessory.type.label);
        } else {
            holder.accessoryItem.getTitle().setText(accessory.nameRes);
        }
        // The serial is shown upper-cased, so "ab12" becomes "AB12". With no attached accessory
        // the text is set to null, which clears any serial left from a previous bind.
        holder.accessoryItem.getTitleIcon().setText(accessory.attachedAccessory != null ?
                accessory.attachedAccessory.serialNumber.toUpperCase() :
                null);
        holder.accessoryItem.getIcon().setImageResource(R.drawable.tvc_qr_code_button);
        // Only the final row hides its separator: with 3 items, position 2 equals 3 - 1 and gets
        // GONE, while positions 0 and 1 stay VISIBLE.
        holder.accessoryItem.getSeparator().setVisibility(
                position == adapter.getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Two rows are equal when their accessories are equal; the listeners and the editable flag are
     * ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AccessoryListItem))
            return false;

        AccessoryListItem otherItem = (AccessoryListItem) obj;
        return otherItem.accessory.equals(this.accessory);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_accessory;
    }

    public interface OnAccessoryClickedListener {
        void onClick(UIAccessory accessory);
    }

    public interface OnAccessoryManualChangeListener {
        void onChange(UIAccessory accessory, String newSerial);
    }

    /**
     * ButterKnife fills accessoryItem in the constructor, so the field is already set by the first
     * bind.
     */
    static class AccessoryViewHolder extends FlexibleViewHolder {

        @BindView(R.id.accessoryItem) BottomFragmentItem accessoryItem;

        AccessoryViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
