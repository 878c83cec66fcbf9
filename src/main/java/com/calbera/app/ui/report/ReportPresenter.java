/*
 * start first checks for a CONNECT device on an IO thread. Once that step ends, it launches three
 * fetches whose results land on the main thread: pool settings go into report.piscine, user and
 * active pool go into report.client, and card state flows in through four templates. Each watcher
 * event re-runs checkIfAllDataRetrieved, which sends the view either progress counts or the
 * report. stopReport cuts the card fetch and makes later events return a partial report.
 */
package com.calbera.app.ui.report;

import android.content.Context;
import android.util.Pair;

import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.CalberaReport;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.service.MqttService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.base.CalberaBasePresenter;
import com.calbera.app.ui.report.template.ElectrolyzerReportTemplate;
import com.calbera.app.ui.report.template.PhReportTemplate;
import com.calbera.app.ui.report.template.RedoxReportTemplate;
import com.calbera.app.ui.report.template.TemperatureReportTemplate;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Collects pool, client and per-card data into one CalberaReport and reports progress to
 * ReportView. When a CONNECT device is present, it first clears that device's config and
 * reconnects to the other devices directly. requestClosing restores that setup afterwards.
 */
public class ReportPresenter extends CalberaBasePresenter<ReportView> {

  private final MqttService mqttService;
  private final UserService userService;
  private final PoolService poolService;
  private final DevicesManagerService devicesManagerService;
  private final CardSelActionService cardSelActionService;
  private final CardConnectActionService cardConnectActionService;
  private final CardPhMeActionService cardPhMeActionService;
  private final CardRedoxActionService cardRedoxActionService;
  private final CardTemperatureActionService cardTemperatureActionService;
  private final AnalyticsService analyticsService;

  /**
   * One template per card type. Each tracks which watch ids have arrived and maps card state into
   * report once all of them have. Each template also serves as the lock for its own watcher
   * callbacks.
   */
  private final ElectrolyzerReportTemplate selTemplate = new ElectrolyzerReportTemplate();
  private final PhReportTemplate phTemplate = new PhReportTemplate();
  private final RedoxReportTemplate redoxTemplate = new RedoxReportTemplate();
  private final TemperatureReportTemplate temperatureTemplate = new TemperatureReportTemplate();

  /**
   * Stored by start. It resolves string resources for report.piscine and is passed to every
   * template's mapInReport.
   */
  private Context ctx;
  /**
   * Written in start and read by requestClosing to decide whether the CONNECT setup must be
   * restored.
   */
  private boolean wasConnectedToConnect = false;

  /**
   * Set true when a watcher for that card type is registered. Only flagged types count toward
   * completion and progress.
   */
  private boolean hasSel = false;
  private boolean hasPh = false;
  private boolean hasRedox = false;
  private boolean hasTemperature = false;

  /**
   * Replaced with a fresh CalberaReport at each start. The pool, client and card fetches each fill
   * their own part of it.
   */
  private CalberaReport report;
  /**
   * Kept apart from the shared disposables so stopReport can cancel the card fetch on its own.
   */
  private Disposable getReportDisposable;
  private boolean stopHasBeenRequested = false;
  /**
   * Makes requestClosing act at most once per presenter instance.
   */
  private boolean closingHasBeenRequested = false;

  @Inject
  public ReportPresenter(MqttService mqttService, UserService userService, PoolService poolService,
                        DevicesManagerService devicesManagerService,
                        CardSelActionService cardSelActionService,
                        CardConnectActionService cardConnectActionService,
                        CardPhMeActionService cardPhMeActionService,
                        CardRedoxActionService cardRedoxActionService,
                        CardTemperatureActionService cardTemperatureActionService,
                        AnalyticsService analyticsService) {
    this.mqttService = mqttService;
    this.userService = userService;
    this.poolService = poolService;
    this.devicesManagerService = devicesManagerService;
    this.cardSelActionService = cardSelActionService;
    this.cardConnectActionService = cardConnectActionService;
    this.cardPhMeActionService = cardPhMeActionService;
    this.cardRedoxActionService = cardRedoxActionService;
    this.cardTemperatureActionService = cardTemperatureActionService;
    this.analyticsService = analyticsService;
  }

