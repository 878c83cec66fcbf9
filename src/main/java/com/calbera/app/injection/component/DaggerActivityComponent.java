/*
 * Builds the activity-level dependency graph. A caller gets a builder, gives it the application
 * component and builds an ActivityComponent. That component's inject overloads fill presenter and
 * analytics fields on screens, fragments and widgets. Each overload hands off to a private helper,
 * which builds a presenter from services fetched from the application component and passes it to
 * that type's members injector. Nothing is cached in this layer: every presenter is built again
 * for each injection, every service is requested again from the parent, and a null service is
 * rejected at once. The application component must be set before build(), and it is the only state
 * the built component keeps.
 */
package com.calbera.app.injection.component;

import com.calbera.app.injection.module.ActivityModule;
import com.calbera.app.ui.account.AccountActivity;
import com.calbera.app.ui.account.AccountActivity_MembersInjector;
import com.calbera.app.ui.account.AccountPresenter;
import com.calbera.app.ui.address.AddressActivity;
import com.calbera.app.ui.address.AddressActivity_MembersInjector;
import com.calbera.app.ui.address.AddressPresenter_Factory;
import com.calbera.app.ui.assistance.AssistanceActivity;
import com.calbera.app.ui.assistance.AssistanceActivity_MembersInjector;
import com.calbera.app.ui.assistance.AssistancePresenter;
import com.calbera.app.ui.assistance.camera.AssistanceCameraActivity;
import com.calbera.app.ui.assistance.camera.AssistanceCameraActivity_MembersInjector;
import com.calbera.app.ui.assistance.details.AssistanceDetailsActivity;
import com.calbera.app.ui.assistance.details.AssistanceDetailsActivity_MembersInjector;
import com.calbera.app.ui.assistance.details.AssistanceDetailsPresenter;
import com.calbera.app.ui.auth.login.AuthLoginActivity;
import com.calbera.app.ui.auth.login.AuthLoginActivity_MembersInjector;
import com.calbera.app.ui.auth.login.AuthLoginPresenter;
import com.calbera.app.ui.auth.pool.CreateOrJoinPoolActivity;
import com.calbera.app.ui.auth.pool.CreateOrJoinPoolActivity_MembersInjector;
import com.calbera.app.ui.auth.pool.CreateOrJoinPoolPresenter;
import com.calbera.app.ui.auth.pool.CreateOrJoinPoolPresenter_Factory;
import com.calbera.app.ui.auth.signup.AuthSignupActivity;
import com.calbera.app.ui.auth.signup.AuthSignupActivity_MembersInjector;
import com.calbera.app.ui.auth.signup.AuthSignupPresenter_Factory;
import com.calbera.app.ui.base.BaseActivity;
import com.calbera.app.ui.base.BaseBottomFragment;
import com.calbera.app.ui.base.BaseDialogFragment;
import com.calbera.app.ui.base.BaseFragment;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.blewarn.BleWarnActivity;
import com.calbera.app.ui.blewarn.BleWarnActivity_MembersInjector;
import com.calbera.app.ui.blewarn.BleWarnPresenter;
import com.calbera.app.ui.cgu.CguRtowerSignupActivity;
import com.calbera.app.ui.cgu.CguRtowerSignupActivity_MembersInjector;
import com.calbera.app.ui.connect.ConnectActivity;
import com.calbera.app.ui.connect.ConnectActivity_MembersInjector;
import com.calbera.app.ui.connect.ConnectPresenter;
import com.calbera.app.ui.connect.pincode.PinCodeActivity;
import com.calbera.app.ui.connect.pincode.PinCodeActivity_MembersInjector;
import com.calbera.app.ui.connect.pincode.PinCodePresenter;
import com.calbera.app.ui.connect.pincode.PinCodePresenter_Factory;
import com.calbera.app.ui.connect.theconnect.ble.TheConnectBleActivity;
import com.calbera.app.ui.connect.theconnect.ble.TheConnectBleActivity_MembersInjector;
import com.calbera.app.ui.connect.theconnect.ble.TheConnectBlePresenter;
import com.calbera.app.ui.connect.theconnect.ble.TheConnectBlePresenter_Factory;
import com.calbera.app.ui.connect.theconnect.wifi.TheConnectWifiActivity;
import com.calbera.app.ui.connect.theconnect.wifi.TheConnectWifiActivity_MembersInjector;
import com.calbera.app.ui.connect.theconnect.wifi.TheConnectWifiPresenter;
import com.calbera.app.ui.connect.theconnect.wifi.TheConnectWifiPresenter_Factory;
import com.calbera.app.ui.dfu.ble.DfuActivity;
import com.calbera.app.ui.dfu.ble.DfuActivity_MembersInjector;
import com.calbera.app.ui.dfu.ble.DfuPresenter_Factory;
import com.calbera.app.ui.dfu.connect.DfuConnectActivity;
import com.calbera.app.ui.dfu.connect.DfuConnectActivity_MembersInjector;
import com.calbera.app.ui.dfu.connect.DfuConnectPresenter_Factory;
import com.calbera.app.ui.history.HistoryActivity;
import com.calbera.app.ui.history.HistoryActivity_MembersInjector;
import com.calbera.app.ui.history.HistoryPresenter_Factory;
import com.calbera.app.ui.history.events.HistoryEventActivity;
import com.calbera.app.ui.history.events.HistoryEventActivity_MembersInjector;
import com.calbera.app.ui.history.events.HistoryEventPresenter_Factory;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.main.MainActivity_MembersInjector;
import com.calbera.app.ui.main.MainPresenter;
import com.calbera.app.ui.main.MainUpdatePresenter_Factory;
import com.calbera.app.ui.main.alerts.AlertsActivity;
import com.calbera.app.ui.main.alerts.AlertsActivity_MembersInjector;
import com.calbera.app.ui.main.alerts.AlertsPresenter;
import com.calbera.app.ui.main.infos.InformationsFragment;
import com.calbera.app.ui.main.infos.InformationsFragment_MembersInjector;
import com.calbera.app.ui.main.infos.InformationsPresenter;
import com.calbera.app.ui.main.infos.cgu.CguActivity;
import com.calbera.app.ui.main.infos.cgu.CguActivity_MembersInjector;
import com.calbera.app.ui.main.infos.cgu.CguPresenter;
import com.calbera.app.ui.main.infos.legal.LegalActivity;
import com.calbera.app.ui.main.infos.legal.LegalActivity_MembersInjector;
import com.calbera.app.ui.main.infos.notices.NoticesActivity;
import com.calbera.app.ui.main.infos.notices.NoticesActivity_MembersInjector;
import com.calbera.app.ui.main.infos.privacy.PrivacyActivity;
import com.calbera.app.ui.main.infos.privacy.PrivacyActivity_MembersInjector;
import com.calbera.app.ui.main.infos.support.SupportActivity;
import com.calbera.app.ui.main.infos.support.SupportActivity_MembersInjector;
import com.calbera.app.ui.main.widget.clock.ClockWidget;
import com.calbera.app.ui.main.widget.clock.ClockWidgetPresenter;
import com.calbera.app.ui.main.widget.clock.ClockWidget_MembersInjector;
import com.calbera.app.ui.main.widget.electrolyzer.ElectrolyzerWidget;
import com.calbera.app.ui.main.widget.electrolyzer.ElectrolyzerWidget_MembersInjector;
import com.calbera.app.ui.main.widget.electrolyzer.ManageElectrolyzerPresenter;
import com.calbera.app.ui.main.widget.ph.PhPresenter;
import com.calbera.app.ui.main.widget.ph.PhWidget;
import com.calbera.app.ui.main.widget.ph.PhWidget_MembersInjector;
import com.calbera.app.ui.main.widget.redox.RedoxPresenter;
import com.calbera.app.ui.main.widget.redox.RedoxWidget;
import com.calbera.app.ui.main.widget.redox.RedoxWidget_MembersInjector;
import com.calbera.app.ui.modes.ModesActivity;
import com.calbera.app.ui.modes.ModesActivity_MembersInjector;
import com.calbera.app.ui.modes.ModesPresenter_Factory;
import com.calbera.app.ui.ph.PhSettingsActivity;
import com.calbera.app.ui.ph.PhSettingsActivity_MembersInjector;
import com.calbera.app.ui.ph.PhSettingsPresenter;
import com.calbera.app.ui.ph.calibration.PhSelectionCalibrationActivity;
import com.calbera.app.ui.ph.calibration.PhSelectionCalibrationActivity_MembersInjector;
import com.calbera.app.ui.ph.calibration.PhSelectionCalibrationPresenter_Factory;
import com.calbera.app.ui.ph.calibration.auto.PhAutoCalibrationActivity;
import com.calbera.app.ui.ph.calibration.auto.PhAutoCalibrationActivity_MembersInjector;
import com.calbera.app.ui.ph.calibration.auto.PhAutoCalibrationPresenter_Factory;
import com.calbera.app.ui.ph.calibration.manual.PhManualCalibrationActivity;
import com.calbera.app.ui.ph.calibration.manual.PhManualCalibrationActivity_MembersInjector;
import com.calbera.app.ui.ph.calibration.manual.PhManualCalibrationPresenter_Factory;
import com.calbera.app.ui.ph.correction.PhCorrectionConfigurationFragment;
import com.calbera.app.ui.ph.correction.PhCorrectionConfigurationFragment_MembersInjector;
import com.calbera.app.ui.ph.correction.PhCorrectionConfigurationPresenter;
import com.calbera.app.ui.ph.timer.SecurityTimerConfigurationFragment;
import com.calbera.app.ui.ph.timer.SecurityTimerConfigurationFragment_MembersInjector;
import com.calbera.app.ui.ph.timer.SecurityTimerConfigurationPresenter;
import com.calbera.app.ui.pool.invites.PoolInvitationsActivity;
import com.calbera.app.ui.pool.invites.PoolInvitationsActivity_MembersInjector;
import com.calbera.app.ui.pool.invites.PoolInvitationsPresenter;
import com.calbera.app.ui.pool.users.PoolUsersActivity;
import com.calbera.app.ui.pool.users.PoolUsersActivity_MembersInjector;
import com.calbera.app.ui.pool.users.PoolUsersPresenter;
import com.calbera.app.ui.pool.users.authorization.ChangeUserAuthorizationFragment;
import com.calbera.app.ui.pool.users.authorization.ChangeUserAuthorizationFragment_MembersInjector;
import com.calbera.app.ui.pool.users.authorization.ChangeUserAuthorizationPresenter;
import com.calbera.app.ui.pool.users.property.TransfertPropertyFragment;
import com.calbera.app.ui.pool.users.property.TransfertPropertyFragment_MembersInjector;
import com.calbera.app.ui.pools.HiddenPoolActivity;
import com.calbera.app.ui.pools.HiddenPoolActivity_MembersInjector;
import com.calbera.app.ui.pools.HiddenPoolPresenter;
import com.calbera.app.ui.pools.PoolsActivity;
import com.calbera.app.ui.pools.PoolsActivity_MembersInjector;
import com.calbera.app.ui.pools.PoolsPresenter;
import com.calbera.app.ui.profile.ProfileActivity;
import com.calbera.app.ui.profile.ProfileActivity_MembersInjector;
import com.calbera.app.ui.profile.ProfilePresenter_Factory;
import com.calbera.app.ui.profile.accessories.DeviceAccessoriesActivity;
import com.calbera.app.ui.profile.accessories.DeviceAccessoriesActivity_MembersInjector;
import com.calbera.app.ui.profile.accessories.DevicesAccessoriesPresenter_Factory;
import com.calbera.app.ui.profile.devices.DevicesActivity;
import com.calbera.app.ui.profile.devices.DevicesActivity_MembersInjector;
import com.calbera.app.ui.profile.devices.DevicesPresenter_Factory;
import com.calbera.app.ui.redox.RedoxSettingsActivity;
import com.calbera.app.ui.redox.RedoxSettingsActivity_MembersInjector;
import com.calbera.app.ui.redox.RedoxSettingsPresenter;
import com.calbera.app.ui.redox.calibration.RedoxSelectionCalibrationActivity;
import com.calbera.app.ui.redox.calibration.RedoxSelectionCalibrationActivity_MembersInjector;
import com.calbera.app.ui.redox.calibration.RedoxSelectionCalibrationPresenter_Factory;
import com.calbera.app.ui.redox.calibration.auto.RedoxAutoCalibrationActivity;
import com.calbera.app.ui.redox.calibration.auto.RedoxAutoCalibrationActivity_MembersInjector;
import com.calbera.app.ui.redox.calibration.auto.RedoxAutoCalibrationPresenter_Factory;
import com.calbera.app.ui.redox.calibration.manual.RedoxManualCalibrationActivity;
import com.calbera.app.ui.redox.calibration.manual.RedoxManualCalibrationActivity_MembersInjector;
import com.calbera.app.ui.redox.calibration.manual.RedoxManualCalibrationPresenter_Factory;
import com.calbera.app.ui.report.ReportActivity;
import com.calbera.app.ui.report.ReportActivity_MembersInjector;
import com.calbera.app.ui.report.ReportPresenter;
import com.calbera.app.ui.scanner.QRScannerActivity;
import com.calbera.app.ui.scanner.QRScannerActivity_MembersInjector;
import com.calbera.app.ui.shutter.ShutterActivity;
import com.calbera.app.ui.shutter.ShutterActivity_MembersInjector;
import com.calbera.app.ui.shutter.ShutterPresenter_Factory;
import com.calbera.app.ui.splash.SplashActivity;
import com.calbera.app.ui.splash.SplashActivity_MembersInjector;
import com.calbera.app.ui.splash.SplashPresenter;
import com.calbera.app.ui.splash.SplashPresenter_Factory;
import com.calbera.app.ui.temperature.calibration.TemperatureManualCalibrationActivity;
import com.calbera.app.ui.temperature.calibration.TemperatureManualCalibrationActivity_MembersInjector;
import com.calbera.app.ui.temperature.calibration.TemperatureManualCalibrationPresenter;
import com.calbera.app.ui.temperature.calibration.TemperatureManualCalibrationPresenter_Factory;
import com.calbera.app.ui.weather.WeatherActivity;
import com.calbera.app.ui.weather.WeatherActivity_MembersInjector;
import com.calbera.app.ui.weather.WeatherPresenter_Factory;

