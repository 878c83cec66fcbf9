/*
 * Passes accessory lookups, attachments and detachments straight to AccessoryDao. It adds only the
 * request body for an attachment and keeps no state of its own.
 */
package com.calbera.app.data.service;

import com.calbera.app.data.dao.calbera.api.AccessoryDao;
import com.calbera.app.data.dao.calbera.rtower.models.AttachAccessoryToEquipement;
import com.calbera.app.data.model.calbera.PoolAccessory;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Accessories (electrodes, sensors) and the pool equipments that hold them.
 */
@Singleton
public class AccessoryService {

    private final AccessoryDao accessoryDao;

    @Inject
    public AccessoryService(AccessoryDao accessoryDao) {
        this.accessoryDao = accessoryDao;
    }

    public Single<PoolAccessory> getAccessoryBySerialNumber(String serialNumber) {
        // Whatever the DAO emits or fails with passes through unchanged.
        return this.accessoryDao.getAccessoryBySerialNumber(serialNumber);
    }

    /**
     * Attaches the accessory with serial accessorySerialNumber to the equipment identified by
     * equipmentSerialNumber in the pool.
     */
    public Single<PoolAccessory> attachAccessoryToEquipment(int poolId, String equipmentSerialNumber, String accessorySerialNumber) {
        // Only the accessory serial goes in the body. The pool id and equipment serial go to the
        // DAO as separate arguments.
        return this.accessoryDao.attachAccessoryToEquipment(poolId, equipmentSerialNumber, new AttachAccessoryToEquipement(accessorySerialNumber));
    }

    /**
     * Detaching passes the accessory serial as a plain argument, with no body object, unlike
     * attaching.
     */
    public Completable detachAccessoryToEquipment(int poolId, String equipmentSerialNumber, String accessorySerialNumber) {
        return this.accessoryDao.detachAccessoryToEquipment(poolId, equipmentSerialNumber, accessorySerialNumber);
    }
}
