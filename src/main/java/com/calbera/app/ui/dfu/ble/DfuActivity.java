/*
 * Shows one row per BLE device with its firmware version and update state, and passes the check,
 * update-all and per-device update taps to the presenter. The presenter answers through the
 * DfuView methods. refreshDevices builds the rows and the deviceRows map, and the version, record
 * and status callbacks find their row in that map by device type. updateStarted sets running and
 * hides every control. errorUpdating and updateCompleted each ask the presenter to reconnect, and
 * only reconnected clears running and shows the buttons again. dfuDone turns the check button into
 * a close button.
 */
package com.calbera.app.ui.dfu.ble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;
import com.calbera.app.data.model.cards.utils.DeviceUpdateStatus;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.DfuRecord;
import com.calbera.app.data.service.devices.ble.CalberaBleService;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Screen for checking and running the firmware updates of the BLE devices, one row per device.
 * The presenter drives it through DfuView. After an update ends, well or not, the devices are
 * reconnected before the screen can be left.
 */
public class DfuActivity extends CalberaBaseActivity implements DfuView {

    /**
     * Package-visible so the generated members injector can assign it.
     */
    @Inject
    DfuPresenter dfuPresenter;

    @BindView(R.id.loadingView)
    View loadingView;

    @BindView(R.id.scrollView)
    View scrollView;

    @BindView(R.id.descriptionDFUBle)
    TextView descriptionDFUBle;

    @BindView(R.id.devicesContainer)
    LinearLayout devicesContainer;

    @BindView(R.id.checkUpdateButton)
    Button checkUpdateButton;

    @BindView(R.id.updateButton)
    Button updateButton;

    @BindView(R.id.closeButton)
    View closeButton;

    /**
     * True from updateStarted until the devices are reconnected. Back navigation is blocked
     * meanwhile.
     */
    private boolean running = false;
    /**
     * Set once an update succeeds. From then on the check button closes the screen.
     */
    private boolean dfuDone = false;
    /**
     * One row per listed device, keyed by type. Rebuilt by refreshDevices.
     */
    private final Map<DeviceType, View> deviceRows = new HashMap<>();