import dagger.internal.Preconditions;

/**
 * Entry point for creating activity components. The private constructor leaves builder() as the
 * only way in, and the static nested Builder is what actually produces an ActivityComponent, so
 * this outer class never holds state of its own.
 */
public final class DaggerActivityComponent {
    /**
     * Private and empty, so the class can never be instantiated; all use goes through the static
     * builder() method below.
     */
    private DaggerActivityComponent() {}

    /**
     * Returns a new Builder on every call, so two callers preparing components at the same time
     * never see each other's application component.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the one required dependency and creates the component. A builder can be reused:
     * each build() call wraps whatever application component was set last in a new
     * ActivityComponentImpl.
     */
    public static final class Builder {
        /**
         * Stays null until applicationComponent(...) is called; build() checks it, so a builder
         * that was never given a parent cannot produce a half-wired component.
         */
        private ApplicationComponent applicationComponent;

        private Builder() {}

        /**
         * Kept for callers that still pass a module. The argument is checked and then dropped, so
         * build() produces exactly the same component whether or not this was called.
         */
        @Deprecated
        public Builder activityModule(ActivityModule module) {
            // Throws NullPointerException for a null module, keeping the builder's non-null
            // contract. Nothing is stored, and the method returns the same builder so calls can be
            // chained.
            Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Sets the parent that supplies every service used below. Null is rejected here with a
         * NullPointerException rather than later during injection, and a second call replaces the
         * first value.
         */
        public Builder applicationComponent(ApplicationComponent component) {
            this.applicationComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Must be called after applicationComponent(...). Each call returns a new component
         * instance, so two build() calls on one builder give two components that share the same
         * parent.
         */
        public ActivityComponent build() {
            // Throws IllegalStateException when applicationComponent(...) was never called, so the
            // constructor below can assume its argument is non-null.
            Preconditions.checkBuilderRequirement(this.applicationComponent, ApplicationComponent.class);
            // Passes the stored parent into a new component; the builder keeps its reference, so
            // later builds reuse the same parent unless it is replaced first.
            return new ActivityComponentImpl(this.applicationComponent);
        }
    }

    /**
     * Concrete ActivityComponent. Public inject overloads go to private inject helpers, and each
     * helper calls a provision method that builds a presenter from services pulled from the
     * application component. The class has no cache fields, so every injection builds its
     * presenters from scratch.
     */
    private static final class ActivityComponentImpl implements ActivityComponent {
        private final ActivityComponentImpl activityComponentImpl = this;
        /**
         * The only source of services. Every provision method calls its getters again on each use,
         * so whether two screens receive the same service object depends on the parent's scoping,
         * not on this class.
         */
        private final ApplicationComponent applicationComponent;

        /**
         * Does not re-check the argument, because the only construction path shown,
         * Builder.build(), has already rejected a missing parent.
         */
        ActivityComponentImpl(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        /**
         * Creates a new MainPresenter on every call from twelve services, ending with the
         * application context. Arguments are positional, so their order here must match the
         * constructor's parameter order exactly.
         */
        MainPresenter mainPresenter() {
            // Java evaluates arguments left to right, so weatherService() is fetched first and
            // context() last. If, say, poolService() returns null, checkNotNullFromComponent
            // throws NullPointerException before any later getter runs and before a presenter
            // exists.
            return new MainPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.weatherService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.demoService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.selActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.phActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.redoxActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.temperatureActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.connectActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.assistanceService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.context()));
        }

        /**
         * Declared to return Object, so this method's signature carries no presenter type; the
         * value goes straight to MainActivity's members injector. It uses eight services,
         * including firmwareService() and phPumpActionService(), which mainPresenter() does not
         * request.
         */
        Object mainUpdatePresenter() {
            return MainUpdatePresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.firmwareService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.selActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.redoxActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.phActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.phPumpActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.temperatureActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.connectActionService()));
        }

