/*
 * Singleton-scoped Dagger root graph built from ApplicationModule. Its provision methods are the
 * only bindings that dependent components such as ActivityComponent and ServiceComponent can
 * reach, so a service bound in ApplicationModule but not listed here stays invisible to them.
 * Singleton bindings are created once per instance of this component and shared by everything that
 * draws on it.
 */
package com.calbera.app.injection.component;

import android.app.Application;
import android.content.Context;

import com.calbera.app.CalberaApplication;
import com.calbera.app.data.service.AccessoryService;
import com.calbera.app.data.service.AssistanceService;
import com.calbera.app.data.service.AuthService;
import com.calbera.app.data.service.DemoService;
import com.calbera.app.data.service.FirmwareService;
import com.calbera.app.data.service.HistoryService;
import com.calbera.app.data.service.MqttService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.WeatherService;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardPhPumpActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.data.service.devices.DevicesStateService;
import com.calbera.app.injection.module.ApplicationModule;
import com.calbera.app.injection.scope.ApplicationContext;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

	@ApplicationContext
	Context context();

	Application application();

	void inject(CalberaApplication application);

	AuthService authService();

	MqttService mqttService();

    UserService userService();

    HistoryService historyService();

	AssistanceService assistanceService();

    PoolService poolService();

    WeatherService weatherService();

    AccessoryService accessoryService();

	DemoService demoService();

	DevicesManagerService devicesService();

	DevicesStateService devicesStateService();

	AnalyticsService analyticsService();

    FirmwareService firmwareService();

	/* ACTION */

	CardConnectActionService connectActionService();

	/**
	 * Dependent components match provision methods by return type and qualifier, not by method
	 * name, so phActionService supplies every request for CardPhMeActionService.
	 */
	CardPhMeActionService phActionService();

	CardPhPumpActionService phPumpActionService();

	CardRedoxActionService redoxActionService();

	CardTemperatureActionService temperatureActionService();

	CardSelActionService selActionService();
}
