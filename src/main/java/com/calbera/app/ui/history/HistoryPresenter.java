/*
 * Builds the pool history screen by gathering measures and events, saving them and pushing the
 * stored History to the view. When a CONNECT device is present it syncs a date window through
 * historyService; otherwise it pulls logs over BLE from each connected card. The answer from
 * checkConnect, started in attachView, triggers syncData, which resets the shared buffers and
 * picks one of the two paths. On the BLE path the card observers receive action results in blocks
 * of 25 log slots, filter them through addHistory and addEvent into historyMeasures and
 * historyEvents, and report progress. Each observer marks its card finished when its action id
 * passes a fixed bound, and once every registered card is finished the buffers are saved and
 * reloaded. Static helpers turn one day's pump events into chart areas and into a duration in
 * seconds.
 */
package com.calbera.app.ui.history;

import android.util.Pair;

import com.playmoweb.android.utils.ListUtils;
import com.playmoweb.android.utils.StringUtils;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.actions.PhLogEventAction;
import com.calbera.app.data.model.cards.phme.actions.PhLogMeasureAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeConsigneAction;
import com.calbera.app.data.model.cards.phme.actions.PhThresholdLimitsAction;
import com.calbera.app.data.model.cards.phme.attributes.PhLogMeasureList;
import com.calbera.app.data.model.cards.phme.attributes.PhMeConsigne;
import com.calbera.app.data.model.cards.phme.attributes.PhThresholdLimits;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.actions.RedoxConsigneAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxLogEventAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxLogMeasureAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxThresholdLimitsAction;
import com.calbera.app.data.model.cards.redox.attributes.RedoxConsigne;
import com.calbera.app.data.model.cards.redox.attributes.RedoxLogMeasureList;
import com.calbera.app.data.model.cards.redox.attributes.RedoxThresholdLimits;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerCommandAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerLogEventAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerLogMeasureAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerTemperatureThresholdAction;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerLogMeasureList;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerTemperatureThreshold;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureLogEventAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureLogMeasureAction;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureLogMeasureList;
import com.calbera.app.data.model.measure.Percent;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.History;
import com.calbera.app.data.model.calbera.HistoryEvent;
import com.calbera.app.data.model.calbera.HistoryMeasure;
import com.calbera.app.data.model.calbera.HistoryMeasureType;
import com.calbera.app.data.model.calbera.PoolAccessory;
import com.calbera.app.data.service.HistoryService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.Seconds;

import timber.log.Timber;

/**
 * The protected setpoint, threshold and electrode fields start null and are set only when the
 * matching card action or electrode lookup arrives, so the view must cope with them being absent.
 */
public class HistoryPresenter extends CalberaBasePresenter<HistoryView> {

    protected Float electrodeMaxCurrent;
    protected Percent selConsigneProduction;
    protected ElectrolyzerTemperatureThreshold temperatureThreshold;
    protected PhMeConsigne phMeConsigne;
    protected PhThresholdLimits phThresholdLimits;
    protected RedoxConsigne redoxConsigne;
    protected RedoxThresholdLimits redoxThresholds;

    private final PoolService poolService;
    private final DevicesManagerService devicesManagerService;
    private final CardSelActionService cardSelActionService;
    private final HistoryService historyService;
    private final CardPhMeActionService cardPhMeActionService;
    private final CardRedoxActionService cardRedoxActionService;
    private final CardTemperatureActionService cardTemperatureActionService;
    private final AnalyticsService analyticsService;

    /**
     * Epoch-seconds lower bound: addHistory and addEvent drop any measure or event stamped before
     * it.
     */
    private final static int START_DATE_UNIX = 1545000000;
    /**
     * Epoch-seconds upper bound, three years past the moment the class is loaded; it is computed
     * once then and does not move while the process lives.
     */
    private final static long MAX_FUTURE_ALLOWED_UNIX = DateTime.now().plusYears(3).getMillis() / 1000L;
    private final int keepEventAndHistoryAfterTimestamp = START_DATE_UNIX;
    /**
     * Width of each cloud fetch window: fetchConnectData asks for the 15 days that end at the
     * chosen date.
     */
    private final static int DAYS_PER_FETCH_CONNECT = 15;

