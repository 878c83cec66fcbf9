/*
 * Builds the app's shared objects: the Application and its Context, Gson, local storage, the
 * sign-in and analytics clients, two HTTP clients, the rtower and weather API services, caches,
 * card state services, the MQTT dao, the BLE connectors and the device services and action daos
 * built on them. Most bindings are @Singleton, so one component holds a single instance that every
 * consumer shares; the Application, the application-qualified Context and LocationDao are
 * unscoped. Each card type gets its own @Named connector, which its device service and its BLE
 * action dao both receive, while all cloud action daos share one PahoMqttDao, the user cache and
 * the Connect card state dao. Dependencies chain downward: FirebaseAuth feeds AuthDao, which feeds
 * the auth interceptor, the default client and the rtower service that the Cloud daos and device
 * services need.
 */
package com.calbera.app.injection.module;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.calbera.app.R;
import com.calbera.app.data.dao.calbera.api.AccessoryDao;
import com.calbera.app.data.dao.calbera.api.AnalyticDao;
import com.calbera.app.data.dao.calbera.api.AuthDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.dao.calbera.api.HistoryDao;
import com.calbera.app.data.dao.calbera.api.HistoryPersistenceDao;
import com.calbera.app.data.dao.calbera.api.LocationDao;
import com.calbera.app.data.dao.calbera.api.ModeDao;
import com.calbera.app.data.dao.calbera.api.PoolDao;
import com.calbera.app.data.dao.calbera.api.UserDao;
import com.calbera.app.data.dao.calbera.firebase.FirebaseAnalyticDao;
import com.calbera.app.data.dao.calbera.firebase.FirebaseAuthDao;
import com.calbera.app.data.dao.calbera.local.AndroidLocationDao;
import com.calbera.app.data.dao.calbera.local.GsonCacheDao;
import com.calbera.app.data.dao.calbera.local.LocalConnectCardStateDao;
import com.calbera.app.data.dao.calbera.local.LocalHistoryPersistenceDao;
import com.calbera.app.data.dao.calbera.memory.MemoryCardStateDao;
import com.calbera.app.data.dao.calbera.memory.MemoryModeDao;
import com.calbera.app.data.dao.calbera.rtower.CloudAccessoryDao;
import com.calbera.app.data.dao.calbera.rtower.CloudHistoryDao;
import com.calbera.app.data.dao.calbera.rtower.CloudPoolDao;
import com.calbera.app.data.dao.calbera.rtower.CloudUserDao;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiServiceBuilder;
import com.calbera.app.data.dao.calbera.rtower.interceptors.FirebaseAuthInterceptor;
import com.calbera.app.data.dao.card.connect.BleConnectActionDao;
import com.calbera.app.data.dao.card.connect.ConnectActionDao;
import com.calbera.app.data.dao.card.connect.MqttConnectActionDao;
import com.calbera.app.data.dao.card.phme.BlePhMeActionDao;
import com.calbera.app.data.dao.card.phme.MqttPhMeActionDao;
import com.calbera.app.data.dao.card.phme.PhMeActionDao;
import com.calbera.app.data.dao.card.phpump.BlePhPumpActionDao;
import com.calbera.app.data.dao.card.phpump.MqttPhPumpActionDao;
import com.calbera.app.data.dao.card.phpump.PhPumpActionDao;
import com.calbera.app.data.dao.card.redox.BleRedoxActionDao;
import com.calbera.app.data.dao.card.redox.MqttRedoxActionDao;
import com.calbera.app.data.dao.card.redox.RedoxActionDao;
import com.calbera.app.data.dao.card.sel.BleSelActionDao;
import com.calbera.app.data.dao.card.sel.MqttSelActionDao;
import com.calbera.app.data.dao.card.sel.SelActionDao;
import com.calbera.app.data.dao.card.temperature.BleTemperatureActionDao;
import com.calbera.app.data.dao.card.temperature.MqttTemperatureActionDao;
import com.calbera.app.data.dao.card.temperature.TemperatureActionDao;
import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.dao.local.api.ILocalStorage;
import com.calbera.app.data.dao.local.api.SharedPreferencesStorage;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.weather.WeatherApiService;
import com.calbera.app.data.dao.weather.WeatherApiServiceBuilder;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phpump.PhPumpCardState;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.calbera.DemoDeviceList;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.FavoritePoolIdList;
import com.calbera.app.data.model.calbera.HiddenPoolIdList;
import com.calbera.app.data.model.calbera.TheConnect;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.WeatherInfo;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.service.devices.DeviceService;
import com.calbera.app.data.service.devices.ble.CalberaBleService;
import com.calbera.app.data.service.devices.ble.ConnectBleService;
import com.calbera.app.data.service.state.AbstractCardStateService;
import com.calbera.app.data.service.state.ConnectCardStateService;
import com.calbera.app.data.service.state.PhCardStateService;
import com.calbera.app.data.service.state.PhPumpCardStateService;
import com.calbera.app.data.service.state.RedoxCardStateService;
import com.calbera.app.data.service.state.SelCardStateService;
import com.calbera.app.data.service.state.TemperatureCardStateService;
import com.calbera.app.injection.Constants;
import com.calbera.app.injection.scope.ApplicationContext;

