package com.calbera.app.ui.profile.devices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceConnectorState;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.connector.ConnectorState;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.data.service.devices.ble.CalberaBleService;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.connect.ConnectActivity;
import com.calbera.app.ui.profile.config.InputConfigFragment;
import com.calbera.app.ui.profile.devices.adapter.DeviceAddedListItem;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Inject;

/**
 * Lists the pool's paired devices with their connection state, serial number and firmware
 * version. A long press removes a device, the add button opens the connect flow, and the Connect
 * row's switch turns Connect on or off. The pool volume is asked for here when a redox or pH
 * device needs it.
 */
public class DevicesActivity extends CalberaBaseActivity implements DevicesView {

    private static final String VOLUME_FRAGMENT_KEY = "VOLUME_FRAGMENT_KEY";

    public static Intent getStartIntent(Context context) {
        return new Intent(context, DevicesActivity.class);
    }

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.devices)
    RecyclerView devices;
    @BindView(R.id.loader)
    View loader;

    @Inject
    DevicesPresenter devicesPresenter;

    /**
     * One adapter is reused across reloads, and updateAvailableDevices replaces its data set.
     */
    private final FlexibleAdapter<DeviceAddedListItem> devicesAdapter = new FlexibleAdapter<>(new ArrayList<>());
    /**
     * Last state reported per type. States can arrive before the list, so rows built later start
     * from it.
     */
    private final Map<DeviceType, ConnectorState> connectionStates = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices);

        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());

        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        devicesPresenter.attachView(this);
        devicesPresenter.setScreenName(this, AnalyticScreenName.MY_EQUIPMENTS);

        toolbarTitle.setText(R.string.devices_title);

        devices.setLayoutManager(new LinearLayoutManager(this));
        devices.setAdapter(devicesAdapter);
        devicesAdapter.addListener((FlexibleAdapter.OnItemLongClickListener) position -> {
            DeviceAddedListItem item = devicesAdapter.getItem(position);
            if (item != null) {
                confirmDeviceRemoval(item.device);
            }
        });

        // States are observed once for the screen's life; the list itself reloads on every resume.
        devicesPresenter.observeDevicesStates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads when coming back from the connect flow, so a newly paired device shows up.
        devicesPresenter.loadAvailableDevices();
    }

    @Override
    protected void onDestroy() {
        devicesPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.closeButton)
    void onCloseClicked() {
        finish();
        previousViewTransition();
    }

    @OnClick(R.id.addDeviceButton)
    void onAddDeviceClicked() {
        // An empty list makes the new device the pool's first one, which also asks for the address.
        startActivity(ConnectActivity.getStartIntent(this, false, devicesAdapter.getItemCount() == 0));
        nextViewTransition();
    }

    private void confirmDeviceRemoval(ConnectedDevice device) {
        new MaterialDialog.Builder(this)
                .title(device.getDeviceType().nameRes)
                .content(R.string.devices_remove_description)
                .positiveText(R.string.validate)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.buttonDisabled)
                .positiveColorRes(R.color.colorPrimary)
                .onPositive((dialog, which) -> devicesPresenter.removeDevice(device))
                .show();
    }

    private final DeviceAddedListItem.DeviceEnableListener deviceEnableListener =
            (device, enabled) -> devicesPresenter.saveDeviceEnable(enabled);

    /**
     * Notifies the adapter for each row of the given type once change has been applied to it.
     */
    private void updateRows(DeviceType type, Consumer<DeviceAddedListItem> change) {
        for (DeviceAddedListItem item : devicesAdapter.getCurrentItems()) {
            if (item.getType() == type) {
                change.accept(item);
                devicesAdapter.notifyItemChanged(devicesAdapter.getGlobalPositionOf(item));
            }
        }
    }

    @Override
    public void updateAvailableDevices(List<ConnectedDevice> data) {
        List<DeviceAddedListItem> items = new ArrayList<>();
        for (ConnectedDevice device : data) {
            DeviceType type = device.getDeviceType();
            DeviceAddedListItem item = new DeviceAddedListItem(device, true, deviceEnableListener, false);
            if (type == DeviceType.CONNECT) {
                // The Connect card has no serial number; its switch follows the stored enabled
                // flag.
                item.setEnabled(devicesPresenter.isConnectEnabled());
            } else {
                item.addSerial(null);
            }
            // Null shows the loaders until the card reports its values.
            item.addFirmwareVersion(null);
            item.setConnected(connectionStates.get(type) == ConnectorState.CONNECTED);
            items.add(item);
        }
        devicesAdapter.updateDataSet(items);
    }

    @Override
    public void updateSerial(DeviceType deviceType, String serialStr) {
        updateRows(deviceType, item -> item.addSerial(serialStr));
    }

    @Override
    public void removingDeviceFailed() {
        Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateConnectionState(DeviceConnectorState state) {
        connectionStates.put(state.type, state.state);
        updateRows(state.type, item -> item.setConnected(state.state == ConnectorState.CONNECTED));
    }

    @Override
    public void volumeRequired() {
        InputConfigFragment.newInstance("",
                                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                                        getString(R.string.devices_volume_unit),
                                        getString(R.string.devices_volume_title),
                                        3)
                .setOnConfirmListener((type, parameters) -> {
                    String value = parameters.getString(InputConfigFragment.INPUT_VALUE);
                    try {
                        devicesPresenter.savePoolVolume(Float.parseFloat(value));
                    } catch (NumberFormatException | NullPointerException e) {
                        // An empty or unreadable value asks again.
                        volumeRequired();
                    }
                })
                .show(getSupportFragmentManager(), VOLUME_FRAGMENT_KEY);
    }

    @Override
    public void updateDeviceFirmwareVersion(DeviceType deviceType, String s) {
        updateRows(deviceType, item -> item.addFirmwareVersion(s));
    }

    @Override
    public void updateDeviceFirmwareVersion(DeviceType deviceType, int firmwareVersion) {
        updateDeviceFirmwareVersion(deviceType, CalberaBleService.convertDeviceVersion(firmwareVersion));
    }

    @Override
    public void showProgress(boolean show) {
        loader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showConnectLoader(boolean show) {
        updateRows(DeviceType.CONNECT, item -> item.showLoader = show);
    }

    @Override
    public void poolVolumeSaved(boolean success) {
        if (!success) {
            Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show();
        }
    }
}