    /**
     * Each id is read from a fresh action instance, so the observers can compare incoming action
     * ids against it without holding the raw values.
     */
    static private final int TEMPERATURE_THRESHOLD_ID = new ElectrolyzerTemperatureThresholdAction().id;
    static private final int PH_CONSIGNE_ID = new PhMeConsigneAction().id;
    static private final int PH_THRESHOLD_ID = new PhThresholdLimitsAction().id;
    static private final int REDOX_CONSIGNE_ID = new RedoxConsigneAction().id;
    static private final int REDOX_THRESHOLD_ID = new RedoxThresholdLimitsAction().id;
    static private final int SEL_COMMAND_ID = new ElectrolyzerCommandAction().id;

    /**
     * Progress of one card's BLE history read: percent runs from 0 to 100 across the card's
     * measure id range, and timeRemaining is an estimate in seconds.
     */
    static public class HistoryProgress {
        public final float percent;
        public final int timeRemaining;

        public HistoryProgress(float percent, int timeRemaining) {
            this.percent = percent;
            this.timeRemaining = timeRemaining;
        }
    }

    /**
     * Buffers filled during a BLE sync; syncData clears them and syncEnded saves them once every
     * registered card has finished.
     */
    private final List<HistoryMeasure> historyMeasures = new ArrayList<>();
    private final List<HistoryEvent> historyEvents = new ArrayList<>();
    /**
     * Keys are the cards whose history read was started, each set to false at the start and to
     * true when that card's read ends. If the map is still empty after the BLE reads complete, no
     * card was read.
     */
    private final Map<DeviceType, Boolean> cardHistoryReadStatus = new HashMap<>();
    /**
     * Latest progress per card; calculateProgression averages the percents and takes the largest
     * remaining time across all entries.
     */
    private final Map<DeviceType, HistoryProgress> cardHistoryProgress = new HashMap<>();
    private DateTime startSyncDate;
    /**
     * Last history delivered by loadHistory; getFiltrationDuration and
     * getFiltrationsAreasAtSelectedDate read its events, so they need a load to have completed
     * first.
     */
    private History history;
    /**
     * Stays null until checkConnect gets an answer, and syncData returns without doing anything
     * while it is null.
     */
    private Boolean hasConnect = null;

    /**
     * False both when there is no CONNECT device and when the answer is not known yet.
     */
    boolean hasConnect() {
        return null != hasConnect && hasConnect;
    }

