/*
 * Presenter for the main dashboard: it asks each device card service for fresh data and pushes
 * values, connection states and product errors to the view. observeCards starts every stream at
 * once: demo and assistance state, device connection states, card observers and their requests,
 * the connect card, and the device list. Per-card handlers rebuild the electrolyzer, pH and redox
 * error lists, and showErrors merges them into one list for the view. A background loop started by
 * refreshDevices retries disconnected devices every 15 seconds, and the canTryToReconnect flag
 * keeps those attempts from overlapping. Every subscription is observed on the Android main thread
 * and kept in the inherited disposables container.
 */
package com.calbera.app.ui.main;

import android.content.Context;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.actions.ConnectServerStatusAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.actions.PhMeasureSensorsAction;
import com.calbera.app.data.model.cards.phme.actions.PhProductStatusAction;
import com.calbera.app.data.model.cards.phme.attributes.PhConfiguration;
import com.calbera.app.data.model.cards.phme.attributes.PhProductError;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.actions.RedoxMeasureSensorsAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxProductStatusAction;
import com.calbera.app.data.model.cards.redox.attributes.RedoxProductError;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerMeasureSensorsAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerProductStatusAction;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductError;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureMeasureSensorsAction;
import com.calbera.app.data.model.connector.ConnectorState;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceConnectorState;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.GenericProductError;
import com.calbera.app.data.service.AssistanceService;
import com.calbera.app.data.service.DemoService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.WeatherService;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.injection.scope.ApplicationContext;
import com.calbera.app.ui.base.CalberaBasePresenter;
import com.calbera.app.ui.utils.CalberaUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class MainPresenter extends CalberaBasePresenter<MainView> {

	/**
	 * Action ids are read from new action instances and compared with cardChangeEvent.actionId in
	 * the card observers below, to tell which request produced a card update.
	 */
	private static final int PRODUCT_STATUS = new ElectrolyzerProductStatusAction().id;
	private static final int PRODUCT_STATUS_REDOX = new RedoxProductStatusAction().id;
	private static final int PRODUCT_STATUS_PH = new PhProductStatusAction().id;
	private static final int MEASURE_SENSOR = new ElectrolyzerMeasureSensorsAction().id;
	private static final int MEASURE_SENSOR_REDOX = new RedoxMeasureSensorsAction().id;
	private static final int MEASURE_SENSOR_PH = new PhMeasureSensorsAction().id;
	private static final int MEASURE_SENSOR_TEMPERATURE = new TemperatureMeasureSensorsAction().id;
	private static final int CONNECT_SERVER_STATUS = new ConnectServerStatusAction().id;

	/**
	 * Current product errors per card. Each is replaced wholesale when its card reports a product
	 * status, and showErrors merges them for display.
	 */
	private final List<ElectrolyzerProductError> electrolyzerErrors = new ArrayList<>();
	private final List<PhProductError> phErrors = new ArrayList<>();
	/**
	 * Can-volume alerts computed by handleCanVolumeAlert. They are appended to phErrors on each pH
	 * product status, so phErrors holds both the card's own errors and these.
	 */
	private final List<PhProductError> phCanErrors = new ArrayList<>();
	private final List<RedoxProductError> redoxErrors = new ArrayList<>();

	private final WeatherService weatherService;
	private final PoolService poolService;
	private final DevicesManagerService devicesService;
	private final DemoService demoService;
	private final CardSelActionService cardSelActionService;
	private final CardPhMeActionService cardPhMeActionService;
	private final CardRedoxActionService cardRedoxActionService;
	private final CardTemperatureActionService cardTemperatureActionService;
	private final CardConnectActionService cardConnectActionService;
	private final AssistanceService assistanceService;
	private final AnalyticsService analyticsService;
	private final Context context;

	/**
	 * canTryToReconnect is false while a reconnection attempt is running, so the 15-second loop
	 * skips ticks. hasPh and hasRedox become true once a dedicated pH or redox card reports; from
	 * then on the electrolyzer's own pH and redox readings no longer overwrite the view.
	 */
	private boolean canTryToReconnect = true;
	private boolean hasPh = false;
	private boolean hasRedox = false;
	private boolean isDemoEnabled = false;

	@Inject
	public MainPresenter(WeatherService weatherService,
						 PoolService poolService,
						 DevicesManagerService devicesService,
						 DemoService demoService,
						 CardSelActionService cardSelActionService,
						 CardPhMeActionService cardPhMeActionService,
						 CardRedoxActionService cardRedoxActionService,
						 CardTemperatureActionService cardTemperatureActionService,
						 CardConnectActionService cardConnectActionService,
						 AssistanceService assistanceService,
						 AnalyticsService analyticsService,
						 @ApplicationContext Context context) {

		this.weatherService = weatherService;
		this.poolService = poolService;
		this.devicesService = devicesService;
		this.demoService = demoService;
		this.cardSelActionService = cardSelActionService;
		this.cardPhMeActionService = cardPhMeActionService;
		this.cardRedoxActionService = cardRedoxActionService;
		this.cardTemperatureActionService = cardTemperatureActionService;
		this.cardConnectActionService = cardConnectActionService;
		this.assistanceService = assistanceService;
		this.analyticsService = analyticsService;
		this.context = context;
	}

	@Override
	public AnalyticsService getAnalyticsService() {
		return this.analyticsService;
	}

	/**
	 * Entry point that starts every data stream. Several steps call mvpView synchronously (for
	 * example the assistance state and the progress spinners), so this must run while a view is
	 * attached. phErrors is not cleared here; it is rebuilt on the next pH product status.
	 */
	void observeCards() {
		this.phCanErrors.clear();
		this.electrolyzerErrors.clear();
		this.redoxErrors.clear();

		this.checkDemo();
		this.observeAssistanceState();
		this.observeDevicesStates();
		this.checkDevicesStatus();
		this.getAndObserveAllAvailableCards();
		this.checkConnect();
		this.devicesService.checkStatus();
		this.refreshConnectedBLEDevices();
	}

	boolean isDemoEnabled() {
		return this.isDemoEnabled;
	}

	void refreshDevices() {
		this.forceReconnectionToDisconnectedDevices();
	}

	/**
	 * phCanErrors is not checked separately because its alerts reach phErrors on each pH product
	 * status.
	 */
	boolean hasErrors() {
		return this.electrolyzerErrors.size() > 0
				|| this.phErrors.size() > 0
				|| this.redoxErrors.size() > 0;
	}

	/**
	 * The getters return the live lists, so later card events change what a caller already holds.
	 */
	List<ElectrolyzerProductError> getElectrolyzerErrors() {
		return this.electrolyzerErrors;
	}

	List<PhProductError> getPhErrors() {
		return this.phErrors;
	}

	List<RedoxProductError> getRedoxErrors() {
		return this.redoxErrors;
	}

	void tryToReconnect() {
		// The 2-second timer is turned into a Completable with ignoreElements, so the reconnection
		// starts only after the delay. Success is ignored and errors are only logged.
		Disposable d = Observable.timer(2, TimeUnit.SECONDS).ignoreElements()
				.andThen(this.devicesService.reconnectToAvailableDevices())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> {
				}, e -> Timber.e(e));
		this.disposables.add(d);
	}

	void loadWeatherInfos() {
		Disposable d = this.weatherService.getWeatherInfo()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(weatherInfo -> this.mvpView.updateWeatherInfo(weatherInfo),
						e -> Timber.e(e));
		this.disposables.add(d);
	}

	void loadAvailableWidgets() {
		// A failed lookup becomes an empty list, so the view still receives a widget list.
		Disposable d = this.devicesService.getAvailableCardTypes()
				.onErrorReturnItem(new ArrayList<>())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(cardTypes -> {
					// When that specific other app package is installed, an UNKNOWN entry is added
					// to the types shown.
					if (CalberaUtils.isAppInstalled(this.context, "com.nextpool.connected_pool")) {
						cardTypes.add(DeviceType.UNKNOWN);
					}
					this.mvpView.setAvailableWidget(cardTypes);
				}, e -> Timber.e(e));
		this.disposables.add(d);
	}

	private void observeDevicesStates() {
		// Pushes each connection state change from the devices service straight to the view.
		Disposable d = this.devicesService.observeDevicesStates()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(deviceConnectorState -> {
					Timber.d("Get connection state for %s", deviceConnectorState.type.analyticsKey);
					this.mvpView.updateConnectionState(deviceConnectorState);
				}, e -> Timber.e(e));
		this.disposables.add(d);
	}

	/**
	 * Registers observers and sends requests for the four measurement cards. It runs again after a
	 * successful reconnection.
	 */
	private void getAndObserveAllAvailableCards() {
		this.getAndObserveSelCard();
		this.getAndObserveRedoxCard();
		this.getAndObservePhCard();
		this.getAndObserveTemperatureCard();
	}

	private void checkConnect() {
		// The connect card counts as active only if a CONNECT device exists and connect is
		// enabled. On error it is still set up, as inactive.
		Disposable d = this.devicesService.hasDeviceType(DeviceType.CONNECT)
				.map(hasConnect -> hasConnect && this.devicesService.isConnectEnabled())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::getAndObserveConnectCard, e -> {
					Timber.e(e);
					this.getAndObserveConnectCard(false);
				});
		this.disposables.add(d);
	}

	private void observeAssistanceState() {
		// Sets the current assistance state synchronously before subscribing, so the view is right
		// even before the first emission. A stream error falls back to no active session.
		this.mvpView.setAssistanceState(this.assistanceService.isActiveSession());

		Disposable d = this.assistanceService.observeActiveSessionState()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(hasActiveSession -> this.mvpView.setAssistanceState(hasActiveSession),
						e -> {
							Timber.e(e);
							this.mvpView.setAssistanceState(false);
						}
				);
		this.disposables.add(d);
	}

	/**
	 * Spinners for pH, electrolyzer and redox start visible and are hidden per value once a
	 * non-null reading arrives, from the cached state or a live event.
	 */
	private void getAndObserveSelCard() {
		this.mvpView.showPhProgress(true);
		this.mvpView.showElectrolyzerProgress(true);
		this.mvpView.showRedoxProgress(true);

		this.getSelCardActionObserver(this.cardSelActionService)
				// first run : get last sel card state
				.getLastCardState(lastSelCardState -> {
					// Cached state from the previous session, if any, fills the view before fresh
					// responses arrive. For example, a cached pH of 7.2 with a null redox hides
					// only the pH spinner.
					if (lastSelCardState != null) {
						this.mvpView.updatePhValue(lastSelCardState.measureSensors.pH);
						this.mvpView.updateElectrolyzerValue(lastSelCardState.productStatus.effectiveProduction);
						this.mvpView.updateRedoxValue(lastSelCardState.measureSensors.redox);

						if (lastSelCardState.measureSensors.pH != null) {
							this.mvpView.showPhProgress(false);
						}
						if (lastSelCardState.productStatus.effectiveProduction != null) {
							this.mvpView.showElectrolyzerProgress(false);
						}
						if (lastSelCardState.measureSensors.redox != null) {
							this.mvpView.showRedoxProgress(false);
						}

						this.electrolyzerErrors.clear();
						this.electrolyzerErrors.addAll(lastSelCardState.productStatus.getCurrentProductErrors());
						this.showErrors();
					}
				})
				// listen to card changes during session
				.observeCardChange(cardChangeEvent -> {
							// Any electrolyzer card event is taken as proof the device is
							// connected.
							this.mvpView.updateConnectionState(new DeviceConnectorState(DeviceType.ELECTROLYZER, ConnectorState.CONNECTED));

							if (cardChangeEvent.actionId == PRODUCT_STATUS) {
								this.mvpView.updateElectrolyzerValue(((ElectrolyzerCardState) cardChangeEvent.cardState).productStatus.effectiveProduction);
								if (((ElectrolyzerCardState) cardChangeEvent.cardState).productStatus.effectiveProduction != null) {
									this.mvpView.showElectrolyzerProgress(false);
								}
								this.electrolyzerErrors.clear();
								this.electrolyzerErrors.addAll(((ElectrolyzerCardState) cardChangeEvent.cardState).productStatus.getCurrentProductErrors());
								this.showErrors();
							} else if (cardChangeEvent.actionId == MEASURE_SENSOR) {
								// Effective production is also refreshed from sensor events, not
								// only from product status.
								this.mvpView.updateElectrolyzerValue(((ElectrolyzerCardState) cardChangeEvent.cardState).productStatus.effectiveProduction);
								// The electrolyzer's pH and redox readings are used only while no
								// dedicated pH or redox card has reported.
								if (!this.hasPh) {
									this.mvpView.updatePhValue(((ElectrolyzerCardState) cardChangeEvent.cardState).measureSensors.pH);
									if (((ElectrolyzerCardState) cardChangeEvent.cardState).measureSensors.pH != null) {
										this.mvpView.showPhProgress(false);
									}
								}
								if (!this.hasRedox) {
									this.mvpView.updateRedoxValue(((ElectrolyzerCardState) cardChangeEvent.cardState).measureSensors.redox);
									if (((ElectrolyzerCardState) cardChangeEvent.cardState).measureSensors.redox != null) {
										this.mvpView.showRedoxProgress(false);
									}
								}

								// No errors change here, but showErrors is called so the displayed
								// list stays in step with the other cards.
								this.showErrors();
							}

						},
						PRODUCT_STATUS, MEASURE_SENSOR);

		// send request
		Disposable d = Completable.mergeDelayError(Arrays.asList(
				this.cardSelActionService.getCommand(),
				this.cardSelActionService.getSensors(),
				this.cardSelActionService.getProductStatus()
		))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> {
				}, e -> Timber.e(e));
		// mergeDelayError runs all three requests, and an error from one does not cancel the
		// others. Their data arrives through the observer above, so completion itself is ignored.
		this.disposables.add(d);
	}

	private void getAndObserveRedoxCard() {
		this.getRedoxCardActionObserver(this.cardRedoxActionService)
				.observeCardChange(cardChangeEvent -> {
							// Set on any redox event, even one that is neither a measurement nor a
							// product status.
							this.hasRedox = true;
							this.mvpView.updateConnectionState(new DeviceConnectorState(DeviceType.REDOX, ConnectorState.CONNECTED));
							if (cardChangeEvent.actionId == MEASURE_SENSOR_REDOX) {
								this.mvpView.updateRedoxValue(((RedoxCardState) cardChangeEvent.cardState).measureSensors.redox);
								this.showErrors();
							} else if (cardChangeEvent.actionId == PRODUCT_STATUS_REDOX) {
								this.redoxErrors.clear();
								this.redoxErrors.addAll(((RedoxCardState) cardChangeEvent.cardState).productStatus.getCurrentProductErrors());
								this.showErrors();
							}

						},
						MEASURE_SENSOR_REDOX, PRODUCT_STATUS_REDOX);

		// send request
		Disposable d = Completable.mergeDelayError(Arrays.asList(
				this.cardRedoxActionService.getConsigne(),
				this.cardRedoxActionService.getProductStatus(),
				this.cardRedoxActionService.getMeasureSensors()
		))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> {
				}, e -> Timber.e(e));
		this.disposables.add(d);
	}

	private void getAndObservePhCard() {

		this.getPhCardActionObserver(this.cardPhMeActionService)
				.observeCardChange(cardChangeEvent -> {
							// Set on any pH event, which stops electrolyzer sensor events from
							// updating the pH value.
							this.hasPh = true;
							this.mvpView.updateConnectionState(new DeviceConnectorState(DeviceType.PH_ME, ConnectorState.CONNECTED));

							if (cardChangeEvent.actionId == MEASURE_SENSOR_PH) {
								this.mvpView.updatePhValue(((PhMeCardState) cardChangeEvent.cardState).measureSensors.pH);
								this.showErrors();
							} else if (cardChangeEvent.actionId == PRODUCT_STATUS_PH) {

								// Can alerts are computed before phErrors is rebuilt, so the fresh
								// phCanErrors are the ones appended.
								handleCanVolumeAlert(
										((PhMeCardState) cardChangeEvent.cardState).configuration,
										((PhMeCardState) cardChangeEvent.cardState).productStatus.injectedVolume.milliliters,
										((PhMeCardState) cardChangeEvent.cardState).productStatus.getCurrentProductErrors());


								this.phErrors.clear();
								this.phErrors.addAll(((PhMeCardState) cardChangeEvent.cardState).productStatus.getCurrentProductErrors());
								this.phErrors.addAll(this.phCanErrors);
								this.showErrors();
							}

						},
						MEASURE_SENSOR_PH, PRODUCT_STATUS_PH
				);

		// send request
		Disposable d = Completable.mergeDelayError(Arrays.asList(
				this.cardPhMeActionService.getConsigne(),
				this.cardPhMeActionService.getConfiguration(),
				this.cardPhMeActionService.getProductStatus(),
				this.cardPhMeActionService.getMeasureSensors()
		))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(() -> {
				}, e -> Timber.e(e));
		// The four requests (setpoint, configuration, product status, sensors) run together. Their
		// results come back through the observer above.
		this.disposables.add(d);
	}

	boolean isConnectEnabled() {
		return this.devicesService.isConnectEnabled();
	}

	private void getAndObserveTemperatureCard() {
		this.getTemperatureCardActionObserver(this.cardTemperatureActionService)
				.observeCardChange(cardChangeEvent -> {

						// Only temperature measurement events are observed; each marks the sensor
						// connected and updates the water temperature.
						this.mvpView.updateConnectionState(new DeviceConnectorState(DeviceType.TEMPERATURE, ConnectorState.CONNECTED));
						this.mvpView.updateWaterTemperature(((TemperatureCardState) cardChangeEvent.cardState).measureSensors.temperature);
				},
						MEASURE_SENSOR_TEMPERATURE);

		// send request
		Disposable d = this.cardTemperatureActionService.getTemperatureMeasureSensor()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(() -> {
				}, e -> Timber.e(e));
		this.disposables.add(d);
	}

	/**
	 * hasConnect is fixed when the observer is registered, but isConnectEnabled is read again on
	 * every server status event. Both must be true for the view to show connect as enabled.
	 */
	private void getAndObserveConnectCard(boolean hasConnect) {

		this.getConnectCardActionObserver(this.cardConnectActionService)
				.observeCardChange(cardChangeEvent ->
						this.mvpView.updateConnectStatus(hasConnect && this.devicesService.isConnectEnabled(),
								((ConnectCardState) cardChangeEvent.cardState).serverStatus,
								true),
						CONNECT_SERVER_STATUS);
	}

	/**
	 * Merges the three error lists into generic errors and drops those flagged isNotAnError. The
	 * view is updated only when an mvpView is attached.
	 */
	public void showErrors() {
		List<GenericProductError> errors = new ArrayList<>();
		errors.addAll(GenericProductError.mapElectrolyzer(this.electrolyzerErrors));
		errors.addAll(GenericProductError.mapPh(this.phErrors));
		errors.addAll(GenericProductError.mapRedox(this.redoxErrors));
		if (this.mvpView != null) {
			this.mvpView.showProductStatus(ListUtils.filter(errors, item -> !item.isNotAnError));
		}
	}

	/*
	 * Can volume handling
	 */

	private void handleCanVolumeAlert(PhConfiguration configuration, Integer injectedVolume, List<PhProductError> currentPhErrors) {

		// Nothing changes when the can volume or injected volume is missing. The previous can
		// alerts stay in phCanErrors in that case.
		if (configuration.canVolume != null && injectedVolume != null) {

			int canVolume = configuration.canVolume.milliliters;
			int phType = configuration.phType;
			// A negative can size is treated as empty.
			canVolume = Math.max(0, canVolume);

			// currentInjectedVolume holds the volume left in the can, floored at 0 when more was
			// injected than the can held.
			int currentInjectedVolume = Math.max(0, canVolume - injectedVolume);

			float pourcentOfRemainingVolume;

			// A zero-sized can counts as 0% remaining and avoids dividing by zero. Example: a
			// 20000 ml can with 18000 ml injected leaves 2000 ml, which is 10%.
			if (canVolume == 0) {
				pourcentOfRemainingVolume = 0f;
			} else {
				pourcentOfRemainingVolume = currentInjectedVolume * 100f / canVolume;
				pourcentOfRemainingVolume = Math.max(pourcentOfRemainingVolume, 0f);
			}

			// Old can alerts are dropped before new ones are computed. If the pump is reported
			// stopped, the list stays empty.
			phCanErrors.clear();
			if (!currentPhErrors.contains(PhProductError.PH_PUMP_STOPPED)) {

				// pH-/pH+ can volume is between 5% and 15%
				if (pourcentOfRemainingVolume <= 15 && pourcentOfRemainingVolume > 5) {
					// phType 2 selects the pH-minus alerts and any other value the pH-plus ones.
					// The repeated > 5 and > 0 tests inside each band always hold there.
					if (phType == 2 && pourcentOfRemainingVolume > 5) {
						this.phCanErrors.add(PhProductError.PH_MINUS_CAN_VOLUME_BELOW_15);
					} else if (pourcentOfRemainingVolume > 5) {
						this.phCanErrors.add(PhProductError.PH_PLUS_CAN_VOLUME_BELOW_15);
					}

					// pH-/pH+ can volume is between less than 5 and more than 0%
				} else if (pourcentOfRemainingVolume <= 5 && pourcentOfRemainingVolume > 0) {
					if (phType == 2 && pourcentOfRemainingVolume > 0) {
						phCanErrors.add(PhProductError.PH_MINUS_CAN_VOLUME_BELOW_5);
					} else if (pourcentOfRemainingVolume > 0) {
						phCanErrors.add(PhProductError.PH_PLUS_CAN_VOLUME_BELOW_5);
					}

					// pH-/pH+ can volume is less than or equal 0%
				} else if (pourcentOfRemainingVolume <= 0) {
					if (phType == 2) {
						phCanErrors.add(PhProductError.PH_MINUS_CAN_VOLUME_BELOW_0);
					} else {
						phCanErrors.add(PhProductError.PH_PLUS_CAN_VOLUME_BELOW_0);
					}
				}
			}
		}
	}

	/**
	 * Marks every currently connected device as connected in the view.
	 */
	private void checkDevicesStatus() {
		Disposable d = this.devicesService.getConnectedDevices()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(connectedDeviceList -> {
					for (ConnectedDevice device : connectedDeviceList) {
						Timber.d("Get device state for %s", device.getDeviceType().analyticsKey);
						// PH_ON devices are shown on the PH_ME tile, so either kind lights the
						// same pH card.
						if (device.getDeviceType() == DeviceType.PH_ON) {
							this.mvpView.updateConnectionState(new DeviceConnectorState(DeviceType.PH_ME, ConnectorState.CONNECTED));
						} else {
							this.mvpView.updateConnectionState(new DeviceConnectorState(device.getDeviceType(), ConnectorState.CONNECTED));
						}
					}
				}, e -> Timber.e(e));
		this.disposables.add(d);
	}

	private void refreshConnectedBLEDevices() {
		// Pairs the available device list with the connected one and marks each available device
		// online or offline before passing it to the view.
		Disposable d = Single.zip(
				this.devicesService.getAvailableDevices(false),
				this.devicesService.getConnectedDevices(),
				(devices, connectedDevices) -> {
					for (ConnectedDevice device : devices) {
						// Reset first so a device with no matching connected type ends up offline.
						device.isOnline = false;
						for (ConnectedDevice connectedDevice : connectedDevices) {
							if (device.type == connectedDevice.type) {
								// A type match sets the device online, except that a CONNECT
								// device counts as online only when connect is enabled. The first
								// match ends the inner search.
								device.isOnline = (DeviceType.forValue(connectedDevice.type) != DeviceType.CONNECT
										|| this.devicesService.isConnectEnabled());
								break;
							}
						}
					}

					return devices;
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(connectedDevices -> this.mvpView.setConnectedDevices(connectedDevices),
						e -> Timber.e(e));
		this.disposables.add(d);
	}

	private void forceReconnectionToDisconnectedDevices() {
		Timber.i("Start watching reconnection...");
		// Ticks start immediately and repeat every 15 seconds. Ticks are skipped while an attempt
		// is running. Because each attempt is capped at 10 seconds, the flag is normally set back
		// before the next tick.
		Disposable d = Flowable.interval(0, 15, TimeUnit.SECONDS)
				.filter(aLong -> this.canTryToReconnect)
				.retry()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(aLong -> {
					Timber.i("Will try to reconnect to devices");
					this.reconnectDisconnectedDevices();
				}, e -> {
					Timber.e(e);
					this.forceReconnectionToDisconnectedDevices();
				});
		this.disposables.add(d);
	}

	private void reconnectDisconnectedDevices() {
		// Blocks further ticks until this attempt finishes. Both the result and the error paths
		// set the flag back.
		this.canTryToReconnect = false;
		Disposable d = this.devicesService.reconnectDisconnectedDevices()
				.timeout(10, TimeUnit.SECONDS)
				.onErrorReturnItem(0)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(respondingDevice -> {
					Timber.i("Reconnected to %s devices", respondingDevice);
					// Card observers and requests are re-registered only when at least one device
					// answered.
					if (respondingDevice > 0) {
						this.getAndObserveAllAvailableCards();
					}
					this.canTryToReconnect = true;
					this.mvpView.reconnectingToDevices(respondingDevice);
				}, e -> {
					Timber.e(e);
					this.canTryToReconnect = true;
				});
		this.disposables.add(d);
	}

	private void checkDemo() {
		// Demo state is stored for isDemoEnabled. The accessory check runs only outside demo mode.
		Disposable d = this.demoService.demoIsEnabled()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(enabled -> {
					if (!enabled) {
						this.checkAccessoriesInBackground();
					}
					this.isDemoEnabled = enabled;
					this.mvpView.demoEnabled(this.isDemoEnabled);
				});
		this.disposables.add(d);
	}

	private void checkAccessoriesInBackground() {
		// Loads the active pool, checks it for missing accessories and reports the boolean to the
		// view.
		Disposable d = this.poolService.getActivePool(false)
				.flatMap(this.poolService::hasMissingAccessories)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(hasMissingAccessories -> this.mvpView.accessoryIsMissing(hasMissingAccessories),
						e -> Timber.e(e));
		this.disposables.add(d);
	}

}
