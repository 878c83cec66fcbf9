/*
 * Screen where the user picks the Wi‑Fi network for the device. onCreate shows the loader and asks
 * the presenter for the current network; the presenter answers through alreadyConnected,
 * updateWifiDevices, connectedToWifi and the other view callbacks. Tapping a listed network opens
 * a password dialog that starts the connection, while the first list row opens a WPS dialog with a
 * timed progress bar. A successful connection sets isSuccess and opens the BLE screen with the
 * chosen device and the presenter's MAC address; onDestroy uses that flag to decide whether to
 * stop the setup.
 */
package com.calbera.app.ui.connect.theconnect.wifi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.connect.adapter.ConnectWifiListItem;
import com.calbera.app.ui.connect.adapter.WPSListItem;
import com.calbera.app.ui.connect.theconnect.ble.TheConnectBleActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class TheConnectWifiActivity extends CalberaBaseActivity implements TheConnectWifiView {

    /**
     * Combined with the 333 ms tick in startWpsScanUI this gives 30 / 3 * 10 = 100 ticks, about 33
     * s. Integer division rounds first, so 31 would also give 100 ticks.
     */
    private final static int SCAN_WPS_DURATION_SECONDS = 30;

    @BindView(R.id.devices)
    RecyclerView devices;

    @BindView(R.id.loader)
    View loader;

    @BindView(R.id.startWifiScanButton)
    View startWifiScanButton;

    @BindView(R.id.alreadyConnectedContainer)
    View alreadyConnectedContainer;

    @BindView(R.id.alreadyDeviceName)
    TextView alreadyDeviceName;

    @BindView(R.id.descriptionConnectWifi)
    TextView descriptionConnectWifi;

    @Inject
    TheConnectWifiPresenter theConnectWifiPresenter;

    private final FlexibleAdapter<AbstractFlexibleItem> devicesAdapter = new FlexibleAdapter<>(new ArrayList<>());
    /**
     * Set only once the Wi‑Fi connection succeeds; it stops onDestroy from cancelling the setup
     * the BLE screen continues.
     */
    private boolean isSuccess = false;
    private MaterialDialog wpsDialog;
    /**
     * Package-private; disposed by the cancel button, by wpsConnectedWithSuccess and in onDestroy.
     */
    Disposable timerWPSDisposable;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, TheConnectWifiActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_the_connect_wifi);
        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());

        // Injection and view binding come before attachView and the RecyclerView setup, since both
        // use the injected presenter and bound views.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        theConnectWifiPresenter.attachView(this);
        theConnectWifiPresenter.setScreenName(this, AnalyticScreenName.CONNECT_WIFI_CONNECTION);

        devices.setLayoutManager(new LinearLayoutManager(this));
        devices.setAdapter(devicesAdapter);
        // Only the loader shows until the presenter reports whether a network is already
        // configured.
        loader.setVisibility(View.VISIBLE);
        alreadyConnectedContainer.setVisibility(View.GONE);
        startWifiScanButton.setVisibility(View.GONE);

        theConnectWifiPresenter.getCurrentWifi();
    }

    @Override
    protected void onDestroy() {
        // After success the setup continues on the BLE screen, so it is stopped only when the user
        // leaves without finishing.
        if (!isSuccess) {
            theConnectWifiPresenter.stopConnectSetup();
        }

        // Disposing the timer here keeps its completion callback from cancelling the dialog or
        // calling the presenter after the screen is gone.
        if (this.timerWPSDisposable != null && !this.timerWPSDisposable.isDisposed()) {
            this.timerWPSDisposable.dispose();
        }
        if (wpsDialog != null && wpsDialog.isShowing()) {
            wpsDialog.dismiss();
        }

        theConnectWifiPresenter.detachView();
        super.onDestroy();
    }

    @OnLongClick(R.id.alreadyDeviceName)
    boolean onResetProductLongClicked() {
        theConnectWifiPresenter.resetProduct();
        return true;
    }

    @OnClick(R.id.keepWifiButton)
    void keepWifiButtonClicked() {
        theConnectWifiPresenter.getAnalyticsService().getAnalytic().connectKeepCurrentConfigTapped();
        ConnectScannedDevice connectedDevice = theConnectWifiPresenter.getAlreadyConnectedDevice();

        // Nothing happens when the presenter has no stored device.
        if (connectedDevice != null) {
            theConnectWifiPresenter.keepPreviousDevice(connectedDevice);
        }
    }

    @OnClick({R.id.changeWifiButton, R.id.startWifiScanButton})
    void onStartButtonClicked(View v) {
        if (v.getId() == R.id.changeWifiButton) {
            theConnectWifiPresenter.getAnalyticsService().getAnalytic().connectChangeConfigTapped();
        } else {
            theConnectWifiPresenter.getAnalyticsService().getAnalytic().connectNewConfigTapped();
        }
        startScan();
    }

    @Override
    public void updateWifiDevices(List<ConnectScannedDevice> wifiDevices) {
        // The WPS row always comes first, then the networks strongest first: comparing device2 to
        // device1 sorts db descending, so -40 precedes -70. The passed list itself is sorted in
        // place.
        List<AbstractFlexibleItem> items = new ArrayList<>();
        items.add(new WPSListItem(this::startWpsScanUI));
        Collections.sort(wifiDevices, (device1, device2) -> Integer.compare(device2.db, device1.db));
        items.addAll(ListUtils.map(wifiDevices, (device) -> new ConnectWifiListItem(device, this::selectWifiDevice)));

        // Must run before updateDataSet: a network counts as new when no ConnectWifiListItem
        // currently shown holds an equal device, and foundAccessPoint is sent once per such
        // network.
        List<ConnectScannedDevice> newDevices = ListUtils.filter(wifiDevices, device -> ListUtils.getOne(devicesAdapter.getCurrentItems(), currentItem -> currentItem instanceof ConnectWifiListItem
                                                && ((ConnectWifiListItem) currentItem).device.equals(device)) == null);

        devicesAdapter.updateDataSet(items);

        for (ConnectScannedDevice newDevice : newDevices) {
            theConnectWifiPresenter.getAnalyticsService().getAnalytic().foundAccessPoint();
        }
    }

    @Override
    public void alreadyConnected(boolean isAlreadyConnected, ConnectScannedDevice connectedDevice) {
        // The scan button and the already-connected panel are never shown together.
        startWifiScanButton.setVisibility(isAlreadyConnected ? View.GONE : View.VISIBLE);
        alreadyConnectedContainer.setVisibility(isAlreadyConnected ? View.VISIBLE : View.GONE);

        // The name text is left as it was when no device is given.
        if (connectedDevice != null) {
            alreadyDeviceName.setText(connectedDevice.getName());
        }
    }

    @Override
    public void connectedToWifi(boolean success, ConnectScannedDevice device) {
        if (success) {
            isSuccess = true;
            // The chosen device and the presenter's MAC are handed to the BLE screen, which
            // continues the setup.
            startActivity(TheConnectBleActivity.getStartIntent(this, device, theConnectWifiPresenter.getMacAddress()));
            nextViewTransition();
            finish();
        } else {
            // On failure the scan restarts so the user can pick another network.
            startWifiScanButton.setVisibility(View.VISIBLE);
            startScan();
            Toast.makeText(this, R.string.calbera_connect_connecting_wifi_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startScanFailed() {
        Toast.makeText(this, R.string.calbera_connect_connection_error, Toast.LENGTH_LONG).show();
        startWifiScanButton.setVisibility(View.VISIBLE);
        loader.setVisibility(View.GONE);
        devices.setVisibility(View.GONE);
        descriptionConnectWifi.setVisibility(View.GONE);
    }

    @Override
    public void wpsConnectedWithSuccess() {
        // Stops the progress timer only; its completion callback then never runs, so this method
        // does not cancel the dialog.
        if (this.timerWPSDisposable != null && !this.timerWPSDisposable.isDisposed()) {
            this.timerWPSDisposable.dispose();
        }
    }

    @Override
    public void connectWillReboot() {
        // The dialog cannot be dismissed by back or an outside touch; OK is the only way out and
        // closes this screen.
        new MaterialDialog.Builder(this)
                .title(R.string.calbera_connect_wifi_not_started_error_title)
                .content(R.string.calbera_connect_wifi_not_started_error_message)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText(R.string.ok)
                .positiveColorRes(R.color.colorPrimary)

                .onPositive((dialog, which) -> {
                    finish();
                    previousViewTransition();
                }).show();
    }

    @Override
    public void showWifiTimeoutAlert() {
        new MaterialDialog.Builder(this)
                .title(R.string.calbera_connect_connecting_wifi_timeout_alert_title)
                .content(R.string.calbera_connect_connecting_wifi_timeout_alert_description)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText(R.string.ok)
                .positiveColorRes(R.color.colorPrimary)
                .show();
    }

    private void selectWifiDevice(ConnectScannedDevice device) {
        // The password is read only when OK is pressed; an empty one is still sent, as only null
        // text is rejected.
        View view = getLayoutInflater().inflate(R.layout.connect_to_wifi_device, null, false);
        TextView title = view.findViewById(R.id.title);
        TextInputEditText etPassword = view.findViewById(R.id.etPassword);

        title.setText(device.getName());

        theConnectWifiPresenter.getAnalyticsService().getAnalytic().wifiAccessPointSelected(device.getName());
        new MaterialDialog.Builder(this)
                .customView(view, true)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.buttonDisabled)
                .positiveColorRes(R.color.colorPrimary)

                .onPositive((dialog, which) -> {
                    if (etPassword != null && etPassword.getText() != null) {
                        theConnectWifiPresenter.getAnalyticsService().getAnalytic().wifiAccessPointValidated(device.getName());
                        startWifiConnection(device, etPassword.getText().toString());
                    }
                }).show();
    }

    private void startWpsScanUI() {
        theConnectWifiPresenter.getAnalyticsService().getAnalytic().wpsButtonTapped();
        // The presenter's WPS mode starts before the dialog is shown.
        theConnectWifiPresenter.startWPS();
        View view = getLayoutInflater().inflate(R.layout.start_wps_connection, null, false);
        MaterialButton cancelButton = view.findViewById(R.id.cancelButton);
        ProgressBar progress = view.findViewById(R.id.timer);

        wpsDialog = new MaterialDialog.Builder(this)
                .customView(view, true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .show();

        // Emits 0 to 99 every 333 ms from the first tick, moving the bar once per tick; on
        // completion after about 33 s the dialog closes and the presenter is told WPS stopped.
        timerWPSDisposable = Observable.intervalRange(0, SCAN_WPS_DURATION_SECONDS / 3 * 10, 0, 333, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long number) -> {
                    progress.setProgress(number.intValue());
                }, (Throwable throwable) -> {
                    Timber.e(throwable);
                }, () -> {
                    if (wpsDialog != null) {
                        wpsDialog.cancel();
                        theConnectWifiPresenter.wpsStopped();
                    }
                });

        // The timer is disposed first so its completion callback cannot call wpsStopped a second
        // time.
        cancelButton.setOnClickListener((v) -> {
            theConnectWifiPresenter.getAnalyticsService().getAnalytic().wpsCancelled();
            if (timerWPSDisposable != null && !timerWPSDisposable.isDisposed()) {
                timerWPSDisposable.dispose();
            }
            theConnectWifiPresenter.wpsStopped();

            if (wpsDialog != null) {
                wpsDialog.cancel();
            }
        });
    }

    private void startScan() {
        // Hides the already-connected panel and the scan button while the presenter scans.
        alreadyConnectedContainer.setVisibility(View.GONE);
        startWifiScanButton.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
        descriptionConnectWifi.setVisibility(View.VISIBLE);
        devices.setVisibility(View.VISIBLE);
        descriptionConnectWifi.setText(R.string.calbera_connect_select_wifi);
        theConnectWifiPresenter.startWifiScan();
    }

    private void startWifiConnection(ConnectScannedDevice device, String password) {
        // The list is hidden while connecting; on failure connectedToWifi shows it again through
        // startScan.
        devices.setVisibility(View.GONE);
        descriptionConnectWifi.setText(R.string.calbera_connect_connecting_wifi);
        theConnectWifiPresenter.startConnectionToWifi(device, password);
    }
}