    @Inject
    HistoryPresenter(HistoryService historyService,
                     PoolService poolService,
                     DevicesManagerService devicesManagerService,
                     CardSelActionService cardSelActionService,
                     CardPhMeActionService cardPhMeActionService,
                     CardRedoxActionService cardRedoxActionService,
                     CardTemperatureActionService cardTemperatureActionService,
                     AnalyticsService analyticsService
    ) {
        this.poolService = poolService;
        this.devicesManagerService = devicesManagerService;
        this.cardSelActionService = cardSelActionService;
        this.historyService = historyService;
        this.cardPhMeActionService = cardPhMeActionService;
        this.cardRedoxActionService = cardRedoxActionService;
        this.cardTemperatureActionService = cardTemperatureActionService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    @Override
    public void attachView(HistoryView mvpView) {
        // The connect check runs asynchronously and its answer starts syncData; the card observers
        // registered next receive the action results that a BLE sync produces.
        super.attachView(mvpView);
        checkConnect();
        observeSelCard();
        observePhCard();
        observeRedoxCard();
        observeTemperatureCard();
        fetchRequiredSelData();
        fetchRequiredPhData();
        fetchRequiredRedoxData();
        fetchElectrodeDetails();
    }

    private void checkConnect() {
        // Stores the answer before calling syncData, because syncData uses it to choose between
        // the cloud and BLE paths.
        disposables.add(
            devicesManagerService.hasDeviceType(DeviceType.CONNECT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasConnect -> {
                        this.hasConnect = hasConnect;
                        syncData();
                    },
                    error -> Timber.e(error))
        );
    }

    /**
     * Completion does nothing here; the temperature threshold value is read in observeSelCard when
     * an action with TEMPERATURE_THRESHOLD_ID arrives. mergeDelayError lets every request finish
     * before an error is logged.
     */
    private void fetchRequiredSelData() {
        List<Completable> completables = new ArrayList<>();
        completables.add(cardSelActionService.getTemperatureThreshold());
        disposables.add(
            Completable.mergeDelayError(completables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    () -> {
                        // Nothing to do
                    },
                    (e) -> Timber.e(e)
                )
        );
    }

    /**
     * Same pattern as fetchRequiredSelData: the consigne and threshold values are read in
     * observePhCard on PH_CONSIGNE_ID and PH_THRESHOLD_ID actions.
     */
    private void fetchRequiredPhData() {
        List<Completable> completables = new ArrayList<>();
        completables.add(cardPhMeActionService.getConsigne());
        completables.add(cardPhMeActionService.getThreshold());
        disposables.add(
            Completable.mergeDelayError(completables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    () -> {
                        // Nothing to do
                    },
                    (e) -> Timber.e(e)
                )
        );
    }

    /**
     * Same pattern again; observeRedoxCard picks up the values on REDOX_CONSIGNE_ID and
     * REDOX_THRESHOLD_ID actions.
     */
    private void fetchRequiredRedoxData() {
        List<Completable> completables = new ArrayList<>();
        completables.add(cardRedoxActionService.getConsigne());
        completables.add(cardRedoxActionService.getThreshold());
        disposables.add(
            Completable.mergeDelayError(completables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    () -> {
                        // Nothing to do
                    },
                    (e) -> Timber.e(e)
                )
        );
    }


    /**
     * Restarts a sync from scratch: the buffers, read statuses and progress entries from any
     * earlier run are dropped before either path starts.
     */
    void syncData() {

        if (null == hasConnect) {
            return;
        }

        // Reference time for the remaining-time estimate in calculateProgression, so it must be
        // set before any card reports progress.
        startSyncDate = new DateTime();
        cardHistoryReadStatus.clear();
        cardHistoryProgress.clear();
        historyEvents.clear();
        historyMeasures.clear();
        // The view starts at 100 percent and zero seconds; calculateProgression overwrites this as
        // soon as a card reports its first measure block.
        mvpView.updateSyncPercent(100, 0);

        if (hasConnect) {
            fetchConnectData(null);
        } else {
            // The BLE path passes 72 as the maxDays argument of each card's getHistory and
            // getEvents, and limits the date picker to three days back.
            syncDataThroughBle(72);
            mvpView.setMinAvailableDate(DateTime.now().minusDays(3));
        }

    }

    /**
     * A null date means the window ends now; otherwise it ends on that date at the current local
     * time. For example, a call on a date at 14:00 local time fetches from that moment minus 15
     * days up to it, and the picker's minimum date moves to the window start.
     */
    void fetchConnectData(LocalDate date) {
        boolean hasDate = null != date;
        DateTime toDateTime = null == date ? DateTime.now() : date.toDateTime(LocalTime.now());
        DateTime fromDateTime = toDateTime.minusDays(DAYS_PER_FETCH_CONNECT);
        mvpView.setMinAvailableDate(fromDateTime);
        // The device list and the active pool are fetched together; the pool id, devices and
        // window bounds go to historyService.syncData, and on success the stored history is
        // reloaded for the view.
        disposables.add(
            Single.zip(devicesManagerService.getAvailableDevices(false),
                poolService.getActivePool(false),
                Pair::new)
                .flatMap(results ->
                    historyService.syncData(
                        results.second.id,
                        results.first,
                        toDateTime,
                        fromDateTime,
                        hasDate
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    response -> loadHistory(),
                    (e) -> Timber.e(e)
                )
        );
    }

    /**
     * Reads the stored history and hands it to convertHistoryToGraphAndNotify, which keeps it for
     * the filtration helpers and shows it; errors are only logged.
     */
    void loadHistory() {
        disposables.add(
            historyService.getHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    data -> convertHistoryToGraphAndNotify(data),
                    (e) -> Timber.e(e)
                )
        );
    }

    /**
     * Seconds of pump time on the day of date, computed from the loaded history's events; history
     * must be non-null.
     */
    long getFiltrationDuration(DateTime date) {
        return calculateDuration(getOnOffPumps(history.events, date), date);
    }

    /**
     * Turns one day's sorted pump events into chart spans in day seconds, where a null edge means
     * the span runs to the chart's border. With value 1 at 3600, value 0 at 36000, value 1 at
     * 43200 and value 0 at 72000, it yields (null, 3600), (72000, null) and (36000, 43200).
     */
    List<VerticalChartArea> getFiltrationsAreasAtSelectedDate(DateTime date) {
        List<HistoryEvent> onAndOffs = getOnOffPumps(history.events, date);
        List<VerticalChartArea> areas = new ArrayList<>();
        if (!ListUtils.isEmptyOrNull(onAndOffs)) {
            LogEvent event = onAndOffs.get(0).sourceEvent;
            // A first event with value 1 means the span was already running at the start of the
            // day, so it gets an open left edge and is removed before pairing.
            if (event.value == 1) {
                areas.add(new VerticalChartArea(null,((float) event.getDaySeconds(date))));
                onAndOffs.remove(0);
            }
            if (!ListUtils.isEmptyOrNull(onAndOffs)) {
                event = onAndOffs.get(onAndOffs.size() - 1).sourceEvent;
                // A last event with value 0 means the span is still running at the end of the day,
                // so it gets an open right edge and is removed before pairing.
                if (event.value == 0) {
                    areas.add(new VerticalChartArea(((float) event.getDaySeconds(date)), null));
                    onAndOffs.remove(onAndOffs.size() - 1);
                }
                if (!ListUtils.isEmptyOrNull(onAndOffs)) {
                    // Remaining events are paired: a value-0 event sets the start and a value-1
                    // event sets the end.
                    VerticalChartArea area = new VerticalChartArea(null, null);
                    for (HistoryEvent historyEvent : onAndOffs) {
                        event = historyEvent.sourceEvent;
                        if (event.value == 0) {
                            area.setXStart(((float) event.getDaySeconds(date)));
                        } else if (event.value == 1) {
                            area.setXEnd(((float) event.getDaySeconds(date)));
                        }
                        // An area is added only once both edges are set, then a fresh one begins;
                        // an area left with a single edge when the loop ends is not added.
                        if (null != area.getXStart() && null != area.getXEnd()) {
                            areas.add(area);
                            area = new VerticalChartArea(null, null);
                        }
                    }
                }
            }
        }
        return areas;
    }

    /**
     * The filter includes the day's start and excludes its end. Sorting by timestamp is what lets callers treat the first and last entries as the edges of
     * the day.
     */
    public static List<HistoryEvent> getOnOffPumps(List<HistoryEvent> historyEvents, DateTime date) {
        DateTime dayStart = date.withTimeAtStartOfDay();
        DateTime nextDate = date.plusDays(1).withTimeAtStartOfDay();
        // Only ON_OFF_PUMP events are kept, and they are sorted by timestamp before the single-day
        // filter runs.
        List<HistoryEvent> onOffs = ListUtils.filter(historyEvents, e -> e.sourceEvent.type == LogEvent.EventType.ON_OFF_PUMP);
        onOffs.sort(Comparator.comparingInt(value -> value.sourceEvent.timestamp));
        onOffs = ListUtils.filter(onOffs, historyEvent -> !historyEvent.sourceEvent.getDate().isBefore(dayStart) && historyEvent.sourceEvent.getDate().isBefore(nextDate));
        return onOffs;
    }

    /**
     * Returns seconds, not milliseconds. It expects the sorted, single-day list that getOnOffPumps
     * returns. Events with value 1 add their timestamp and events with value 0 subtract theirs, so
     * each value-0 event followed by a value-1 event adds the gap between them. Empty or null
     * input gives 0.
     */
    public static long calculateDuration(List<HistoryEvent> onAndOff, DateTime date) {
        if (ListUtils.isEmptyOrNull(onAndOff)) {
            return 0L;
        }
        DateTime dayStart = date.withTimeAtStartOfDay();
        DateTime nextDate = date.plusDays(1).withTimeAtStartOfDay();
        // For today the end bound is the current time, so a trailing value-0 event counts only up
        // to now.
        if (nextDate.isAfter(new DateTime())) nextDate = new DateTime();


        // Timestamps are widened to long before summing, since adding several epoch-second values
        // would exceed the int range.
        List<Long> onTimes = ListUtils.map(ListUtils.filter(onAndOff, e -> e.sourceEvent.value == 0), historyEvent -> (long) historyEvent.sourceEvent.timestamp);
        List<Long> offTimes = ListUtils.map(ListUtils.filter(onAndOff, e -> e.sourceEvent.value == 1), historyEvent -> (long) historyEvent.sourceEvent.timestamp);


        long dayLength = 0L;

        // Intervals left open at the edges are bounded by the start of the day and by the end of the day (or now)
        if (onAndOff.get(0).sourceEvent.value == 1)
            dayLength -= dayStart.getMillis() / 1000L;
        if (onAndOff.get(onAndOff.size() - 1).sourceEvent.value == 0)
            dayLength += nextDate.getMillis() / 1000L;

        // Example with day start D (past day, end D+86400): value 0 at D+3600, value 1 at D+7200,
        // value 0 at D+10800 gives (D+86400) + (D+7200) - (D+3600) - (D+10800) = 79200 seconds.
        dayLength += offTimes.stream().reduce(0L, Long::sum) - onTimes.stream().reduce(0L, Long::sum);
        return dayLength;
    }

    /**
     * Saving is followed by loadHistory, so the view shows what was stored rather than the
     * in-memory buffers.
     */
    private void saveHistory(List<HistoryMeasure> historyMeasures, List<HistoryEvent> historyEvents) {
        disposables.add(
            historyService.saveHistory(historyMeasures, historyEvents)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this::loadHistory,
                    (e) -> Timber.e(e)
                )
        );
    }

