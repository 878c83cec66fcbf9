/*
 * Implements the accessory operations by forwarding each call to the Rtower API service and
 * returning its Single or Completable as is, with no caching or retry. Only changeElectrode builds
 * a request body itself; the other methods pass their arguments straight through.
 */
package com.calbera.app.data.dao.calbera.rtower;

import com.calbera.app.data.dao.calbera.api.AccessoryDao;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;
import com.calbera.app.data.dao.calbera.rtower.models.AttachAccessoryToEquipement;
import com.calbera.app.data.dao.calbera.rtower.models.SaveElectrodeRequest;
import com.calbera.app.data.model.calbera.Electrode;
import com.calbera.app.data.model.calbera.ElectrodeType;
import com.calbera.app.data.model.calbera.PoolAccessory;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CloudAccessoryDao implements AccessoryDao {

  private final CalberaRtowerApiService calberaApiService;


  public CloudAccessoryDao(CalberaRtowerApiService calberaApiService) {
    this.calberaApiService = calberaApiService;
  }

  @Override
  public Single<PoolAccessory> getAccessoryBySerialNumber(String serialNumber) {
    // The serial number is passed unchanged; any lookup failure surfaces as an error from the
    // returned Single.
    return calberaApiService.getAccessoryBySerialNumber(serialNumber);
  }

  @Override
  public Single<List<ElectrodeType>> getElectrodeTypes() {
    // The list of electrode types comes straight from the service, with no filtering or sorting
    // here.
    return calberaApiService.getElectrodeTypes();
  }

  @Override
  public Completable changeElectrode(Electrode electrode, ElectrodeType type, DateTime testTime) {
    // The test time is sent as a UTC ISO-8601 string. For example, 14:30 at offset +02:00 goes out
    // as ...T12:30:00.000Z, with the id of the new electrode type. The electrode is identified
    // only by its id.
    final SaveElectrodeRequest saveElectrodeRequest = new SaveElectrodeRequest(
        testTime.withZone(DateTimeZone.UTC).toDateTimeISO().toString(), type.id);
    return calberaApiService.saveElectrodeChange(electrode.id, saveElectrodeRequest);
  }

  @Override
  public Single<PoolAccessory> attachAccessoryToEquipment(int poolId,
                                                          String equipmentId,
                                                          AttachAccessoryToEquipement attachAccessoryToPool) {
    // The caller builds the attach request body; the Single emits the accessory as the service
    // returns it.
    return calberaApiService.attachAccessoryToEquipment(
        poolId, equipmentId, attachAccessoryToPool
    );
  }

  @Override
  public Completable detachAccessoryToEquipment(int poolId, String equipmentId, String accessoryId) {
    // The accessory is identified by pool, equipment and accessory ids together; no body is sent.
    return calberaApiService.detachAccessoryToEquipment(poolId, equipmentId, accessoryId);
  }
}
