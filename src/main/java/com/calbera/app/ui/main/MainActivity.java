/*
 * Runs the home screen, which shows one widget fragment in the main container and up to three
 * bubble buttons with the latest readings of the other widgets; tapping a bubble swaps its widget
 * with the main one. The two presenters push data through the MainView callbacks: weather, sensor
 * readings, connection and BLE state, product errors and update offers. Readings go into the
 * shared WidgetBubbleItem entries and are drawn by refreshBubbleButtons. The alert colour worked
 * out from product errors tints this screen and every widget fragment. It is also kept so that
 * fragments committed later get the same tint. Presenters are attached in onCreate and onResume
 * and detached in onPause and onDestroy.
 */
package com.calbera.app.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.cards.connect.attributes.ConnectServerStatus;
import com.calbera.app.data.model.connector.ConnectorState;
import com.calbera.app.data.model.measure.Percent;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.measure.Temperature;
import com.calbera.app.data.model.measure.Volt;
import com.calbera.app.data.model.mqtt.MqttAck;
import com.calbera.app.data.model.calbera.AlertType;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceConnectorState;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.GenericProductError;
import com.calbera.app.data.model.calbera.WeatherInfo;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.BaseFragment;
import com.calbera.app.ui.base.BaseFragmentActivity;
import com.calbera.app.ui.base.observers.BluetoothStateOverrideObserver;
import com.calbera.app.ui.base.observers.ConnectStateOverrideObserver;
import com.calbera.app.ui.dfu.ble.DfuActivity;
import com.calbera.app.ui.dfu.connect.DfuConnectActivity;
import com.calbera.app.ui.history.HistoryActivity;
import com.calbera.app.ui.main.alerts.AlertsActivity;
import com.calbera.app.ui.main.infos.InformationsFragment;
import com.calbera.app.ui.main.widget.clock.ClockWidget;
import com.calbera.app.ui.main.widget.electrolyzer.ElectrolyzerWidget;
import com.calbera.app.ui.main.widget.ph.PhWidget;
import com.calbera.app.ui.main.widget.redox.RedoxWidget;
import com.calbera.app.ui.profile.ProfileActivity;
import com.calbera.app.ui.profile.accessories.DeviceAccessoriesActivity;
import com.calbera.app.ui.profile.devices.DevicesActivity;
import com.calbera.app.ui.temperature.calibration.TemperatureManualCalibrationActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;
import com.calbera.app.ui.utils.CalberaUtils;
import com.calbera.app.ui.weather.WeatherActivity;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class MainActivity extends BaseFragmentActivity implements MainView, BluetoothStateOverrideObserver, ConnectStateOverrideObserver {

  /**
   * Display state for each bubble, keyed by widget identifier. The array is static, so the values
   * survive activity recreation and are shared by every MainActivity instance. The update
   * callbacks write into it, and changeUIBubbleButton reads it back.
   */
  private static final SparseArray<WidgetBubbleItem> fragmentKeyToWidgetBubbleItem = new SparseArray<>();

  static {
    fragmentKeyToWidgetBubbleItem
        .put(WidgetType.ELECTROLYZER_WIDGET.identifier, new WidgetBubbleItem(WidgetType.ELECTROLYZER_WIDGET.identifier, R.string.android_percent));
    fragmentKeyToWidgetBubbleItem
        .put(WidgetType.PH_WIDGET.identifier, new WidgetBubbleItem(WidgetType.PH_WIDGET.identifier, R.string.ph_icon));
    fragmentKeyToWidgetBubbleItem
        .put(WidgetType.REDOX_WIDGET.identifier, new WidgetBubbleItem(WidgetType.REDOX_WIDGET.identifier, R.string.millivolt));
    // The clock entry reuses the millivolt string, but changeUIBubbleButton hides the title for
    // the clock and never sets its text, so this resource is never shown.
    fragmentKeyToWidgetBubbleItem.put(
        WidgetType.CLOCK_WIDGET.identifier,
        new WidgetBubbleItem(WidgetType.CLOCK_WIDGET.identifier, R.string.millivolt)
    );
  }

  /**
   * Builds a plain explicit intent with no extras; the screen loads its own data from the
   * presenters on resume.
   */
  public static Intent getStartIntent(Context context) {
    return new Intent(context, MainActivity.class);
  }

  /**
   * Contract for the widget fragments hosted in the main container. The activity calls these
   * members to push tint, connect state and BLE-offline state into each fragment, and to ask it to
   * reload its device data.
   */
  public abstract static class MainBaseFragment extends BaseFragment {

    /**
     * Written only by the activity through hasConnectDevice, each time connect association or
     * connection state changes and when the fragment is committed.
     */
    protected boolean hasConnect = false;

    /**
     * requireActivity throws if the fragment is not attached, and the cast fails unless the host
     * is a MainActivity. Call this only while the fragment is attached to this screen.
     */
    protected MainActivity parentActivity() {
      return (MainActivity) requireActivity();
    }

    protected abstract void resetColor();

    protected abstract void changeTint(int color, int colorLight);

    public abstract DeviceType getDeviceType();

    public abstract void refreshDeviceData();

    public abstract boolean shouldShowBleOffline();

    /**
     * Only stores the flag. Any change to the fragment's display happens in the subclass when it
     * next reads hasConnect.
     */
    public void hasConnectDevice(boolean hasConnect) {
      this.hasConnect = hasConnect;
    }

    protected abstract void showBleOffline(boolean show);

    protected abstract void fragmentIsDisplayed();


  }

  /**
   * Mutable display state for one bubble button. fragmentKey is the widget identifier and
   * stringRes is the title resource. showIcon switches the layout between the title-plus-value
   * form and a centred value-only form. A null value is drawn as the no_value placeholder.
   */
  private static class WidgetBubbleItem {

    final int fragmentKey;
    final int stringRes;
    public boolean showIcon = true;
    public String value;

    WidgetBubbleItem(int fragmentKey, int stringRes) {
      this.fragmentKey = fragmentKey;
      this.stringRes = stringRes;
    }
  }

  /**
   * Tag passed to the fragment manager when the informations dialog fragment is shown.
   */
  private static final String INFORMATIONS_FRAGMENT_KEY = "INFORMATIONS_FRAGMENT_KEY";
  @BindView(R.id.buttonWidget1)
  ConstraintLayout buttonWidget1;
  @BindView(R.id.buttonWidget2)
  ConstraintLayout buttonWidget2;
  @BindView(R.id.buttonWidget3)
  ConstraintLayout buttonWidget3;
  @BindView(R.id.buttonWidget1Value)
  TextView buttonWidget1Value;
  @BindView(R.id.buttonWidget2Value)
  TextView buttonWidget2Value;
  @BindView(R.id.buttonWidget3Value)
  TextView buttonWidget3Value;
  @BindView(R.id.iconWidget1)
  ImageView iconWidget1;
  @BindView(R.id.iconWidget2)
  ImageView iconWidget2;
  @BindView(R.id.iconWidget3)
  ImageView iconWidget3;
  @BindView(R.id.buttonWidget1Title)
  TextView buttonWidget1Title;
  @BindView(R.id.buttonWidget2Title)
  TextView buttonWidget2Title;
  @BindView(R.id.buttonWidget3Title)
  TextView buttonWidget3Title;
  @BindView(R.id.offlineBleWidget1)
  ImageView offlineBleWidget1;
  @BindView(R.id.offlineBleWidget2)
  ImageView offlineBleWidget2;
  @BindView(R.id.offlineBleWidget3)
  ImageView offlineBleWidget3;
  @BindView(R.id.uvScore)
  TextView uvScore;
  @BindView(R.id.waterTemperature)
  TextView waterTemperature;
  @BindView(R.id.airTemperature)
  TextView airTemperature;
  @BindView(R.id.windSpeed)
  TextView windSpeed;
  @BindView(R.id.uvScoreTitle)
  ImageView uvScoreTitle;
  @BindView(R.id.windSpeedTitle)
  ImageView windSpeedTitle;
  @BindView(R.id.noDevicesContainer)
  View noDevicesContainer;
  @BindView(R.id.historyButton)
  View historyButton;
  @BindView(R.id.weatherIcon)
  ImageView weatherIcon;
  @BindView(R.id.infoDescription)
  TextView infoDescription;
  @BindView(R.id.infoIcon)
  ImageView infoIcon;
  @BindView(R.id.infoContainer)
  View infoContainer;
  @BindView(R.id.leftInfos)
  View leftInfos;
  @BindView(R.id.bleAlertContainer)
  ConstraintLayout bleAlertContainer;
  @BindView(R.id.separatorButtons)
  View separatorButtons;
  @BindView(R.id.assistanceAlert)
  View assistanceAlert;
  @BindView(R.id.connectStatus)
  ImageView connectStatus;
  @BindView(R.id.connectAckFailed)
  View connectAckFailed;
  @BindView(R.id.ackFailedBottomBanner)
  View ackFailedBottomBanner;
  @BindView(R.id.dimmedBackground)
  View dimmedBackground;
  @BindView(R.id.dimmedBackgroundBottom)
  View dimmedBackgroundBottom;
  @BindView(R.id.shapeCalbera)
  ImageView shapeCalbera;
  @BindView(R.id.bubbles)
  FrameLayout bubbles;
  @BindView(R.id.rootView)
  View rootView;
  /**
   * Injected in onCreate by the activity component before setContentView; both presenters must
   * exist before attachView is called.
   */
  @Inject
  MainUpdatePresenter mainUpdatePresenter;
  @Inject
  MainPresenter mainPresenter;

  /**
   * Canonical widget order: electrolyzer, pH, redox, clock. setAvailableWidget sorts the available
   * widgets into this order, and the first one becomes the main widget.
   */
  private final int[] defaultButtonWidgetPositions = {
      WidgetType.ELECTROLYZER_WIDGET.identifier,
      WidgetType.PH_WIDGET.identifier,
      WidgetType.REDOX_WIDGET.identifier,
      WidgetType.CLOCK_WIDGET.identifier
  };
  /**
   * Slot 0 is the widget shown in the main container, and slots 1 to 3 map to buttonWidget1 to
   * buttonWidget3. Until setAvailableWidget first builds a new array, this field points at the
   * same array instance as defaultButtonWidgetPositions.
   */
  private int[] buttonWidgetPositions = defaultButtonWidgetPositions;

  /**
   * Current alert tint and its light background variant. They are updated by showProductStatus and
   * read in onFragmentCommitted, so a widget shown later gets the same colours.
   */
  private int currentBackgroundTint = R.color.alertTypeNormal;
  private int currentBackgroundTintLight = R.color.homeNormalBackgroundStart;
  /**
   * Pending timer that hides the failed-ack banners. A non-disposed value means the banners are on
   * screen and a new failure will not restart the timer.
   */
  private Disposable ackFailedDisposable = null;
  /**
   * Stays null until the first pre-draw pass creates it. resetColor and changeGlobalTint check for
   * null so that tinting before then does nothing to the background.
   */
  private CalberaAnimatedBackground animatedBackground;

  /**
   * Registers the four widget fragments, keyed by their identifiers, with the base activity's
   * container. showFragment and getAllFragments then work with these keys and instances.
   */
  public MainActivity() {
    super(R.id.widgetContainer);
    withFragment(WidgetType.ELECTROLYZER_WIDGET.identifier, ElectrolyzerWidget.newInstance());
    withFragment(WidgetType.PH_WIDGET.identifier, PhWidget.newInstance());
    withFragment(WidgetType.REDOX_WIDGET.identifier, RedoxWidget.newInstance());
    withFragment(WidgetType.CLOCK_WIDGET.identifier, ClockWidget.newInstance());
  }

  /**
   * Set by updateConnectStatus to the connect-enabled flag and by connectIsAssociated to the
   * association flag. It hides the BLE-offline icons and the BLE alert, and it is pushed to every
   * widget fragment.
   */
  private boolean hasConnect = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must come before attachView, because the presenters are injected fields.
    getActivityComponent().inject(this);

    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);

    // Attaching here as well as in onResume lets the presenters reach the view during the first
    // layout pass, when the pre-draw listener calls showErrors.
    mainPresenter.attachView(this);
    mainUpdatePresenter.attachView(this);

    setNormalInformations();

    connectStatus.setVisibility(View.GONE);

    final View contentView = findViewById(android.R.id.content);
    // The background size depends on measured view positions, which are only known after layout,
    // so the work runs in the first pre-draw callback.
    contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        // Removing the listener at once makes the rest of the callback run only once. Without
        // this, each frame would add another animated background.
        if (contentView.getViewTreeObserver().isAlive()) {
          contentView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Determine the height of status bar
        int statusBarHeight = 0;
        // The status bar height comes from the platform dimension resource; if that lookup fails,
        // it stays 0 and nothing is subtracted.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
          statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        int infoContainerHeight = infoContainer.getMeasuredHeight();
        int infoContainerPosition = (int) infoContainer.getY();
        // Space below the info container, minus a 40dp margin and the status bar. For example, a
        // 2000px decor view, info container at y 300 and 200px tall, 40dp being 120px at 3x
        // density and a 72px status bar leave 2000 - 300 - 200 - 120 - 72 = 1308px. That value is
        // used for both size arguments below.
        int spaceLeft = getWindow().getDecorView().getMeasuredHeight() - infoContainerPosition - infoContainerHeight - CalberaUtils.dpToPx(40) -
            statusBarHeight;
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        animatedBackground = new CalberaAnimatedBackground(
            MainActivity.this,
            true,
            spaceLeft,
            spaceLeft,
            0.5f
        );
        bubbles.addView(animatedBackground, animatedBackground.getLayoutParams());

        // Called only once animatedBackground exists, so a tint change that follows can reach the
        // background. Before this point, changeGlobalTint and resetColor skip it.
        mainPresenter.showErrors();

        // Returning false cancels this drawing pass, so the first frame is drawn on the next pass
        // with the background already added.
        return false;
      }
    });
  }

  /**
   * Each resume reattaches the presenters that onPause detached, then reloads cards, available
   * widgets, weather and devices. The visible widget is also asked to refresh its own data.
   */
  @Override
  protected void onResume() {
    super.onResume();
    mainPresenter.attachView(this);
    mainUpdatePresenter.attachView(this);
    mainPresenter.setScreenName(this, AnalyticScreenName.WIDGETS);
    mainPresenter.observeCards();
    mainPresenter.loadAvailableWidgets();
    mainPresenter.loadWeatherInfos();
    mainPresenter.refreshDevices();
    if (currentFragment instanceof MainBaseFragment) {
      ((MainBaseFragment) currentFragment).refreshDeviceData();
    }
  }

  /**
   * Presenters are detached before super.onPause, so no view callback reaches the activity while
   * it is paused.
   */
  @Override
  protected void onPause() {
    mainPresenter.detachView();
    mainUpdatePresenter.detachView();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // Disposing the banner timer stops its callback from touching views after the activity is
    // destroyed.
    if (ackFailedDisposable != null && !ackFailedDisposable.isDisposed()) {
      ackFailedDisposable.dispose();
    }
    mainPresenter.detachView();
    mainUpdatePresenter.detachView();
    super.onDestroy();
  }

  //region MainView
  @Override
  public void updateWeatherInfo(@Nullable WeatherInfo weatherInfos) {
    // A null report clears the weather icon, wind, air temperature and UV to placeholders. Water
    // temperature is not touched, because updateWaterTemperature handles it separately.
    if (weatherInfos == null) {
      weatherIcon.setImageResource(R.drawable.empty);
      windSpeed.setText(R.string.no_value);
      airTemperature.setText(R.string.no_value);
      uvScore.setText(R.string.no_value);
      return;
    }
    // When one sub-report is missing, only its own fields are skipped, so they keep whatever they
    // showed before.
    if (weatherInfos.currentWeather != null) {
      weatherIcon.setImageResource(weatherInfos.currentWeather.status.iconRes);
      windSpeed.setText(
          getString(R.string.android_weather_wind_speed_value, Math.round(weatherInfos.currentWeather.windSpeed)));
      airTemperature.setText(
          getString(R.string.android_weather_air_temperature_value, weatherInfos.currentWeather.temperature));
    }
    // The UV index is rounded to a whole number before formatting; for example, 5.6 becomes "6".
    if (weatherInfos.currentUVI != null) {
      uvScore.setText(getString(R.string.android_weather_uv_value, String.valueOf(Math.round(weatherInfos.currentUVI.value))));
    }
  }

  /**
   * Widget types currently available, in canonical order. Swapping bubbles reorders only
   * buttonWidgetPositions, so this list keeps the sorted order.
   */
  private final List<WidgetType> availableTypes = new ArrayList<>();

  /**
   * Rebuilds the widget layout from the devices the presenter reports. For example, devices
   * [redox, electrolyzer] map to [REDOX, ELECTROLYZER] and are sorted to [ELECTROLYZER, REDOX].
   * The electrolyzer becomes the main widget, redox goes to buttonWidget1, and the other two
   * buttons are hidden. An empty list shows the no-devices panel and removes the current fragment.
   */
  @Override
  public void setAvailableWidget(@NonNull List<DeviceType> availableWidget) {
    // History and separator visibility use the raw device count, so a device with no widget still
    // shows the history button.
    historyButton.setVisibility(availableWidget.size() == 0 ? View.GONE : View.VISIBLE);
    separatorButtons.setVisibility(availableWidget.size() == 0 ? View.GONE : View.VISIBLE);
    // Same count and every device with a widget already matched means nothing changes. Returning
    // keeps the user's swapped order and the displayed fragment when this is called again from
    // onResume.
    List<DeviceType> withWidget = ListUtils.filter(availableWidget, type -> WidgetType.getWidgetForDeviceType(type) != null);
    // The early return needs a non-empty list. On the first call availableTypes is empty, so the
    // layout is always built, even when the list is empty.
    if (availableTypes.size() == withWidget.size() && availableTypes.size() > 0) {
      boolean alreadyContains = true;

      for (DeviceType my : withWidget) {

        if (ListUtils.getOne(availableTypes, e -> e.isTypeOf(my)) == null) {
          alreadyContains = false;
          break;
        }
      }
      if (alreadyContains) {
        return;
      }
    }
    availableTypes.clear();
    List<WidgetType> keys = new ArrayList<>();
    // Device types with no widget mapping are dropped here, so they never get a slot.
    for (DeviceType deviceType : availableWidget) {
      final WidgetType widgetTypeForDeviceType = WidgetType.getWidgetForDeviceType(deviceType);
      if (widgetTypeForDeviceType != null) {
        keys.add(widgetTypeForDeviceType);
      }
    }
    // The outer loop runs over the canonical order, so the result is sorted whatever the device
    // order. If two devices map to the same widget, that widget is added once for each.
    for (int position : defaultButtonWidgetPositions) {
      for (int i = 0; i < keys.size(); i++) {
        if (position == keys.get(i).identifier) {
          availableTypes.add(keys.get(i));
        }
      }
    }
    // A new array replaces the old one, which also discards any earlier bubble swaps.
    buttonWidgetPositions = new int[availableTypes.size()];
    for (int i = 0; i < availableTypes.size(); i++) {
      buttonWidgetPositions[i] = availableTypes.get(i).identifier;
    }

    noDevicesContainer.setVisibility(availableTypes.size() > 0 ? View.GONE : View.VISIBLE);
    // Slot 0 is the main widget, so n available widgets need n - 1 buttons. Two widgets show only
    // buttonWidget1, and four show all three. Hiding the extra buttons also stops
    // widgetBubbleButtonClicked from indexing past the array.
    buttonWidget1.setVisibility(availableTypes.size() < 2 ? View.GONE : View.VISIBLE);
    buttonWidget2.setVisibility(availableTypes.size() < 3 ? View.GONE : View.VISIBLE);
    buttonWidget3.setVisibility(availableTypes.size() < 4 ? View.GONE : View.VISIBLE);
    // Bubbles are drawn before the fragment switch, so they match the new slot layout.
    if (availableTypes.size() > 0) {
      refreshBubbleButtons();
      showFragment(availableTypes.get(0).identifier);
    }
    else {
      removeCurrentFragment();
    }
  }

  /**
   * Sets the connect status icon from the server link states. If connect is disabled, the icon is
   * hidden and the status is ignored. A true connectAssociated applies the associated layout, but
   * a false value does not undo it here; setConnectedDevices handles that case.
   */
  @Override
  public void updateConnectStatus(boolean isConnectEnabled, @NonNull ConnectServerStatus connectServerStatus, boolean connectAssociated) {
    // Stored before the early return, so hasConnect becomes false whenever connect is disabled.
    this.hasConnect = isConnectEnabled;
    if (!isConnectEnabled) {
      connectStatus.setVisibility(View.GONE);
      return;
    }


    boolean wifiDown = true;
    boolean bleClientDown = true;
    boolean blePeriphDown = true;
    boolean mqttDown = true;

    // Both BLE checks treat a null status or BLE_CLIENT_NOT_STARTED as down. Any other value
    // counts as up.
    if (
        connectServerStatus.blePeriphericalStatus != null &&
            connectServerStatus.blePeriphericalStatus != ConnectServerStatus.Status.BLE_CLIENT_NOT_STARTED
    ) {
      blePeriphDown = false;
    }
    if (
        connectServerStatus.bleCentralStatus != null &&
            connectServerStatus.bleCentralStatus != ConnectServerStatus.Status.BLE_CLIENT_NOT_STARTED
    ) {
      bleClientDown = false;
    }
    // Only WIFI_CONNECTED counts as up, so a null or any other wifi status leaves it marked down.
    if (
        connectServerStatus.wifiStatus == ConnectServerStatus.Status.WIFI_CONNECTED
    ) {
      wifiDown = false;
    }
    if (
        connectServerStatus.mqttStatus != null &&
            connectServerStatus.mqttStatus != ConnectServerStatus.Status.MQTT_NOT_STARTED &&
            connectServerStatus.mqttStatus != ConnectServerStatus.Status.MQTT_ERROR
    ) {
      mqttDown = false;
    }

    // The position is fine when either the wifi and BLE links or the MQTT link are up
    int resId = R.drawable.connect_position_ok;
    // Example: wifi connected, both BLE links started and MQTT in error gives the ok icon. Wifi
    // down with MQTT not started gives the bad icon.
    if ((wifiDown || bleClientDown || blePeriphDown) && mqttDown) {
      resId = R.drawable.connect_position_bad;
    }
    connectStatus.setImageResource(resId);

    if (connectAssociated) {
      connectIsAssociated(true);
    }


  }

  /**
   * Connect counts as associated only when the presenter reports connect enabled and the list
   * holds a device whose type equals the CONNECT value. An empty list, or connect disabled, clears
   * the association.
   */
  @Override
  public void setConnectedDevices(@NonNull List<ConnectedDevice> connectedDevices) {
    if (mainPresenter.isConnectEnabled()) {
      for (final ConnectedDevice device : connectedDevices) {
        if (device.type == DeviceType.CONNECT.value) {
          connectIsAssociated(true);
          return;
        }
      }
    }
    connectIsAssociated(false);
  }

  /**
   * Updates the BLE icons on the bubbles and the offline state of the matching fragments for one
   * device's connector state. Only CONNECTED counts as online; every other state shows offline.
   */
  @Override
  public void updateConnectionState(@NonNull DeviceConnectorState state) {
    Timber.d(state.toString());
    boolean isDemo = state.state == ConnectorState.CONNECTED;
    // Starts at slot 1 because slot 0 is the main widget, which has no bubble. The bound on the
    // item map's size (four entries) keeps i at 3 or below.
    for (int i = 1; i < fragmentKeyToWidgetBubbleItem.size() && i < buttonWidgetPositions.length; i++) {
      WidgetBubbleItem item = fragmentKeyToWidgetBubbleItem.get(buttonWidgetPositions[i]);
      // A widget identifier is compared with the device type value, so identifiers must equal
      // device type values. A PH_ON device also drives the bubble keyed by the PH_ME value.
      if (item != null &&
          (
              item.fragmentKey == state.type.value ||
                  (item.fragmentKey == DeviceType.PH_ME.value && state.type == DeviceType.PH_ON)
          )) {
        if (i == 1) {
          offlineBleWidget1
              .setImageResource(isDemo ? R.drawable.ble_online : R.drawable.ble_offline);
        }
        else if (i == 2) {
          offlineBleWidget2
              .setImageResource(isDemo ? R.drawable.ble_online : R.drawable.ble_offline);
        }
        else {
          offlineBleWidget3
              .setImageResource(isDemo ? R.drawable.ble_online : R.drawable.ble_offline);
        }
      }
    }

    // Every widget fragment gets the current connect flag, but only the fragment for this device
    // type, or the PH_ME fragment for a PH_ON device, changes its offline display.
    for (final BaseFragment fragment : getAllFragments()) {
      if (fragment instanceof MainBaseFragment) {
        MainBaseFragment mainFragment = (MainBaseFragment) fragment;
        mainFragment.hasConnectDevice(hasConnect);
        if (mainFragment.getDeviceType() == state.type ||
            (mainFragment.getDeviceType() == DeviceType.PH_ME && state.type == DeviceType.PH_ON)) {
          mainFragment.showBleOffline(!isDemo);
        }
      }
    }



  }

  /**
   * A count of zero or less does nothing. Any positive count makes every widget fragment reload,
   * not only the ones whose device failed.
   */
  @Override
  public void reconnectingToDevices(int deviceInError) {
    if (deviceInError > 0) {
      for (final BaseFragment fragment : getAllFragments()) {
        if (fragment instanceof MainBaseFragment) {
          ((MainBaseFragment) fragment).refreshDeviceData();
        }
      }
    }
  }

  @OnClick(R.id.connectStatus)
  void onConnectStatusClicked() {
    nextViewTransition();
    // Starts the profile and devices screens as one stack with devices on top, so going back from
    // devices lands on the profile screen.
    startActivities(new Intent[]{
        ProfileActivity.getStartIntent(this),
        DevicesActivity.getStartIntent(this)
    });
    nextViewTransition();
  }
  //endregion

  @OnClick(R.id.profileButton)
  void profileButtonClicked() {
    startActivity(ProfileActivity.getStartIntent(this));
    nextViewTransition();
  }

  /**
   * Opens the alerts screen with the three error lists only when the presenter reports errors;
   * otherwise the tap does nothing.
   */
  @OnClick(R.id.infoErrorsContainer)
  void infoErrorsContainerClicked() {
    if (mainPresenter.hasErrors()) {
      startActivity(AlertsActivity.getStartIntent(
          MainActivity.this,
          mainPresenter.getElectrolyzerErrors(),
          mainPresenter.getPhErrors(),
          mainPresenter.getRedoxErrors()
      ));
      nextViewTransition();
    }
  }

  /**
   * The informations screen is a dialog fragment shown over this activity under a fixed tag.
   */
  @OnClick(R.id.informationsButton)
  void informationsButtonClicked() {
    InformationsFragment.newInstance()
                        .show(getSupportFragmentManager(), INFORMATIONS_FRAGMENT_KEY);
  }

  @OnClick(R.id.historyButton)
  void historyButtonClicked() {
    startActivity(HistoryActivity.getStartIntent(this));
    nextViewTransition();
  }

  /**
   * Logs the add-devices tap, then opens the same profile-then-devices stack as the connect status
   * icon.
   */
  @OnClick(R.id.buttonConnectDevices)
  void buttonConnectDevicesClicked() {
    mainPresenter.getAnalyticsService().getAnalytic().addDevicesButtonTapped();
    nextViewTransition();
    startActivities(new Intent[]{
        ProfileActivity.getStartIntent(this),
        DevicesActivity.getStartIntent(this)
    });
    nextViewTransition();
  }

  @OnClick(R.id.weatherContainer)
  void onWeatherClicked() {
    startActivity(WeatherActivity.getStartIntent(this));
    nextViewTransition();
  }

  @OnClick(R.id.uvScoreContainer)
  void onTemperatureClicked() {
    startActivity(TemperatureManualCalibrationActivity.getStartIntent(this));
    nextViewTransition();
  }

  /**
   * Swaps the tapped bubble's widget with the main one. For example, with positions [E, P, R, C],
   * tapping buttonWidget2 gives [R, P, E, C]. Redox then fills the container, and buttonWidget2
   * shows the electrolyzer bubble.
   */
  @SuppressLint("NonConstantResourceId")
  @OnClick({R.id.buttonWidget1, R.id.buttonWidget2, R.id.buttonWidget3})
  void widgetBubbleButtonClicked(View view) {
    // Any view other than buttonWidget1 or buttonWidget2 is taken as buttonWidget3, slot 3.
    int position = 3;
    if (view.getId() == R.id.buttonWidget1) {
      position = 1;
    }
    else if (view.getId() == R.id.buttonWidget2) {
      position = 2;
    }
    // Swapping in place keeps the other bubbles where they are. The change lasts until
    // setAvailableWidget rebuilds the array.
    int mainPosition = buttonWidgetPositions[0];
    int nextPosition = buttonWidgetPositions[position];
    buttonWidgetPositions[position] = mainPosition;
    buttonWidgetPositions[0] = nextPosition;

    if (view.getId() == R.id.buttonWidget1) {
      // currentFragment is still the outgoing main widget, because showFragment runs only
      // afterwards. The tapped bubble now shows that widget, so its offline state is the correct
      // one for the icon.
      if (currentFragment instanceof MainBaseFragment) {
        offlineBleWidget1.setImageResource(
            !((MainBaseFragment) currentFragment).shouldShowBleOffline() ?
                R.drawable.ble_online :
                R.drawable.ble_offline
        );
      }
      changeUIBubbleButton(fragmentKeyToWidgetBubbleItem.get(mainPosition), buttonWidget1Title, buttonWidget1Value, iconWidget1, offlineBleWidget1);
    }
    else if (view.getId() == R.id.buttonWidget2) {
      if (currentFragment instanceof MainBaseFragment) {
        offlineBleWidget2.setImageResource(
            !((MainBaseFragment) currentFragment).shouldShowBleOffline() ?
                R.drawable.ble_online :
                R.drawable.ble_offline
        );
      }
      changeUIBubbleButton(fragmentKeyToWidgetBubbleItem.get(mainPosition), buttonWidget2Title, buttonWidget2Value, iconWidget2, offlineBleWidget2);
    }
    else {
      if (currentFragment instanceof MainBaseFragment) {
        offlineBleWidget3.setImageResource(
            !((MainBaseFragment) currentFragment).shouldShowBleOffline() ?
                R.drawable.ble_online :
                R.drawable.ble_offline
        );
      }
      changeUIBubbleButton(fragmentKeyToWidgetBubbleItem.get(mainPosition), buttonWidget3Title, buttonWidget3Value, iconWidget3, offlineBleWidget3);
    }
    // The widget identifier is passed to DeviceType.forValue for analytics, which again relies on
    // identifiers equalling device type values.
    showFragment(nextPosition);
    mainPresenter.getAnalyticsService().getAnalytic().switchWidget(DeviceType.forValue(nextPosition));
  }

  /**
   * Only marks the pH bubble value as "--" without redrawing. The placeholder appears at the next
   * bubble refresh. A false argument leaves the value unchanged.
   */
  @Override
  public void showPhProgress(boolean phFragmentKey) {
    if (phFragmentKey) {
      fragmentKeyToWidgetBubbleItem.get(WidgetType.PH_WIDGET.identifier).value = "--";
    }
  }

  /**
   * Same as the pH case, but for the redox bubble: the value becomes "--" and is shown at the next
   * refresh.
   */
  @Override
  public void showRedoxProgress(boolean phFragmentKey) {
    if (phFragmentKey) {
      fragmentKeyToWidgetBubbleItem.get(WidgetType.REDOX_WIDGET.identifier).value = "--";
    }
  }

  /**
   * Sets the electrolyzer bubble value to "--" without redrawing; showIcon keeps whatever it was.
   */
  @Override
  public void showElectrolyzerProgress(boolean electrolyzerFragmentKey) {
    if (electrolyzerFragmentKey) {
      fragmentKeyToWidgetBubbleItem.get(WidgetType.ELECTROLYZER_WIDGET.identifier).value = "--";
    }
  }

  /**
   * Draws one bubble button from its item. The clock shows only its icon, and every other widget
   * shows title, value and, if connect is not associated, the BLE icon. showIcon false, as for
   * electrolyzer boost, hides the title and BLE icon and centres the value.
   */
  private void changeUIBubbleButton(
      WidgetBubbleItem item,
      TextView buttonTitle,
      TextView buttonValue,
      ImageView iconValue,
      ImageView ble
  ) {

    // These are the value view's own params, changed in place. Only the non-clock branch assigns
    // them back with setLayoutParams.
    final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) buttonValue.getLayoutParams();
    if (!item.showIcon) {
      buttonValue.setGravity(Gravity.CENTER);
      params.setMargins(0, 0, 0, 0);
    }
    else {
      buttonValue.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
      int margin = (int) getResources().getDimension(R.dimen.mediumPadding);
      params.setMargins(0, margin, 0, 0);
    }

    // The shown code changes showIcon only for the electrolyzer item, so the clock's icon stays
    // visible.
    if (item.fragmentKey == WidgetType.CLOCK_WIDGET.identifier) {
      buttonTitle.setVisibility(View.GONE);
      buttonValue.setVisibility(View.GONE);
      ble.setVisibility(View.GONE);
      iconValue.setVisibility(item.showIcon ? View.VISIBLE : View.GONE);
    }
    else {
      // The BLE icon is hidden while connect is associated, whatever the item state.
      ble.setVisibility(item.showIcon && !hasConnect ? View.VISIBLE : View.GONE);
      buttonTitle.setVisibility(item.showIcon ? View.VISIBLE : View.GONE);
      buttonTitle.setText(item.stringRes);
      buttonValue.setVisibility(item.showIcon ? View.VISIBLE : View.GONE);
      buttonValue.setLayoutParams(params);
      buttonValue.setText(item.value != null ? item.value : getString(R.string.no_value));
      iconValue.setVisibility(View.GONE);
    }
  }

  /**
   * A null reading, or one above 150, is shown as the no_value placeholder.
   */
  @Override
  public void updateWaterTemperature(@Nullable Temperature temperature) {
    if (temperature == null || temperature.getTemperature() > 150) {
      waterTemperature.setText(R.string.no_value);
    }
    else {
      waterTemperature.setText(getString(R.string.android_temperature, temperature.getTemperature()));
    }
  }

  /**
   * A non-null reading redraws the bubbles at once. A null reading only stores "--", which is
   * shown at the next refresh.
   */
  @Override
  public void updateRedoxValue(@Nullable Volt redoxValue) {
    if (redoxValue != null) {
      String value = String.valueOf(redoxValue.getMilliVolts());
      // Readings above 14000 mV are shown as no_value. The item is still updated and the bubbles
      // redrawn.
      if (redoxValue.getMilliVolts() > 14000) {
        value = getString(R.string.no_value);
      }
      fragmentKeyToWidgetBubbleItem.get(WidgetType.REDOX_WIDGET.identifier).value = value;
      refreshBubbleButtons();
    }
    else {
      fragmentKeyToWidgetBubbleItem.get(WidgetType.REDOX_WIDGET.identifier).value = "--";
    }
  }

  /**
   * Percentages above 100 switch the bubble to the boost label with showIcon false. For example,
   * 120 shows "boost", centred with no title, and 80 shows "80" in the normal layout.
   */
  @Override
  public void updateElectrolyzerValue(@Nullable Percent electrolyzerValue) {
    if (electrolyzerValue != null) {
      if (electrolyzerValue.getPercent() > 100) {
        fragmentKeyToWidgetBubbleItem.get(WidgetType.ELECTROLYZER_WIDGET.identifier).showIcon = false;
        fragmentKeyToWidgetBubbleItem.get(WidgetType.ELECTROLYZER_WIDGET.identifier).value = getString(R.string.boost);
      }
      else {
        fragmentKeyToWidgetBubbleItem.get(WidgetType.ELECTROLYZER_WIDGET.identifier).showIcon = true;
        fragmentKeyToWidgetBubbleItem.get(WidgetType.ELECTROLYZER_WIDGET.identifier).value = String.valueOf(electrolyzerValue.getPercent());
      }
      refreshBubbleButtons();
    }
    else {
      // The null case resets the layout flag and placeholder but does not redraw; the change
      // appears at the next refresh.
      fragmentKeyToWidgetBubbleItem.get(WidgetType.ELECTROLYZER_WIDGET.identifier).showIcon = true;
      fragmentKeyToWidgetBubbleItem.get(WidgetType.ELECTROLYZER_WIDGET.identifier).value = getString(R.string.no_value);
    }
  }

  @Override
  public void updatePhValue(@Nullable Ph phValue) {
    if (phValue != null) {
      // Formats with one decimal using the default locale, so 7.26 becomes "7.3" and some locales
      // use a comma.
      String value = String.format("%.1f", (float) phValue.getPh());
      // The range check uses the raw value, not the rounded text. For example, 14.04 would format
      // as "14.0" but is still replaced by no_value.
      if (phValue.getPh() > 14) {
        value = getString(R.string.no_value);
      }
      fragmentKeyToWidgetBubbleItem.get(WidgetType.PH_WIDGET.identifier).value = value;
      refreshBubbleButtons();
    }
    else {
      fragmentKeyToWidgetBubbleItem.get(WidgetType.PH_WIDGET.identifier).value = getString(R.string.no_value);
    }
  }

  /**
   * Returns the more severe of the two colours: danger over warning over normal. Any other colour
   * resource counts as normal. For example, current warning with danger to check gives danger.
   */
  private int getColorPriority(int current, int toCheck) {
    int result;

    if(toCheck == R.color.alertTypeDanger || current == R.color.alertTypeDanger) {
      result = R.color.alertTypeDanger;
    } else if (toCheck == R.color.alertTypeWarning || current == R.color.alertTypeWarning) {
      result = R.color.alertTypeWarning;
    } else {
      result = R.color.alertTypeNormal;
    }

    return result;
  }

  /**
   * Folds the error colours into one status colour; an empty list stays normal. It then picks the
   * matching light background and sets the info icon and text. It stores both colours for later
   * fragments and tints the whole screen.
   */
  @Override
  public void showProductStatus(List<GenericProductError> errors) {
    // The fold starts at normal, so a single warning error yields warning and any danger error
    // yields danger.
    int statusColor = R.color.alertTypeNormal;
    for(GenericProductError error : errors) {
      statusColor = getColorPriority(statusColor, error.colorRes);
    }

    StringBuilder msg = new StringBuilder();
    for(GenericProductError error : errors) {
      if(msg.length() > 0) {
        msg.append(", ");
      }
      msg.append(getString(error.titleRes));
    }

    // Each alert colour has a fixed light variant, used for the bubble backgrounds, the shape
    // image and the widget fragments.
    int tintColorLight;
    if (statusColor == R.color.alertTypeDanger) {
      tintColorLight = R.color.homeDangerBackgroundStart;
    }
    else if (statusColor == R.color.alertTypeWarning) {
      tintColorLight = R.color.homeWarningBackgroundStart;
    }
    else {
      tintColorLight = R.color.homeNormalBackgroundStart;
    }
    if (statusColor != R.color.alertTypeNormal) {
      infoIcon.setImageResource(R.drawable.warning_icon);
      infoDescription.setText(R.string.home_info_error_state_string);
    }
    else {
      infoIcon.setImageResource(R.drawable.home_info_normal_icon);
      setNormalInformations();
    }
    infoIcon.setImageTintList(ContextCompat.getColorStateList(this, statusColor));

    // Stored before tinting, so a fragment committed later gets the same colours in
    // onFragmentCommitted.
    currentBackgroundTint = statusColor;
    currentBackgroundTintLight = tintColorLight;
    changeGlobalTint(statusColor, tintColorLight);
  }

  /**
   * Shows or hides both dimming overlays together.
   */
  public void showDimmedBackground(boolean show) {
    dimmedBackground.setVisibility(show ? View.VISIBLE : View.GONE);
    dimmedBackgroundBottom.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * A newly shown widget gets the current tint and connect flag. Without this step, a widget
   * switched in after an alert would keep its default colours.
   */
  @Override
  protected void onFragmentCommitted(BaseFragment newFragment) {
    super.onFragmentCommitted(newFragment);
    if (newFragment instanceof MainBaseFragment) {
      if (currentBackgroundTint == R.color.alertTypeNormal) {
        ((MainBaseFragment) newFragment).resetColor();
      }
      else {
        ((MainBaseFragment) newFragment).changeTint(currentBackgroundTint, currentBackgroundTintLight);
      }
      ((MainBaseFragment) newFragment).hasConnectDevice(hasConnect);
    }
  }

  /**
   * Shows or hides the BLE alert banner for the phone's BLE state. Demo mode or an associated
   * connect always hides it. When BLE comes back while the banner is up, the presenter tries to
   * reconnect, and the main widget reloads. States outside the listed ones leave the banner as it
   * is.
   */
  @Override
  public boolean onBleStateChanged(ConnectorState state) {
    // Because this branch handles hasConnect, the banner shown in the next branch is always made
    // VISIBLE.
    if (
        mainPresenter.isDemoEnabled() || hasConnect
    ) {
      bleAlertContainer.setVisibility(View.GONE);
    }
    else if (
        Arrays.asList(
            ConnectorState.DISABLED,
            ConnectorState.PERMISSION_MISSING,
            ConnectorState.DISCONNECTED
        ).contains(state)
    ) {
      TransitionManager.beginDelayedTransition(bleAlertContainer);
      bleAlertContainer.setVisibility(hasConnect ? View.GONE : View.VISIBLE);
    }
    else if (ConnectorState.CONNECTED == state || ConnectorState.ENABLED == state) {
      TransitionManager.beginDelayedTransition(bleAlertContainer);
      // The reconnect runs only when the banner was visible, which marks a recovery from a BLE
      // outage.
      if (bleAlertContainer.getVisibility() == View.VISIBLE) {
        mainPresenter.tryToReconnect();
      }
      bleAlertContainer.setVisibility(View.GONE);
      if (currentFragment instanceof MainBaseFragment) {
        ((MainBaseFragment) currentFragment).refreshDeviceData();
      }
    }
    return true;
  }

  /**
   * Only hides the banner when demo mode turns on; turning it off leaves the banner as it is.
   */
  @Override
  public void demoEnabled(boolean isDemo) {
    if (isDemo) {
      bleAlertContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Offers a dialog that opens the profile-then-accessories stack. A false argument shows nothing.
   */
  @Override
  public void accessoryIsMissing(boolean accessoryIsMissing) {
    if (accessoryIsMissing) {
      new MaterialDialog.Builder(this).title(R.string.home_missing_accessories_title)
                       .content(R.string.home_missing_accessories_description)
                       .positiveText(R.string.home_missing_accessories_goto_accessories)
                       .positiveColor(ContextCompat.getColor(this, R.color.colorPrimary))
                       .onPositive((dialog1, which) -> {
                         dialog1.dismiss();
                         startActivities(
                             new Intent[]{
                                 ProfileActivity.getStartIntent(MainActivity.this),
                                 DeviceAccessoriesActivity.getStartIntent(MainActivity.this)
                             }
                         );
                         nextViewTransition();
                       })
                       .negativeText(R.string.cancel)
                       .negativeColor(ContextCompat.getColor(this, R.color.secondaryText))
                       .onNegative((dialog1, which) -> dialog1.dismiss())
                       .show();
    }
  }

  /**
   * Shows or hides the assistance alert.
   */
  @Override
  public void setAssistanceState(boolean inAssistance) {
    assistanceAlert.setVisibility(inAssistance ? View.VISIBLE : View.GONE);
  }

  /**
   * Switches the screen between connect-associated and BLE-only mode. It toggles the per-bubble
   * BLE icons and the connect status icon, pushes the flag to every widget fragment and redraws
   * the bubbles, whose BLE icons depend on hasConnect.
   */
  private void connectIsAssociated(boolean connectAssociated) {
    this.hasConnect = connectAssociated;
    offlineBleWidget1.setVisibility(connectAssociated ? View.GONE : View.VISIBLE);
    offlineBleWidget2.setVisibility(connectAssociated ? View.GONE : View.VISIBLE);
    offlineBleWidget3.setVisibility(connectAssociated ? View.GONE : View.VISIBLE);
    connectStatus.setVisibility(connectAssociated ? View.VISIBLE : View.GONE);
    // Association hides the BLE banner. Losing it keeps the banner's current visibility, leaving
    // onBleStateChanged to decide.
    bleAlertContainer.setVisibility(
        connectAssociated ? View.GONE : bleAlertContainer.getVisibility()
    );

    for (final BaseFragment fragment : getAllFragments()) {
      if (fragment instanceof MainBaseFragment) {
        ((MainBaseFragment) fragment).hasConnectDevice(hasConnect);
      }
    }

    refreshBubbleButtons();
  }

  /**
   * A failed ack shows the failure banners for 8 seconds. While that timer runs, more failures
   * neither restart nor extend it. A successful ack sets the status icon to ok but leaves any
   * banners until the timer ends.
   */
  @Override
  public void onAckReceived(@NonNull MqttAck ack) {
    if (ack.failed()) {
      if (ackFailedDisposable == null || ackFailedDisposable.isDisposed()) {
        connectAckFailed.setVisibility(View.VISIBLE);
        ackFailedBottomBanner.setVisibility(View.VISIBLE);
        // The timer callback runs on the main thread through observeOn, because it changes views.
        ackFailedDisposable = Completable.timer(8, TimeUnit.SECONDS)
                                         .observeOn(AndroidSchedulers.mainThread())
                                         .subscribeOn(Schedulers.trampoline())
                                         .subscribe(() -> {
                                           connectAckFailed.setVisibility(View.GONE);
                                           ackFailedBottomBanner.setVisibility(View.GONE);
                                         });
      }
    }
    if (!ack.failed()) {
      connectStatus.setImageResource(R.drawable.connect_position_ok);
    }
  }

  /**
   * Redraws bubble slots 1 to 3 from the current positions. Slot 0 is skipped because its widget
   * is in the container, and the length checks skip slots that do not exist.
   */
  private void refreshBubbleButtons() {
    if (buttonWidgetPositions.length > 1) {
      changeUIBubbleButton(
          fragmentKeyToWidgetBubbleItem.get(buttonWidgetPositions[1]),
          buttonWidget1Title,
          buttonWidget1Value,
          iconWidget1,
          offlineBleWidget1
      );
    }
    if (buttonWidgetPositions.length > 2) {
      changeUIBubbleButton(
          fragmentKeyToWidgetBubbleItem.get(buttonWidgetPositions[2]),
          buttonWidget2Title,
          buttonWidget2Value,
          iconWidget2,
          offlineBleWidget2
      );
    }
    if (buttonWidgetPositions.length > 3) {
      changeUIBubbleButton(
          fragmentKeyToWidgetBubbleItem.get(buttonWidgetPositions[3]),
          buttonWidget3Title,
          buttonWidget3Value,
          iconWidget3,
          offlineBleWidget3
      );
    }
  }

  /**
   * Restores the info icon tint and description to the normal alert style.
   */
  @UiThread
  private void setNormalInformations() {
    infoIcon.setImageTintList(ContextCompat.getColorStateList(this, AlertType.NORMAL.colorRes));
    infoDescription.setText(AlertType.NORMAL.getSpannableString(this));
  }

  /**
   * Clears the alert tint from the screen's icons, the animated background, the first two bubble
   * backgrounds and every widget fragment.
   */
  private void resetColor() {
    for (final ImageView toChange : Arrays.asList(shapeCalbera, infoIcon, weatherIcon, windSpeedTitle, uvScoreTitle)) {
      toChange.setColorFilter(null);
      toChange.setImageTintList(null);
    }
    if (animatedBackground != null) {
      animatedBackground.resetBackgroundTint();
    }
    buttonWidget1.setBackgroundTintList(null);
    buttonWidget2.setBackgroundTintList(null);

    for (final BaseFragment baseFragment : getAllFragments()) {
      if (baseFragment instanceof MainBaseFragment) {
        ((MainBaseFragment) baseFragment).resetColor();
      }
    }
  }

  /**
   * The normal colour means no alert, so it clears every tint instead of tinting with it.
   */
  private void changeGlobalTint(int tintColor, int colorLight) {
    if (tintColor == R.color.alertTypeNormal) {
      resetColor();
      return;
    }
    // The strong colour tints the icons and the light variant tints the bubble backgrounds and the
    // shape image.
    final ColorStateList csl = ContextCompat.getColorStateList(this, tintColor);
    final ColorStateList lightCsl = ContextCompat.getColorStateList(this, colorLight);
    if (animatedBackground != null) {
      animatedBackground.changeBackgroundTint(tintColor);
    }
    buttonWidget1.setBackgroundTintList(lightCsl);
    buttonWidget2.setBackgroundTintList(lightCsl);

    infoIcon.setImageTintList(csl);
    weatherIcon.setImageTintList(csl);
    windSpeedTitle.setImageTintList(csl);
    uvScoreTitle.setImageTintList(csl);
    shapeCalbera.setImageTintList(lightCsl);

    for (final BaseFragment baseFragment : getAllFragments()) {
      // Fragments are tinted only while attached to an activity.
      if (baseFragment instanceof MainBaseFragment && baseFragment.getActivity() != null) {
        ((MainBaseFragment) baseFragment).changeTint(tintColor, colorLight);
      }
    }
  }

  /**
   * Shows a top, indefinite snackbar whose action opens the connect update screen for a CONNECT
   * device, or the BLE update screen for any other device.
   */
  @Override
  public void showUpdateAvailableUI(@NonNull DeviceType device, String actualVersion, String appVersion) {
    final boolean isConnect = device == DeviceType.CONNECT;
    Snackbar snackbar = Snackbar.make(rootView, getString(R.string.home_available_update_banner_subtitle), Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.dfu_update_device_button_update, v -> {
                                  startActivity(
                                      isConnect
                                      ? DfuConnectActivity.getStartIntent(this)
                                      : DfuActivity.getStartIntent(this)
                                  );
                                });

    Snackbar.SnackbarLayout sbView = (Snackbar.SnackbarLayout) snackbar.getView();

    // The cast requires the snackbar's parent, found from rootView, to be a CoordinatorLayout; top
    // gravity is set through those params.
    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) sbView.getLayoutParams();
    params.gravity = Gravity.TOP;
    sbView.setLayoutParams(params);

    // The text view is found by the Material library's own id and allowed up to five lines, so a
    // long message is not cut short.
    TextView tv = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
    tv.setMaxLines(5);

    snackbar.show();
  }
}