    /**
     * Called by the observers when a card's action id passes its end bound; the whole sync
     * finishes only when no registered card is still false.
     */
    private void syncEnded(DeviceType deviceType) {
        Timber.d("Sync ended for device %s", deviceType);
        cardHistoryReadStatus.put(deviceType, true);

        boolean isEnded = true;
        // isEnded stays true only if every recorded status is true, so a single false entry keeps
        // the sync open.
        for (boolean value : cardHistoryReadStatus.values()) {
            if (!isEnded || !value) {
                isEnded = false;
                break;
            }
        }

        if (isEnded) {
            saveHistory(historyMeasures, historyEvents);
            mvpView.syncEnded();
        }
    }

    /**
     * Routes each electrolyzer action by id: measure blocks, event blocks, or the command and
     * temperature-threshold actions.
     */
    private void observeSelCard() {
        getSelCardActionObserver(cardSelActionService).observeCardChange(
            event -> {

                // Measure blocks are checked first; within that range an action id of 14290 or
                // more ends the electrolyzer read instead of being parsed.
                if (ElectrolyzerLogMeasureAction.idIsInRange(event.actionId)) {
                    Timber.d("Sel " + event.actionId + " >= " + 14290 + " ? " + (event.actionId >= 14290));
                    if (event.actionId >= 14290) {
                        syncEnded(DeviceType.ELECTROLYZER);
                        return;
                    }
                    calculateProgression(DeviceType.ELECTROLYZER, event.actionId, ElectrolyzerLogMeasureAction.START_ID, ElectrolyzerLogMeasureAction.END_ID);

                    // Each action covers 25 log slots starting at its own id; empty slots come
                    // back null and are skipped.
                    for (int i = event.actionId; i < event.actionId + 25; i++) {
                        ElectrolyzerLogMeasureList.LogMeasure log = ((ElectrolyzerCardState) event.cardState).logMeasures.get(i);
                        if (null == log) {
                            // most of the log are not filled
                            continue;
                        }
                        if (log.type == ElectrolyzerLogMeasureList.SelLogMeasureType.CURRENT) {
                            addHistory(log.timestamp, log.measuredVoltage.getMillisAmperes(), DeviceType.ELECTROLYZER, HistoryMeasureType.CURRENT);
                        } else if (log.type == ElectrolyzerLogMeasureList.SelLogMeasureType.TEMPERATURE) {
                            // The electrolyzer's temperature reading is multiplied by 10 and filed
                            // under the TEMPERATURE device type, not ELECTROLYZER.
                            addHistory(log.timestamp, ((float) log.temperature.getTemperature()) * 10, DeviceType.TEMPERATURE, HistoryMeasureType.TEMPERATURE);
                        } else if (log.type == ElectrolyzerLogMeasureList.SelLogMeasureType.VOLTAGE) {
                            addHistory(log.timestamp, log.voltage.getMilliVolts(), DeviceType.ELECTROLYZER, HistoryMeasureType.VOLTAGE);
                        }
                    }

                } else if (ElectrolyzerLogEventAction.idIsInRange(event.actionId)) {
                    for (int i = event.actionId; i < event.actionId + 25; i++) {
                        LogEvent log = ((ElectrolyzerCardState) event.cardState).logEvents.get(i);
                        if (null == log) {
                            // events buffer is not always full
                            continue;
                        }
                        addEvent(log, DeviceType.ELECTROLYZER);
                    }
                } else {
                    // Any other action id is compared with the command and threshold ids; a match
                    // stores the value and asks the view to show itself if it has what it needs.
                    if (event.actionId == SEL_COMMAND_ID) {
                        selConsigneProduction = ((ElectrolyzerCardState) event.cardState).command.consigneProduction;
                        this.mvpView.showIfReady();
                    } else if (event.actionId == TEMPERATURE_THRESHOLD_ID) {
                        temperatureThreshold = ((ElectrolyzerCardState) event.cardState).temperatureThreshold;
                        this.mvpView.showIfReady();
                    }

                }
            }
        );
    }

