/*
 * Manages the MQTT session. connectAndSubscribe connects with the client id and auth token from
 * AuthService, subscribes to the config, ack, status and data topics, waits, pings, and then
 * starts a repeating device-state request. disconnectMqtt stops that request job, disposes the sel
 * DAO's subscriptions and disconnects. removeConnect does the same and then saves null as the
 * cached TheConnect. backgroundJob is the state these methods share: connectAndSubscribe stops any
 * running job before starting a new one.
 */
package com.calbera.app.data.service;

import android.util.Pair;

import com.calbera.app.data.dao.card.connect.ConnectActionDao;
import com.calbera.app.data.dao.card.connect.MqttConnectActionDao;
import com.calbera.app.data.dao.card.sel.MqttSelActionDao;
import com.calbera.app.data.dao.card.sel.SelActionDao;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.model.mqtt.MqttAck;
import com.calbera.app.data.model.calbera.TheConnect;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class MqttService {

  private final AuthService authService;

  private final PahoMqttDao pahoMqttDao;

  private final CacheDao<TheConnect> theConnectDao;

  private final MqttConnectActionDao connectMqttDao;

  private final MqttSelActionDao selMqttDao;

  private Disposable backgroundJob;

  @Inject
  public MqttService(
      AuthService authService,
      PahoMqttDao pahoMqttDao,
      CacheDao<TheConnect> theConnectDao,
      @Named("ConnectCloudActionDao") ConnectActionDao connectDao,
      @Named("SelCloudActionDao") SelActionDao selDao
  ) {
    this.authService = authService;
    this.pahoMqttDao = pahoMqttDao;
    this.theConnectDao = theConnectDao;

    // The injected DAOs are cast to their MQTT classes, so binding another implementation under
    // these names throws ClassCastException when the service is built.
    this.connectMqttDao = (MqttConnectActionDao) connectDao;
    this.selMqttDao = (MqttSelActionDao) selDao;
  }

  public Completable disconnectMqtt() {
    Timber.d("Disconnecting MQTT...");

    // Errors from any step are logged and turned into completion, so callers see success even when
    // disconnecting fails. The 200 ms timer delays completion after the disconnect call.
    return Completable.fromAction(this::stopBackgroundJobForDeviceState)
        .andThen(selMqttDao.disposeAll())
        .andThen(pahoMqttDao.disconnect())
        .andThen(Completable.timer(200, TimeUnit.MILLISECONDS))
        .doOnError(Timber::e)
        .onErrorComplete();
  }

  public Completable connectAndSubscribe() {
    return pahoMqttDao.hasActiveConnection()
        .flatMapCompletable(isConnected -> {
          // With an active connection nothing is redone, and neither the subscriptions nor the
          // device-state job are restarted.
          if (isConnected) {
            Timber.d("MQTT is already connected ! Skipping re-connection");
            return Completable.complete();
          }

          Timber.d("ConnectAndSubscribe MQTT...");
          // zip waits for both the id and the token, and if either fails no connection or
          // subscription is attempted. Later, defer builds the 1500 ms timer only when that step
          // is reached, so the wait starts after the data subscription completes.
          return Single.zip(authService.getClientId(), authService.getAuthToken(), Pair::new)
              .flatMapCompletable(pair -> pahoMqttDao.connect("user-firebase", pair.first, pair.second))
              .andThen(connectMqttDao.subscribeConfig())
              .andThen(connectMqttDao.subscribeAck())
              .andThen(connectMqttDao.subscribeStatus())
              .andThen(connectMqttDao.subscribeData())
              .andThen(Completable.defer(() -> Completable.timer(1500, TimeUnit.MILLISECONDS)))
              .andThen(ping())
              .doOnComplete(() -> {
                // Stopping first keeps at most one interval job running after a reconnect.
                stopBackgroundJobForDeviceState();
                startBackgroundJobForDeviceState();
              });
        });
  }

  public Completable ping() {
    return connectMqttDao.ping();
  }

  public Completable removeConnect() {
    return disconnectMqtt()
        .andThen(theConnectDao.save(null));
  }

  public Observable<MqttAck> observeAllAcks() {
    return connectMqttDao.observeAllAcks();
  }

  private void startBackgroundJobForDeviceState() {
    // Requests device states every 10 seconds, the first time 10 seconds after start. retry
    // resubscribes to the whole chain after an error, which restarts the interval.
    backgroundJob = Observable.interval(10, TimeUnit.SECONDS)
        .flatMapCompletable((l) ->
            connectMqttDao.devicesStates()
        )
        .retry()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            () -> Timber.d("Request device_state"),
            Timber::e
        );
  }

  private void stopBackgroundJobForDeviceState() {
    // The guard lets this be called before any job exists or twice in a row.
    if (backgroundJob != null && !backgroundJob.isDisposed())
      backgroundJob.dispose();
  }

  public Single<Boolean> isConnected() {
    return pahoMqttDao.hasActiveConnection();
  }
}
