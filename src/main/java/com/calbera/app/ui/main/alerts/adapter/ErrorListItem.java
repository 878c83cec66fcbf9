/*
 * Turns one product error into a FlexibleAdapter list row. The adapter asks the item for its
 * layout and has it create an ErrorViewHolder, whose constructor binds the title and pastille
 * views. It then calls bindViewHolder to show the error's title and tint the pastille with the
 * error's colour. Equality and hash code both come only from the title resource.
 */
package com.calbera.app.ui.main.alerts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.GenericProductError;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * Error item
 *
 */
public class ErrorListItem extends AbstractFlexibleItem<ErrorListItem.ErrorViewHolder> {

    private final GenericProductError error;

    public ErrorListItem(GenericProductError error) {
        this.error = error;
    }

    @Override
    public ErrorViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ErrorViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ErrorListItem.ErrorViewHolder holder, int position, List<Object> payloads) {
        // Position and payloads are not read, so every bind fully redraws both the title and the
        // tint.
        holder.title.setText(error.titleRes);
        holder.pastille.setImageTintList(ContextCompat.getColorStateList(holder.title.getContext(), error.colorRes));
    }

    /**
     * Check equality between this instance and the given object.
     * <p>Objects are considered the same if they are error items with the same title resource.</p>
     */
    @Override
    public boolean equals(Object o) {
        // Two items that wrap different errors count as equal when their title resources match,
        // even if their colours differ.
        return o instanceof ErrorListItem && ((ErrorListItem) o).error.titleRes == error.titleRes;
    }

    @Override
    public int hashCode() {
        // Returning the title resource keeps hashCode consistent with equals.
        return error.titleRes;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_error;
    }

    /**
     * Item ViewHolder
     */
    static class ErrorViewHolder extends FlexibleViewHolder {

        ErrorViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Assigns pastille and title, which bindViewHolder uses without null checks.
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.pastille)
        ImageView pastille;

        @BindView(R.id.title)
        TextView title;
    }
}