    /**
     * Unlike the electrolyzer, the end bound 25218 is tested before any range check, and one pH
     * card ends and reports progress for both PH_ME and PH_ON.
     */
    private void observePhCard() {
        getPhCardActionObserver(cardPhMeActionService).observeCardChange(
            event -> {

                Timber.d("PH " + event.actionId + " >= " + 25218 + " ? " + (event.actionId >= 25218));
                if (event.actionId >= 25218) {
                    syncEnded(DeviceType.PH_ME);
                    syncEnded(DeviceType.PH_ON);
                    return;
                }

                if (PhLogMeasureAction.idIsInRange(event.actionId)) {
                    calculateProgression(DeviceType.PH_ME, event.actionId, PhLogMeasureAction.START_ID, PhLogMeasureAction.END_ID);
                    calculateProgression(DeviceType.PH_ON, event.actionId, PhLogMeasureAction.START_ID, PhLogMeasureAction.END_ID);

                    for (int i = event.actionId; i < event.actionId + 25; i++) {
                        PhLogMeasureList.PhLogMeasure log = ((PhMeCardState) event.cardState).logMeasures.get(i);
                        if (null == log) {
                            // most of the log are not filled
                            continue;
                        }
                        // The pH is truncated, not rounded, to two decimals: 7.256 becomes 725 as
                        // an int, then 7.25.
                        addHistory(log.timestamp, ((int) (log.ph.getPh() * 100.0)) / 100f, DeviceType.PH_ME, HistoryMeasureType.PH);
                    }

                } else if (PhLogEventAction.idIsInRange(event.actionId)) {
                    for (int i = event.actionId; i < event.actionId + 25; i++) {
                        LogEvent log = ((PhMeCardState) event.cardState).logEvents.get(i);
                        if (null == log) {
                            // events buffer is not always full
                            continue;
                        }
                        addEvent(log, DeviceType.PH_ME);
                    }
                } else {
                    if (event.actionId == PH_CONSIGNE_ID) {
                        phMeConsigne = ((PhMeCardState) event.cardState).consigne;
                        this.mvpView.showIfReady();
                    } else if (event.actionId == PH_THRESHOLD_ID) {
                        phThresholdLimits = ((PhMeCardState) event.cardState).phThresholdLimits;
                        this.mvpView.showIfReady();
                    }
                }
            }
        );
    }