import dagger.Provides;

import java.io.IOException;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.joda.time.DateTime;

/**
 * Application-wide bindings. Server addresses come from the app's settings resources:
 * rtower_base_url, weather_base_url, mqtt_broker_url, the broker CA certificate raw/mqtt_ca, and
 * auth_emulator_host / auth_emulator_port for the sign-in service.
 */
@dagger.Module
public class ApplicationModule {
    /**
     * Every provider that reads a string, integer or raw resource, or needs a Context, reaches it
     * through this Application, so the module has to be constructed with it before the component
     * is built.
     */
    protected final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    /**
     * Unscoped, but it returns the one stored field, so every injection still sees the same
     * Application.
     */
    @Provides
    Application provideApplication() {
        return mApplication;
    }

    /**
     * Returns the same object as provideContext under the ApplicationContext qualifier; in Dagger
     * the qualified and unqualified Context are separate bindings, so removing either breaks the
     * consumers that ask for that exact form.
     */
    @Provides
    @ApplicationContext
    Context provideApplicationContext() {
        return mApplication;
    }

    /**
     * The unqualified Context binding; FirebaseAnalytics, LocationDao and other injection points
     * that ask for a plain Context receive this one.
     */
    @Provides
    @Singleton
    Context provideContext() {
        return mApplication;
    }

