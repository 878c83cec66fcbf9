/*
 * Lists nearby devices found by the presenter's scan, lets the user pick one, and runs the pairing
 * flow: either a pin-code screen (plus an address screen for a first device) or a direct connect
 * call. Scanning only starts after a two-step chain of checks, first Bluetooth and then location
 * permission, whose final success callback calls the presenter's observeDevices. The Bluetooth
 * state observer restarts that chain when Bluetooth comes back, and a failed connection restarts
 * it too. The intent extras decide how the flow ends: in select-only mode the chosen device goes
 * back to the caller as a result, otherwise the main screen opens in a fresh task.
 */
package com.calbera.app.ui.connect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.connector.ConnectorDevice;
import com.calbera.app.data.model.connector.ConnectorState;
import com.calbera.app.data.model.calbera.DeviceName;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.address.AddressActivity;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.base.observers.BluetoothStateOverrideObserver;
import com.calbera.app.ui.blewarn.BleWarnActivity;
import com.calbera.app.ui.connect.adapter.DeviceListItem;
import com.calbera.app.ui.connect.pincode.PinCodeActivity;
import com.calbera.app.ui.connect.theconnect.wifi.TheConnectWifiActivity;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;
import com.calbera.app.ui.utils.CalberaRequireBle;
import com.calbera.app.ui.utils.CalberaRequireLocationBle;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class ConnectActivity extends CalberaBaseActivity implements ConnectView, BluetoothStateOverrideObserver {
    public static final String DEVICE_EXTRA = "DEVICE_EXTRA";

    private static final String SELECT_DEVICE_ONLY_EXTRA = "GET_DEVICE_ONLY_EXTRA";
    private static final String FIRST_DEVICE_EXTRA = "FIRST_DEVICE_EXTRA";

    /**
     * Request codes that tell onActivityResult which of the two child screens has answered.
     */
    private static final int PIN_CODE_REQUEST = 876;
    private static final int ADDRESS_CODE_REQUEST = 877;

    @Inject
    ConnectPresenter connectPresenter;

    @BindView(R.id.loader)
    ProgressBar loader;

    @BindView(R.id.devices)
    RecyclerView devices;

    private FlexibleAdapter<DeviceListItem> devicesAdapter;
    /**
     * Devices already listed, checked by address in deviceScanned to tell a new device from a
     * repeat; it only grows while the screen lives.
     */
    private final List<ConnectorDevice> devicesFound = new ArrayList<>();
    private boolean selectDeviceOnly = false;
    private boolean isFirstDevice = false;
    /**
     * Set on each item click and later wrapped into the result intent, so it always holds the last
     * device clicked.
     */
    private ConnectorDevice selectedDevice;
    private CalberaAnimatedBackground animatedBackground;
    private CalberaRequireBle calberaRequireBle;
    private CalberaRequireLocationBle calberaRequireLocationBle;

    /**
     * These two fields feed onBleStateChanged's decision whether to restart the scan.
     */
    private ConnectorState previousState = ConnectorState.UNKNOWN;
    private boolean observingDevices = false;

    /**
     * selectDeviceOnly makes the screen hand the picked device back instead of opening the main
     * screen, and keeps existing connections; firstDevice adds the address step after a successful
     * pin code.
     */
    public static Intent getStartIntent(Context context, boolean selectDeviceOnly, boolean firstDevice) {
        Intent i = new Intent(context, ConnectActivity.class);
        i.putExtra(SELECT_DEVICE_ONLY_EXTRA, selectDeviceOnly);
        i.putExtra(FIRST_DEVICE_EXTRA, firstDevice);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);

        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());
        // Injection must come before any use of connectPresenter, and ButterKnife.bind before
        // loader and devices are touched below.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        connectPresenter.attachView(this);
        connectPresenter.setScreenName(this, AnalyticScreenName.ADD_DEVICE);

        selectDeviceOnly = getIntent().getBooleanExtra(SELECT_DEVICE_ONLY_EXTRA, false);
        isFirstDevice = getIntent().getBooleanExtra(FIRST_DEVICE_EXTRA, false);

        // Outside select-only mode, all current connections are dropped before a new pairing
        // begins.
        if (!selectDeviceOnly) {
            connectPresenter.disconnect();
        }

        devicesAdapter = new FlexibleAdapter<>(new ArrayList<>());
        devices.setLayoutManager(new LinearLayoutManager(this));
        devices.setAdapter(devicesAdapter);
        // Stops the scan so the list stops changing, shows a spinner on the row and logs the type;
        // then it either opens the pin screen, whose answer comes back through onActivityResult,
        // or connects directly, whose answer comes back through connected or failedToConnect.
        // Returning false tells the adapter not to activate the item.
        devicesAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            DeviceListItem item = devicesAdapter.getItem(position);
            if (item != null) {
                selectedDevice = item.device;
                if (selectedDevice != null) {
                    connectPresenter.stopScan();
                    item.showProgress(true);
                    devicesAdapter.notifyItemChanged(position);
                    DeviceType type = DeviceName.getDeviceType(selectedDevice.name);
                    connectPresenter.getAnalyticsService().getAnalytic().equipmentSelected(type);
                    if (connectPresenter.hasPinCode(type)) {
                        startActivityForResult(PinCodeActivity.getStartIntent(ConnectActivity.this, selectedDevice), PIN_CODE_REQUEST);
                        nextViewTransition();
                    } else {
                        connectPresenter.connectWithoutCodeDevice(selectedDevice);
                    }
                }
            }
            return false;
        });

        connectPresenter.attachView(this);
        loader.setVisibility(View.VISIBLE);

        // The location checker is built first because the bound method reference on the next line
        // reads its receiver at creation, and a null field there would throw.
        calberaRequireLocationBle = new CalberaRequireLocationBle(this, () -> {
            connectPresenter.observeDevices();
        }, null);
        calberaRequireBle = new CalberaRequireBle(this, calberaRequireLocationBle::checkPermissions, null);
        checkPermissionsAndObserveDevices();
    }

    @Override
    protected void onResume() {
        super.onResume();
        animatedBackground.resume();
    }

    @Override
    protected void onPause() {
        animatedBackground.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        connectPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pin OK on a device that is not the first one, or any answer from the address screen,
        // ends the flow. Pin OK on a first device opens the address screen instead. A cancelled
        // pin screen falls through both branches and does nothing. For example, with isFirstDevice
        // true, the order is pin OK, then the address screen, then this first branch.
        if ((requestCode == PIN_CODE_REQUEST && resultCode == RESULT_OK && !isFirstDevice) || requestCode == ADDRESS_CODE_REQUEST) {
            if (selectDeviceOnly) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(DEVICE_EXTRA, Parcels.wrap(selectedDevice));
                setResult(RESULT_OK, returnIntent);
                previousViewTransition();
                finish();
            } else {
                Intent i = MainActivity.getStartIntent(this);
                // Clearing the task removes this screen and everything below it, so Back cannot
                // return into pairing.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        } else if (requestCode == PIN_CODE_REQUEST && resultCode == RESULT_OK) {
            // First device: ask for the address before going on
            startActivityForResult(AddressActivity.getStartIntent(this, true), ADDRESS_CODE_REQUEST);
        }
    }

    @Override
    public void deviceScanned(ConnectorDevice device) {

        // Devices are matched by address. For a repeat, only the list row gets the newer object,
        // while devicesFound keeps the first copy.
        ConnectorDevice deviceFound = ListUtils.getOne(devicesFound, d -> d.address.equals(device.address));
        if (deviceFound == null) {
            devicesFound.add(device);
            devicesAdapter.addItem(new DeviceListItem(device));
        } else {
            devicesAdapter.updateItem(new DeviceListItem(device));
        }
    }

    @Override
    public void scanStopped() {
        loader.setVisibility(View.GONE);
    }

    @Override
    public void bleIsNotEnabled() {
        startActivity(BleWarnActivity.getStartIntent(this));
        nextViewTransition();
    }

    @Override
    public void connected(ConnectorDevice device, DeviceType type) {
        // finish() does not return early, so for a CONNECT device the Wi-Fi setup screen still
        // starts even in select-only mode.
        if (selectDeviceOnly) {
            finish();
        }
        if (type == DeviceType.CONNECT) {
            startActivity(TheConnectWifiActivity.getStartIntent(this));
            nextViewTransition();
        } else {
            previousViewTransition();
        }
    }

    @Override
    public void failedToConnect() {
        // Runs the check chain again, which ends in observeDevices; that method disposes any old
        // scan before starting a new one.
        checkPermissionsAndObserveDevices();
        Toast.makeText(this, R.string.connect_device_connection_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void invalidCalberaDevice(ConnectorDevice device) {
        Toast.makeText(this, R.string.connect_device_invalid_calbera_device, Toast.LENGTH_SHORT).show();
    }

    private void checkPermissionsAndObserveDevices() {
        calberaRequireBle.checkPermissions();
    }

    @Override
    public boolean onBleStateChanged(ConnectorState state) {
        // Because && binds tighter than ||, the scan restarts when the state has just changed to
        // ENABLED, or when no scan is marked as running. For example, going from CONNECTED to
        // ENABLED restarts it, while ENABLED again with observingDevices true does not.
        if (state == ConnectorState.CONNECTED || state == ConnectorState.ENABLED) {
            // Restart the scan when BLE just got enabled or no scan is running
            if (previousState != state && state == ConnectorState.ENABLED || !observingDevices) {
                observingDevices = true;
                connectPresenter.attachView(this);
                checkPermissionsAndObserveDevices();
            }
            previousState = state;
            return true;
        }
        // Any other state clears the flag, so the next CONNECTED or ENABLED state restarts the
        // scan.
        observingDevices = false;
        previousState = state;
        return false;
    }
}