    /**
     * Same routing as observePhCard with the bound 33410; redox measures are stored in millivolts.
     */
    private void observeRedoxCard() {
        getRedoxCardActionObserver(cardRedoxActionService).observeCardChange(
            event -> {
                Timber.d("Redox " + event.actionId + " >= " + 33410 + " ? " + (event.actionId >= 33410));
                if (event.actionId >= 33410) {
                    syncEnded(DeviceType.REDOX);
                    return;
                }

                if (RedoxLogMeasureAction.idIsInRange(event.actionId)) {
                    calculateProgression(DeviceType.REDOX, event.actionId, RedoxLogMeasureAction.START_ID, RedoxLogMeasureAction.END_ID);

                    for (int i = event.actionId; i < event.actionId + 25; i++) {
                        RedoxLogMeasureList.RedoxLogMeasure log = ((RedoxCardState) event.cardState).logMeasures.get(i);
                        if (null == log) {
                            // most of the log are not filled
                            continue;
                        }
                        addHistory(log.timestamp, log.redox.getMilliVolts(), DeviceType.REDOX, HistoryMeasureType.REDOX);
                    }

                } else if (RedoxLogEventAction.idIsInRange(event.actionId)) {
                    for (int i = event.actionId; i < event.actionId + 25; i++) {
                        LogEvent log = ((RedoxCardState) event.cardState).logEvents.get(i);
                        if (null == log) {
                            // events buffer is not always full
                            continue;
                        }
                        addEvent(log, DeviceType.REDOX);
                    }
                } else {
                    if (event.actionId == REDOX_CONSIGNE_ID) {
                        redoxConsigne = ((RedoxCardState) event.cardState).consigne;
                        this.mvpView.showIfReady();
                    } else if (event.actionId == REDOX_THRESHOLD_ID) {
                        redoxThresholds = ((RedoxCardState) event.cardState).redoxThresholdLimits;
                        this.mvpView.showIfReady();
                    }
                }
            }
        );
    }