    /**
     * Joda DateTime values are written as ISO 8601 text and read back from it.
     */
    @Provides
    @Singleton
    Gson provideGson() {
        // The adapter is wrapped in nullSafe, so a null DateTime is written as JSON null and a
        // JSON null reads back as null without reaching write or read. This single instance is
        // shared by both API services, every cache and the history and Connect state daos, so
        // DateTime fields use the same text form everywhere.
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new TypeAdapter<DateTime>() {
                    @Override
                    public void write(JsonWriter out, DateTime value) throws IOException {
                        // Joda's toString prints date, time with milliseconds and the zone offset,
                        // a form DateTime.parse in read accepts, so a written value reads back as
                        // the same instant with the same offset.
                        out.value(value.toString());
                    }

                    @Override
                    public DateTime read(JsonReader in) throws IOException {
                        // nextString throws if the token is an object, array or boolean, and
                        // DateTime.parse throws IllegalArgumentException on text it cannot read;
                        // either failure escapes from the whole Gson read.
                        return DateTime.parse(in.nextString());
                    }
                }.nullSafe())
                .create();
    }

    @Provides
    @Singleton
    ILocalStorage provideLocalStorage() {
        // This one SharedPreferencesStorage backs every GsonCacheDao, the history persistence dao
        // and the Connect card state dao, so they all share one key space.
        return new SharedPreferencesStorage(mApplication);
    }

    //region Firebase
    /**
     * The sign-in service runs on this machine, at the settings' host and port.
     */
    @Provides
    @Singleton
    FirebaseAuth provideFirebaseAuth() {
        // getInstance returns the process-wide default instance, so the emulator setting made next
        // also applies to code that calls getInstance directly instead of injecting it.
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // Host comes from a string resource and port from an integer resource; as a singleton
        // provider this configuration runs once per component.
        firebaseAuth.useEmulator(mApplication.getString(R.string.auth_emulator_host),
                                 mApplication.getResources().getInteger(R.integer.auth_emulator_port));
        return firebaseAuth;
    }

    @Provides
    @Singleton
    FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    @Provides
    @Singleton
    AuthDao provideAuthDao(FirebaseAuth firebaseAuth) {
        // Asking for AuthDao is what first builds FirebaseAuth, so the emulator host is already
        // set before any call made through this dao.
        return new FirebaseAuthDao(firebaseAuth);
    }

    @Provides
    @Singleton
    AnalyticDao provideAnalyticDao(FirebaseAnalytics analytics) {
        return new FirebaseAnalyticDao(analytics);
    }
    //endregion

    //region Http
    @Provides
    @Singleton
    @Named(Constants.DefaultAuthInterceptor)
    Interceptor provideDefaultAuthInterceptors(AuthDao authDao) {
        // Built from AuthDao; only the default client below adds it, so only requests sent through
        // that client pass through it.
        return new FirebaseAuthInterceptor(authDao);
    }

    @Provides
    @Singleton
    @Named(Constants.DefaultHttpClient)
    OkHttpClient provideDefaultHttpClient(@Named(Constants.DefaultAuthInterceptor) Interceptor authInterceptor) {
        // This is the client handed to CalberaRtowerApiService, so every rtower request goes
        // through the auth interceptor.
        return new OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .build();
    }

    @Provides
    @Singleton
    @Named(Constants.WeatherHttpClient)
    OkHttpClient provideWeatherHttpClient() {
        // A separate client with no interceptor, so weather requests never pass through
        // FirebaseAuthInterceptor and share nothing with the default client.
        return new OkHttpClient.Builder().build();
    }

    @Provides
    @Singleton
    CalberaRtowerApiService provideCalberaRtowerApiService(@Named(Constants.DefaultHttpClient) OkHttpClient client, Gson gson) {
        // Gets the interceptor-equipped client and the shared Gson; the base URL is read from
        // rtower_base_url once, when the singleton is first built.
        return new CalberaRtowerApiServiceBuilder()
                .client(client)
                .gson(gson)
                .baseUrl(mApplication.getString(R.string.rtower_base_url))
                .build();
    }

    @Provides
    @Singleton
    WeatherApiService provideWeatherApiService(@Named(Constants.WeatherHttpClient) OkHttpClient client, Gson gson) {
        // Same builder steps as the rtower service, but over the plain client and
        // weather_base_url; sharing Gson means weather DateTime fields go through the ISO adapter
        // above.
        return new WeatherApiServiceBuilder()
                .client(client)
                .gson(gson)
                .baseUrl(mApplication.getString(R.string.weather_base_url))
                .build();
    }
    //endregion

    //region Rtower daos
    @Provides
    @Singleton
    UserDao provideUserDao(CalberaRtowerApiService service) {
        // Each Cloud dao in this region wraps the one CalberaRtowerApiService, so all of them send
        // through the authenticated client.
        return new CloudUserDao(service);
    }

    @Provides
    @Singleton
    PoolDao providePoolDao(CalberaRtowerApiService apiService) {
        return new CloudPoolDao(apiService);
    }

    @Provides
    @Singleton
    HistoryDao provideHistoryDao(CalberaRtowerApiService apiService) {
        return new CloudHistoryDao(apiService);
    }

    @Provides
    @Singleton
    AccessoryDao provideAccessoryDao(CalberaRtowerApiService apiService) {
        return new CloudAccessoryDao(apiService);
    }
    //endregion

    //region Local daos
    @Provides
    @Singleton
    HistoryPersistenceDao provideHistoryPersistenceDao(Gson gson, ILocalStorage localStorage) {
        // Receives the Application as its context together with the shared Gson and storage.
        return new LocalHistoryPersistenceDao(mApplication, gson, localStorage);
    }

    /**
     * Without a cached user an empty User comes back, which is not a logged user.
     */
    @Provides
    @Singleton
    CacheDao<User> provideUserCacheDao(Gson gson, ILocalStorage storage) {
        // The final flag is true here, as for the demo, favorite and hidden lists, and false for
        // Pool, WeatherInfo and TheConnect, so flipping it changes what callers get from an empty
        // cache. Each cache is stored under its own key in the one ILocalStorage; changing a key
        // leaves data saved under the old key unread by this dao.
        return new GsonCacheDao<>(gson, storage, User.class, "USER_CALBERA_KEY", true);
    }

    /**
     * Fails when no pool is active.
     */
    @Provides
    @Singleton
    CacheDao<Pool> providePoolCacheDao(Gson gson, ILocalStorage storage) {
        return new GsonCacheDao<>(gson, storage, Pool.class, "POOL_CALBERA_KEY", false);
    }

    @Provides
    @Singleton
    CacheDao<WeatherInfo> provideWeatherInfoDao(Gson gson, ILocalStorage storage) {
        return new GsonCacheDao<>(gson, storage, WeatherInfo.class, "WEATHER_CALBERA_KEY", false);
    }

    @Provides
    @Singleton
    CacheDao<TheConnect> provideTheConnectDao(Gson gson, ILocalStorage storage) {
        return new GsonCacheDao<>(gson, storage, TheConnect.class, "THE_CONNECT_CALBERA_KEY", false);
    }

    @Provides
    @Singleton
    CacheDao<DemoDeviceList> provideDemoDao(Gson gson, ILocalStorage storage) {
        return new GsonCacheDao<>(gson, storage, DemoDeviceList.class, "DEMO_CALBERA_KEY", true);
    }

    @Provides
    @Singleton
    CacheDao<FavoritePoolIdList> provideFavoritePoolIdListDao(Gson gson, ILocalStorage storage) {
        return new GsonCacheDao<>(gson, storage, FavoritePoolIdList.class, "FAVORITE_POOLS_CALBERA_KEY", true);
    }

    @Provides
    @Singleton
    CacheDao<HiddenPoolIdList> provideHiddenPoolIdListDao(Gson gson, ILocalStorage storage) {
        return new GsonCacheDao<>(gson, storage, HiddenPoolIdList.class, "HIDDEN_POOLS_CALBERA_KEY", true);
    }

    @Provides
    @Singleton
    ModeDao provideModeDao() {
        // Built with no arguments, so unlike the Gson caches above it is given neither Gson nor
        // storage.
        return new MemoryModeDao();
    }

    /**
     * Not scoped, so each injection gets a new AndroidLocationDao over the same Context.
     */
    @Provides
    LocationDao provideLocationDao(Context context) {
        return new AndroidLocationDao(context);
    }
    //endregion

    //region Card states
    @Provides
    @Singleton
    CardStateDao<ConnectCardState> provideConnectCardStateDao(Gson gson, ILocalStorage storage) {
        // Only the Connect card state dao is given Gson and storage; the ones below are built from
        // a class token alone. This same instance is also injected into every cloud action dao.
        return new LocalConnectCardStateDao(gson, storage);
    }

    @Provides
    @Singleton
    CardStateDao<ElectrolyzerCardState> provideSelCardStateDao() {
        // Sel bindings pair with ElectrolyzerCardState here and with DeviceType.ELECTROLYZER in
        // the device services.
        return new MemoryCardStateDao<>(ElectrolyzerCardState.class);
    }

    @Provides
    @Singleton
    CardStateDao<RedoxCardState> provideRedoxCardStateDao() {
        return new MemoryCardStateDao<>(RedoxCardState.class);
    }

    @Provides
    @Singleton
    CardStateDao<PhMeCardState> providePhMeCardStateDao() {
        return new MemoryCardStateDao<>(PhMeCardState.class);
    }

    @Provides
    @Singleton
    CardStateDao<PhPumpCardState> providePhPumpCardStateDao() {
        return new MemoryCardStateDao<>(PhPumpCardState.class);
    }

    @Provides
    @Singleton
    CardStateDao<TemperatureCardState> provideTemperatureCardStateDao() {
        return new MemoryCardStateDao<>(TemperatureCardState.class);
    }

    @Provides
    @Singleton
    AbstractCardStateService<ElectrolyzerCardState> provideSelCardStateService(CardStateDao<ElectrolyzerCardState> cardStateDao) {
        // Each card state service gets the singleton dao of its own type, so the service and any
        // direct user of that dao work on the same dao instance.
        return new SelCardStateService(cardStateDao);
    }

    @Provides
    @Singleton
    AbstractCardStateService<RedoxCardState> provideRedoxCardStateService(CardStateDao<RedoxCardState> cardStateDao) {
        return new RedoxCardStateService(cardStateDao);
    }

    @Provides
    @Singleton
    AbstractCardStateService<PhMeCardState> providePhMeCardStateService(CardStateDao<PhMeCardState> cardStateDao) {
        return new PhCardStateService(cardStateDao);
    }

    @Provides
    @Singleton
    AbstractCardStateService<PhPumpCardState> providePhPumpCardStateService(CardStateDao<PhPumpCardState> cardStateDao) {
        return new PhPumpCardStateService(cardStateDao);
    }

    @Provides
    @Singleton
    AbstractCardStateService<TemperatureCardState> provideTemperatureCardStateService(CardStateDao<TemperatureCardState> dao) {
        return new TemperatureCardStateService(dao);
    }

    @Provides
    @Singleton
    AbstractCardStateService<ConnectCardState> provideConnectCardStateService(CardStateDao<ConnectCardState> cardStateDao) {
        // The Connect service wraps the same dao that all six cloud action daos receive.
        return new ConnectCardStateService(cardStateDao);
    }
    //endregion

    //region MQTT
    @Provides
    @Singleton
    PahoMqttDao provideMqttDao() {
        // The broker CA certificate is passed as a raw resource id, not as loaded bytes, and the
        // broker address comes from mqtt_broker_url; this one instance serves all six cloud action
        // daos.
        return new PahoMqttDao(mApplication, mApplication.getString(R.string.mqtt_broker_url), R.raw.mqtt_ca);
    }
    //endregion

    //region BLE connectors
    @Provides
    @Singleton
    @Named(Constants.SelBleConnector)
    NordicBleConnector provideSelBLEConnector() {
        // Each card type gets its own NordicBleConnector, kept apart by its @Named constant; the
        // device service and BLE action dao of that type both receive this same instance.
        return new NordicBleConnector(mApplication);
    }

    @Provides
    @Singleton
    @Named(Constants.PhMeBleConnector)
    NordicBleConnector providePhMeBLEConnector() {
        return new NordicBleConnector(mApplication);
    }

    @Provides
    @Singleton
    @Named(Constants.PhPumpBleConnector)
    NordicBleConnector providePhPumpBLEConnector() {
        return new NordicBleConnector(mApplication);
    }

    @Provides
    @Singleton
    @Named(Constants.RedoxBleConnector)
    NordicBleConnector provideRedoxBLEConnector() {
        return new NordicBleConnector(mApplication);
    }

    @Provides
    @Singleton
    @Named(Constants.TemperatureBleConnector)
    NordicBleConnector provideTemperatureBLEConnector() {
        return new NordicBleConnector(mApplication);
    }

    @Provides
    @Singleton
    @Named(Constants.ConnectBleConnector)
    NordicBleConnector provideConnectBLEConnector() {
        return new NordicBleConnector(mApplication);
    }
    //endregion

    //region Device services
    @Provides
    @Singleton
    @Named(Constants.SelDeviceService)
    DeviceService provideSelDeviceService(@Named(Constants.SelBleConnector) NordicBleConnector connector, CalberaRtowerApiService service) {
        // Sel maps to DeviceType.ELECTROLYZER; each other CalberaBleService gets the DeviceType of
        // its own card.
        return new CalberaBleService(DeviceType.ELECTROLYZER, service, mApplication, connector);
    }

    @Provides
    @Singleton
    @Named(Constants.PhMeDeviceService)
    DeviceService providePhMeDeviceService(@Named(Constants.PhMeBleConnector) NordicBleConnector connector, CalberaRtowerApiService apiService) {
        return new CalberaBleService(DeviceType.PH_ME, apiService, mApplication, connector);
    }

    /**
     * A pH-only card is reached through the PhMe connector.
     */
    @Provides
    @Singleton
    @Named(Constants.PhOnlyDeviceService)
    DeviceService providePhOnlyDeviceService(@Named(Constants.PhMeBleConnector) NordicBleConnector connector, CalberaRtowerApiService apiService) {
        // So three bindings share the PhMe connector instance: this service, the PhMe device
        // service and the PhMe BLE action dao.
        return new CalberaBleService(DeviceType.PH_ON, apiService, mApplication, connector);
    }

    @Provides
    @Singleton
    @Named(Constants.PhPumpDeviceService)
    DeviceService providePhPumpDeviceService(@Named(Constants.PhPumpBleConnector) NordicBleConnector connector, CalberaRtowerApiService apiService) {
        return new CalberaBleService(DeviceType.PH_PUMP, apiService, mApplication, connector);
    }

    @Provides
    @Singleton
    @Named(Constants.RedoxDeviceService)
    DeviceService provideRedoxDeviceService(@Named(Constants.RedoxBleConnector) NordicBleConnector connector, CalberaRtowerApiService apiService) {
        return new CalberaBleService(DeviceType.REDOX, apiService, mApplication, connector);
    }

    @Provides
    @Singleton
    @Named(Constants.TemperatureDeviceService)
    DeviceService provideTemperatureDeviceService(@Named(Constants.TemperatureBleConnector) NordicBleConnector connector, CalberaRtowerApiService service) {
        return new CalberaBleService(DeviceType.TEMPERATURE, service, mApplication, connector);
    }

    @Provides
    @Singleton
    @Named(Constants.ConnectDeviceService)
    DeviceService provideConnectDeviceService(@Named(Constants.ConnectBleConnector) NordicBleConnector connector, CalberaRtowerApiService apiService) {
        // ConnectBleService takes no DeviceType and orders its arguments as context, connector,
        // API service, unlike CalberaBleService.
        return new ConnectBleService(mApplication, connector, apiService);
    }
    //endregion

    //region BLE action daos
    @Provides
    @Singleton
    @Named(Constants.SelBleActionDao)
    SelActionDao provideBleSelActionDao(@Named(Constants.SelBleConnector) NordicBleConnector connector) {
        // A BLE action dao receives only its type's connector, with no API service, cache or MQTT
        // dao.
        return new BleSelActionDao(connector);
    }

    @Provides
    @Singleton
    @Named(Constants.PhMeBleActionDao)
    PhMeActionDao provideBlePhActionDao(@Named(Constants.PhMeBleConnector) NordicBleConnector connector) {
        return new BlePhMeActionDao(connector);
    }

    @Provides
    @Singleton
    @Named(Constants.PhPumpBleActionDao)
    PhPumpActionDao provideBlePhPumpActionDao(@Named(Constants.PhPumpBleConnector) NordicBleConnector connector) {
        return new BlePhPumpActionDao(connector);
    }

    @Provides
    @Singleton
    @Named(Constants.RedoxBleActionDao)
    RedoxActionDao provideBleRedoxActionDao(@Named(Constants.RedoxBleConnector) NordicBleConnector connector) {
        return new BleRedoxActionDao(connector);
    }

    @Provides
    @Singleton
    @Named(Constants.TemperatureBleActionDao)
    TemperatureActionDao provideTemperatureActionDao(@Named(Constants.TemperatureBleConnector) NordicBleConnector connector) {
        return new BleTemperatureActionDao(connector);
    }

    @Provides
    @Singleton
    @Named(Constants.ConnectBleActionDao)
    ConnectActionDao provideConnectActionDao(@Named(Constants.ConnectBleConnector) NordicBleConnector connector) {
        return new BleConnectActionDao(connector);
    }
    //endregion

    //region Cloud action daos
    @Provides
    @Singleton
    @Named(Constants.SelCloudActionDao)
    SelActionDao provideSelCloudActionDao(PahoMqttDao mqttDao, CacheDao<User> userCacheDao, CardStateDao<ConnectCardState> cardStateDao) {
        // Each cloud action dao gets the same three singletons whatever its card type: the shared
        // PahoMqttDao, the user cache and the Connect card state dao. The @Named keys keep these
        // apart from the BLE daos of the same interface, so an unqualified SelActionDao request
        // matches neither and Dagger rejects it.
        return new MqttSelActionDao(mqttDao, userCacheDao, cardStateDao);
    }

    @Provides
    @Singleton
    @Named(Constants.PhMeCloudActionDao)
    PhMeActionDao providePhCloudActionDao(PahoMqttDao mqttDao, CacheDao<User> userCacheDao, CardStateDao<ConnectCardState> cardStateDao) {
        return new MqttPhMeActionDao(mqttDao, userCacheDao, cardStateDao);
    }

    @Provides
    @Singleton
    @Named(Constants.PhPumpCloudActionDao)
    PhPumpActionDao providePhPumpCloudActionDao(PahoMqttDao mqttDao, CacheDao<User> userCacheDao, CardStateDao<ConnectCardState> cardStateDao) {
        return new MqttPhPumpActionDao(mqttDao, userCacheDao, cardStateDao);
    }

    @Provides
    @Singleton
    @Named(Constants.RedoxCloudActionDao)
    RedoxActionDao provideRedoxCloudActionDao(PahoMqttDao mqttDao, CacheDao<User> userCacheDao, CardStateDao<ConnectCardState> cardStateDao) {
        return new MqttRedoxActionDao(mqttDao, userCacheDao, cardStateDao);
    }

    @Provides
    @Singleton
    @Named(Constants.TemperatureCloudActionDao)
    TemperatureActionDao provideTemperatureCloudActionDao(PahoMqttDao mqttDao, CacheDao<User> userCacheDao, CardStateDao<ConnectCardState> cardStateDao) {
        return new MqttTemperatureActionDao(mqttDao, userCacheDao, cardStateDao);
    }

    @Provides
    @Singleton
    @Named(Constants.ConnectCloudActionDao)
    ConnectActionDao provideConnectCloudActionDao(PahoMqttDao mqttDao, CacheDao<User> userCacheDao, CardStateDao<ConnectCardState> cardStateDao) {
        // Connect actions over MQTT use the same Connect card state dao that
        // ConnectCardStateService wraps, so both work on one dao instance.
        return new MqttConnectActionDao(mqttDao, userCacheDao, cardStateDao);
    }
    //endregion
}
