/*
 * Represents one paired device as a row in a FlexibleAdapter list. Callers set its display state
 * through the setters before the adapter binds the row: connection, serial, firmware version, the
 * enabled flag and the loader. bindViewHolder turns that state into text and visibility on a
 * DeviceAddedViewHolder. CONNECT-type devices get an enable switch that reports changes through
 * DeviceEnableListener, while other devices may show a Bluetooth status icon. Items compare equal
 * by device address, whatever their other state.
 */
package com.calbera.app.ui.profile.devices.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceType;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class DeviceAddedListItem extends AbstractFlexibleItem<DeviceAddedListItem.DeviceAddedViewHolder> {

    /**
     * Selects the online or offline Bluetooth drawable in bindViewHolder, and stays false until
     * setConnected is called.
     */
    private boolean connected;

    private final boolean showBLEIcon;

    /**
     * Starts as an empty string, so the serial loader shows only after addSerial is called with
     * null; an empty string hides the loader and leaves the text blank.
     */
    private String serial = "";

    private String firmwareVersion = "";
    
    private final DeviceEnableListener deviceEnableListener;
    /**
     * Defaults to true. For CONNECT devices it sets the switch state, and while it is false it
     * keeps both loaders hidden even when the serial or the firmware version is null.
     */
    private boolean enabled = true;

    public final ConnectedDevice device;

    /**
     * Public and mutable. When true it shows the progress bar and hides both the Bluetooth icon
     * and the enable switch.
     */
    public boolean showLoader;

    public DeviceAddedListItem(ConnectedDevice device, boolean showBLEIcon, DeviceEnableListener deviceEnableListener, boolean showLoader) {
        this.device = device;
        this.showBLEIcon = showBLEIcon;
        this.deviceEnableListener = deviceEnableListener;
        this.showLoader = showLoader;
    }

    public void addSerial(String serial) {
        this.serial = serial;
    }

    public void addFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_device_added;
    }

    public DeviceType getType() {
        return device.getDeviceType();
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public DeviceAddedViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new DeviceAddedViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, DeviceAddedViewHolder holder, int position, List<Object> payloads) {
        boolean isConnect = DeviceType.CONNECT.equals(DeviceType.forValue(device.type));
        // The row title is the string resource held by the DeviceType resolved from device.type.
        holder.deviceName.setText(DeviceType.forValue(device.type).nameRes);
        // A loader shows only while its value is null and the row is not a disabled CONNECT
        // device. For example, a null firmwareVersion on a CONNECT device with enabled false gives
        // GONE, while the same null on any other type gives VISIBLE.
        holder.firmwareVersionLoader.setVisibility(firmwareVersion == null && (getType() != DeviceType.CONNECT || enabled) ? View.VISIBLE : View.GONE);
        holder.firmwareVersion.setText(firmwareVersion);
        holder.deviceSerialNumberLoader.setVisibility(serial == null && (getType() != DeviceType.CONNECT || enabled) ? View.VISIBLE : View.GONE);
        holder.deviceSerialNumber.setText(serial);
        // Hides the divider only under the last row. With 5 items, position 4 hides it and
        // positions 0 to 3 show it.
        holder.separator.setVisibility(position == adapter.getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.bleOffline.setImageResource(connected ? R.drawable.ble_online : R.drawable.ble_offline);
        // The Bluetooth icon shows only for a non-CONNECT device with showBLEIcon set and no
        // loader showing.
        holder.bleOffline.setVisibility(!isConnect && showBLEIcon && !showLoader ? View.VISIBLE : View.GONE);
        holder.enableSwitch.setVisibility(getType() == DeviceType.CONNECT && !showLoader ? View.VISIBLE : View.GONE);
        // The old listener is removed before setChecked, because a recycled holder may still carry
        // another item's listener, and setChecked would fire it with this row's state.
        holder.enableSwitch.setOnCheckedChangeListener(null);
        if (getType() == DeviceType.CONNECT) {
            holder.enableSwitch.setChecked(enabled);
            holder.enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                deviceEnableListener.onEnableChange(device, isChecked);
            });
        }
        holder.deviceProgressBar.setVisibility(showLoader ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests only on device.address, and hashCode uses the same field, so the two
        // agree in hashed collections.
        return o instanceof DeviceAddedListItem && ((DeviceAddedListItem)o).device.address.equals(device.address);
    }

    @Override
    public int hashCode() {
        return device.address.hashCode();
    }

    /**
     * Holds the row's views. ButterKnife.bind fills the fields in the constructor, and the binding
     * class assigns them directly, so they must not be private.
     */
    static class DeviceAddedViewHolder extends FlexibleViewHolder {

        @BindView(R.id.deviceName) TextView deviceName;
        @BindView(R.id.deviceSerialNumber) TextView deviceSerialNumber;
        @BindView(R.id.firmwareVersion) TextView firmwareVersion;
        @BindView(R.id.separator) View separator;
        @BindView(R.id.bleOffline) ImageView bleOffline;
        @BindView(R.id.enableSwitch) SwitchCompat enableSwitch;
        @BindView(R.id.firmwareVersionLoader) View firmwareVersionLoader;
        @BindView(R.id.deviceSerialNumberLoader) View deviceSerialNumberLoader;
        @BindView(R.id.deviceProgressBar) View deviceProgressBar;

        DeviceAddedViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Callback for the enable switch on CONNECT rows; it receives the row's device and the new
     * checked state.
     */
    public interface DeviceEnableListener {
        void onEnableChange(ConnectedDevice device, boolean enabled);
    }

}
