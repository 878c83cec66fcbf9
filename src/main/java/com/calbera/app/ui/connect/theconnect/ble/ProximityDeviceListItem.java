/*
 * Renders one scanned device as a list row showing its name, its raw dB reading, a progress bar
 * filled in proportion to that reading, and an optional status line. bindViewHolder clamps the
 * reading into the MIN_DB to MAX_DB range from TheConnectBleActivity and turns it into a 0 to 100
 * percent. It uses that percent both to fill the bar and as the horizontal weights that slide the
 * value label along it. It then picks the bar colours from two static tables keyed by the
 * activity's dB thresholds. ProximityViewHolder holds the views, which its binding class fills.
 */
package com.calbera.app.ui.connect.theconnect.ble;

import android.content.Context;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.calbera.app.R;
import com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class ProximityDeviceListItem extends AbstractFlexibleItem<ProximityDeviceListItem.ProximityViewHolder>
{

    /**
     * Maps the lower dB bound of each band to its bar colour resource: 0 for good, DB_LIMIT_MEDIUM
     * and DB_LIMIT_BAD for the weaker bands. Only bindViewHolder reads it, walking the keys from
     * highest to lowest.
     */
    private static final HashMap<Integer, Integer> valueToColor = new HashMap<>();
    /**
     * Uses the same keys as valueToColor but gives each band's lighter background colour; a key
     * missing here keeps the previously chosen dimmed colour.
     */
    private static final HashMap<Integer, Integer> valueToDimmedColor = new HashMap<>();
    private final ConnectScannedDevice device;
    /**
     * Optional text shown under the device name; null hides the status view.
     */
    private final String status;


    static
    {
        valueToColor.put(0, R.color.connectProximityColorGood);
        valueToColor.put(TheConnectBleActivity.DB_LIMIT_MEDIUM, R.color.connectProximityColorMedium);
        valueToColor.put(TheConnectBleActivity.DB_LIMIT_BAD, R.color.connectProximityColorBad);

        valueToDimmedColor.put(0, R.color.connectProximityColorGoodBackground);
        valueToDimmedColor.put(TheConnectBleActivity.DB_LIMIT_MEDIUM, R.color.connectProximityColorMediumBackground);
        valueToDimmedColor.put(TheConnectBleActivity.DB_LIMIT_BAD, R.color.connectProximityColorBadBackground);
    }

    ProximityDeviceListItem(ConnectScannedDevice device)
    {
        this(device, null);
    }

    ProximityDeviceListItem(ConnectScannedDevice device, String status)
    {
        this.status = status;
        this.device = device;
    }

    @Override
    public ProximityViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter)
    {
        return new ProximityViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ProximityViewHolder holder, int position, List<Object> payloads)
    {
        Context context = holder.progressValue.getContext();

        // With MIN_DB -100 and MAX_DB -50, the 50 dB span maps onto 0..100, hence the factor 2
        // below. For example, -70 gives 2 * (-70 + 100) = 60 percent, and -40 is clamped to -50
        // and gives 100.
        int resolvedValueWithBoundaries = Math.max(TheConnectBleActivity.MIN_DB, Math.min(device.db, TheConnectBleActivity.MAX_DB));
        int progressPercent = 0;

        if (resolvedValueWithBoundaries <= TheConnectBleActivity.MIN_DB)
        {
            progressPercent = 0;
        }
        else if (resolvedValueWithBoundaries >= TheConnectBleActivity.MAX_DB)
        {
            progressPercent = 100;
        }
        else
        {
            progressPercent = 2 * (resolvedValueWithBoundaries - TheConnectBleActivity.MIN_DB);
        }

        holder.deviceName.setText(device.getName());
        // The label shows the unclamped reading, so its number can lie outside the range the bar
        // covers.
        holder.progressValue.setText(String.valueOf(device.db));
        holder.proximity.setProgress(progressPercent);
        holder.deviceStatus.setVisibility(status == null ? View.GONE : View.VISIBLE);
        holder.deviceStatus.setText(status);

        // The delayed transition has to begin before the constraint change is applied, so the
        // label's move to its new weight is animated instead of jumping.
        TransitionManager.beginDelayedTransition(holder.proximityTextContainer);
        ConstraintSet set = new ConstraintSet();
        set.clone(holder.proximityTextContainer);
        // progressValue and emptyView split the row in the ratio percent to 100 - percent, so at
        // 60 percent the label's share of the width is 60 of 100 weight units.
        set.setHorizontalWeight(R.id.progressValue, progressPercent);
        set.setHorizontalWeight(R.id.emptyView, 100 - progressPercent);
        set.applyTo(holder.proximityTextContainer);

        int color = R.color.connectProximityColorGood;
        int dimmedColor = R.color.connectProximityColorGoodBackground;

        // The HashMap has no order, so it is copied into a TreeMap and walked from the highest key
        // to the lowest (0, -65, -100); each key not below the reading overwrites the colours. For
        // -70, keys 0 and -65 qualify and -100 stops the loop, giving medium. For -60 the loop
        // stops at -65 and stays good. For -100 every key qualifies, giving bad. A positive
        // reading stops at 0 and keeps the defaults.
        Iterator<Map.Entry<Integer, Integer>> iterator = new TreeMap<>(valueToColor).descendingMap().entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry<Integer, Integer> entry = iterator.next();
            if (entry.getKey() < device.db)
            {
                break;
            }
            color = entry.getValue();
            Integer dimmedColorFromList = valueToDimmedColor.get(entry.getKey());
            dimmedColor = dimmedColorFromList != null ? dimmedColorFromList : dimmedColor;
        }

        holder.proximity.setProgressColor(ContextCompat.getColor(context, color));
        holder.proximity.setProgressBackgroundColor(ContextCompat.getColor(context, dimmedColor));
    }

    @Override
    public boolean equals(Object o)
    {
        // Two items are equal when their devices are equal; the status text plays no part.
        return o instanceof ProximityDeviceListItem && ((ProximityDeviceListItem) o).device.equals(device);
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.list_item_connect_proximity_device;
    }

    static class ProximityViewHolder extends FlexibleViewHolder
    {

        @BindView(R.id.proximityTextContainer)
        ConstraintLayout proximityTextContainer;
        @BindView(R.id.proximity)
        RoundCornerProgressBar proximity;
        @BindView(R.id.deviceName)
        TextView deviceName;
        @BindView(R.id.progressValue)
        TextView progressValue;
        @BindView(R.id.deviceStatus)
        TextView deviceStatus;


        /**
         * ButterKnife.bind fills the annotated fields from the row view, so they are ready as soon
         * as the constructor returns.
         */
        ProximityViewHolder(View view, FlexibleAdapter adapter)
        {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
