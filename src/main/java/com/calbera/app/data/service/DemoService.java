package com.calbera.app.data.service;

import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.HistoryPersistenceDao;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DemoDeviceList;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.History;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolEquipment;
import com.calbera.app.data.model.calbera.pools.PoolOwner;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Demo mode: a local pool holding one electrolyzer, redox, pH and temperature card, whose states
 * and history are canned demo values. The demo is on while the demo device list is not empty.
 */
@Singleton
public class DemoService {

    /**
     * The demo cards, in the order they are listed in the demo pool.
     */
    private static final DeviceType[] DEMO_DEVICE_TYPES = {
            DeviceType.ELECTROLYZER, DeviceType.REDOX, DeviceType.PH_ME, DeviceType.TEMPERATURE
    };
    private static final String DEMO_PIN_CODE = "0000";

    private final CardSelActionService         cardSelActionService;
    private final CardRedoxActionService       cardRedoxActionService;
    private final CardPhMeActionService        cardPhMeActionService;
    private final CardTemperatureActionService cardTemperatureActionService;
    private final CacheDao<DemoDeviceList>     demoDao;
    private final CacheDao<User>               userCacheDao;
    private final DevicesManagerService        devicesManagerService;
    private final PoolService                  poolService;
    private final AuthService                  authService;
    private final HistoryPersistenceDao        historyPersistenceDao;

    @Inject
    public DemoService(CardSelActionService cardSelActionService,
                       CardRedoxActionService cardRedoxActionService,
                       CardPhMeActionService cardPhMeActionService,
                       CardTemperatureActionService cardTemperatureActionService,
                       CacheDao<DemoDeviceList> demoDao,
                       CacheDao<User> userCacheDao,
                       DevicesManagerService devicesManagerService,
                       PoolService poolService,
                       AuthService authService,
                       HistoryPersistenceDao historyPersistenceDao) {
        this.cardSelActionService = cardSelActionService;
        this.cardRedoxActionService = cardRedoxActionService;
        this.cardPhMeActionService = cardPhMeActionService;
        this.cardTemperatureActionService = cardTemperatureActionService;
        this.demoDao = demoDao;
        this.userCacheDao = userCacheDao;
        this.devicesManagerService = devicesManagerService;
        this.poolService = poolService;
        this.authService = authService;
        this.historyPersistenceDao = historyPersistenceDao;
    }

    public Single<Boolean> demoIsEnabled() {
        return this.demoDao.get()
                .map(devices -> !devices.isEmpty());
    }

    /**
     * Drops the real device links, makes the demo pool the active pool, then fills the card states
     * and the history with the demo values. The demo pool belongs to the cached user.
     */
    public Completable createDemo() {
        DemoDeviceList devices = new DemoDeviceList();
        for (int i = 0; i < DEMO_DEVICE_TYPES.length; i++) {
            devices.add(new ConnectedDevice(DEMO_DEVICE_TYPES[i], String.format("00:00:00:00:00:%02X", i + 1), DeviceType.DEMO_NAME, DEMO_PIN_CODE));
        }

        return this.devicesManagerService.disconnectAll()
                .andThen(this.userCacheDao.get())
                .flatMapCompletable(user -> this.demoDao.save(devices)
                        .andThen(this.poolService.setActivePool(createDemoPool(devices, user)).ignoreElement()))
                // Deferred: some setupDemo calls write the demo state as soon as they are called.
                .andThen(Completable.defer(this.cardSelActionService::setupDemo))
                .andThen(Completable.defer(this.cardRedoxActionService::setupDemo))
                .andThen(Completable.defer(this.cardPhMeActionService::setupDemo))
                .andThen(Completable.defer(this.cardTemperatureActionService::setupDemo))
                .andThen(this.historyPersistenceDao.loadDemoData());
    }

    /**
     * Turns the demo off and forgets the demo pool and its history. The next pool setup picks one
     * of the user's own pools, and clears the demo card states on the way.
     */
    public Completable removeDemo() {
        return this.demoDao.save(new DemoDeviceList())
                .andThen(this.poolService.removeActivePool())
                .andThen(this.historyPersistenceDao.save(new History()));
    }

    private Pool createDemoPool(DemoDeviceList devices, User user) {
        Pool pool = new Pool();
        pool.name = DeviceType.DEMO_NAME;
        pool.isDemoPool = true;
        pool.permission = PoolPermission.ADVANCED;

        pool.owner = new PoolOwner();
        pool.owner.id = user.id;
        pool.owner.login = user.email;
        pool.owner.firstName = user.firstName;
        pool.owner.lastName = user.lastName;
        pool.owner.accountType = user.accountType;

        for (ConnectedDevice device : devices) {
            PoolEquipment equipment = new PoolEquipment(device.getDeviceType(), device.getRawMacAddress(), device.code);
            equipment.name = device.name;
            pool.equipments.add(equipment);
        }
        return pool;
    }
}
