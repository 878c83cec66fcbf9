/*
 * Declares the accessory operations as RxJava types. Lookups and attachments emit one result
 * through a Single, while detaching returns a Completable that carries no value.
 */
package com.calbera.app.data.dao.calbera.api;

import com.calbera.app.data.dao.calbera.rtower.models.AttachAccessoryToEquipement;
import com.calbera.app.data.model.calbera.Electrode;
import com.calbera.app.data.model.calbera.ElectrodeType;
import com.calbera.app.data.model.calbera.PoolAccessory;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

/**
 * DAO interface for accessory management.
 *
 */
public interface AccessoryDao {

    /**
     * Marked deprecated, as is changeElectrode below; both still take the electrode model types
     * rather than serial numbers.
     */
    @Deprecated
    Single<List<ElectrodeType>> getElectrodeTypes();

    @Deprecated
    Completable changeElectrode(Electrode electrode, ElectrodeType electrodeType, DateTime changeDate);

    Single<PoolAccessory> getAccessoryBySerialNumber(String serialNumber);

    /**
     * Takes the pool id, the equipment serial number and a request model, and emits the resulting
     * accessory.
     */
    Single<PoolAccessory> attachAccessoryToEquipment(int poolId, String equipmentSerialNumber, AttachAccessoryToEquipement attachAccessoryToEquipement);

    /**
     * Names the accessory only by its serial-number String and completes without returning it.
     */
    Completable detachAccessoryToEquipment(int poolId, String equipmentSerialNumber, String accessorySerialNumber);

}
