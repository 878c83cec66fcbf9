/*
 * Turns one Mode into a selectable row of a FlexibleAdapter list. The item holds the mode, a
 * selected flag that setSelected can change, an enabled flag and a listener. Each time the adapter
 * binds it, bindViewHolder fills the holder's RadioListItem with the mode type's icon and title
 * and checks the radio from the flag. Only when the item is enabled does it wire taps to the
 * listener with this mode. Disabled rows get no listener and are drawn at 40% opacity, and
 * equality compares only the mode type.
 */
package com.calbera.app.ui.modes.adapter;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.Mode;
import com.calbera.app.ui.utils.RadioListItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ModeListItem extends AbstractFlexibleItem<ModeListItem.ModeViewHolder>
{

    public final Mode mode;

    /**
     * Changed only through setSelected; the row shows the new value at its next bind.
     */
    private boolean selected;

    private final boolean enabled;

    private final OnModeSelectedListener onModeSelectedListener;

    public ModeListItem(Mode mode, boolean selected, boolean enabled, OnModeSelectedListener onModeSelectedListener)
    {
        this.mode = mode;
        this.selected = selected;
        this.enabled = enabled;
        this.onModeSelectedListener = onModeSelectedListener;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    @Override
    public ModeViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter)
    {
        return new ModeViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ModeViewHolder holder, int position, List<Object> payloads)
    {
        Context context = holder.modeItem.getContext();
        // Clears any listener left on this recycled holder by an earlier binding before the row is
        // updated.
        holder.modeItem.setOnItemSelectedListener(null);

        // Set elements
        holder.modeItem.getIcon().setImageResource(mode.type.iconRes);
        holder.modeItem.getTitle().setText(context.getString(mode.type.titleRes));
        holder.modeItem.setRadioChecked(selected);
        holder.modeItem.setEnabled(enabled);


        if (enabled)
        {
            holder.modeItem.setOnItemSelectedListener(() -> onModeSelectedListener.onSelected(mode));
            holder.modeItem.setAlpha(1f);
        }
        else
        {

            holder.modeItem.setOnItemSelectedListener(null);
            holder.modeItem.setAlpha(0.4f);
        }
    }

    @Override
    public boolean equals(Object o)
    {
        // Two items with the same mode type are equal even if their selected or enabled flags
        // differ.
        return o instanceof ModeListItem && ((ModeListItem) o).mode.type == mode.type;
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.list_item_mode_selection;
    }

    public interface OnModeSelectedListener
    {
        void onSelected(Mode mode);
    }

    static class ModeViewHolder extends FlexibleViewHolder
    {
        @BindView(R.id.modeItem)
        RadioListItem modeItem;

        ModeViewHolder(View view, FlexibleAdapter adapter)
        {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
