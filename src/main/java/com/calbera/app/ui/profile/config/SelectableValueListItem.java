/*
 * A list row for the FlexibleAdapter that shows one selectable value from SelectionConfigFragment
 * as a single line of text. The adapter inflates the row layout from getLayoutRes, wraps the view
 * with createViewHolder, and then calls bindViewHolder to write the value's name into the holder's
 * title.
 */
package com.calbera.app.ui.profile.config;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class SelectableValueListItem extends AbstractFlexibleItem<SelectableValueListItem.SelectableValueViewHolder> {

    /**
     * The wrapped value is fixed at construction, and every bind reads its name from it.
     */
    final SelectionConfigFragment.SelectableValue value;

    SelectableValueListItem(SelectionConfigFragment.SelectableValue value) {
        this.value = value;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_selectable_item;
    }

    @Override
    public SelectableValueListItem.SelectableValueViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new SelectableValueListItem.SelectableValueViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, SelectableValueListItem.SelectableValueViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored, so both partial and full rebinds reset the title from value.name.
        holder.title.setText(value.name);
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for every object, including this item itself.
        return false;
    }

    static class SelectableValueViewHolder extends FlexibleViewHolder {
        @BindView(R.id.title)
        TextView title;

        SelectableValueViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // The title field is bound once here, when the holder is created, and is reused for
            // every row this holder later displays.
            ButterKnife.bind(this, view);
        }
    }
}