  @Override
  public AnalyticsService getAnalyticsService() {
    return analyticsService;
  }

  CalberaReport getReport() {
    return report;
  }

  /**
   * Must run before the other methods, because it creates the report and stores the ctx that the
   * fetches and watchers use.
   */
  void start(Context ctx) {
    stopHasBeenRequested = false;
    this.ctx = ctx;
    report = new CalberaReport();

    Disposable reportDisposable = devicesManagerService.hasDeviceType(DeviceType.CONNECT)
      .flatMapCompletable(hasConnect -> {
        // Recorded before the CONNECT steps run, so requestClosing still restores the setup if
        // those steps time out or fail.
        wasConnectedToConnect = hasConnect;
        if (hasConnect) {
          // Sends an empty config list to the CONNECT device, then waits 500 ms before dropping
          // MQTT and reconnecting to the other devices directly. The 10 second timeout covers the
          // whole chain. onErrorComplete turns a timeout or failure into completion, so the
          // fetches still start.
          return cardConnectActionService.setDevicesConfig(new ArrayList<>())
            .andThen(Completable.timer(500, TimeUnit.MILLISECONDS))
            .andThen(mqttService.disconnectMqtt())
            .andThen(devicesManagerService.reconnectToAvailableDevicesIgnoringConnectIfPresent())
            .timeout(10, TimeUnit.SECONDS)
            .onErrorComplete();
        }
        return Completable.complete();
      }).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(() -> {
        // Runs only after the Connect handling ends. If hasDeviceType itself fails, the error is
        // only logged and nothing is fetched. Nothing is fetched either once stopReport was called.
        if (stopHasBeenRequested) return;
        getPoolData();
        getClientData();
        getCardData();
      }, e -> {
        Timber.e(e);
      });
    disposables.add(reportDisposable);
  }

  /**
   * Leaves the start subscription alone. If its callback has not yet run, the flag alone makes it
   * skip the fetches.
   */
  void stopReport() {
    stopHasBeenRequested = true;
    // Null until getCardData has run.
    if (getReportDisposable != null && !getReportDisposable.isDisposed()) {
      getReportDisposable.dispose();
    }
  }

