/*
 * Coordinates pool data between the remote pool DAO and three local caches: the active pool,
 * favorite pool ids and hidden pool ids. Making a pool active runs fetch, clear device states,
 * cache, refresh weather, then report analytics. Most active-pool reads come from the cache, so
 * they return whatever setActivePool or getActivePool(true) last saved. Pool list reads merge the
 * server pools with the cached favorite and hidden ids. The remaining methods wrap the DAO, the
 * geocoding helpers and the accessory service, and return RxJava Single or Completable values that
 * do nothing until subscribed.
 */
package com.calbera.app.data.service;

import android.content.Context;
import android.location.Address;
import android.location.Location;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.PoolDao;
import com.calbera.app.data.dao.calbera.rtower.models.AttachPoolEquipment;
import com.calbera.app.data.dao.calbera.rtower.models.ChangePoolAddress;
import com.calbera.app.data.dao.calbera.rtower.models.ChangePoolConfiguration;
import com.calbera.app.data.dao.calbera.rtower.models.CreatePool;
import com.calbera.app.data.dao.calbera.rtower.models.CreatePoolInvitation;
import com.calbera.app.data.model.measure.Mac;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.FavoritePoolIdList;
import com.calbera.app.data.model.calbera.HiddenPoolIdList;
import com.calbera.app.data.model.calbera.Optional;
import com.calbera.app.data.model.calbera.PoolAccessory;
import com.calbera.app.data.model.calbera.WeatherInfo;
import com.calbera.app.data.model.calbera.exceptions.PoolDoesNotExistException;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolAuthorization;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.data.model.calbera.pools.PoolEquipment;
import com.calbera.app.data.model.calbera.pools.PoolInvitation;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesStateService;
import com.calbera.app.data.utils.GeocodingUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class PoolService {

    private final Context                             context;
    private final WeatherService                      weatherService;
    private final PoolDao                             poolDao;
    /**
     * Holds the active pool; it is written by setActivePool, getActivePool(true) and
     * removeActivePool, and read through getActivePool by the other active-pool methods.
     */
    private final CacheDao<Pool>                      poolCacheDao;
    private final HistoryService                      historyService;
    private final DevicesStateService                 devicesStateService;
    private final AnalyticsService                    analyticsService;
    private final AccessoryService                    accessoryService;
    /**
     * Favorite and hidden pool ids are read from these caches rather than from poolDao;
     * getUserPools copies them onto each pool's flags.
     */
    private final CacheDao<FavoritePoolIdList>        favoritePoolIdListCacheDao;
    private final CacheDao<HiddenPoolIdList>          hiddenPoolIdListCacheDao;

    @Inject
    public PoolService(Context context, WeatherService weatherService, PoolDao poolDao, CacheDao<Pool> poolCacheDao,
                       HistoryService historyService, DevicesStateService devicesStateService,
                       AnalyticsService analyticsService, AccessoryService accessoryService,
                       CacheDao<FavoritePoolIdList> favoritePoolIdListCacheDao,
                       CacheDao<HiddenPoolIdList> hiddenPoolIdListCacheDao) {
        this.context = context;
        this.weatherService = weatherService;
        this.poolDao = poolDao;
        this.poolCacheDao = poolCacheDao;
        this.historyService = historyService;
        this.devicesStateService = devicesStateService;
        this.analyticsService = analyticsService;
        this.accessoryService = accessoryService;
        this.favoritePoolIdListCacheDao = favoritePoolIdListCacheDao;
        this.hiddenPoolIdListCacheDao = hiddenPoolIdListCacheDao;
    }

    //region Active pool actions
    public Single<Pool> setupDefaultPool() {
        // Re-activates the cached pool by id so its data is fetched fresh. Any error on this path,
        // from the cache read or from the fetch, switches to the fallback below. The fallback
        // activates the first pool of the name-sorted list, e.g. pools named Beach and Attic give
        // Attic.
        return this.poolCacheDao.get()
                   .flatMap(pool -> this.setActivePool(pool.id))
                   .onErrorResumeNext(ex -> {
                       Timber.e("setupDefaultPool ERROR");
                       Timber.e(ex);
                       return this.getUserPools()
                                  .flatMap(pools -> {
                                      // With no pools there is no default to pick, so the Single
                                      // fails; errors raised inside this fallback are not caught
                                      // again.
                                      if (pools.size() == 0)
                                          throw new PoolDoesNotExistException();

                                      return this.setActivePool(pools.get(0).id);
                                  });
                   });
    }

    /**
     * update=true reloads the cached pool by its id and overwrites the cache. It does not clear
     * device states, refresh weather or send analytics, unlike setActivePool. update=false returns
     * the cache as is, as update=true does for the demo pool, which only the phone holds.
     */
    public Single<Pool> getActivePool(boolean update) {
        // subscribeOn moves the cache read and the server fetch onto the io scheduler. The save
        // runs only after a successful fetch, so a failed fetch leaves the cache untouched.
        if (update)
            return this.poolCacheDao.get()
                       .subscribeOn(Schedulers.io())
                       .flatMap(pool -> pool.isDemoPool ? Single.just(pool) : this.getPool(pool.id))
                       .flatMap(pool -> this.poolCacheDao.save(pool).toSingleDefault(pool));
        else
            return this.poolCacheDao.get();

    }

    /**
     * full=true refreshes the cached pool first and then rereads the cache with full=false, so
     * both branches share the null handling below.
     */
    public Single<List<PoolEquipment>> getActiveEquipments(boolean full) {
        if (full)
            return this.getActivePool(true)
                       .flatMap(pool -> this.getActiveEquipments(false));
        else
            return this.getActivePool(false).map(p -> {
                // A pool with no equipments yields an empty list rather than null, so callers can
                // iterate without a check.
                if (p.equipments != null)
                    return p.equipments;
                return new ArrayList<>();
            });
    }

    public Single<PoolPermission> getPoolPermission() {
        return this.getActivePool(false)
                   .map(pool -> pool.permission);
    }

    /**
     * Device states are cleared only after the pool fetch succeeds, so a failed fetch keeps the
     * current cached pool and its states.
     */
    public Single<Pool> setActivePool(int poolId) {
        return this.poolDao.getPool(poolId)
                    .flatMap(pool -> this.devicesStateService.clearStates().toSingleDefault(pool))
                    .flatMap(this::setActivePool);
    }

    public Completable removeActivePool() {
        return this.poolCacheDao.save(null);
    }

    /**
     * Final step of setActivePool(int). Single.defer builds the weather request only after the
     * save completes, so weather is fetched for the pool now cached. A weather failure becomes an
     * empty WeatherInfo so activation still succeeds; because refreshWeatherInfos saves only on
     * success, the cached weather then keeps its previous content. Analytics receive the pool id
     * and name plus the device types of its equipments, and then the pool is returned.
     */
    Single<Pool> setActivePool(Pool pool) {
        return this.poolCacheDao
                   .save(pool)
                   .andThen(Single.defer(() -> this.weatherService.refreshWeatherInfos(pool))
                                  .onErrorReturnItem(new WeatherInfo()))
                   .map(ignore -> {
                       this.analyticsService.getAnalytic()
                                            .poolChanged(pool.id, pool.name);
                       this.analyticsService.getAnalytic()
                                            .setEquipmentsCombination(ListUtils.map(pool.equipments, PoolEquipment::getDeviceType));
                       return pool;
                   });
    }
    //endregion

    //region Pool actions
    public Single<Pool> createPool(CreatePool createPool) {
        return this.poolDao.createPool(createPool);
    }

    public Single<Pool> getPool(int poolId) {
        return this.poolDao.getPool(poolId);
    }

    /**
     * Updates the address on the server, then activates poolId: it is refetched, device states are
     * cleared and weather is refreshed for the new coordinates. The pool becomes active even if
     * another pool was active before.
     */
    public Completable changePoolAddress(int poolId, String address, double lat, double lng) {
        return this.poolDao.changePoolAddress(poolId, new ChangePoolAddress(address, lat, lng))
                   .andThen(this.setActivePool(poolId)
                                .ignoreElement());
    }

    public Completable transferProperty(int poolId, int userId) {
        return this.poolDao.transferProperty(poolId, userId);
    }
    //endregion

    //region Pool list actions
    public Single<List<Pool>> getUserPools() {
        // Single.zip subscribes to all three sources and fails if any of them fails. Each pool
        // object is updated in place with its flags. Sorting uses String natural order, which is
        // case-sensitive: the names pool, Attic and Beach sort as Attic, Beach, pool.
        return Single.zip(this.favoritePoolIdListCacheDao.get(),
                          this.getHidden(),
                          this.poolDao.getUserPools(),
                          (favoriteIds, hiddenIds, pools) -> {
                              ArrayList<Pool> sortedPools = new ArrayList<>();
                              for (Pool pool : pools) {
                                  pool.isHidden = hiddenIds.contains(pool.id);
                                  pool.isFavorite = favoriteIds.contains(pool.id);
                                  sortedPools.add(pool);
                              }
                              sortedPools.sort(Comparator.comparing(pool -> pool.name));
                              return sortedPools;
                          });
    }

    /**
     * Loads the stored ids, toggles pool.id and saves the whole list. A present id is removed by
     * the position indexOf found, so the int overload of remove takes an index. E.g. [3, 7]
     * toggling 7 gives [3], and toggling 5 gives [3, 7, 5].
     */
    public Completable toggleFavorite(Pool pool) {
        return this.favoritePoolIdListCacheDao.get()
                   .map(favoriteIds -> {
                       int poolPosition = favoriteIds.indexOf(pool.id);
                       if (poolPosition >= 0)
                           favoriteIds.remove(poolPosition);
                       else
                           favoriteIds.add(pool.id);
                       return favoriteIds;
                   })
                   .flatMapCompletable(favoriteIds -> this.favoritePoolIdListCacheDao.save(favoriteIds));
    }

    /**
     * Same toggle as toggleFavorite, applied to the hidden ids. The method reference resolves to
     * saveHidden(HiddenPoolIdList), so the loaded list is saved without a copy.
     */
    public Completable toggleHidden(Pool pool) {
        return this.getHidden()
                   .map(hiddenIds -> {
                       int poolPosition = hiddenIds.indexOf(pool.id);
                       if (poolPosition >= 0)
                           hiddenIds.remove(poolPosition);
                       else
                           hiddenIds.add(pool.id);
                       return hiddenIds;
                   })
                   .flatMapCompletable(this::saveHidden);
    }

    public Single<HiddenPoolIdList> getHidden() {
        return this.hiddenPoolIdListCacheDao.get();
    }

    /**
     * Wraps a plain list of ids in a new HiddenPoolIdList so that callers need not build one.
     */
    public Completable saveHidden(List<Integer> hidden) {
        HiddenPoolIdList hiddenPoolIdList = new HiddenPoolIdList();
        hiddenPoolIdList.addAll(hidden);
        return this.saveHidden(hiddenPoolIdList);
    }

    public Completable saveHidden(HiddenPoolIdList hiddenPoolIdList) {
        return this.hiddenPoolIdListCacheDao.save(hiddenPoolIdList);
    }
    //endregion

    //region Pool equipment actions
    public Single<PoolEquipment> attachPoolEquipment(int poolId, AttachPoolEquipment attachPoolEquipment) {
        // After the server attaches the equipment, the active pool is reloaded and cached so its
        // equipment list is current. This reloads the active pool, not necessarily poolId. The
        // refreshed list is discarded and the attached equipment is returned.
        return this.poolDao.attachPoolEquipment(poolId, attachPoolEquipment)
                   .flatMap(pe -> this.getActiveEquipments(true)
                                      .map(pes -> pe));
    }

    public Completable removePoolEquipment(int poolId, String mac) {
        return this.poolDao.removePoolEquipment(poolId, mac);
    }

    public Single<List<PoolEquipment>> getPoolEquipments(int poolId) {
        return this.poolDao.getPoolEquipments(poolId);
    }

    public Single<List<PoolAccessory>> getPoolAccessories(Pool pool) {
        // Issues one accessory request per equipment. mergeDelayError lets every request finish
        // before an error is reported. The per-equipment lists arrive in completion order, so the
        // flattened result is not ordered by equipment.
        return Single.mergeDelayError(ListUtils.map(pool.equipments, equipment -> this.getEquipmentAccessories(pool.id, equipment.mac)))
                     .toList()
                     .map(listOfEquipmentAccessories -> {
                         List<PoolAccessory> poolAccessories = new ArrayList<>();
                         for (List<PoolAccessory> list : listOfEquipmentAccessories)
                             poolAccessories.addAll(list);
                         return poolAccessories;
                     });
    }
    public Single<Boolean> hasMissingAccessories(Pool pool) {
        // Only the five listed device types are checked; other types map to an empty Optional
        // without a server call. A checked equipment counts as missing when it has zero
        // accessories. E.g. PH_ME with none and REDOX with two give one non-empty entry, so the
        // result is true.
        return Single.mergeDelayError(ListUtils.map(pool.equipments, equipment -> {
            if (!equipment.getDeviceType().isOneOf(DeviceType.PH_ME,
                                                   DeviceType.PH_ON,
                                                   DeviceType.REDOX,
                                                   DeviceType.TEMPERATURE,
                                                   DeviceType.ELECTROLYZER))
                return Single.just(Optional.empty());

            return this.getEquipmentAccessories(pool.id, equipment.mac)
                       .map(poolAccessories -> {
                           if (poolAccessories.size() == 0)
                               return Optional.wrap(equipment.getDeviceType());
                           return Optional.empty();
                       });
        }))
                     .filter(deviceType -> !deviceType.isNull())
                     .toList()
                     .map(deviceType -> deviceType.size() != 0);
    }

    public Single<List<PoolAccessory>> getEquipmentAccessories(int poolId, String mac) {
        return this.poolDao.getEquipmentAccessories(poolId, Mac.getRawMacAddress(mac));
    }
    //endregion

    //region Pool authorization actions
    public Single<List<PoolAuthorization>> getPoolAuthorizations(int poolId) {
        return this.poolDao.getPoolAuthorizations(poolId);
    }

    public Completable changePoolAuthorization(int poolId, PoolAuthorization authorization, PoolPermission permission) {
        // Only the authorization's id is sent, together with the new permission.
        return this.poolDao.changePoolAuthorization(poolId, authorization.id, permission);
    }

    public Completable removePoolAuthorization(int poolId, int userId) {
        return this.poolDao.removePoolAuthorization(poolId, userId);
    }
    //endregion

    //region Pool invitation actions
    public Single<PoolInvitation> createPoolInvitation(int poolId, PoolPermission permission) {
        return this.poolDao.createInvitation(poolId, new CreatePoolInvitation(permission));
    }

    public Single<List<PoolInvitation>> getPoolInvitations(int poolId) {
        return this.poolDao.getInvitations(poolId);
    }

    public Completable removePoolInvitation(int poolId, String invitationId) {
        return this.poolDao.removeInvitation(poolId, invitationId);
    }

    public Single<Pool> acceptInvitation(String invitationId) {
        return this.poolDao.acceptInvitation(invitationId);
    }
    //endregion

    //region Pool configuration actions
    public Completable savePoolConfiguration(PoolConfiguration poolConfiguration, String poolName) {
        // Uses the cached pool's id, so the configuration always goes to the active pool. The pool
        // is then reloaded into the cache, and onErrorComplete makes a failed reload still report
        // success because the save itself went through.
        return this.getActivePool(false)
                   .flatMapCompletable(pool -> this.poolDao.savePoolConfiguration(pool.id, new ChangePoolConfiguration(poolConfiguration, poolName)))
                   .andThen(this.getActivePool(true)
                                .ignoreElement()
                                .onErrorComplete());
    }

    public Single<PoolConfiguration> getPoolConfiguration() {
        // Defaults to refresh=true, so each call fetches the pool from the server and rewrites the
        // cache.
        return this.getPoolConfiguration(true);
    }

    public Single<PoolConfiguration> getPoolConfiguration(boolean refresh) {
        return this.getActivePool(refresh)
                   .map(pool -> {
                       // A pool without a configuration gets a new default PoolConfiguration
                       // instead of null.
                       if (pool.configuration == null)
                           return new PoolConfiguration();
                       return pool.configuration;
                   });
    }
    //endregion

    //region Location stuffs
    public Single<List<Address>> getLocations(String search) {
        // Asks for at most five geocoding matches; on success the results are logged at error
        // level.
        return GeocodingUtils.geocode(this.context, search, 5)
                             .doOnSuccess(addresses -> Timber.e(addresses.toString()));
    }

    public Single<List<Address>> getFromLocation(Location location) {
        // A null location returns an empty list without any reverse-geocoding call.
        if (location == null)
            return Single.just(new ArrayList<>());

        return GeocodingUtils.reverseGeocode(this.context, location.getLatitude(), location.getLongitude(), 5);
    }
    //endregion

    //region Other
    public Single<PoolAccessory> getAccessoryDetails(String serialNumber) {
        return this.accessoryService.getAccessoryBySerialNumber(serialNumber);
    }
    //endregion
}
