/*
 * Declares the pool operations as RxJava types. Almost every call is keyed by an int pool id.
 * Equipment is named by a serial-number String, users by an int id and invitations by a code
 * String. Reads and creations emit their result through a Single, while transfers, removals and
 * changes return a Completable.
 */
package com.calbera.app.data.dao.calbera.api;

import com.calbera.app.data.dao.calbera.rtower.models.AttachPoolEquipment;
import com.calbera.app.data.dao.calbera.rtower.models.ChangePoolAddress;
import com.calbera.app.data.dao.calbera.rtower.models.ChangePoolConfiguration;
import com.calbera.app.data.dao.calbera.rtower.models.CreatePool;
import com.calbera.app.data.dao.calbera.rtower.models.CreatePoolInvitation;
import com.calbera.app.data.model.calbera.PoolAccessory;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolAuthorization;
import com.calbera.app.data.model.calbera.pools.PoolEquipment;
import com.calbera.app.data.model.calbera.pools.PoolInvitation;
import com.calbera.app.data.model.calbera.pools.PoolPermission;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * DAO interface for pool management.
 *
 */
public interface PoolDao {

    Single<List<Pool>> getUserPools();

    Single<Pool> getPool(int poolId);

    /**
     * Takes the receiving user's int id and completes without emitting the updated Pool.
     */
    Completable transferProperty(int poolId, int userIdTransferTo);

    Completable savePoolConfiguration(int poolId, ChangePoolConfiguration changePoolConfiguration);

    Single<Pool> createPool(CreatePool createPool);

    Single<List<PoolEquipment>> getPoolEquipments(int poolId);

    /**
     * Takes a request model and emits the attached equipment, whereas removal takes only the
     * serial number.
     */
    Single<PoolEquipment> attachPoolEquipment(int poolId, AttachPoolEquipment attachPoolEquipment);

    Completable removePoolEquipment(int poolId, String equipmentSerialNumber);

    /**
     * Uses the same pool id and equipment serial keys as AccessoryDao's attach and detach calls.
     */
    Single<List<PoolAccessory>> getEquipmentAccessories(int poolId, String equipmentSerialNumber);

    Single<List<PoolAuthorization>> getPoolAuthorizations(int poolId);

    Completable removePoolAuthorization(int poolId, int userId);

    /**
     * Sets a new PoolPermission for one user of the pool, identified by int id.
     */
    Completable changePoolAuthorization(int poolId, int userId, PoolPermission permission);

    /**
     * Takes no pool id; the invitation code alone is passed, and a Pool is emitted.
     */
    Single<Pool> acceptInvitation(String invitationCode);

    Single<List<PoolInvitation>> getInvitations(int poolId);

    Completable removeInvitation(int poolId, String invitationCode);

    Single<PoolInvitation> createInvitation(int poolId, CreatePoolInvitation createPoolInvitation);

    Completable changePoolAddress(int poolId, ChangePoolAddress changePoolAddress);
}