  void requestClosing() {
    if (closingHasBeenRequested) return;
    closingHasBeenRequested = true;
    if (wasConnectedToConnect) {
      // Disconnects every device, reconnects as after pool selection, waits 500 ms, then writes
      // the CONNECT status. defer builds the writeStatus call only when that step is reached,
      // after the reconnection.
      Disposable reportDisposable = devicesManagerService.disconnectAll()
        .andThen(devicesManagerService.connectAfterPoolSelection())
        .andThen(Completable.timer(500, TimeUnit.MILLISECONDS))
        .andThen(Completable.defer(cardConnectActionService::writeStatus))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> {
          // readyToClose also runs in the error branch, so a failed restore never keeps the screen
          // open.
          mvpView.readyToClose();
        }, e -> {
          mvpView.readyToClose();
          Timber.e(e);
        });
      disposables.add(reportDisposable);
    } else {
      // Without a CONNECT device there is nothing to restore, so the view may close at once.
      mvpView.readyToClose();
    }
  }

  /**
   * Each device's watcher is registered inside the loop, before concat subscribes to any card
   * state request. Device types outside the four branches are skipped. concat runs the requests
   * one after another, and the Single then emits the unchanged device list.
   */
  private void getCardData() {
    getReportDisposable = devicesManagerService.getConnectedDevices()
      .flatMap(devices -> {
        List<Completable> observables = new ArrayList<>();
        for (ConnectedDevice device : devices) {
          if (device.getDeviceType() == DeviceType.ELECTROLYZER) {
            observeElectro(device);
            observables.add(cardSelActionService.getCardState());
          } else if (device.getDeviceType() == DeviceType.PH_ME || device.getDeviceType() == DeviceType.PH_ON) {
            observePh(device);
            observables.add(cardPhMeActionService.getCardState());
          } else if (device.getDeviceType() == DeviceType.REDOX) {
            observeRedox(device);
            observables.add(cardRedoxActionService.getCardState());
          } else if (device.getDeviceType() == DeviceType.TEMPERATURE) {
            observeTemperature(device);
            observables.add(cardTemperatureActionService.getCardState());
          }
        }
        return Completable.concat(observables).toSingleDefault(devices);
      }).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(devices -> {
        // Only a list without any reportable device is reported here. Completion with devices
        // comes from the card watchers.
        if (!hasReportableDevice(devices)) mvpView.noDeviceConnected();
      }, e -> {
        // concat stops at the first failing card state request, so one failure ends the whole
        // chain here.
        mvpView.getDataFailed();
        Timber.e(e);
      });
    disposables.add(getReportDisposable);
  }

  private void getPoolData() {
    Disposable poolDisposable = poolService.getPoolConfiguration()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(config -> {
        report.piscine.filtrationDureeJournaliere = config.filteringProcessTime;
        // Enum settings are stored as their localized name in lower case. A missing enum gives
        // null.
        report.piscine.filtrationType = config.filter != null ? ctx.getString(config.filter.nameRes).toLowerCase() : null;
        report.piscine.volume = (long) config.volume;
        report.piscine.pompeDebitMax = config.maxDebit;
        report.piscine.pompeDebitMin = config.minDebit;
        report.piscine.pompeType = config.pumpType != null ? ctx.getString(config.pumpType.nameRes).toLowerCase() : null;
        report.piscine.typeBassin = config.shape != null ? ctx.getString(config.shape.stringRes).toLowerCase() : null;
      }, e -> {
        Timber.e(e);
        mvpView.getPoolDataFailed();
      });
    disposables.add(poolDisposable);
  }

  private void getClientData() {
    // zip waits for both sources. If either one fails, only the error branch runs and none of the
    // client fields are set.
    Disposable userDisposable = Single.zip(userService.getCurrentUser(), poolService.getActivePool(false), Pair::new)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(pair -> {
        User user = pair.first;
        Pool pool = pair.second;
        report.client.compte = user.email;
        report.client.nom = user.lastName;
        report.client.prenom = user.firstName;
        // String.valueOf stores the numeric id as text.
        report.client.id = String.valueOf(user.id);
        report.client.adresse = pool.address;
      }, e -> {
        Timber.e(e);
        mvpView.getClientDataFailed();
      });
    disposables.add(userDisposable);
  }

  private void observeElectro(ConnectedDevice device) {
    hasSel = true;
    // Each event marks its action id as received. When the last id arrives, the card state carried
    // by that event is mapped into the report. The pH, redox and temperature watchers below repeat
    // this pattern.
    getSelCardActionObserver(cardSelActionService)
      .observeCardChange(watchEvent -> {
        // synchronized to avoid double mapInReport
        synchronized (selTemplate) {
          selTemplate.receivedId(watchEvent.actionId);
          if (selTemplate.isAllIdReceived()) {
            selTemplate.mapInReport(ctx, device, report, (ElectrolyzerCardState) watchEvent.cardState);
          }
        }
        // Runs after the lock is released, so it reads the template states without holding the
        // lock.
        checkIfAllDataRetrieved();
      }, listToInt(selTemplate.watchIds()));
  }

  private void observePh(ConnectedDevice device) {
    hasPh = true;
    getPhCardActionObserver(cardPhMeActionService)
      .observeCardChange(watchEvent -> {
        // synchronized to avoid double mapInReport
        synchronized (phTemplate) {
          phTemplate.receivedId(watchEvent.actionId);
          if (phTemplate.isAllIdReceived()) {
            phTemplate.mapInReport(ctx, device, report, (PhMeCardState) watchEvent.cardState);
          }
        }
        checkIfAllDataRetrieved();
      }, listToInt(phTemplate.watchIds()));
  }

  private void observeRedox(ConnectedDevice device) {
    hasRedox = true;
    getRedoxCardActionObserver(cardRedoxActionService)
      .observeCardChange(watchEvent -> {
        // synchronized to avoid double mapInReport
        synchronized (redoxTemplate) {
          redoxTemplate.receivedId(watchEvent.actionId);
          if (redoxTemplate.isAllIdReceived()) {
            redoxTemplate.mapInReport(ctx, device, report, (RedoxCardState) watchEvent.cardState);
          }
        }
        checkIfAllDataRetrieved();
      }, listToInt(redoxTemplate.watchIds()));
  }

  private void observeTemperature(ConnectedDevice device) {
    hasTemperature = true;
    getTemperatureCardActionObserver(cardTemperatureActionService)
      .observeCardChange(watchEvent -> {
        // synchronized to avoid double mapInReport
        synchronized (temperatureTemplate) {
          temperatureTemplate.receivedId(watchEvent.actionId);
          if (temperatureTemplate.isAllIdReceived()) {
            temperatureTemplate.mapInReport(ctx, device, report, (TemperatureCardState) watchEvent.cardState);
          }
        }
        checkIfAllDataRetrieved();
      }, listToInt(temperatureTemplate.watchIds()));
  }

  /**
   * Called after every watcher event, from any of the four card types.
   */
  private void checkIfAllDataRetrieved() {
    // After stopReport, every event hands back the partial report with isFinished false and skips
    // the progress count.
    if (stopHasBeenRequested) {
      mvpView.getDataSuccess(false, report);
      return;
    }

    // A card type with no device counts as done. Once every type is done, each later event calls
    // getDataSuccess(true) again.
    boolean allElectroDataReceived = !hasSel || selTemplate.isAllIdReceived();
    boolean allPhDataReceived = !hasPh || phTemplate.isAllIdReceived();
    boolean allRedoxDataReceived = !hasRedox || redoxTemplate.isAllIdReceived();
    boolean allTemperatureDataReceived = !hasTemperature || temperatureTemplate.isAllIdReceived();

    if (allElectroDataReceived && allPhDataReceived && allRedoxDataReceived && allTemperatureDataReceived) {
      mvpView.getDataSuccess(true, report);
    } else {
      // Example: SEL with 4 watch ids and idCountLeft 1, plus pH with 3 ids and 3 left, gives
      // updateProgress(7, 4). The debug logs print running sums, not per-type values.
      int idTotal = 0;
      int idLeft = 0;
      if (hasSel) {
        idLeft += selTemplate.idCountLeft();
        idTotal += selTemplate.watchIds().size();
        Timber.d("SEL total OPS = %s and LEFT = %s", idTotal, idLeft);
      }
      if (hasPh) {
        idLeft += phTemplate.idCountLeft();
        idTotal += phTemplate.watchIds().size();
        Timber.d("PH total OPS = %s and LEFT = %s", idTotal, idLeft);
      }
      if (hasRedox) {
        idLeft += redoxTemplate.idCountLeft();
        idTotal += redoxTemplate.watchIds().size();
        Timber.d("REDOX total OPS = %s and LEFT = %s", idTotal, idLeft);
      }
      if (hasTemperature) {
        idLeft += temperatureTemplate.idCountLeft();
        idTotal += temperatureTemplate.watchIds().size();
        Timber.d("TEMP total OPS = %s and LEFT = %s", idTotal, idLeft);
      }
      mvpView.updateProgress(idTotal, idLeft);
    }
  }

  /**
   * Stops at the first device whose type passes isOneOf for the five types that getCardData
   * handles. An empty list gives false.
   */
  private boolean hasReportableDevice(Iterable<? extends ConnectedDevice> devices) {
    for (ConnectedDevice device : devices) {
      if (device.getDeviceType().isOneOf(DeviceType.ELECTROLYZER, DeviceType.PH_ME, DeviceType.PH_ON,
        DeviceType.REDOX, DeviceType.TEMPERATURE)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Unboxes the list for observeCardChange, keeping the order: for example [3, 7] becomes {3, 7},
   * and an empty list gives an empty array. A null element would throw NullPointerException when
   * unboxed.
   */
  private int[] listToInt(List<Integer> ints) {
    int[] intArray = new int[ints.size()];
    for (int i = 0; i < ints.size(); i++) {
      intArray[i] = ints.get(i);
    }
    return intArray;
  }
}