        /**
         * Builds the splash presenter through its factory's newInstance from the auth, user, pool,
         * demo and devices services; any null service stops construction with a
         * NullPointerException.
         */
        SplashPresenter splashPresenter() {
            return SplashPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.authService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.userService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.demoService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()));
        }

        /**
         * Login presenter from six services, pool first and analytics last. Its members injector
         * method, injectAuthPresenter, has the same name as the one used for the signup screen,
         * but each belongs to a different activity's injector.
         */
        AuthLoginPresenter authLoginPresenter() {
            return new AuthLoginPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.authService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.demoService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.connectActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Typed as Object and built through the factory from six services. The signup set differs
         * from login by requesting userService() and dropping demoService().
         */
        Object authSignupPresenter() {
            return AuthSignupPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.authService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.userService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.connectActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Profile presenter from the user, pool, demo, devices, sel-action and analytics services,
         * typed as Object and passed only to ProfileActivity's injector.
         */
        Object profilePresenter() {
            return ProfilePresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.userService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.demoService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.selActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Nine services, one of the largest sets here: the devices and pool services, then five
         * action services (sel, redox, ph, ph pump, temperature), then the connect action and
         * analytics services. A new presenter is made for every DevicesActivity injection.
         */
        Object devicesPresenter() {
            return DevicesPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.selActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.redoxActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.phActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.phPumpActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.temperatureActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.connectActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Modes presenter from the devices, sel-action, redox-action and analytics services; typed
         * as Object.
         */
        Object modesPresenter() {
            return ModesPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.selActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.redoxActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Weather presenter built from the weather, pool, analytics and devices services, in that
         * positional order.
         */
        Object weatherPresenter() {
            return WeatherPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.weatherService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()));
        }

        /**
         * Shutter presenter needs only the sel-action, pool and analytics services.
         */
        Object shutterPresenter() {
            return ShutterPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.selActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Connect presenter from just the devices and analytics services, built directly with its
         * constructor rather than a factory.
         */
        ConnectPresenter connectPresenter() {
            return new ConnectPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * The narrowest dependency set among the presenters: the demo service alone.
         */
        BleWarnPresenter bleWarnPresenter() {
            return new BleWarnPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.demoService()));
        }

        /**
         * Pin-code presenter from the devices service, five action services and analytics. Unlike
         * devicesPresenter(), it requests neither poolService() nor connectActionService().
         */
        PinCodePresenter pinCodePresenter() {
            return PinCodePresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.selActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.redoxActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.phActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.phPumpActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.temperatureActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * History presenter from eight services, starting with historyService(), which only this
         * method, historyEventPresenter() and poolsPresenter() request.
         */
        Object historyPresenter() {
            return HistoryPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.historyService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.selActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.phActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.redoxActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.temperatureActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * History-event presenter needs only the history and analytics services. Its injector
         * method is the generic injectPresenter rather than a history-specific name.
         */
        Object historyEventPresenter() {
            return HistoryEventPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.historyService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * pH settings presenter from the ph-action, pool and analytics services, built with a
         * plain constructor.
         */
        PhSettingsPresenter phSettingsPresenter() {
            return new PhSettingsPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.phActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * pH selection calibration presenter built from the ph-action and analytics services; its
         * redox counterpart below takes analytics only.
         */
        Object phSelectionCalibrationPresenter() {
            return PhSelectionCalibrationPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.phActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * pH automatic calibration presenter from the pool, accessory, ph-action and analytics
         * services. The redox and manual calibration variants follow the same four-service
         * pattern, with only the action service changing.
         */
        Object phAutoCalibrationPresenter() {
            return PhAutoCalibrationPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.accessoryService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.phActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Redox settings presenter receives both the redox-action and the sel-action services, so
         * it is the settings screen wired to two action services rather than one.
         */
        RedoxSettingsPresenter redoxSettingsPresenter() {
            return new RedoxSettingsPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.redoxActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.selActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Takes analytics alone, so this presenter has no access to any redox or pool service
         * through injection.
         */
        Object redoxSelectionCalibrationPresenter() {
            return RedoxSelectionCalibrationPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Same shape as phAutoCalibrationPresenter(), with redoxActionService() in the third
         * position instead of the pH service.
         */
        Object redoxAutoCalibrationPresenter() {
            return RedoxAutoCalibrationPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.accessoryService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.redoxActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Manual pH calibration presenter: pool, accessory, ph-action and analytics services, in
         * that order, built through the factory.
         */
        Object phManualCalibrationPresenter() {
            return PhManualCalibrationPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.accessoryService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.phActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Manual redox calibration presenter with the same four-argument pattern, using
         * redoxActionService() as the action service.
         */
        Object redoxManualCalibrationPresenter() {
            return RedoxManualCalibrationPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.accessoryService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.redoxActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Firmware-update presenter from eight services: devices, the five action services and
         * then mqttService() before analytics. The DFU connect screen does not use this method; it
         * gets dfuConnectPresenter() instead.
         */
        Object dfuPresenter() {
            return DfuPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.selActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.redoxActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.phActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.phPumpActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.temperatureActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.mqttService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Declared with its concrete type even though it is built through a factory. It receives
         * the devices, connect-action and analytics services.
         */
        TheConnectWifiPresenter theConnectWifiPresenter() {
            return TheConnectWifiPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.connectActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * BLE variant of the connect-device presenter; compared with the Wi-Fi one above, it also
         * receives poolService() as its first argument.
         */
        TheConnectBlePresenter theConnectBlePresenter() {
            return TheConnectBlePresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.connectActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Accessories presenter from the pool, accessory, sel-action, devices and analytics
         * services, typed as Object for its injector.
         */
        Object devicesAccessoriesPresenter() {
            return DevicesAccessoriesPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.accessoryService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.selActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Address presenter needs only the pool and analytics services.
         */
        Object addressPresenter() {
            return AddressPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Built from the devices and connect-action services only. Its result is passed to
         * DfuConnectActivity through an injector method named injectDfuPresenter, so changes to
         * dfuPresenter() above do not affect that screen.
         */
        Object dfuConnectPresenter() {
            return DfuConnectPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.connectActionService()));
        }

        /**
         * Alerts presenter from the pool service, the sel, ph and redox action services, and
         * analytics.
         */
        AlertsPresenter alertsPresenter() {
            return new AlertsPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.selActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.phActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.redoxActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Report presenter from ten services, the largest set after mainPresenter(). It starts
         * with mqttService() and includes every action service except the ph pump one.
         */
        ReportPresenter reportPresenter() {
            return new ReportPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.mqttService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.userService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.selActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.connectActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.phActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.redoxActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.temperatureActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Invitations presenter from the user, pool and analytics services; its injector method is
         * named injectPoolPresenter.
         */
        PoolInvitationsPresenter poolInvitationsPresenter() {
            return new PoolInvitationsPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.userService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Create-or-join presenter from the pool, mqtt, devices and analytics services. It is
         * called from two helpers, injectCreateOrJoinPoolActivity and injectPoolsActivity, and
         * each call returns a separate instance.
         */
        CreateOrJoinPoolPresenter createOrJoinPoolPresenter() {
            return CreateOrJoinPoolPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.mqttService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Pools presenter from seven services, ending with firmwareService(). Together with the
         * create-or-join presenter built for the same activity, one PoolsActivity injection makes
         * 4 + 7 = 11 getter calls, with pool, mqtt, devices and analytics each requested twice.
         */
        PoolsPresenter poolsPresenter() {
            return new PoolsPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.userService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.mqttService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.historyService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.firmwareService()));
        }

        /**
         * Account presenter from the auth, demo, user, pool, devices and analytics services, built
         * with a plain constructor.
         */
        AccountPresenter accountPresenter() {
            return new AccountPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.authService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.demoService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.userService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Pool users presenter needs only the pool and analytics services.
         */
        PoolUsersPresenter poolUsersPresenter() {
            return new PoolUsersPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Temperature manual calibration follows the calibration pattern: pool, accessory, then
         * temperatureActionService() in the action slot, then analytics.
         */
        TemperatureManualCalibrationPresenter temperatureManualCalibrationPresenter() {
            return TemperatureManualCalibrationPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.accessoryService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.temperatureActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Terms presenter from the user and analytics services; the terms screen shown at signup
         * does not use it and gets only an analytics service.
         */
        CguPresenter cguPresenter() {
            return new CguPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.userService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Assistance presenter built from assistanceService() alone; the activity receives
         * analytics separately through its injector.
         */
        AssistancePresenter assistancePresenter() {
            return new AssistancePresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.assistanceService()));
        }

        /**
         * Details presenter also depends only on assistanceService(), and each details screen gets
         * its own instance.
         */
        AssistanceDetailsPresenter assistanceDetailsPresenter() {
            return new AssistanceDetailsPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.assistanceService()));
        }

        /**
         * Informations presenter for the fragment, from the assistance, user, pool, demo and
         * analytics services.
         */
        InformationsPresenter informationsPresenter() {
            return new InformationsPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.assistanceService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.userService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.demoService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Authorization-change presenter from the user, pool and analytics services, used only by
         * ChangeUserAuthorizationFragment.
         */
        ChangeUserAuthorizationPresenter changeUserAuthorizationPresenter() {
            return new ChangeUserAuthorizationPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.userService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Security timer presenter from the ph-action and analytics services, the same pair used
         * by phCorrectionConfigurationPresenter() below, though each is a separate object.
         */
        SecurityTimerConfigurationPresenter securityTimerConfigurationPresenter() {
            return new SecurityTimerConfigurationPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.phActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * pH correction presenter; same two services as the security timer one, built
         * independently for each fragment injection.
         */
        PhCorrectionConfigurationPresenter phCorrectionConfigurationPresenter() {
            return new PhCorrectionConfigurationPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.phActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Electrolyzer widget presenter from six services: pool, demo, devices, redox action, sel
         * action and analytics.
         */
        ManageElectrolyzerPresenter manageElectrolyzerPresenter() {
            return new ManageElectrolyzerPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.demoService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.devicesService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.redoxActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.selActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * pH widget presenter from the pool, ph-action and analytics services; every PhWidget
         * injection builds a new one.
         */
        PhPresenter phPresenter() {
            return new PhPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.phActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Redox widget presenter, mirroring phPresenter() with redoxActionService() in the middle
         * slot.
         */
        RedoxPresenter redoxPresenter() {
            return new RedoxPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.redoxActionService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Every ClockWidget injection gets its own presenter, so two clock widgets never share
         * presenter state.
         */
        ClockWidgetPresenter clockWidgetPresenter() {
            // The clock widget presenter depends on the pool and analytics services.
            return new ClockWidgetPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()), Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
        }

        /**
         * Hidden pool presenter depends only on the pool service.
         */
        HiddenPoolPresenter hiddenPoolPresenter() {
            return new HiddenPoolPresenter(Preconditions.checkNotNullFromComponent(this.applicationComponent.poolService()));
        }

        /**
         * Does nothing. Java picks overloads by the argument's compile-time type, so a subclass
         * instance passed through a BaseActivity-typed reference lands here and receives no
         * presenter.
         */
        @Override
        public void inject(BaseActivity baseActivity) {
        }

        /**
         * Empty like the BaseActivity overload: a screen referenced only as CalberaBaseActivity
         * gets no fields filled.
         */
        @Override
        public void inject(CalberaBaseActivity calberaBaseActivity) {
        }

        /**
         * Each non-empty overload hands off to a private helper of the matching name; this one
         * fills both of MainActivity's presenters.
         */
        @Override
        public void inject(MainActivity mainActivity) {
            this.injectMainActivity(mainActivity);
        }

        @Override
        public void inject(SplashActivity splashActivity) {
            this.injectSplashActivity(splashActivity);
        }

        @Override
        public void inject(AuthLoginActivity authLoginActivity) {
            this.injectAuthLoginActivity(authLoginActivity);
        }

        @Override
        public void inject(AuthSignupActivity authSignupActivity) {
            this.injectAuthSignupActivity(authSignupActivity);
        }

        @Override
        public void inject(ProfileActivity profileActivity) {
            this.injectProfileActivity(profileActivity);
        }

        @Override
        public void inject(DevicesActivity devicesActivity) {
            this.injectDevicesActivity(devicesActivity);
        }

        @Override
        public void inject(ModesActivity modesActivity) {
            this.injectModesActivity(modesActivity);
        }

        @Override
        public void inject(WeatherActivity weatherActivity) {
            this.injectWeatherActivity(weatherActivity);
        }

        @Override
        public void inject(ShutterActivity shutterActivity) {
            this.injectShutterActivity(shutterActivity);
        }

        @Override
        public void inject(ConnectActivity connectActivity) {
            this.injectConnectActivity(connectActivity);
        }

        @Override
        public void inject(BleWarnActivity bleWarnActivity) {
            this.injectBleWarnActivity(bleWarnActivity);
        }

        @Override
        public void inject(PinCodeActivity pinCodeActivity) {
            this.injectPinCodeActivity(pinCodeActivity);
        }

        @Override
        public void inject(HistoryActivity historyActivity) {
            this.injectHistoryActivity(historyActivity);
        }

        /**
         * Empty: a fragment passed as BaseBottomFragment gets nothing injected, whatever its
         * runtime class.
         */
        @Override
        public void inject(BaseBottomFragment baseBottomFragment) {
        }

        @Override
        public void inject(HistoryEventActivity historyEventActivity) {
            this.injectHistoryEventActivity(historyEventActivity);
        }

        @Override
        public void inject(PhSettingsActivity phSettingsActivity) {
            this.injectPhSettingsActivity(phSettingsActivity);
        }

        @Override
        public void inject(PhSelectionCalibrationActivity phSelectionCalibrationActivity) {
            this.injectPhSelectionCalibrationActivity(phSelectionCalibrationActivity);
        }

        @Override
        public void inject(PhAutoCalibrationActivity phAutoCalibrationActivity) {
            this.injectPhAutoCalibrationActivity(phAutoCalibrationActivity);
        }

        @Override
        public void inject(RedoxSettingsActivity redoxSettingsActivity) {
            this.injectRedoxSettingsActivity(redoxSettingsActivity);
        }

        @Override
        public void inject(RedoxSelectionCalibrationActivity redoxSelectionCalibrationActivity) {
            this.injectRedoxSelectionCalibrationActivity(redoxSelectionCalibrationActivity);
        }

        @Override
        public void inject(RedoxAutoCalibrationActivity redoxAutoCalibrationActivity) {
            this.injectRedoxAutoCalibrationActivity(redoxAutoCalibrationActivity);
        }

        @Override
        public void inject(PhManualCalibrationActivity phManualCalibrationActivity) {
            this.injectPhManualCalibrationActivity(phManualCalibrationActivity);
        }

        @Override
        public void inject(RedoxManualCalibrationActivity redoxManualCalibrationActivity) {
            this.injectRedoxManualCalibrationActivity(redoxManualCalibrationActivity);
        }

        @Override
        public void inject(DfuActivity dfuActivity) {
            this.injectDfuActivity(dfuActivity);
        }

        @Override
        public void inject(TheConnectWifiActivity theConnectWifiActivity) {
            this.injectTheConnectWifiActivity(theConnectWifiActivity);
        }

        @Override
        public void inject(TheConnectBleActivity theConnectBleActivity) {
            this.injectTheConnectBleActivity(theConnectBleActivity);
        }

        @Override
        public void inject(DeviceAccessoriesActivity deviceAccessoriesActivity) {
            this.injectDeviceAccessoriesActivity(deviceAccessoriesActivity);
        }

        @Override
        public void inject(AddressActivity addressActivity) {
            this.injectAddressActivity(addressActivity);
        }

        @Override
        public void inject(DfuConnectActivity dfuConnectActivity) {
            this.injectDfuConnectActivity(dfuConnectActivity);
        }

        @Override
        public void inject(AlertsActivity alertsActivity) {
            this.injectAlertsActivity(alertsActivity);
        }

        @Override
        public void inject(ReportActivity reportActivity) {
            this.injectReportActivity(reportActivity);
        }

        @Override
        public void inject(PoolInvitationsActivity poolInvitationsActivity) {
            this.injectPoolInvitationsActivity(poolInvitationsActivity);
        }

        /**
         * Fills two presenter fields on PoolsActivity, the create-or-join one and the pools one;
         * see injectPoolsActivity for the order.
         */
        @Override
        public void inject(PoolsActivity poolsActivity) {
            this.injectPoolsActivity(poolsActivity);
        }

        @Override
        public void inject(AccountActivity accountActivity) {
            this.injectAccountActivity(accountActivity);
        }

        @Override
        public void inject(PoolUsersActivity poolUsersActivity) {
            this.injectPoolUsersActivity(poolUsersActivity);
        }

        /**
         * Fills only the create-or-join presenter; unlike the PoolsActivity path, no pools
         * presenter is built.
         */
        @Override
        public void inject(CreateOrJoinPoolActivity createOrJoinPoolActivity) {
            this.injectCreateOrJoinPoolActivity(createOrJoinPoolActivity);
        }

        @Override
        public void inject(TemperatureManualCalibrationActivity temperatureManualCalibrationActivity) {
            this.injectTemperatureManualCalibrationActivity(temperatureManualCalibrationActivity);
        }

        /**
         * Here and for the other analytics-only screens below, the helper sets an analytics
         * service field directly and builds no presenter.
         */
        @Override
        public void inject(QRScannerActivity qRScannerActivity) {
            this.injectQRScannerActivity(qRScannerActivity);
        }

        @Override
        public void inject(CguRtowerSignupActivity cguRtowerSignupActivity) {
            this.injectCguRtowerSignupActivity(cguRtowerSignupActivity);
        }

        @Override
        public void inject(CguActivity cguActivity) {
            this.injectCguActivity(cguActivity);
        }

        @Override
        public void inject(PrivacyActivity privacyActivity) {
            this.injectPrivacyActivity(privacyActivity);
        }

        @Override
        public void inject(LegalActivity legalActivity) {
            this.injectLegalActivity(legalActivity);
        }

        @Override
        public void inject(NoticesActivity noticesActivity) {
            this.injectNoticesActivity(noticesActivity);
        }

        @Override
        public void inject(AssistanceActivity assistanceActivity) {
            this.injectAssistanceActivity(assistanceActivity);
        }

        @Override
        public void inject(AssistanceDetailsActivity assistanceDetailsActivity) {
            this.injectAssistanceDetailsActivity(assistanceDetailsActivity);
        }

        @Override
        public void inject(AssistanceCameraActivity assistanceCameraActivity) {
            this.injectAssistanceCameraActivity(assistanceCameraActivity);
        }

        /**
         * Empty overload: a fragment referenced as BaseFragment gets no fields filled.
         */
        @Override
        public void inject(BaseFragment baseFragment) {
        }

        /**
         * Empty overload: a dialog referenced as BaseDialogFragment receives nothing.
         */
        @Override
        public void inject(BaseDialogFragment baseDialogFragment) {
        }

        @Override
        public void inject(InformationsFragment informationsFragment) {
            this.injectInformationsFragment(informationsFragment);
        }

        @Override
        public void inject(ChangeUserAuthorizationFragment changeUserAuthorizationFragment) {
            this.injectChangeUserAuthorizationFragment(changeUserAuthorizationFragment);
        }

        @Override
        public void inject(SecurityTimerConfigurationFragment securityTimerConfigurationFragment) {
            this.injectSecurityTimerConfigurationFragment(securityTimerConfigurationFragment);
        }

        @Override
        public void inject(PhCorrectionConfigurationFragment phCorrectionConfigurationFragment) {
            this.injectPhCorrectionConfigurationFragment(phCorrectionConfigurationFragment);
        }

        @Override
        public void inject(TransfertPropertyFragment transfertPropertyFragment) {
            this.injectTransfertPropertyFragment(transfertPropertyFragment);
        }

        /**
         * The widget overloads inject the same way as activities: each builds a new presenter for
         * the widget on every call.
         */
        @Override
        public void inject(ElectrolyzerWidget electrolyzerWidget) {
            this.injectElectrolyzerWidget(electrolyzerWidget);
        }

        @Override
        public void inject(PhWidget phWidget) {
            this.injectPhWidget(phWidget);
        }

        @Override
        public void inject(RedoxWidget redoxWidget) {
            this.injectRedoxWidget(redoxWidget);
        }

        @Override
        public void inject(ClockWidget clockWidget) {
            this.injectClockWidget(clockWidget);
        }

        @Override
        public void inject(HiddenPoolActivity hiddenPoolActivity) {
            this.injectHiddenPoolActivity(hiddenPoolActivity);
        }

        @Override
        public void inject(SupportActivity supportActivity) {
            this.injectSupportActivity(supportActivity);
        }

        /**
         * Sets the main presenter first and the update presenter second; together they make 12 + 8
         * = 20 getter calls on the parent, devicesService() among the services requested by both.
         * The helper returns the activity it received.
         */
        private MainActivity injectMainActivity(MainActivity activity) {
            MainActivity_MembersInjector.injectMainPresenter(activity, this.mainPresenter());
            MainActivity_MembersInjector.injectMainUpdatePresenter(activity, this.mainUpdatePresenter());
            return activity;
        }

        /**
         * Gives SplashActivity a new splash presenter; calling inject again on the same activity
         * replaces it with another new instance.
         */
        private SplashActivity injectSplashActivity(SplashActivity activity) {
            SplashActivity_MembersInjector.injectSplashPresenter(activity, this.splashPresenter());
            return activity;
        }

        /**
         * Fills the login screen's presenter through injectAuthPresenter.
         */
        private AuthLoginActivity injectAuthLoginActivity(AuthLoginActivity activity) {
            AuthLoginActivity_MembersInjector.injectAuthPresenter(activity, this.authLoginPresenter());
            return activity;
        }

        /**
         * Uses the signup screen's own injectAuthPresenter with the Object-typed presenter from
         * authSignupPresenter().
         */
        private AuthSignupActivity injectAuthSignupActivity(AuthSignupActivity activity) {
            AuthSignupActivity_MembersInjector.injectAuthPresenter(activity, this.authSignupPresenter());
            return activity;
        }

        /**
         * Sets ProfileActivity's presenter from profilePresenter().
         */
        private ProfileActivity injectProfileActivity(ProfileActivity activity) {
            ProfileActivity_MembersInjector.injectProfilePresenter(activity, this.profilePresenter());
            return activity;
        }

        /**
         * Sets DevicesActivity's presenter, triggering the nine service lookups in
         * devicesPresenter().
         */
        private DevicesActivity injectDevicesActivity(DevicesActivity activity) {
            DevicesActivity_MembersInjector.injectDevicesPresenter(activity, this.devicesPresenter());
            return activity;
        }

        /**
         * Sets ModesActivity's presenter.
         */
        private ModesActivity injectModesActivity(ModesActivity activity) {
            ModesActivity_MembersInjector.injectModesPresenter(activity, this.modesPresenter());
            return activity;
        }

        /**
         * Sets WeatherActivity's presenter.
         */
        private WeatherActivity injectWeatherActivity(WeatherActivity activity) {
            WeatherActivity_MembersInjector.injectWeatherPresenter(activity, this.weatherPresenter());
            return activity;
        }

        /**
         * Sets ShutterActivity's presenter.
         */
        private ShutterActivity injectShutterActivity(ShutterActivity activity) {
            ShutterActivity_MembersInjector.injectShutterPresenter(activity, this.shutterPresenter());
            return activity;
        }

        /**
         * Sets ConnectActivity's presenter.
         */
        private ConnectActivity injectConnectActivity(ConnectActivity activity) {
            ConnectActivity_MembersInjector.injectConnectPresenter(activity, this.connectPresenter());
            return activity;
        }

        /**
         * Sets BleWarnActivity's presenter, whose only service is the demo service.
         */
        private BleWarnActivity injectBleWarnActivity(BleWarnActivity activity) {
            BleWarnActivity_MembersInjector.injectBleWarnPresenter(activity, this.bleWarnPresenter());
            return activity;
        }

        /**
         * Sets PinCodeActivity's presenter.
         */
        private PinCodeActivity injectPinCodeActivity(PinCodeActivity activity) {
            PinCodeActivity_MembersInjector.injectPinCodePresenter(activity, this.pinCodePresenter());
            return activity;
        }

        /**
         * Sets HistoryActivity's presenter.
         */
        private HistoryActivity injectHistoryActivity(HistoryActivity activity) {
            HistoryActivity_MembersInjector.injectHistoryPresenter(activity, this.historyPresenter());
            return activity;
        }

        /**
         * Injects through the generic injectPresenter method rather than a name matching the
         * presenter.
         */
        private HistoryEventActivity injectHistoryEventActivity(HistoryEventActivity activity) {
            HistoryEventActivity_MembersInjector.injectPresenter(activity, this.historyEventPresenter());
            return activity;
        }

        /**
         * Sets the pH settings presenter.
         */
        private PhSettingsActivity injectPhSettingsActivity(PhSettingsActivity activity) {
            PhSettingsActivity_MembersInjector.injectPhSettingsPresenter(activity, this.phSettingsPresenter());
            return activity;
        }

        /**
         * The pH selection calibration screen receives its presenter through
         * injectCalibrationPresenter.
         */
        private PhSelectionCalibrationActivity injectPhSelectionCalibrationActivity(PhSelectionCalibrationActivity activity) {
            PhSelectionCalibrationActivity_MembersInjector.injectCalibrationPresenter(activity, this.phSelectionCalibrationPresenter());
            return activity;
        }

        /**
         * Automatic pH calibration uses the same injectCalibrationPresenter name on its own
         * injector.
         */
        private PhAutoCalibrationActivity injectPhAutoCalibrationActivity(PhAutoCalibrationActivity activity) {
            PhAutoCalibrationActivity_MembersInjector.injectCalibrationPresenter(activity, this.phAutoCalibrationPresenter());
            return activity;
        }

        /**
         * Sets the redox settings presenter.
         */
        private RedoxSettingsActivity injectRedoxSettingsActivity(RedoxSettingsActivity activity) {
            RedoxSettingsActivity_MembersInjector.injectRedoxSettingsPresenter(activity, this.redoxSettingsPresenter());
            return activity;
        }

        /**
         * Redox selection calibration presenter, built from analytics only.
         */
        private RedoxSelectionCalibrationActivity injectRedoxSelectionCalibrationActivity(RedoxSelectionCalibrationActivity activity) {
            RedoxSelectionCalibrationActivity_MembersInjector.injectCalibrationPresenter(activity, this.redoxSelectionCalibrationPresenter());
            return activity;
        }

        /**
         * Automatic redox calibration presenter.
         */
        private RedoxAutoCalibrationActivity injectRedoxAutoCalibrationActivity(RedoxAutoCalibrationActivity activity) {
            RedoxAutoCalibrationActivity_MembersInjector.injectCalibrationPresenter(activity, this.redoxAutoCalibrationPresenter());
            return activity;
        }

        /**
         * Manual pH calibration uses injectManualCalibrationPresenter.
         */
        private PhManualCalibrationActivity injectPhManualCalibrationActivity(PhManualCalibrationActivity activity) {
            PhManualCalibrationActivity_MembersInjector.injectManualCalibrationPresenter(activity, this.phManualCalibrationPresenter());
            return activity;
        }

        /**
         * Manual redox calibration presenter, set through the same method name on its own
         * injector.
         */
        private RedoxManualCalibrationActivity injectRedoxManualCalibrationActivity(RedoxManualCalibrationActivity activity) {
            RedoxManualCalibrationActivity_MembersInjector.injectManualCalibrationPresenter(activity, this.redoxManualCalibrationPresenter());
            return activity;
        }

        /**
         * Sets DfuActivity's presenter from dfuPresenter().
         */
        private DfuActivity injectDfuActivity(DfuActivity activity) {
            DfuActivity_MembersInjector.injectDfuPresenter(activity, this.dfuPresenter());
            return activity;
        }

        /**
         * Wi-Fi connect screen presenter.
         */
        private TheConnectWifiActivity injectTheConnectWifiActivity(TheConnectWifiActivity activity) {
            TheConnectWifiActivity_MembersInjector.injectTheConnectWifiPresenter(activity, this.theConnectWifiPresenter());
            return activity;
        }

        /**
         * BLE connect screen presenter.
         */
        private TheConnectBleActivity injectTheConnectBleActivity(TheConnectBleActivity activity) {
            TheConnectBleActivity_MembersInjector.injectTheConnectBlePresenter(activity, this.theConnectBlePresenter());
            return activity;
        }

        /**
         * Accessories presenter; note the injector method is named for "DevicesAccessories" while
         * the activity is DeviceAccessoriesActivity.
         */
        private DeviceAccessoriesActivity injectDeviceAccessoriesActivity(DeviceAccessoriesActivity activity) {
            DeviceAccessoriesActivity_MembersInjector.injectDevicesAccessoriesPresenter(activity, this.devicesAccessoriesPresenter());
            return activity;
        }

        /**
         * Sets AddressActivity's presenter.
         */
        private AddressActivity injectAddressActivity(AddressActivity activity) {
            AddressActivity_MembersInjector.injectAddressPresenter(activity, this.addressPresenter());
            return activity;
        }

        /**
         * Fills the field through injectDfuPresenter but supplies dfuConnectPresenter(), built
         * from only two services.
         */
        private DfuConnectActivity injectDfuConnectActivity(DfuConnectActivity activity) {
            DfuConnectActivity_MembersInjector.injectDfuPresenter(activity, this.dfuConnectPresenter());
            return activity;
        }

        /**
         * Sets AlertsActivity's presenter.
         */
        private AlertsActivity injectAlertsActivity(AlertsActivity activity) {
            AlertsActivity_MembersInjector.injectAlertsPresenter(activity, this.alertsPresenter());
            return activity;
        }

        /**
         * Sets ReportActivity's presenter, the ten-service build.
         */
        private ReportActivity injectReportActivity(ReportActivity activity) {
            ReportActivity_MembersInjector.injectReportPresenter(activity, this.reportPresenter());
            return activity;
        }

        /**
         * Injects the invitations presenter through a method named injectPoolPresenter.
         */
        private PoolInvitationsActivity injectPoolInvitationsActivity(PoolInvitationsActivity activity) {
            PoolInvitationsActivity_MembersInjector.injectPoolPresenter(activity, this.poolInvitationsPresenter());
            return activity;
        }

        /**
         * Runs the create-or-join injector before the pools one, so if building the pools
         * presenter throws on a null service, the create-or-join field has already been set.
         */
        private PoolsActivity injectPoolsActivity(PoolsActivity activity) {
            // Applies CreateOrJoinPoolActivity's injector to a PoolsActivity, with a new
            // create-or-join presenter that is not shared with any CreateOrJoinPoolActivity.
            CreateOrJoinPoolActivity_MembersInjector.injectCreateOrJoinPoolPresenter(activity, this.createOrJoinPoolPresenter());
            PoolsActivity_MembersInjector.injectPoolsPresenter(activity, this.poolsPresenter());
            return activity;
        }

        /**
         * Sets AccountActivity's presenter.
         */
        private AccountActivity injectAccountActivity(AccountActivity activity) {
            AccountActivity_MembersInjector.injectAccountPresenter(activity, this.accountPresenter());
            return activity;
        }

        /**
         * Sets PoolUsersActivity's presenter.
         */
        private PoolUsersActivity injectPoolUsersActivity(PoolUsersActivity activity) {
            PoolUsersActivity_MembersInjector.injectPoolUsersPresenter(activity, this.poolUsersPresenter());
            return activity;
        }

        /**
         * Standalone create-or-join screen: one presenter and four service lookups.
         */
        private CreateOrJoinPoolActivity injectCreateOrJoinPoolActivity(CreateOrJoinPoolActivity activity) {
            CreateOrJoinPoolActivity_MembersInjector.injectCreateOrJoinPoolPresenter(activity, this.createOrJoinPoolPresenter());
            return activity;
        }

        /**
         * Temperature manual calibration presenter, through injectManualCalibrationPresenter.
         */
        private TemperatureManualCalibrationActivity injectTemperatureManualCalibrationActivity(TemperatureManualCalibrationActivity activity) {
            TemperatureManualCalibrationActivity_MembersInjector.injectManualCalibrationPresenter(activity, this.temperatureManualCalibrationPresenter());
            return activity;
        }

        /**
         * No presenter here: the analytics service is fetched and null-checked directly, then set
         * on the scanner activity.
         */
        private QRScannerActivity injectQRScannerActivity(QRScannerActivity activity) {
            QRScannerActivity_MembersInjector.injectAnalyticsService(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
            return activity;
        }

        /**
         * Terms-at-signup screen receives only the analytics service, unlike CguActivity, which
         * gets a CguPresenter.
         */
        private CguRtowerSignupActivity injectCguRtowerSignupActivity(CguRtowerSignupActivity activity) {
            CguRtowerSignupActivity_MembersInjector.injectAnalyticsService(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
            return activity;
        }

        /**
         * Sets CguActivity's presenter through injectPresenter.
         */
        private CguActivity injectCguActivity(CguActivity activity) {
            CguActivity_MembersInjector.injectPresenter(activity, this.cguPresenter());
            return activity;
        }

        /**
         * Privacy screen gets the analytics service directly.
         */
        private PrivacyActivity injectPrivacyActivity(PrivacyActivity activity) {
            PrivacyActivity_MembersInjector.injectAnalyticsService(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
            return activity;
        }

        /**
         * Legal screen gets the analytics service directly.
         */
        private LegalActivity injectLegalActivity(LegalActivity activity) {
            LegalActivity_MembersInjector.injectAnalyticsService(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
            return activity;
        }

        /**
         * Notices screen gets the analytics service directly.
         */
        private NoticesActivity injectNoticesActivity(NoticesActivity activity) {
            NoticesActivity_MembersInjector.injectAnalyticsService(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
            return activity;
        }

        /**
         * Sets two fields in order: analytics first, then a new assistance presenter. If
         * assistanceService() returns null, the analytics field has already been filled when the
         * exception is thrown.
         */
        private AssistanceActivity injectAssistanceActivity(AssistanceActivity activity) {
            AssistanceActivity_MembersInjector.injectAnalyticsService(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
            AssistanceActivity_MembersInjector.injectAssistancePresenter(activity, this.assistancePresenter());
            return activity;
        }

        /**
         * Same two-step order as the assistance screen: analytics service, then details presenter.
         */
        private AssistanceDetailsActivity injectAssistanceDetailsActivity(AssistanceDetailsActivity activity) {
            AssistanceDetailsActivity_MembersInjector.injectAnalyticsService(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
            AssistanceDetailsActivity_MembersInjector.injectPresenter(activity, this.assistanceDetailsPresenter());
            return activity;
        }

        /**
         * Camera screen receives only the analytics service, no presenter.
         */
        private AssistanceCameraActivity injectAssistanceCameraActivity(AssistanceCameraActivity activity) {
            AssistanceCameraActivity_MembersInjector.injectAnalyticsService(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
            return activity;
        }

        /**
         * Fragment injection works like activity injection: a new informations presenter goes to
         * injectPresenter, and the fragment is returned.
         */
        private InformationsFragment injectInformationsFragment(InformationsFragment fragment) {
            InformationsFragment_MembersInjector.injectPresenter(fragment, this.informationsPresenter());
            return fragment;
        }

        /**
         * Sets the authorization presenter on the fragment.
         */
        private ChangeUserAuthorizationFragment injectChangeUserAuthorizationFragment(ChangeUserAuthorizationFragment fragment) {
            ChangeUserAuthorizationFragment_MembersInjector.injectAuthorizationPresenter(fragment, this.changeUserAuthorizationPresenter());
            return fragment;
        }

        /**
         * Sets the security timer presenter.
         */
        private SecurityTimerConfigurationFragment injectSecurityTimerConfigurationFragment(SecurityTimerConfigurationFragment fragment) {
            SecurityTimerConfigurationFragment_MembersInjector.injectPresenter(fragment, this.securityTimerConfigurationPresenter());
            return fragment;
        }

        /**
         * Sets the pH correction presenter.
         */
        private PhCorrectionConfigurationFragment injectPhCorrectionConfigurationFragment(PhCorrectionConfigurationFragment fragment) {
            PhCorrectionConfigurationFragment_MembersInjector.injectPresenter(fragment, this.phCorrectionConfigurationPresenter());
            return fragment;
        }

        /**
         * Property-transfer fragment gets only the analytics service.
         */
        private TransfertPropertyFragment injectTransfertPropertyFragment(TransfertPropertyFragment fragment) {
            TransfertPropertyFragment_MembersInjector.injectAnalyticsService(fragment, Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
            return fragment;
        }

        /**
         * Sets the electrolyzer widget's presenter, triggering six service lookups.
         */
        private ElectrolyzerWidget injectElectrolyzerWidget(ElectrolyzerWidget widget) {
            ElectrolyzerWidget_MembersInjector.injectManageElectrolyzerPresenter(widget, this.manageElectrolyzerPresenter());
            return widget;
        }

        /**
         * Sets the pH widget's presenter.
         */
        private PhWidget injectPhWidget(PhWidget widget) {
            PhWidget_MembersInjector.injectPhPresenter(widget, this.phPresenter());
            return widget;
        }

        /**
         * Sets the redox widget's presenter.
         */
        private RedoxWidget injectRedoxWidget(RedoxWidget widget) {
            RedoxWidget_MembersInjector.injectRedoxPresenter(widget, this.redoxPresenter());
            return widget;
        }

        /**
         * Sets the clock widget's presenter through injectPresenter.
         */
        private ClockWidget injectClockWidget(ClockWidget widget) {
            ClockWidget_MembersInjector.injectPresenter(widget, this.clockWidgetPresenter());
            return widget;
        }

        /**
         * Sets the hidden pool screen's presenter, which needs only the pool service.
         */
        private HiddenPoolActivity injectHiddenPoolActivity(HiddenPoolActivity activity) {
            HiddenPoolActivity_MembersInjector.injectPresenter(activity, this.hiddenPoolPresenter());
            return activity;
        }

        /**
         * Support screen receives only the analytics service, fetched and null-checked at
         * injection time.
         */
        private SupportActivity injectSupportActivity(SupportActivity activity) {
            SupportActivity_MembersInjector.injectAnalyticsService(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.analyticsService()));
            return activity;
        }
    }
}
