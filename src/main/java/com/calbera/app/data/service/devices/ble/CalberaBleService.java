/*
 * Firmware update service for one Calbera BLE device type, built on BleService. update pulls the
 * download URL and token out of a DfuRecord, fetches the zip through the API service into the
 * app's files directory and hands it to startDFU; checkForUpdate asks the API for the update
 * record matching this device name and version. remove simply disconnects.
 */
package com.calbera.app.data.service.devices.ble;

import android.content.Context;

import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;
import com.calbera.app.data.model.cards.utils.DeviceUpdateStatus;
import com.calbera.app.data.model.calbera.DeviceName;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.DfuRecord;
import com.calbera.app.data.utils.BytesUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Singleton;

@Singleton
public class CalberaBleService extends BleService {

    private final DeviceType deviceType;
    private final CalberaRtowerApiService apiService;

    /**
     * Builds a version string from the bytes at index 4 onward of the longToBytes result, each
     * turned into an int through a 4-byte array whose first three bytes are zero. Each part of 9
     * or less gets a leading zero, so parts 1, 12 and 3 read "011203".
     */
    public static String convertDeviceVersion(int value) {
        StringBuilder version = new StringBuilder();
        byte[] data = BytesUtils.longToBytes(value);

        for (int i = 4; i < data.length; i++) {
            String res;
            byte[] partBytes = new byte[4];

            partBytes[0] = (byte) 0x00;
            partBytes[1] = (byte) 0x00;
            partBytes[2] = (byte) 0x00;
            partBytes[3] = data[i];

            int part = BytesUtils.bytesToInt(partBytes);
            res = part <= 9 ? "0" + part : String.valueOf(part);

            version.append(res);
        }

        return version.toString();
    }

    public CalberaBleService(DeviceType deviceType, CalberaRtowerApiService apiService, Context context, NordicBleConnector bleConnector) {
        super(context, bleConnector);
        this.deviceType = deviceType;
        this.apiService = apiService;
    }

    @Override
    public Completable remove() {
        return disconnect();
    }

    @Override
    public Flowable<DeviceUpdateStatus> update(DfuRecord dfuRecord) {
        // A URL holding "?dlToken=" is split into the part before it and the token after it, so
        // "a/fw.zip?dlToken=xyz" gives url "a/fw.zip" and token "xyz"; without the marker the
        // whole URL is used and the token stays empty.
        String token = "";
        String url = dfuRecord.url;

        String[] buffer = dfuRecord.url.split("\\?dlToken=");

        if (buffer.length >= 2) {
            url = buffer[0];
            token = buffer[1];
        }

        // The name is fixed per device type, so a new download for the same type writes to the
        // same path.
        File file = new File(context.getFilesDir().getAbsoluteFile(), deviceType + "-update-dfu.zip");

        Flowable<DeviceUpdateStatus> dfuProcess = apiService.getDFU(url, token)

                .subscribeOn(Schedulers.io())

                .flatMap(response -> CalberaRtowerApiService.Helper.getFile(response, file))

                .toFlowable(BackpressureStrategy.LATEST)

                .flatMap(zip -> startDFU(deviceType, zip));

        // The zip is deleted only when the update completes normally; the CONNECTING status at 0
        // percent is emitted before the download begins.
        return dfuProcess
                .doOnComplete(file::delete)
                .startWith(new DeviceUpdateStatus(deviceType, DeviceUpdateStatus.CONNECTING, 0));
    }

    @Override
    public Single<DfuRecord> checkForUpdate(int deviceVersion) {
        return checkForUpdate(convertDeviceVersion(deviceVersion));
    }

    @Override
    public Single<DfuRecord> checkForUpdate(String deviceVersion) {
        return apiService.getDFUInformations(DeviceName.getDeviceName(deviceType), deviceVersion);
    }
}
