/*
 * Implements the pool operations by delegating each call to the Rtower API service and returning
 * its Single or Completable unchanged. Nothing is cached or checked locally, so errors,
 * permissions and validation all come from the service. A few methods wrap a plain argument in a
 * request object or call an endpoint under a different name, and those are the only places where
 * this class shapes the request.
 */
package com.calbera.app.data.dao.calbera.rtower;

import com.calbera.app.data.dao.calbera.api.PoolDao;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;
import com.calbera.app.data.dao.calbera.rtower.models.AttachPoolEquipment;
import com.calbera.app.data.dao.calbera.rtower.models.ChangePoolAddress;
import com.calbera.app.data.dao.calbera.rtower.models.ChangePoolAuthorization;
import com.calbera.app.data.dao.calbera.rtower.models.ChangePoolConfiguration;
import com.calbera.app.data.dao.calbera.rtower.models.CreatePool;
import com.calbera.app.data.dao.calbera.rtower.models.CreatePoolInvitation;
import com.calbera.app.data.dao.calbera.rtower.models.TransferProperty;
import com.calbera.app.data.model.calbera.PoolAccessory;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolAuthorization;
import com.calbera.app.data.model.calbera.pools.PoolEquipment;
import com.calbera.app.data.model.calbera.pools.PoolInvitation;
import com.calbera.app.data.model.calbera.pools.PoolPermission;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class CloudPoolDao implements PoolDao {

  private final CalberaRtowerApiService calberaApiService;

  public CloudPoolDao(CalberaRtowerApiService calberaApiService) {
    this.calberaApiService = calberaApiService;
  }

  @Override
  public Single<Pool> getPool(int id) {
    // The pool is fetched fresh on every subscription; there is no local copy to refresh.
    return calberaApiService.getPool(id);
  }

  @Override
  public Single<List<Pool>> getUserPools() {
    // Maps to the service's getPools, which takes no user id, so the service decides whose pools
    // are returned.
    return calberaApiService.getPools();
  }

  @Override
  public Single<List<PoolAuthorization>> getPoolAuthorizations(int poolId) {
    return calberaApiService.getPoolAuthorizations(poolId);
  }

  @Override
  public Completable changePoolAuthorization(int poolId, int userId, PoolPermission permission) {
    // The permission is wrapped in a ChangePoolAuthorization body; pool and user ids are passed
    // separately.
    return calberaApiService.changeUserPoolAuthorization(poolId, userId, new ChangePoolAuthorization(permission));
  }

  @Override
  public Completable removePoolAuthorization(int poolId, int userId) {
    // Removes the user's authorization on the pool; no body is sent.
    return calberaApiService.removeUserPoolAuthorization(poolId, userId);
  }

  @Override
  public Single<PoolEquipment> attachPoolEquipment(int poolId, AttachPoolEquipment attachPoolEquipment) {
    // The caller builds the AttachPoolEquipment body; the Single emits the equipment returned by
    // the service.
    return calberaApiService.attachPoolEquipment(poolId, attachPoolEquipment);
  }

  @Override
  public Completable removePoolEquipment(int poolId, String equipmentId) {
    return calberaApiService.removePoolEquipment(poolId, equipmentId);
  }

  @Override
  public Single<List<PoolEquipment>> getPoolEquipments(int poolId) {
    return calberaApiService.getPoolEquipments(poolId);
  }

  @Override
  public Single<Pool> createPool(CreatePool createPool) {
    // The CreatePool body is sent as is; the Single emits the created pool as returned.
    return calberaApiService.createPool(createPool);
  }

  @Override
  public Single<List<PoolInvitation>> getInvitations(int poolId) {
    return calberaApiService.getPoolInvitations(poolId);
  }

  @Override
  public Single<PoolInvitation> createInvitation(int poolId, CreatePoolInvitation createPoolInvitation) {
    // The invitation body is built by the caller; only the pool id is added here.
    return calberaApiService.createPoolInvitation(poolId, createPoolInvitation);
  }

  @Override
  public Completable removeInvitation(int poolId, String invitationId) {
    return calberaApiService.removePoolInvitation(poolId, invitationId);
  }

  @Override
  public Single<Pool> acceptInvitation(String invitationToken) {
    // Only the token is sent, with no pool id; the Single emits the pool returned by the service.
    return calberaApiService.acceptPoolInvitation(invitationToken);
  }

  @Override
  public Completable transferProperty(int poolId, int userId) {
    // The target user id is wrapped in a TransferProperty body for the given pool.
    return calberaApiService.transferProperty(poolId, new TransferProperty(userId));
  }

  @Override
  public Completable changePoolAddress(int id, ChangePoolAddress pool) {
    return calberaApiService.changePoolAddress(id, pool);
  }

  @Override
  public Completable savePoolConfiguration(int id, ChangePoolConfiguration pool) {
    // Calls the service's changePoolConfiguration; the id names the pool and the body carries the
    // new configuration.
    return calberaApiService.changePoolConfiguration(id, pool);
  }

  @Override
  public Single<List<PoolAccessory>> getEquipmentAccessories(int poolId, String equipmentId) {
    // Accessories are scoped by pool id and equipment id together.
    return calberaApiService.getEquipmentAccessories(poolId, equipmentId);
  }
}
