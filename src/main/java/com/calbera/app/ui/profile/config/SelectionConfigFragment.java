/*
 * Shows a caller-supplied list of SelectableValue entries as rows in a bottom sheet and hands back
 * the row that was tapped. newInstance stores the list, Parcels-wrapped, in the fragment
 * arguments. onCreateView unwraps it, maps each value to a SelectableValueListItem and loads the
 * rows into the adapter. The adapter's click listener then wraps the row's SelectableValue for
 * confirm.
 */
package com.calbera.app.ui.profile.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.ui.base.BaseBottomFragment;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Bottom sheet listing the values given to newInstance. Tapping a row confirms with that value,
 * Parcels-wrapped under SELECTED_ITEM.
 */
public class SelectionConfigFragment extends BaseBottomFragment {

    /**
     * Result bundle key; the caller unwraps its value with Parcels to get the SelectableValue.
     */
    public static final String SELECTED_ITEM = "SELECTED_ITEM";

    /**
     * Argument key, written by newInstance and read back in onCreateView.
     */
    private static final String SELECTABLE_VALUES_EXTRA = "SELECTABLE_VALUES_EXTRA";

    @BindView(R.id.selectableValues)
    RecyclerView selectableValues;

    /**
     * Created together with the fragment, so it outlives each inflated view; updateDataSet
     * replaces its rows.
     */
    private final FlexibleAdapter<SelectableValueListItem> valuesAdapter = new FlexibleAdapter<>(new ArrayList<>());

    /**
     * One choice: the text shown and the key the caller matches it back with.
     */
    @Parcel
    public static class SelectableValue {
        public String name;
        public int key;

        /**
         * Used by Parceler, which fills the fields afterwards.
         */
        public SelectableValue() {
        }

        public SelectableValue(String name, int key) {
            this.name = name;
            this.key = key;
        }
    }

    public static SelectionConfigFragment newInstance(List<SelectableValue> values) {
        SelectionConfigFragment fragment = new SelectionConfigFragment();
        Bundle args = new Bundle();
        // List.class is passed as the declared type, so Parceler chooses its list wrapper instead
        // of one for the runtime list class.
        args.putParcelable(SELECTABLE_VALUES_EXTRA, Parcels.wrap(List.class, values));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selection_config, container, false);
        ButterKnife.bind(this, view);
        // Without arguments the inflated layout is returned as is, with no adapter, layout manager
        // or listener attached.
        if (getArguments() == null) {
            return view;
        }

        List<SelectableValue> values = Parcels.unwrap(getArguments().getParcelable(SELECTABLE_VALUES_EXTRA));
        selectableValues.setLayoutManager(new LinearLayoutManager(requireActivity()));
        selectableValues.setAdapter(valuesAdapter);
        valuesAdapter.addListener((FlexibleAdapter.OnItemClickListener) (itemView, position) -> {
            // getItem can return null for a position outside the current data; such a tap confirms
            // nothing.
            SelectableValueListItem item = valuesAdapter.getItem(position);
            if (item != null) {
                Bundle result = new Bundle();
                // The item's SelectableValue is wrapped, not the list item, so the result holds
                // only the name and key.
                result.putParcelable(SELECTED_ITEM, Parcels.wrap(item.value));
                // Every selection passes 0 as the first argument; the chosen value travels only in
                // the bundle.
                confirm(0, result);
            }
            // Returning false leaves the row's selection state in the adapter unchanged.
            return false;
        });
        if (values != null) {
            // One SelectableValueListItem per value, in the order given; a null list leaves the
            // adapter as it was.
            valuesAdapter.updateDataSet(ListUtils.map(values, SelectableValueListItem::new));
        }
        return view;
    }
}
