/*
 * Service for the CONNECT device type, bound to the connector named "ConnectBleConnector"; it
 * keeps the inherited connect, disconnect, remove and update-check behaviour but refuses firmware
 * updates.
 */
package com.calbera.app.data.service.devices.ble;

import android.content.Context;

import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;
import com.calbera.app.data.model.cards.utils.DeviceUpdateStatus;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.DfuRecord;

import io.reactivex.Flowable;

import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class ConnectBleService extends CalberaBleService {

    public ConnectBleService(
            final Context context,
            @Named("ConnectBleConnector") final NordicBleConnector bleConnector,
            final CalberaRtowerApiService apiService) {
        super(DeviceType.CONNECT, apiService, context, bleConnector);
    }

    @Override
    public Flowable<DeviceUpdateStatus> update(final DfuRecord dfuRecord) {
        // Every update request fails at once with an error, so no download or DFU starts.
        return Flowable.error(new RuntimeException("Not implemented exception"));
    }
}
