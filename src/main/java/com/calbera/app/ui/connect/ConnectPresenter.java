/*
 * Drives scanning and connecting for the connect screen. observeDevices runs discovery on an io
 * thread, filters it, and hands each hit to the view on the main thread; connectWithoutCodeDevice
 * and disconnect run single operations the same way. Every subscription is added to the base
 * class's disposables, and the scan's subscription is also kept in scanDisposable so stopScan or a
 * new scan can end just the scan. The view must be attached before these calls, because the
 * callbacks use mvpView directly.
 */
package com.calbera.app.ui.connect;

import com.calbera.app.data.model.connector.ConnectorDevice;
import com.calbera.app.data.model.calbera.DeviceName;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class ConnectPresenter extends CalberaBasePresenter<ConnectView> {
    private final DevicesManagerService devicesManagerService;
    private final AnalyticsService analyticsService;
    private Disposable scanDisposable;

    @Inject
    public ConnectPresenter(DevicesManagerService devicesManagerService, AnalyticsService analyticsService) {
        this.devicesManagerService = devicesManagerService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    /**
     * Only devices whose name starts with "Calbera_", ignoring case, are reported. For example,
     * "CALBERA_A1" passes and "Other" does not.
     */
    void observeDevices() {

        // When checkStatus reports false, the view is sent to the Bluetooth warning and no scan
        // starts.
        if (!devicesManagerService.checkStatus()) {
            mvpView.bleIsNotEnabled();
            return;
        }

        // Disposing the old scan keeps at most one discovery feeding the view.
        if (scanDisposable != null) {
            scanDisposable.dispose();
        }

        // Only keep devices whose name starts with the Calbera prefix
        scanDisposable = devicesManagerService.discoverDevices(null)
                .filter(device -> device.name!=null &&
                device.name.toLowerCase().startsWith("Calbera_".toLowerCase()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(device -> {
                    // Runs on every emission that passes the filter, so a device reported several
                    // times is counted several times.
                    analyticsService.getAnalytic().foundEquipment(DeviceName.getDeviceType(device.name));
                    mvpView.deviceScanned(device);
                },
                e -> {
                    // Errors are logged and the view is told the scan stopped, so the loader
                    // hides.
                    Timber.e(e, "Error while scanning BLE devices");
                    mvpView.scanStopped();
                }, () -> mvpView.scanStopped());

        disposables.add(scanDisposable);
    }

    boolean hasPinCode(DeviceType deviceType) {
        return devicesManagerService.deviceHasPinCode(deviceType);
    }

    void connectWithoutCodeDevice(ConnectorDevice selectedDevice) {
        DeviceType deviceType = DeviceName.getDeviceType(selectedDevice.name);
        // Names that map to UNKNOWN are rejected before any connect attempt.
        if(deviceType==DeviceType.UNKNOWN) {
            mvpView.invalidCalberaDevice(selectedDevice);
            return;
        }
        // If the connect emits nothing within 12 seconds, it fails with a timeout error and the
        // view gets failedToConnect.
        Disposable disposable = devicesManagerService.connect(deviceType, selectedDevice)
                .timeout(12L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(pinCodeResult -> {
                    analyticsService.getAnalytic().equipmentAdded(deviceType);
                    mvpView.connected(selectedDevice, deviceType);
                },
                e -> {
                    Timber.e(e);
                    mvpView.failedToConnect();
                });
        disposables.add(disposable);
    }

    /**
     * Errors are only logged; the view is not told whether disconnecting worked.
     */
    void disconnect() {
        Disposable disposable = devicesManagerService.disconnectAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                },
                e -> {
                    Timber.e(e);
                });
        disposables.add(disposable);
    }

    void stopScan() {
        // The guard makes stopScan harmless before any scan has started or after one has ended.
        if(scanDisposable!=null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }
    }
}