    /**
     * Handles only measure and event blocks, with no setpoint actions; ids at or above 41654 end
     * the TEMPERATURE read.
     */
    private void observeTemperatureCard() {
        getTemperatureCardActionObserver(cardTemperatureActionService).observeCardChange(
            event -> {
                Timber.d("Temperature " + event.actionId + " >= " + 41654 + " ? " + (event.actionId >= 41654));
                if (event.actionId >= 41654) {
                    syncEnded(DeviceType.TEMPERATURE);
                    return;
                }

                if (TemperatureLogMeasureAction.idIsInRange(event.actionId)) {

                    calculateProgression(DeviceType.TEMPERATURE, event.actionId, TemperatureLogMeasureAction.START_ID, TemperatureLogMeasureAction.END_ID);

                    for (int i = event.actionId; i < event.actionId + 25; i++) {
                        TemperatureLogMeasureList.TemperatureLogMeasure log = ((TemperatureCardState) event.cardState).logMeasures.get(i);
                        if (null == log) {
                            // most of the log are not filled
                            continue;
                        }
                        addHistory(log.timestamp, (float) log.temperature.getTemperature(), DeviceType.TEMPERATURE, HistoryMeasureType.TEMPERATURE);
                    }

                } else if (TemperatureLogEventAction.idIsInRange(event.actionId)) {
                    for (int i = event.actionId; i < event.actionId + 25; i++) {
                        LogEvent log = ((TemperatureCardState) event.cardState).logEvents.get(i);
                        if (null == log) {
                            // events buffer is not always full
                            continue;
                        }
                        addEvent(log, DeviceType.TEMPERATURE);
                    }
                }
            }
        );
    }