    /**
     * Also used by DfuNotificationActivity to open this screen from the notification.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, DfuActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfu);
        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());
        // Injection comes before binding, and both come before attachView, so the presenter and
        // every bound view exist when the first callback arrives.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        // attachView goes last because the presenter starts calling back into the views at once.
        dfuPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so the presenter stops calling into views that are
        // about to go away.
        dfuPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.closeButton)
    public void closeButtonPressed() {
        // Going through onBackPressed means the running guard also applies to the close button,
        // which updateStarted hides anyway.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (!running)
            super.onBackPressed();
        else
            Toast.makeText(this, R.string.android_dfu_update_please_wait, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.checkUpdateButton)
    void checkUpdateButtonClicked() {
        // After a successful update the same button is relabelled as close.
        if (dfuDone) {
            // RESULT_OK tells the caller that an update was installed. Leaving through back or
            // close sets no result.
            setResult(RESULT_OK);
            finish();
            previousViewTransition();
            return;
        }
        dfuPresenter.checkForUpdates();
    }

    @OnClick(R.id.updateButton)
    void startUpdateButtonClicked() {
        // Starts the update on every device that has a record. The per-device row buttons call
        // startDfuForDevice instead.
        dfuPresenter.startDFUForDevices();
    }

    @Override
    public void refreshDevices(List<ConnectedDevice> devices) {
        // A device list always ends the loading state, even when the list is empty.
        showProgress(false);
        devicesContainer.removeAllViews();
        // Cleared with the views, so callbacks for a device that has dropped out of the list find
        // no row and are ignored.
        deviceRows.clear();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (ConnectedDevice device : devices) {
            DeviceType type = device.getDeviceType();
            View row = inflater.inflate(R.layout.list_item_dfu_device, devicesContainer, false);
            ((TextView) row.findViewById(R.id.deviceName)).setText(type.nameRes);
            // Offline devices are listed but get no version, so they are never updated here.
            row.setAlpha(device.isOnline ? 1.0f : 0.5f);
            // The lambda captures this row's type, so each row button updates only its own device.
            row.findViewById(R.id.deviceUpdateButton).setOnClickListener(v -> dfuPresenter.startDfuForDevice(type));
            devicesContainer.addView(row);
            deviceRows.put(type, row);
        }
        // With no devices there is nothing to check, so the check button is hidden.
        checkUpdateButton.setVisibility(devices.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateDeviceFirmwareVersion(DeviceType type, int version) {
        View row = deviceRows.get(type);
        // A version for a device without a row is dropped.
        if (row != null) {
            ((TextView) row.findViewById(R.id.deviceVersion)).setText(CalberaBleService.convertDeviceVersion(version));
        }
    }

    @Override
    public void setUpdateStatus(DeviceType type, DfuRecord dfuRecord) {
        View row = deviceRows.get(type);
        if (row == null) return;
        // Without a record there is nothing to install, and the row reads as up to date.
        row.findViewById(R.id.deviceUpdateButton).setVisibility(dfuRecord == null ? View.GONE : View.VISIBLE);
        ((TextView) row.findViewById(R.id.deviceStatus)).setText(dfuRecord == null ? getString(R.string.dfu_update_device_status_ok) : dfuRecord.version);
        // Shown as soon as any device has a record. A later null record for another device does
        // not hide it again.
        if (dfuRecord != null) {
            updateButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateStatus(DeviceUpdateStatus updateStatus) {
        View row = deviceRows.get(updateStatus.type);
        if (row == null) return;
        ProgressBar progress = row.findViewById(R.id.progress);
        // The bar shows only while progress events arrive. Any other status hides it and shows
        // that status's text instead.
        progress.setVisibility(updateStatus.status == DeviceUpdateStatus.PROGRESS_CHANGED ? View.VISIBLE : View.GONE);
        // The cast truncates, so 42.7 percent sets the bar to 42.
        progress.setProgress((int) updateStatus.percent);
        ((TextView) row.findViewById(R.id.deviceStatus)).setText(updateStatus.status == DeviceUpdateStatus.PROGRESS_CHANGED
                ? getString(R.string.android_value_of_type_float, updateStatus.percent, getString(R.string.android_percent))
                : getString(updateStatus.getStatusResource()));
    }

    @Override
    public void updateStarted() {
        // Set before the controls are hidden. It stays true until reconnected, so back stays
        // blocked through the reconnect as well.
        running = true;
        checkUpdateButton.setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        for (View row : deviceRows.values()) {
            row.findViewById(R.id.deviceUpdateButton).setVisibility(View.GONE);
        }
    }

    @Override
    public void errorUpdating() {
        Toast.makeText(this, R.string.dfu_update_finish_with_error, Toast.LENGTH_SHORT).show();
        // Failure leaves dfuDone untouched, so after reconnecting the check button still runs a
        // new check.
        dfuPresenter.reconnectToDevices();
    }

    @Override
    public void updateCompleted() {
        dfuDone = true;
        Toast.makeText(this, R.string.dfu_update_finish_with_success_title, Toast.LENGTH_SHORT).show();
        // dfuDone is set before the reconnect so that reconnected can relabel the button when it
        // runs.
        dfuPresenter.reconnectToDevices();
    }

    @Override
    public void reconnected(boolean success) {
        // Cleared whether or not the reconnect worked, so a failed reconnect does not lock the
        // user on this screen.
        running = false;
        if (!success) {
            Toast.makeText(this, R.string.connect_device_connection_failed, Toast.LENGTH_SHORT).show();
        }
        if (dfuDone) {
            // Only the label changes; checkUpdateButtonClicked reads dfuDone to decide between
            // closing and checking.
            checkUpdateButton.setText(R.string.dfu_update_close);
        }
        checkUpdateButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(boolean show) {
        // The loading view and the scroll view are swapped, so exactly one of them is visible.
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showConnectWarning() {
        // With an enabled Connect the cards are reached through it, so nothing is checked here.
        descriptionDFUBle.setText(R.string.dfu_ble_connect_warning);
        // The update button is hidden too, in case an earlier record had shown it.
        checkUpdateButton.setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
    }

    @Override
    public void showDefaultIndication() {
        descriptionDFUBle.setText(R.string.dfu_ble_description);
    }
}
