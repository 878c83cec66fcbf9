/*
 * Renders one device-type group: a heading with the type's name and a nested RecyclerView that
 * lists the type's accessories as AccessoryListItem rows. Each holder owns its own
 * FlexibleAdapter, created with the holder and attached to the nested list once. Every bind
 * replaces that adapter's data with fresh rows built from this group's accessories and listeners,
 * so a recycled holder shows only the current group.
 */
package com.calbera.app.ui.profile.accessories.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.ui.profile.accessories.UIAccessory;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TypeAndAccessoriesListItem extends AbstractFlexibleItem<TypeAndAccessoriesListItem.AccessoryViewHolder> {

    public final DeviceType type;
    /**
     * Each entry becomes one nested row on every bind; the list is stored as passed, without a
     * copy.
     */
    private final List<UIAccessory> accessories;
    private final AccessoryListItem.OnAccessoryClickedListener onAccessoryClickedListener;
    private final AccessoryListItem.OnAccessoryManualChangeListener onAccessoryManualChangeListener;

    public TypeAndAccessoriesListItem(DeviceType type,
                                      List<UIAccessory> accessories,
                                      AccessoryListItem.OnAccessoryClickedListener onAccessoryClickedListener,
                                      AccessoryListItem.OnAccessoryManualChangeListener onAccessoryManualChangeListener) {
        this.type = type;
        this.accessories = accessories;
        this.onAccessoryClickedListener = onAccessoryClickedListener;
        this.onAccessoryManualChangeListener = onAccessoryManualChangeListener;
    }

    @Override
    public AccessoryViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new AccessoryViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, AccessoryViewHolder holder,
                               final int position, List<Object> payload) {
        holder.deviceTypeName.setText(type.nameRes);

        // Each accessory's own isEditable flag sets the row's editable mode, and all rows in the
        // group share both listeners. Because the child adapter counts only this group's rows,
        // AccessoryListItem hides the separator only under the group's last accessory.
        holder.accessoriesAdapter.updateDataSet(
                ListUtils.map(accessories,
                        item -> new AccessoryListItem(item,
                                onAccessoryClickedListener,
                                onAccessoryManualChangeListener,
                                item.isEditable)
                )
        );

    }

    /**
     * Equality uses the device type alone, so two groups of the same type compare equal even when
     * their accessory lists differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TypeAndAccessoriesListItem))
            return false;

        TypeAndAccessoriesListItem otherItem = (TypeAndAccessoriesListItem) obj;
        return otherItem.type.equals(this.type);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_type_and_accessories;
    }

    static class AccessoryViewHolder extends FlexibleViewHolder {

        @BindView(R.id.deviceTypeName) TextView deviceTypeName;
        @BindView(R.id.accessories) RecyclerView accessories;

        /**
         * One child adapter per holder, started empty; it lives as long as the holder and is
         * reused across binds.
         */
        private final FlexibleAdapter<AccessoryListItem> accessoriesAdapter = new FlexibleAdapter<>(
                new ArrayList<>());

        AccessoryViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
            // Must run after ButterKnife.bind, because that call assigns the accessories
            // RecyclerView used here.
            accessories.setLayoutManager(new LinearLayoutManager(view.getContext()));
            accessories.setAdapter(accessoriesAdapter);
        }
    }
}
