/*
 * Builds one combined history of measures and events for a pool from the cloud API. Every device
 * except those of type CONNECT is queried on its own, measures and events in parallel, and the
 * per-device results are concatenated into a single History. Each request is capped at 12000 rows
 * and falls back to an empty list on error, so one failing request yields a partial history
 * instead of failing the whole call. Measures are converted on the way: pH is scaled down,
 * electrolyzer temperature is relabelled, and timestamps become epoch seconds.
 */
package com.calbera.app.data.dao.calbera.rtower;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.dao.calbera.api.HistoryDao;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.History;
import com.calbera.app.data.model.calbera.HistoryEvent;
import com.calbera.app.data.model.calbera.HistoryMeasure;
import com.calbera.app.data.model.calbera.HistoryMeasureType;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CloudHistoryDao implements HistoryDao {

  private final CalberaRtowerApiService calberaApiService;

  public CloudHistoryDao(CalberaRtowerApiService calberaApiService) {
    this.calberaApiService = calberaApiService;
  }

  @Override
  public Single<History> getHistory(final int poolId,
                                    final List<ConnectedDevice> connectedDevices,
                                    final DateTime from,
                                    final DateTime to) {

    // On ne télécharge pas l'historique des appareils CONNECT
    return Single.merge(ListUtils.map(ListUtils.filter(connectedDevices, device -> device.getDeviceType() != DeviceType.CONNECT), connectedDevice ->
        CloudHistoryDao.this.getHistoryForDevice(poolId, connectedDevice, from, to)
    ))
        .toList()
        .map(histories -> {
          // Lists are appended history by history in the order toList received them; nothing is
          // sorted here. With no eligible devices the result is a History with two empty lists.
          List<HistoryMeasure> measures = new ArrayList<>();
          List<HistoryEvent> events = new ArrayList<>();

          for (History h : histories) {
            measures.addAll(h.measures);
            events.addAll(h.events);
          }

          return new History(measures, events);
        });
  }

  private Single<History> getHistoryForDevice(final int poolId,
                                              final ConnectedDevice connectedDevice,
                                              final DateTime from,
                                              final DateTime to) {

    final DeviceType originalDeviceType = connectedDevice.getDeviceType();

    final String macAddress = connectedDevice.getRawMacAddress();

    // Swaps a reversed range: from 10:00 and to 08:00 give realFrom 08:00 and realTo 10:00. Equal
    // bounds give a zero-length range.
    final DateTime realFrom = from.isBefore(to) ? from : to;
    final DateTime realTo = to.isAfter(from) ? to : from;

    // On limite le nombre de mesures et d'événements récupérés
    final int limit = 12000;

    // zip waits for both requests; each error is replaced by an empty list, so the combiner always
    // runs. The trailing 0 is passed as the same last argument to both calls.
    return Single.zip(
        calberaApiService.getHistoryMeasures(poolId,
            macAddress,
            realFrom.toDateTime(DateTimeZone.UTC).toString(),
            realTo.toDateTime(DateTimeZone.UTC).toString(),
            limit,
            0)
            .onErrorReturnItem(new ArrayList<>()),
        calberaApiService.getHistoryEvents(poolId,
            macAddress,
            realFrom.toDateTime(DateTimeZone.UTC).toString(),
            realTo.toDateTime(DateTimeZone.UTC).toString(),
            limit,
            0)
            .onErrorReturnItem(new ArrayList<>()), (measures, events) -> {

          List<HistoryMeasure> resultMeasures = ListUtils.map(measures, m -> {
            final float multiplier;
            final HistoryMeasureType historyMeasureType = HistoryMeasureType.getTypeFor(m.type);

            final DeviceType deviceType;

            // Temperature readings reported by an electrolyzer are tagged with the TEMPERATURE
            // device type; every other measure keeps the device's own type.
            if (originalDeviceType == DeviceType.ELECTROLYZER && historyMeasureType == HistoryMeasureType.TEMPERATURE) {
              deviceType = DeviceType.TEMPERATURE;
            } else {
              deviceType = originalDeviceType;
            }

            // For example, a raw pH value of 725 becomes 725 * 0.01 = 7.25.
            if (historyMeasureType == HistoryMeasureType.PH) {
              multiplier = 0.01f;   // pH values arrive as value * 100
            } else {
              multiplier = 1;
            }
            // The timestamp string is parsed by Joda, then the millisecond value is divided by
            // 1000, truncating any remainder, and cast to int seconds.
            final DateTime timestamp = new DateTime(m.timestamp);
            return new HistoryMeasure((int) (timestamp.getMillis() / 1000),
                m.timestamp,
                m.value * multiplier,
                deviceType,
                historyMeasureType);
          });


          // Events keep the device's original type, even where measures from the same device are
          // relabelled.
          List<HistoryEvent> resultEvents = ListUtils.map(events, e ->
              new HistoryEvent(new LogEvent((int) (new DateTime(e.timestamp).getMillis() / 1000), e.eventId, e.value, originalDeviceType),
                  originalDeviceType)
          );

          return new History(resultMeasures, resultEvents);
        });
  }
}
