/*
 * Dagger component that fills the @Inject fields of screens, fragments and widgets, drawing on
 * ActivityModule and on the bindings ApplicationComponent exposes through its provision methods.
 * Each inject method is a members-injection method: Dagger writes code that sets the injectable
 * fields of the parameter's declared type and of its supertypes. Java overload resolution picks
 * the method from the static type at the call site, so a subclass passed as its base type only
 * gets the base's fields. A type with @Inject members that has no method here is never filled by
 * this component.
 */
package com.calbera.app.injection.component;

import com.calbera.app.injection.module.ActivityModule;
import com.calbera.app.injection.scope.ActivityScope;
import com.calbera.app.ui.account.AccountActivity;
import com.calbera.app.ui.address.AddressActivity;
import com.calbera.app.ui.assistance.AssistanceActivity;
import com.calbera.app.ui.assistance.camera.AssistanceCameraActivity;
import com.calbera.app.ui.assistance.details.AssistanceDetailsActivity;
import com.calbera.app.ui.auth.login.AuthLoginActivity;
import com.calbera.app.ui.auth.pool.CreateOrJoinPoolActivity;
import com.calbera.app.ui.auth.signup.AuthSignupActivity;
import com.calbera.app.ui.base.BaseActivity;
import com.calbera.app.ui.base.BaseBottomFragment;
import com.calbera.app.ui.base.BaseDialogFragment;
import com.calbera.app.ui.base.BaseFragment;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.blewarn.BleWarnActivity;
import com.calbera.app.ui.cgu.CguRtowerSignupActivity;
import com.calbera.app.ui.connect.ConnectActivity;
import com.calbera.app.ui.connect.pincode.PinCodeActivity;
import com.calbera.app.ui.connect.theconnect.ble.TheConnectBleActivity;
import com.calbera.app.ui.connect.theconnect.wifi.TheConnectWifiActivity;
import com.calbera.app.ui.dfu.ble.DfuActivity;
import com.calbera.app.ui.dfu.connect.DfuConnectActivity;
import com.calbera.app.ui.history.HistoryActivity;
import com.calbera.app.ui.history.events.HistoryEventActivity;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.main.alerts.AlertsActivity;
import com.calbera.app.ui.main.infos.InformationsFragment;
import com.calbera.app.ui.main.infos.cgu.CguActivity;
import com.calbera.app.ui.main.infos.legal.LegalActivity;
import com.calbera.app.ui.main.infos.notices.NoticesActivity;
import com.calbera.app.ui.main.infos.privacy.PrivacyActivity;
import com.calbera.app.ui.main.infos.support.SupportActivity;
import com.calbera.app.ui.main.widget.clock.ClockWidget;
import com.calbera.app.ui.main.widget.electrolyzer.ElectrolyzerWidget;
import com.calbera.app.ui.main.widget.ph.PhWidget;
import com.calbera.app.ui.main.widget.redox.RedoxWidget;
import com.calbera.app.ui.modes.ModesActivity;
import com.calbera.app.ui.ph.PhSettingsActivity;
import com.calbera.app.ui.ph.calibration.PhSelectionCalibrationActivity;
import com.calbera.app.ui.ph.calibration.auto.PhAutoCalibrationActivity;
import com.calbera.app.ui.ph.calibration.manual.PhManualCalibrationActivity;
import com.calbera.app.ui.ph.correction.PhCorrectionConfigurationFragment;
import com.calbera.app.ui.ph.timer.SecurityTimerConfigurationFragment;
import com.calbera.app.ui.pool.invites.PoolInvitationsActivity;
import com.calbera.app.ui.pool.users.PoolUsersActivity;
import com.calbera.app.ui.pool.users.authorization.ChangeUserAuthorizationFragment;
import com.calbera.app.ui.pool.users.property.TransfertPropertyFragment;
import com.calbera.app.ui.pools.HiddenPoolActivity;
import com.calbera.app.ui.pools.PoolsActivity;
import com.calbera.app.ui.profile.ProfileActivity;
import com.calbera.app.ui.profile.accessories.DeviceAccessoriesActivity;
import com.calbera.app.ui.profile.devices.DevicesActivity;
import com.calbera.app.ui.redox.RedoxSettingsActivity;
import com.calbera.app.ui.redox.calibration.RedoxSelectionCalibrationActivity;
import com.calbera.app.ui.redox.calibration.auto.RedoxAutoCalibrationActivity;
import com.calbera.app.ui.redox.calibration.manual.RedoxManualCalibrationActivity;
import com.calbera.app.ui.report.ReportActivity;
import com.calbera.app.ui.scanner.QRScannerActivity;
import com.calbera.app.ui.shutter.ShutterActivity;
import com.calbera.app.ui.splash.SplashActivity;
import com.calbera.app.ui.temperature.calibration.TemperatureManualCalibrationActivity;
import com.calbera.app.ui.weather.WeatherActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
	void inject(BaseActivity activity);

	void inject(CalberaBaseActivity activity);

	void inject(AuthLoginActivity activity);

	void inject(AuthSignupActivity activity);

    void inject(BaseDialogFragment baseDialogFragment);

    void inject(BaseFragment fragment);

    void inject(BaseBottomFragment baseBottomFragment);

    void inject(CreateOrJoinPoolActivity createOrJoinPoolActivity);

    void inject(MainActivity activity);

    void inject(AddressActivity addressActivity);

    void inject(HistoryActivity historyActivity);

    void inject(PoolsActivity poolsActivity);

    void inject(ProfileActivity activity);

    void inject(AlertsActivity alertsActivity);

    void inject(CguRtowerSignupActivity cguRtowerSignupActivity);

    void inject(QRScannerActivity qrScannerActivity);

	void inject(ConnectActivity connectActivity);

	void inject(InformationsFragment informationsFragment);

	void inject(TheConnectWifiActivity theConnectWifiActivity);

	void inject(TheConnectBleActivity theConnectBleActivity);

	void inject(PinCodeActivity pinCodeActivity);

	void inject(ReportActivity reportActivity);

	void inject(WeatherActivity weatherActivity);

	void inject(DeviceAccessoriesActivity accessoriesActivity);

	void inject(AccountActivity accountActivity);

	void inject(HiddenPoolActivity activity);

	void inject(AssistanceActivity activity);

	void inject(AssistanceDetailsActivity activity);

	void inject(DfuActivity activity);

	void inject(BleWarnActivity activity);

	void inject(DfuConnectActivity activity);

	/**
	 * The widget types are injected here as well, so their dependencies come from the same scoped
	 * graph as the screens.
	 */
	void inject(ClockWidget clockWidget);

	void inject(PhWidget phWidget);

	void inject(ElectrolyzerWidget electrolyzerWidget);

	void inject(RedoxWidget redoxWidget);


	void inject(CguActivity cguActivity);

	void inject(LegalActivity legalActivity);

	void inject(NoticesActivity noticesActivity);

	void inject(PrivacyActivity privacyActivity);

	void inject(SupportActivity supportActivity);

	void inject(SplashActivity splashActivity);

	void inject(DevicesActivity activity);


	void inject(PoolInvitationsActivity activity);

	void inject(PoolUsersActivity activity);

	/**
	 * Fragment-level methods like this one let a fragment receive dependencies declared on its own
	 * type, which the BaseFragment overload would not fill.
	 */
	void inject(ChangeUserAuthorizationFragment fragment);

	void inject(TransfertPropertyFragment fragment);

	void inject(ModesActivity activity);

	void inject(PhCorrectionConfigurationFragment phCorrectionConfigurationFragment);

	void inject(PhSettingsActivity phSettingsActivity);

	void inject(PhSelectionCalibrationActivity phSelectionCalibrationActivity);

	void inject(PhAutoCalibrationActivity phAutoCalibrationActivity);

	void inject(PhManualCalibrationActivity phManualCalibrationActivity);

	/**
	 * Parameters are matched by exact declared type, so screens with similar roles, such as the pH
	 * and redox calibration activities, each need their own entry.
	 */
	void inject(TemperatureManualCalibrationActivity temperatureManualCalibrationActivity);

	void inject(SecurityTimerConfigurationFragment securityTimerConfigurationFragment);

	void inject(HistoryEventActivity activity);

	void inject(RedoxSettingsActivity activity);

	void inject(RedoxSelectionCalibrationActivity activity);

	void inject(RedoxAutoCalibrationActivity activity);

	void inject(RedoxManualCalibrationActivity activity);

	void inject(AssistanceCameraActivity activity);

	void inject(ShutterActivity activity);
}
