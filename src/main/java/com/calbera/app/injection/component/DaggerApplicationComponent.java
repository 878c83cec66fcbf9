/*
 * Builds the application's dependency graph from one ApplicationModule. The nested Builder
 * requires that module, and build() hands it to ApplicationComponentImpl, whose constructor runs
 * four initialize steps. Those steps link module factories and service factories into a chain of
 * providers. Nearly every provider is wrapped with DoubleCheck, so each binding is created once,
 * on its first get(), and that one instance is then shared by every service that depends on it.
 * Wiring builds no objects: the public accessor methods trigger construction by calling get(). The
 * provider fields are the shared state, and they must be assigned in dependency order.
 */
package com.calbera.app.injection.component;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.calbera.app.CalberaApplication;
import com.calbera.app.data.dao.card.connect.ConnectActionDao;
import com.calbera.app.data.dao.card.phme.PhMeActionDao;
import com.calbera.app.data.dao.card.phpump.PhPumpActionDao;
import com.calbera.app.data.dao.card.redox.RedoxActionDao;
import com.calbera.app.data.dao.card.sel.SelActionDao;
import com.calbera.app.data.dao.card.temperature.TemperatureActionDao;
import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.dao.local.api.ILocalStorage;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.calbera.api.AccessoryDao;
import com.calbera.app.data.dao.calbera.api.AnalyticDao;
import com.calbera.app.data.dao.calbera.api.AuthDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.dao.calbera.api.HistoryDao;
import com.calbera.app.data.dao.calbera.api.HistoryPersistenceDao;
import com.calbera.app.data.dao.calbera.api.ModeDao;
import com.calbera.app.data.dao.calbera.api.PoolDao;
import com.calbera.app.data.dao.calbera.api.UserDao;
import com.calbera.app.data.dao.calbera.local.ConnectStatusDao;
import com.calbera.app.data.dao.calbera.local.ConnectStatusDao_Factory;
import com.calbera.app.data.dao.calbera.local.LocalFirmwareDao;
import com.calbera.app.data.dao.calbera.local.LocalFirmwareDao_Factory;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;
import com.calbera.app.data.dao.weather.WeatherApiService;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phpump.PhPumpCardState;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.calbera.DemoDeviceList;
import com.calbera.app.data.model.calbera.FavoritePoolIdList;
import com.calbera.app.data.model.calbera.HiddenPoolIdList;
import com.calbera.app.data.model.calbera.TheConnect;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.WeatherInfo;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.service.AccessoryService;
import com.calbera.app.data.service.AccessoryService_Factory;
import com.calbera.app.data.service.AssistanceService;
import com.calbera.app.data.service.AssistanceService_Factory;
import com.calbera.app.data.service.AuthService;
import com.calbera.app.data.service.AuthService_Factory;
import com.calbera.app.data.service.DemoService;
import com.calbera.app.data.service.DemoService_Factory;
import com.calbera.app.data.service.FirmwareService;
import com.calbera.app.data.service.FirmwareService_Factory;
import com.calbera.app.data.service.HistoryService;
import com.calbera.app.data.service.HistoryService_Factory;
import com.calbera.app.data.service.MqttService;
import com.calbera.app.data.service.MqttService_Factory;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.PoolService_Factory;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.UserService_Factory;
import com.calbera.app.data.service.WeatherService;
import com.calbera.app.data.service.WeatherService_Factory;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.actions.CardConnectActionService_Factory;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardPhMeActionService_Factory;
import com.calbera.app.data.service.actions.CardPhPumpActionService;
import com.calbera.app.data.service.actions.CardPhPumpActionService_Factory;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService_Factory;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardSelActionService_Factory;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService_Factory;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.analytics.AnalyticsService_Factory;
import com.calbera.app.data.service.devices.DeviceService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.data.service.devices.DevicesManagerService_Factory;
import com.calbera.app.data.service.devices.DevicesStateService;
import com.calbera.app.data.service.devices.DevicesStateService_Factory;
import com.calbera.app.data.service.state.AbstractCardStateService;
import com.calbera.app.data.service.state.ConnectCardStateService;
import com.calbera.app.data.service.state.ConnectCardStateService_Factory;
import com.calbera.app.data.service.state.PhCardStateService;
import com.calbera.app.data.service.state.PhCardStateService_Factory;
import com.calbera.app.data.service.state.PhPumpCardStateService;
import com.calbera.app.data.service.state.PhPumpCardStateService_Factory;
import com.calbera.app.data.service.state.RedoxCardStateService;
import com.calbera.app.data.service.state.RedoxCardStateService_Factory;
import com.calbera.app.data.service.state.SelCardStateService;
import com.calbera.app.data.service.state.SelCardStateService_Factory;
import com.calbera.app.data.service.state.TemperatureCardStateService;
import com.calbera.app.data.service.state.TemperatureCardStateService_Factory;
import com.calbera.app.injection.module.ApplicationModule;
import com.calbera.app.injection.module.ApplicationModule_ProvideAccessoryDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideAnalyticDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideApplicationContextFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideApplicationFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideAuthDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideBlePhActionDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideBlePhPumpActionDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideBleRedoxActionDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideBleSelActionDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideConnectActionDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideConnectBLEConnectorFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideConnectCardStateDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideConnectCardStateServiceFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideConnectCloudActionDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideConnectDeviceServiceFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideContextFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideDefaultAuthInterceptorsFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideDefaultHttpClientFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideDemoDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideFavoritePoolIdListDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideFirebaseAnalyticsFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideFirebaseAuthFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideGsonFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideHiddenPoolIdListDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideHistoryDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideHistoryPersistenceDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideLocalStorageFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideModeDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideMqttDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvidePhCloudActionDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvidePhMeBLEConnectorFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvidePhMeCardStateDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvidePhMeCardStateServiceFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvidePhMeDeviceServiceFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvidePhOnlyDeviceServiceFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvidePhPumpBLEConnectorFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvidePhPumpCardStateDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvidePhPumpCardStateServiceFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvidePhPumpCloudActionDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvidePhPumpDeviceServiceFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvidePoolCacheDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvidePoolDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideRedoxBLEConnectorFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideRedoxCardStateDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideRedoxCardStateServiceFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideRedoxCloudActionDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideRedoxDeviceServiceFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideSelBLEConnectorFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideSelCardStateDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideSelCardStateServiceFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideSelCloudActionDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideSelDeviceServiceFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideCalberaRtowerApiServiceFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideTemperatureActionDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideTemperatureBLEConnectorFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideTemperatureCardStateDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideTemperatureCardStateServiceFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideTemperatureCloudActionDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideTemperatureDeviceServiceFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideTheConnectDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideUserCacheDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideUserDaoFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideWeatherApiServiceFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideWeatherHttpClientFactory;
import com.calbera.app.injection.module.ApplicationModule_ProvideWeatherInfoDaoFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Holds only the static builder(); the private constructor keeps it from being instantiated, so a
 * component is obtained as builder().applicationModule(module).build().
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  /**
   * Returns a fresh Builder on each call, so separate builders never share a stored module or a
   * built graph.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Owns the whole provider graph for one component instance; two components from separate build()
   * calls each cache their own singletons, even when both were given the same module.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Kept for context() and application(), which call module methods directly on every request
     * instead of going through a cached provider field.
     */
    private final ApplicationModule applicationModule;

    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * The same Sel connector provider goes to both provideSelDeviceServiceProvider and
     * provideBleSelActionDaoProvider, so both work over one connector instance once it is created.
     */
    Provider<NordicBleConnector> provideSelBLEConnectorProvider;

    Provider<FirebaseAuth> provideFirebaseAuthProvider;

    Provider<AuthDao> provideAuthDaoProvider;

    Provider<Interceptor> provideDefaultAuthInterceptorsProvider;

    /**
     * Client behind the Rtower API service; it is built from
     * provideDefaultAuthInterceptorsProvider, unlike provideWeatherHttpClientProvider, which is
     * created from the module alone.
     */
    Provider<OkHttpClient> provideDefaultHttpClientProvider;

    Provider<Gson> provideGsonProvider;

    Provider<CalberaRtowerApiService> provideCalberaRtowerApiServiceProvider;

    Provider<DeviceService> provideSelDeviceServiceProvider;

    /**
     * Shared by three consumers: the PhMe device service, the PhOnly device service and the BLE pH
     * action DAO all receive this one provider.
     */
    Provider<NordicBleConnector> providePhMeBLEConnectorProvider;

    Provider<DeviceService> providePhMeDeviceServiceProvider;

    Provider<NordicBleConnector> providePhPumpBLEConnectorProvider;

    Provider<DeviceService> providePhPumpDeviceServiceProvider;

    Provider<NordicBleConnector> provideRedoxBLEConnectorProvider;

    Provider<DeviceService> provideRedoxDeviceServiceProvider;

    Provider<NordicBleConnector> provideTemperatureBLEConnectorProvider;

    Provider<DeviceService> provideTemperatureDeviceServiceProvider;

    Provider<DeviceService> providePhOnlyDeviceServiceProvider;

    Provider<NordicBleConnector> provideConnectBLEConnectorProvider;

    Provider<DeviceService> provideConnectDeviceServiceProvider;

    Provider<CardStateDao<ElectrolyzerCardState>> provideSelCardStateDaoProvider;

    /**
     * Card-state service created through the module and handed to CardSelActionService; a separate
     * binding, selCardStateServiceProvider, reads the same Sel card-state DAO and feeds
     * DevicesStateService.
     */
    Provider<AbstractCardStateService<ElectrolyzerCardState>> provideSelCardStateServiceProvider;

    Provider<SelActionDao> provideBleSelActionDaoProvider;

    /**
     * One MQTT DAO instance is shared by all five cloud action DAOs of the cards, the connect
     * cloud action DAO, and MqttService.
     */
    Provider<PahoMqttDao> provideMqttDaoProvider;

    /**
     * Local storage backs the user, connect card-state, weather, pool, history persistence,
     * favourite and hidden pool list, TheConnect and demo list DAOs, each paired with the shared
     * Gson, plus ConnectStatusDao and LocalFirmwareDao, which take it without Gson.
     */
    Provider<ILocalStorage> provideLocalStorageProvider;

    Provider<CacheDao<User>> provideUserCacheDaoProvider;

    /**
     * Reused well beyond the connect card: every cloud action DAO, the module-provided connect
     * card-state service and ConnectCardStateService all take this provider.
     */
    Provider<CardStateDao<ConnectCardState>> provideConnectCardStateDaoProvider;

    Provider<SelActionDao> provideSelCloudActionDaoProvider;

    Provider<ModeDao> provideModeDaoProvider;

    Provider<CardSelActionService> cardSelActionServiceProvider;

    Provider<CardStateDao<RedoxCardState>> provideRedoxCardStateDaoProvider;

    Provider<AbstractCardStateService<RedoxCardState>> provideRedoxCardStateServiceProvider;

    Provider<RedoxActionDao> provideBleRedoxActionDaoProvider;

    Provider<RedoxActionDao> provideRedoxCloudActionDaoProvider;

    Provider<CardRedoxActionService> cardRedoxActionServiceProvider;

    Provider<CardStateDao<PhMeCardState>> providePhMeCardStateDaoProvider;

    Provider<AbstractCardStateService<PhMeCardState>> providePhMeCardStateServiceProvider;

    Provider<PhMeActionDao> provideBlePhActionDaoProvider;

    Provider<PhMeActionDao> providePhCloudActionDaoProvider;

    Provider<CardPhMeActionService> cardPhMeActionServiceProvider;

    Provider<CardStateDao<PhPumpCardState>> providePhPumpCardStateDaoProvider;

    Provider<AbstractCardStateService<PhPumpCardState>> providePhPumpCardStateServiceProvider;

    Provider<PhPumpActionDao> provideBlePhPumpActionDaoProvider;

    Provider<PhPumpActionDao> providePhPumpCloudActionDaoProvider;

    Provider<CardPhPumpActionService> cardPhPumpActionServiceProvider;

    Provider<CardStateDao<TemperatureCardState>> provideTemperatureCardStateDaoProvider;

    Provider<AbstractCardStateService<TemperatureCardState>> provideTemperatureCardStateServiceProvider;

    Provider<TemperatureActionDao> provideTemperatureActionDaoProvider;

    Provider<TemperatureActionDao> provideTemperatureCloudActionDaoProvider;

    Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider;

    Provider<AbstractCardStateService<ConnectCardState>> provideConnectCardStateServiceProvider;

    Provider<ConnectActionDao> provideConnectActionDaoProvider;

    Provider<ConnectActionDao> provideConnectCloudActionDaoProvider;

    Provider<CardConnectActionService> cardConnectActionServiceProvider;

    Provider<Context> provideContextProvider;

    Provider<CacheDao<WeatherInfo>> provideWeatherInfoDaoProvider;

    /**
     * Second OkHttpClient binding, kept apart from the default client by field rather than by
     * type; only the weather API service receives it.
     */
    Provider<OkHttpClient> provideWeatherHttpClientProvider;

    Provider<WeatherApiService> provideWeatherApiServiceProvider;

    Provider<WeatherService> weatherServiceProvider;

    Provider<PoolDao> providePoolDaoProvider;

    Provider<CacheDao<Pool>> providePoolCacheDaoProvider;

    Provider<HistoryDao> provideHistoryDaoProvider;

    Provider<HistoryPersistenceDao> provideHistoryPersistenceDaoProvider;

    Provider<HistoryService> historyServiceProvider;

    /**
     * These six card-state service providers are built from the same DAOs as the module-provided
     * AbstractCardStateService bindings but are separate bindings; only DevicesStateService
     * consumes them.
     */
    Provider<SelCardStateService> selCardStateServiceProvider;

    Provider<RedoxCardStateService> redoxCardStateServiceProvider;

    Provider<PhCardStateService> phCardStateServiceProvider;

    Provider<PhPumpCardStateService> phPumpCardStateServiceProvider;

    Provider<TemperatureCardStateService> temperatureCardStateServiceProvider;

    Provider<ConnectCardStateService> connectCardStateServiceProvider;

    Provider<DevicesStateService> devicesStateServiceProvider;

    Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    Provider<AnalyticDao> provideAnalyticDaoProvider;

    Provider<AnalyticsService> analyticsServiceProvider;

    Provider<AccessoryDao> provideAccessoryDaoProvider;

    Provider<AccessoryService> accessoryServiceProvider;

    Provider<CacheDao<FavoritePoolIdList>> provideFavoritePoolIdListDaoProvider;

    Provider<CacheDao<HiddenPoolIdList>> provideHiddenPoolIdListDaoProvider;

    Provider<PoolService> poolServiceProvider;

    Provider<UserDao> provideUserDaoProvider;

    Provider<UserService> userServiceProvider;

    Provider<AuthService> authServiceProvider;

    Provider<CacheDao<TheConnect>> provideTheConnectDaoProvider;

    Provider<MqttService> mqttServiceProvider;

    Provider<ConnectStatusDao> connectStatusDaoProvider;

    Provider<DevicesManagerService> devicesManagerServiceProvider;

    /**
     * Unlike every other provider here, this one is not wrapped in DoubleCheck, so each get()
     * calls the module's application method again rather than returning a cached result.
     */
    Provider<Application> provideApplicationProvider;

    Provider<AssistanceService> assistanceServiceProvider;

    Provider<CacheDao<DemoDeviceList>> provideDemoDaoProvider;

    Provider<DemoService> demoServiceProvider;

    Provider<LocalFirmwareDao> localFirmwareDaoProvider;

    Provider<FirmwareService> firmwareServiceProvider;

    /**
     * Stores the module for the direct accessors, then runs the four wiring steps in fixed order.
     * Each later step reads provider fields assigned by earlier ones. If the calls were reordered,
     * fields that are still null would be passed into factories.
     */
    ApplicationComponentImpl(ApplicationModule applicationModuleParam) {
      this.applicationModule = applicationModuleParam;
      initialize(applicationModuleParam);
      initialize2(applicationModuleParam);
      initialize3(applicationModuleParam);
      initialize4(applicationModuleParam);

    }

    /**
     * First wiring group: connectors, the authenticated HTTP stack, Gson, the Rtower API service
     * and the seven device services. It also sets up the Sel state and BLE action DAOs, and the
     * MQTT, local storage, user cache and connect card-state DAOs that initialize2 needs.
     */
    private void initialize(final ApplicationModule applicationModuleParam) {
      // create only stores references to the module and to the given providers; nothing is
      // constructed until a get() reaches this provider, and DoubleCheck then caches that result
      // for the component's lifetime.
      this.provideSelBLEConnectorProvider = DoubleCheck.provider(ApplicationModule_ProvideSelBLEConnectorFactory.create(applicationModuleParam));
      this.provideFirebaseAuthProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseAuthFactory.create(applicationModuleParam));
      // Authentication chain: FirebaseAuth feeds AuthDao, which feeds the interceptor, which feeds
      // the default HTTP client, so one FirebaseAuth instance sits behind the client the Rtower
      // API service is built on.
      this.provideAuthDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideAuthDaoFactory.create(applicationModuleParam, provideFirebaseAuthProvider));
      this.provideDefaultAuthInterceptorsProvider = DoubleCheck.provider(ApplicationModule_ProvideDefaultAuthInterceptorsFactory.create(applicationModuleParam, provideAuthDaoProvider));
      this.provideDefaultHttpClientProvider = DoubleCheck.provider(ApplicationModule_ProvideDefaultHttpClientFactory.create(applicationModuleParam, provideDefaultAuthInterceptorsProvider));
      this.provideGsonProvider = DoubleCheck.provider(ApplicationModule_ProvideGsonFactory.create(applicationModuleParam));
      // Takes both the default client and Gson, so both must be assigned above; the device
      // services and the pool, history, accessory and user DAOs below all reuse this single API
      // service instance.
      this.provideCalberaRtowerApiServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideCalberaRtowerApiServiceFactory.create(applicationModuleParam, provideDefaultHttpClientProvider, provideGsonProvider));
      // Each device service pairs one connector with the shared API service; for Sel, the
      // connector is the same instance later given to the BLE Sel action DAO.
      this.provideSelDeviceServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSelDeviceServiceFactory.create(applicationModuleParam, provideSelBLEConnectorProvider, provideCalberaRtowerApiServiceProvider));
      this.providePhMeBLEConnectorProvider = DoubleCheck.provider(ApplicationModule_ProvidePhMeBLEConnectorFactory.create(applicationModuleParam));
      this.providePhMeDeviceServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidePhMeDeviceServiceFactory.create(applicationModuleParam, providePhMeBLEConnectorProvider, provideCalberaRtowerApiServiceProvider));
      this.providePhPumpBLEConnectorProvider = DoubleCheck.provider(ApplicationModule_ProvidePhPumpBLEConnectorFactory.create(applicationModuleParam));
      this.providePhPumpDeviceServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidePhPumpDeviceServiceFactory.create(applicationModuleParam, providePhPumpBLEConnectorProvider, provideCalberaRtowerApiServiceProvider));
      this.provideRedoxBLEConnectorProvider = DoubleCheck.provider(ApplicationModule_ProvideRedoxBLEConnectorFactory.create(applicationModuleParam));
      this.provideRedoxDeviceServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideRedoxDeviceServiceFactory.create(applicationModuleParam, provideRedoxBLEConnectorProvider, provideCalberaRtowerApiServiceProvider));
      this.provideTemperatureBLEConnectorProvider = DoubleCheck.provider(ApplicationModule_ProvideTemperatureBLEConnectorFactory.create(applicationModuleParam));
      this.provideTemperatureDeviceServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideTemperatureDeviceServiceFactory.create(applicationModuleParam, provideTemperatureBLEConnectorProvider, provideCalberaRtowerApiServiceProvider));
      // The PhOnly device service gets no connector binding of its own and receives the PhMe
      // connector, so it and the PhMe device service share one connector instance.
      this.providePhOnlyDeviceServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidePhOnlyDeviceServiceFactory.create(applicationModuleParam, providePhMeBLEConnectorProvider, provideCalberaRtowerApiServiceProvider));
      this.provideConnectBLEConnectorProvider = DoubleCheck.provider(ApplicationModule_ProvideConnectBLEConnectorFactory.create(applicationModuleParam));
      this.provideConnectDeviceServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideConnectDeviceServiceFactory.create(applicationModuleParam, provideConnectBLEConnectorProvider, provideCalberaRtowerApiServiceProvider));
      // Created from the module alone, with no Gson or local storage passed in, unlike the connect
      // card-state DAO at the end of this group.
      this.provideSelCardStateDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideSelCardStateDaoFactory.create(applicationModuleParam));
      this.provideSelCardStateServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSelCardStateServiceFactory.create(applicationModuleParam, provideSelCardStateDaoProvider));
      this.provideBleSelActionDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideBleSelActionDaoFactory.create(applicationModuleParam, provideSelBLEConnectorProvider));
      // Assigned in this group, ahead of initialize2, because every cloud action DAO there takes
      // it.
      this.provideMqttDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideMqttDaoFactory.create(applicationModuleParam));
      this.provideLocalStorageProvider = DoubleCheck.provider(ApplicationModule_ProvideLocalStorageFactory.create(applicationModuleParam));
      // The user cache and connect card-state DAO both get Gson and local storage; initialize2's
      // cloud action DAOs need both, so they close this group.
      this.provideUserCacheDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideUserCacheDaoFactory.create(applicationModuleParam, provideGsonProvider, provideLocalStorageProvider));
      this.provideConnectCardStateDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideConnectCardStateDaoFactory.create(applicationModuleParam, provideGsonProvider, provideLocalStorageProvider));

    }

    /**
     * Second wiring group covering the Sel, Redox, PhMe, PhPump and Temperature cards. For each
     * card it builds the state DAO and state service, a BLE action DAO from that card's connector
     * and a cloud action DAO. It then builds the card action service from those three.
     */
    private void initialize2(final ApplicationModule applicationModuleParam) {
      // Every cloud action DAO takes the same three providers: the shared MQTT DAO, the user cache
      // and the connect card-state DAO.
      this.provideSelCloudActionDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideSelCloudActionDaoFactory.create(applicationModuleParam, provideMqttDaoProvider, provideUserCacheDaoProvider, provideConnectCardStateDaoProvider));
      // ModeDao is created from the module alone, and only CardSelActionService receives it; the
      // other card action services take three providers.
      this.provideModeDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideModeDaoFactory.create(applicationModuleParam));
      // Built from providers, so its dependencies are resolved only when it is first requested;
      // its BLE and cloud DAOs are the ones assigned just above.
      this.cardSelActionServiceProvider = DoubleCheck.provider(CardSelActionService_Factory.create(provideSelCardStateServiceProvider, provideBleSelActionDaoProvider, provideSelCloudActionDaoProvider, provideModeDaoProvider));
      this.provideRedoxCardStateDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideRedoxCardStateDaoFactory.create(applicationModuleParam));
      this.provideRedoxCardStateServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideRedoxCardStateServiceFactory.create(applicationModuleParam, provideRedoxCardStateDaoProvider));
      // Uses the Redox connector assigned in initialize, so it shares that connector instance with
      // the Redox device service.
      this.provideBleRedoxActionDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideBleRedoxActionDaoFactory.create(applicationModuleParam, provideRedoxBLEConnectorProvider));
      this.provideRedoxCloudActionDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideRedoxCloudActionDaoFactory.create(applicationModuleParam, provideMqttDaoProvider, provideUserCacheDaoProvider, provideConnectCardStateDaoProvider));
      this.cardRedoxActionServiceProvider = DoubleCheck.provider(CardRedoxActionService_Factory.create(provideRedoxCardStateServiceProvider, provideBleRedoxActionDaoProvider, provideRedoxCloudActionDaoProvider));
      this.providePhMeCardStateDaoProvider = DoubleCheck.provider(ApplicationModule_ProvidePhMeCardStateDaoFactory.create(applicationModuleParam));
      this.providePhMeCardStateServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidePhMeCardStateServiceFactory.create(applicationModuleParam, providePhMeCardStateDaoProvider));
      // Third holder of the PhMe connector, after the PhMe and PhOnly device services.
      this.provideBlePhActionDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideBlePhActionDaoFactory.create(applicationModuleParam, providePhMeBLEConnectorProvider));
      this.providePhCloudActionDaoProvider = DoubleCheck.provider(ApplicationModule_ProvidePhCloudActionDaoFactory.create(applicationModuleParam, provideMqttDaoProvider, provideUserCacheDaoProvider, provideConnectCardStateDaoProvider));
      this.cardPhMeActionServiceProvider = DoubleCheck.provider(CardPhMeActionService_Factory.create(providePhMeCardStateServiceProvider, provideBlePhActionDaoProvider, providePhCloudActionDaoProvider));
      this.providePhPumpCardStateDaoProvider = DoubleCheck.provider(ApplicationModule_ProvidePhPumpCardStateDaoFactory.create(applicationModuleParam));
      this.providePhPumpCardStateServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidePhPumpCardStateServiceFactory.create(applicationModuleParam, providePhPumpCardStateDaoProvider));
      // Uses the PhPump connector, shared with the PhPump device service.
      this.provideBlePhPumpActionDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideBlePhPumpActionDaoFactory.create(applicationModuleParam, providePhPumpBLEConnectorProvider));
      this.providePhPumpCloudActionDaoProvider = DoubleCheck.provider(ApplicationModule_ProvidePhPumpCloudActionDaoFactory.create(applicationModuleParam, provideMqttDaoProvider, provideUserCacheDaoProvider, provideConnectCardStateDaoProvider));
      this.cardPhPumpActionServiceProvider = DoubleCheck.provider(CardPhPumpActionService_Factory.create(providePhPumpCardStateServiceProvider, provideBlePhPumpActionDaoProvider, providePhPumpCloudActionDaoProvider));
      this.provideTemperatureCardStateDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideTemperatureCardStateDaoFactory.create(applicationModuleParam));
      this.provideTemperatureCardStateServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideTemperatureCardStateServiceFactory.create(applicationModuleParam, provideTemperatureCardStateDaoProvider));
      // Built from the Temperature connector, which the Temperature device service also holds.
      this.provideTemperatureActionDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideTemperatureActionDaoFactory.create(applicationModuleParam, provideTemperatureBLEConnectorProvider));
      this.provideTemperatureCloudActionDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideTemperatureCloudActionDaoFactory.create(applicationModuleParam, provideMqttDaoProvider, provideUserCacheDaoProvider, provideConnectCardStateDaoProvider));
      this.cardTemperatureActionServiceProvider = DoubleCheck.provider(CardTemperatureActionService_Factory.create(provideTemperatureCardStateServiceProvider, provideTemperatureActionDaoProvider, provideTemperatureCloudActionDaoProvider));

    }

    /**
     * Third wiring group: the connect card's action chain, the weather stack, the pool and history
     * DAOs, the six card-state services behind DevicesStateService, analytics and accessories.
     */
    private void initialize3(final ApplicationModule applicationModuleParam) {
      // Reads the connect card-state DAO built in initialize; the cloud DAOs of every card hold
      // that same DAO instance.
      this.provideConnectCardStateServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideConnectCardStateServiceFactory.create(applicationModuleParam, provideConnectCardStateDaoProvider));
      this.provideConnectActionDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideConnectActionDaoFactory.create(applicationModuleParam, provideConnectBLEConnectorProvider));
      this.provideConnectCloudActionDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideConnectCloudActionDaoFactory.create(applicationModuleParam, provideMqttDaoProvider, provideUserCacheDaoProvider, provideConnectCardStateDaoProvider));
      this.cardConnectActionServiceProvider = DoubleCheck.provider(CardConnectActionService_Factory.create(provideConnectCardStateServiceProvider, provideConnectActionDaoProvider, provideConnectCloudActionDaoProvider));
      // Cached context used by Firebase Analytics and PoolService; context() goes through a
      // different module method with no caching, so the two paths are independent of each other.
      this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
      this.provideWeatherInfoDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideWeatherInfoDaoFactory.create(applicationModuleParam, provideGsonProvider, provideLocalStorageProvider));
      // The factory takes only the module, so no AuthDao or interceptor provider is passed in,
      // unlike the default client.
      this.provideWeatherHttpClientProvider = DoubleCheck.provider(ApplicationModule_ProvideWeatherHttpClientFactory.create(applicationModuleParam));
      // Reuses the shared Gson but builds on the weather client, not the default client.
      this.provideWeatherApiServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideWeatherApiServiceFactory.create(applicationModuleParam, provideWeatherHttpClientProvider, provideGsonProvider));
      // WeatherService combines a CacheDao of WeatherInfo, backed by local storage, with the
      // weather API service.
      this.weatherServiceProvider = DoubleCheck.provider(WeatherService_Factory.create(provideWeatherInfoDaoProvider, provideWeatherApiServiceProvider));
      // The pool DAO goes through the shared API service, while the pool cache DAO on the next
      // line keeps Pool data in local storage via Gson.
      this.providePoolDaoProvider = DoubleCheck.provider(ApplicationModule_ProvidePoolDaoFactory.create(applicationModuleParam, provideCalberaRtowerApiServiceProvider));
      this.providePoolCacheDaoProvider = DoubleCheck.provider(ApplicationModule_ProvidePoolCacheDaoFactory.create(applicationModuleParam, provideGsonProvider, provideLocalStorageProvider));
      this.provideHistoryDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideHistoryDaoFactory.create(applicationModuleParam, provideCalberaRtowerApiServiceProvider));
      this.provideHistoryPersistenceDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideHistoryPersistenceDaoFactory.create(applicationModuleParam, provideGsonProvider, provideLocalStorageProvider));
      // Pairs the history DAO with the persistence DAO; that same persistence DAO instance is also
      // handed to DemoService in initialize4.
      this.historyServiceProvider = DoubleCheck.provider(HistoryService_Factory.create(provideHistoryDaoProvider, provideHistoryPersistenceDaoProvider));
      // These services are distinct bindings from the AbstractCardStateService providers set up
      // earlier, yet each reads the same cached DAO, so both sides reach one DAO instance per
      // card.
      this.selCardStateServiceProvider = DoubleCheck.provider(SelCardStateService_Factory.create(provideSelCardStateDaoProvider));
      this.redoxCardStateServiceProvider = DoubleCheck.provider(RedoxCardStateService_Factory.create(provideRedoxCardStateDaoProvider));
      this.phCardStateServiceProvider = DoubleCheck.provider(PhCardStateService_Factory.create(providePhMeCardStateDaoProvider));
      this.phPumpCardStateServiceProvider = DoubleCheck.provider(PhPumpCardStateService_Factory.create(providePhPumpCardStateDaoProvider));
      this.temperatureCardStateServiceProvider = DoubleCheck.provider(TemperatureCardStateService_Factory.create(provideTemperatureCardStateDaoProvider));
      this.connectCardStateServiceProvider = DoubleCheck.provider(ConnectCardStateService_Factory.create(provideConnectCardStateDaoProvider));
      // Aggregates all six card-state services; since each argument is a provider, it must only be
      // assigned before this line, not resolved.
      this.devicesStateServiceProvider = DoubleCheck.provider(DevicesStateService_Factory.create(selCardStateServiceProvider, redoxCardStateServiceProvider, phCardStateServiceProvider, phPumpCardStateServiceProvider, temperatureCardStateServiceProvider, connectCardStateServiceProvider));
      // Firebase Analytics is built from the cached context provider, then wrapped by AnalyticDao
      // and AnalyticsService; that AnalyticsService instance later goes to PoolService and
      // UserService.
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseAnalyticsFactory.create(applicationModuleParam, provideContextProvider));
      this.provideAnalyticDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideAnalyticDaoFactory.create(applicationModuleParam, provideFirebaseAnalyticsProvider));
      this.analyticsServiceProvider = DoubleCheck.provider(AnalyticsService_Factory.create(provideAnalyticDaoProvider));
      // Uses the shared API service; AccessoryService is its only consumer in this graph.
      this.provideAccessoryDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideAccessoryDaoFactory.create(applicationModuleParam, provideCalberaRtowerApiServiceProvider));
      this.accessoryServiceProvider = DoubleCheck.provider(AccessoryService_Factory.create(provideAccessoryDaoProvider));

    }

    /**
     * Final wiring group, depending on fields from all three earlier groups: the pool, user, auth
     * and MQTT services, the device manager, and the assistance, demo and firmware services.
     */
    private void initialize4(final ApplicationModule applicationModuleParam) {
      this.provideFavoritePoolIdListDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideFavoritePoolIdListDaoFactory.create(applicationModuleParam, provideGsonProvider, provideLocalStorageProvider));
      this.provideHiddenPoolIdListDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideHiddenPoolIdListDaoFactory.create(applicationModuleParam, provideGsonProvider, provideLocalStorageProvider));
      // Takes ten providers, including WeatherService, HistoryService, DevicesStateService,
      // AnalyticsService and AccessoryService from initialize3, so this group has to run last.
      this.poolServiceProvider = DoubleCheck.provider(PoolService_Factory.create(provideContextProvider, weatherServiceProvider, providePoolDaoProvider, providePoolCacheDaoProvider, historyServiceProvider, devicesStateServiceProvider, analyticsServiceProvider, accessoryServiceProvider, provideFavoritePoolIdListDaoProvider, provideHiddenPoolIdListDaoProvider));
      this.provideUserDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideUserDaoFactory.create(applicationModuleParam, provideCalberaRtowerApiServiceProvider));
      // Shares the user cache DAO with every cloud action DAO, so UserService and those DAOs hold
      // one cache instance.
      this.userServiceProvider = DoubleCheck.provider(UserService_Factory.create(provideUserDaoProvider, provideUserCacheDaoProvider, analyticsServiceProvider, historyServiceProvider));
      // Builds on UserService and on the AuthDao created at the start of initialize, the same
      // AuthDao behind the default HTTP client's interceptor.
      this.authServiceProvider = DoubleCheck.provider(AuthService_Factory.create(userServiceProvider, provideAuthDaoProvider));
      this.provideTheConnectDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideTheConnectDaoFactory.create(applicationModuleParam, provideGsonProvider, provideLocalStorageProvider));
      // Receives only the Connect and Sel cloud action DAOs, and shares the MQTT DAO instance with
      // them.
      this.mqttServiceProvider = DoubleCheck.provider(MqttService_Factory.create(authServiceProvider, provideMqttDaoProvider, provideTheConnectDaoProvider, provideConnectCloudActionDaoProvider, provideSelCloudActionDaoProvider));
      // Takes local storage only, with no Gson.
      this.connectStatusDaoProvider = DoubleCheck.provider(ConnectStatusDao_Factory.create(provideLocalStorageProvider));
      // Collects all seven device services, all six card action services, PoolService, MqttService
      // and ConnectStatusDao; its factory holds these 16 providers, so every one must be assigned
      // before this line.
      this.devicesManagerServiceProvider = DoubleCheck.provider(DevicesManagerService_Factory.create(provideSelDeviceServiceProvider, providePhMeDeviceServiceProvider, providePhPumpDeviceServiceProvider, provideRedoxDeviceServiceProvider, provideTemperatureDeviceServiceProvider, providePhOnlyDeviceServiceProvider, provideConnectDeviceServiceProvider, cardSelActionServiceProvider, cardRedoxActionServiceProvider, cardPhMeActionServiceProvider, cardPhPumpActionServiceProvider, cardTemperatureActionServiceProvider, cardConnectActionServiceProvider, poolServiceProvider, mqttServiceProvider, connectStatusDaoProvider));
      // Its only dependent here is AssistanceService, which pairs it with UserService.
      this.provideApplicationProvider = ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam);
      this.assistanceServiceProvider = DoubleCheck.provider(AssistanceService_Factory.create(provideApplicationProvider, userServiceProvider));
      this.provideDemoDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideDemoDaoFactory.create(applicationModuleParam, provideGsonProvider, provideLocalStorageProvider));
      // Takes four card action services (Sel, Redox, PhMe, Temperature) but not the PhPump or
      // Connect ones. It also takes the demo list cache, user cache, device manager, PoolService,
      // AuthService and the history persistence DAO.
      this.demoServiceProvider = DoubleCheck.provider(DemoService_Factory.create(cardSelActionServiceProvider, cardRedoxActionServiceProvider, cardPhMeActionServiceProvider, cardTemperatureActionServiceProvider, provideDemoDaoProvider, provideUserCacheDaoProvider, devicesManagerServiceProvider, poolServiceProvider, authServiceProvider, provideHistoryPersistenceDaoProvider));
      // Self-contained chain: the local firmware DAO over local storage, wrapped by
      // FirmwareService.
      this.localFirmwareDaoProvider = DoubleCheck.provider(LocalFirmwareDao_Factory.create(provideLocalStorageProvider));
      this.firmwareServiceProvider = DoubleCheck.provider(FirmwareService_Factory.create(localFirmwareDaoProvider));
    }

    /**
     * Bypasses every provider field; each call invokes the module's application-context method
     * directly, so the component caches no result.
     */
    @Override
    public Context context() {
      return ApplicationModule_ProvideApplicationContextFactory.provideApplicationContext(applicationModule);
    }

    /**
     * Direct module call to the same method that stands behind the uncached
     * provideApplicationProvider.
     */
    @Override
    public Application application() {
      return ApplicationModule_ProvideApplicationFactory.provideApplication(applicationModule);
    }

    /**
     * Returns the cached DevicesManagerService; the first call builds it through its factory, and
     * later calls return that same instance.
     */
    @Override
    public DevicesManagerService devicesService() {
      return devicesManagerServiceProvider.get();
    }

    /**
     * Returns the cached DevicesStateService, which aggregates the six card-state services wired
     * in initialize3.
     */
    @Override
    public DevicesStateService devicesStateService() {
      return devicesStateServiceProvider.get();
    }

    /**
     * The first call builds AssistanceService from the application and UserService; later calls
     * return the same object.
     */
    @Override
    public AssistanceService assistanceService() {
      return assistanceServiceProvider.get();
    }

    /**
     * Returns the single CardSelActionService; DevicesManagerService and DemoService receive this
     * same instance through their providers.
     */
    @Override
    public CardSelActionService selActionService() {
      return cardSelActionServiceProvider.get();
    }

    /**
     * Same Redox action service instance that DevicesManagerService and DemoService hold.
     */
    @Override
    public CardRedoxActionService redoxActionService() {
      return cardRedoxActionServiceProvider.get();
    }

    /**
     * Returns the PhMe card action service, the one shared with DevicesManagerService and
     * DemoService.
     */
    @Override
    public CardPhMeActionService phActionService() {
      return cardPhMeActionServiceProvider.get();
    }

    /**
     * PhPump action service, shared with DevicesManagerService; DemoService is not given it.
     */
    @Override
    public CardPhPumpActionService phPumpActionService() {
      return cardPhPumpActionServiceProvider.get();
    }

    /**
     * Temperature action service, shared with DevicesManagerService and DemoService.
     */
    @Override
    public CardTemperatureActionService temperatureActionService() {
      return cardTemperatureActionServiceProvider.get();
    }

    /**
     * Connect action service; its cloud DAO is the same instance MqttService holds.
     */
    @Override
    public CardConnectActionService connectActionService() {
      return cardConnectActionServiceProvider.get();
    }

    /**
     * HistoryService is also a dependency of PoolService and UserService, so all three work with
     * one instance.
     */
    @Override
    public HistoryService historyService() {
      return historyServiceProvider.get();
    }

    /**
     * WeatherService singleton, the same instance PoolService receives.
     */
    @Override
    public WeatherService weatherService() {
      return weatherServiceProvider.get();
    }

    /**
     * UserService is shared with AuthService and AssistanceService, so requesting any of them
     * yields at most one UserService.
     */
    @Override
    public UserService userService() {
      return userServiceProvider.get();
    }

    /**
     * MqttService depends on AuthService, the MQTT DAO, TheConnect cache and the Connect and Sel
     * cloud action DAOs, all the same instances other services hold.
     */
    @Override
    public MqttService mqttService() {
      return mqttServiceProvider.get();
    }

    /**
     * AccessoryService singleton, also passed to PoolService.
     */
    @Override
    public AccessoryService accessoryService() {
      return accessoryServiceProvider.get();
    }

    /**
     * AuthService singleton, shared with MqttService and DemoService.
     */
    @Override
    public AuthService authService() {
      return authServiceProvider.get();
    }

    /**
     * PoolService singleton, the same instance DevicesManagerService and DemoService depend on.
     */
    @Override
    public PoolService poolService() {
      return poolServiceProvider.get();
    }

    /**
     * DemoService reaches much of the graph through its dependencies, including
     * DevicesManagerService, PoolService and AuthService.
     */
    @Override
    public DemoService demoService() {
      return demoServiceProvider.get();
    }

    /**
     * AnalyticsService singleton, shared with PoolService and UserService.
     */
    @Override
    public AnalyticsService analyticsService() {
      return analyticsServiceProvider.get();
    }

    /**
     * FirmwareService depends only on the local firmware DAO, which in turn needs only local
     * storage.
     */
    @Override
    public FirmwareService firmwareService() {
      return firmwareServiceProvider.get();
    }

    /**
     * The body is empty, so calling inject sets nothing on the given application; services are
     * reached through the accessors.
     */
    @Override
    public void inject(CalberaApplication application) {
    }
  }

  /**
   * Collects the one required module before build(); the private constructor means instances come
   * only from builder().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, which throws NullPointerException;
     * calling it again replaces the stored module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationModule was never set; otherwise each call returns
     * a new component, so two build() calls yield two independent graphs that share only the
     * module.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new ApplicationComponentImpl(applicationModule);
    }
  }
}