    /**
     * Starts the history and event reads for each connected card and registers every card whose
     * history is read, so syncEnded knows which cards to wait for.
     */
    private void syncDataThroughBle(int maxDays) {

        disposables.add(
            devicesManagerService.getConnectedDevices()
                .flatMapCompletable(devices -> {
                    Completable historyCompletable;
                    Completable eventsCompletable;

                    List<Completable> historyCompletables = new ArrayList<>();
                    List<Completable> eventCompletables = new ArrayList<>();

                    // PH_ME and PH_ON share the pH service; any other type, TEMPERATURE included,
                    // gets no completable and is not registered.
                    for (ConnectedDevice device : devices) {

                        DeviceType deviceType = device.getDeviceType();
                        historyCompletable = null;
                        eventsCompletable = null;

                        if (deviceType == DeviceType.ELECTROLYZER) {
                            historyCompletable = cardSelActionService.getHistory(maxDays);
                            eventsCompletable = cardSelActionService.getEvents(maxDays);

                        } else if (deviceType == DeviceType.PH_ME || deviceType == DeviceType.PH_ON) {
                            historyCompletable = cardPhMeActionService.getHistory(maxDays);
                            eventsCompletable = cardPhMeActionService.getEvents(maxDays);

                        } else if (deviceType == DeviceType.REDOX) {
                            historyCompletable = cardRedoxActionService.getHistory(maxDays);
                            eventsCompletable = cardRedoxActionService.getEvents(maxDays);

                        }

                        // A card is registered with status false and zero progress only when a
                        // history read was started for it.
                        if (null != historyCompletable) {
                            historyCompletables.add(historyCompletable);
                            cardHistoryReadStatus.put(deviceType, false);
                            cardHistoryProgress.put(deviceType, new HistoryProgress(0f, 0));
                        }

                        if (null != eventsCompletable) {
                            eventCompletables.add(eventsCompletable);
                        }
                    }

                    // Event errors are ignored so that the history is still fetched
                    return Completable.mergeDelayError(eventCompletables)
                        .onErrorComplete()
                        .andThen(Completable.mergeDelayError(historyCompletables));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    () -> {
                        // No card to read (none connected, as in the demo): the stored history shows
                        if (cardHistoryReadStatus.isEmpty()) {
                            // When cards were registered, finishing is instead left to the
                            // syncEnded calls made by the observers.
                            loadHistory();
                            mvpView.syncEnded();
                        }
                    },
                    (e) -> Timber.e(e)
                )
        );

    }

    /**
     * Keeps the history for the filtration helpers before showing it.
     */
    private void convertHistoryToGraphAndNotify(History history) {
        this.history = history;
        mvpView.showHistoryData(history);
    }

    /**
     * Maps an action id inside [min, max] to a percent and estimates the remaining time from the
     * speed so far. With min 1000, max 2000 and value 1250, percent is 25; after 30 seconds the
     * speed is 0.12 seconds per id, so the total is 120 and 90 seconds remain.
     */
    private void calculateProgression(DeviceType deviceType, int value, int min, int max) {
        float minMax = max - min;
        float currentValue = value - min;
        float percent = (100f / minMax) * currentValue;

        float elapsedSeconds = Seconds.secondsBetween(startSyncDate, DateTime.now()).getSeconds();
        // Seconds spent per id since startSyncDate, extrapolated over the whole range to get the
        // remaining time.
        float speed = elapsedSeconds / currentValue;
        int timeRemaining = (int) ((speed * minMax) - elapsedSeconds);

        cardHistoryProgress.put(deviceType, new HistoryProgress(percent, timeRemaining));

        Collection<HistoryProgress> historyProgresses = cardHistoryProgress.values();
        float totalPercentSum = 0f;
        int highestTimeRemaining = 0;
        for (HistoryProgress historyProgress : historyProgresses) {
            highestTimeRemaining = Math.max(highestTimeRemaining, historyProgress.timeRemaining);
            totalPercentSum += historyProgress.percent;
        }
        Timber.d("Calculate progression : " + deviceType + " => " + percent);
        // The view gets the mean percent over all registered cards and the largest remaining time
        // among them.
        mvpView.updateSyncPercent(totalPercentSum / historyProgresses.size(), highestTimeRemaining);
    }

    /**
     * Shows the active pool name and, when an electrolyzer and its accessories are found, the
     * electrode label; any missing piece filters the chain out without calling the view.
     */
    private void fetchElectrodeDetails() {
        disposables.add(
            Single.zip(
                poolService.getActivePool(false)
                    .doOnSuccess(activePool ->
                        mvpView.displayPoolName(activePool.name)
                    ),
                devicesManagerService.getAvailableDevice(DeviceType.ELECTROLYZER),
                (activePool, device) -> new Pair<>(activePool, device.get()))
                .filter(data ->
                    null != data.first
                        && null != data.second
                )
                .flatMapSingle(data ->
                    poolService.getEquipmentAccessories(data.first.id, data.second.address)
                )
                .filter(accessories -> !ListUtils.isEmptyOrNull(accessories))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    accessories -> {
                        // Only the first accessory is used as the electrode; its label is shown
                        // and its configured current kept in electrodeMaxCurrent.
                        PoolAccessory electrode = accessories.get(0);
                        if (null != electrode.type && !StringUtils.isEmpty(electrode.type.label)) {
                            mvpView.showElectrodeDetails(electrode.type.label);
                            electrodeMaxCurrent = electrode.configuration.current;
                        }
                    },
                    error -> {
                        Timber.e(error);
                    }
                ));
    }

    /**
     * Timestamps are epoch seconds and must fall in [START_DATE_UNIX, MAX_FUTURE_ALLOWED_UNIX);
     * anything outside is dropped silently.
     */
    private void addHistory(int timestamp, float value, DeviceType deviceType, HistoryMeasureType historyMeasureType) {
        // We keep the measures only after a given date
        if (timestamp < START_DATE_UNIX) {
            return;
        }
        if (timestamp >= MAX_FUTURE_ALLOWED_UNIX) {
            return;
        }
        // The cast to long comes before multiplying by 1000, because a value such as 1600000000
        // times 1000 would overflow an int.
        DateTime dateTime = new DateTime((long) timestamp * 1000);
        historyMeasures.add(new HistoryMeasure(timestamp, dateTime.toString(), value, deviceType, historyMeasureType));
    }

    private void addEvent(LogEvent eventLog, DeviceType deviceType) {
        // Null entries and timestamps outside the same window as addHistory are dropped.
        if (null == eventLog || eventLog.timestamp < START_DATE_UNIX || eventLog.timestamp >= MAX_FUTURE_ALLOWED_UNIX) {
            return;
        }
        HistoryEvent history = new HistoryEvent(eventLog, deviceType);
        historyEvents.add(history);
    }
}
