/*
 * Declares one void method for each analytics event the app records. The events cover sign-in,
 * Wi-Fi and equipment setup, pool sharing, device settings, history filters and calibration flows.
 * Setters record the user id, the screen name and which device types are present. No method
 * returns a value, so callers get nothing back from recording an event.
 */
package com.calbera.app.data.dao.calbera.api;

import android.app.Activity;

import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerInversion;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.ModeType;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.data.service.analytics.AnalyticScreenName;

import java.util.List;
import java.util.Map;

/**
 * DAO interface for analytics.
 */
public interface AnalyticDao {
    /**
     * Takes the user id as a String, whereas the signup and login events below take it as an int.
     */
    void setUserId(String userId);

    /**
     * Needs the Activity the screen belongs to, alongside the screen name value.
     */
    void setScreenName(Activity activity, AnalyticScreenName screenName);

    void accountLogout();

    /**
     * lat and lng are boxed Double, so callers may pass null for either.
     */
    void addressSelected(String country, Double lat, Double lng, String address);

    void addressTapped();

    void pinInvalid();

    void pinValid();

    void pinContinueButtonTapped();

    void signupSucceed(int userId, String email);

    void loginSucceed(int userId, String email);

    void accountUpdated();

    void signupIndividualSucceed(int userId, String email);

    void signupProfessionalSuccceed(int userId, String email);

    void loginFailed(Throwable t);

    void signupFailed(Throwable t);

    void photoTaken();

    void qrcodeFound(String value);

    void foundAccessPoint();

    void foundEquipment(DeviceType deviceType);

    void wifiAccessPointSelected(String ssid);

    void wifiAccessPointValidated(String ssid);

    void wpsButtonTapped();

    void wpsCancelled();

    /**
     * Takes distances as a map from String keys to Integer values; because the values are boxed,
     * any of them may be null.
     */
    void connectLocationValidated(Map<String, Integer> distances);

    void poolChanged(int poolId, String poolName);

    void connectChangeConfigTapped();

    void connectKeepCurrentConfigTapped();

    void connectNewConfigTapped();

    void selectedAnotherPool(int poolId, String poolName);

    void ownershipUserSelected(int userId);

    void ownershipChangeCancelled();

    void ownershipChangeValidated(int userId);

    void equipmentAdded(DeviceType deviceType);

    void equipmentSelected(DeviceType deviceType);

    void equipmentDeleted(String serialNumber, DeviceType deviceType);

    void phSerialTyped(String serialNumber);

    void redoxSerialTyped(String serialNumber);

    void accessoriesSerialTyped(String serialNumber, DeviceType deviceType);

    void invitationCodeCreated(String invitation, PoolPermission permission);

    void invitationCodeDeleted(String invitation);

    void permissionSelected(int userId, PoolPermission permission);

    void permissionChangeCancelled(int userId);

    void permissionChangeValidated(int userId, PoolPermission permission);

    void poolUserDeleted(int userId);

    void createPoolSucceed(int newPoolId, String newPoolName);

    void createPoolCancelled();

    void electrolyzerCurrentModeButtonTapped();

    /**
     * Only newFlowRate and hasInversion are primitives. newTargetChlorine,
     * chlorineInversionSettingsUpdated, inversionHardness and inversionPeriod are reference types,
     * so each may be null.
     */
    void electrolyzerSettingsValidated(int newFlowRate, Integer newTargetChlorine, Boolean chlorineInversionSettingsUpdated, ElectrolyzerInversion.InversionHardness inversionHardness, Integer inversionPeriod, boolean hasInversion);

    void electrolyzerModeChanged(ModeType mode);

    void phSettingsCorrectionChanged(int correction);

    void phSettingsSecurityTimerChanged(int securityTimer);

    void phSettingsCanReplaced(int canReplaced);

    /**
     * Takes all three pH settings at once, while the three methods above each take a single one.
     */
    void phSettingsValidated(int correction, int newSecurityTimer, int pHCanumber);

    /**
     * The parameter name contains a non-ASCII letter, which Java allows but which needs the source
     * compiled with a matching character encoding.
     */
    void redoxSettingsValidated(int newTargetRédox, int newSecurityTimer);

    void joinPoolSucceed(String invitationCode, int poolId);

    void joinPoolCancelled();

    /**
     * Takes the whole list of device types, while the setHas methods that follow each take one
     * boolean flag.
     */
    void setEquipmentsCombination(List<DeviceType> deviceTypes);

    void setHasPhMe(boolean hasPhMe);

    void setHasPhPump(boolean hasPhPump);

    void setHasPhOn(boolean hasPhOn);

    void setHasRedox(boolean hasRedox);

    void setHasTemperature(boolean hasTemperature);

    void setHasConnect(boolean hasConnect);

    void setHasElectrolyzer(boolean hasElectrolyzer);

    void checkAndUpdateButtonTapped();

    void updateFound(DeviceType deviceType, String fromVersion);

    void bluetoothIssueSelected(int errorCode);

    void exitedDemoMode();

    void enteredDemoMode();

    void sendEmailButtonTapped();

    void poolConfigurationSaved();

    void showPoolDetails();

    void historyEventsTapped();

    void historyDevicesTapped();

    /**
     * The checked and unchecked events take the same DeviceType and LogEvent.EventType pair.
     */
    void historyEventChecked(DeviceType deviceType, LogEvent.EventType checkedEvent);

    void historyDeviceChecked(DeviceType deviceType);

    void historyEventUnchecked(DeviceType deviceType, LogEvent.EventType checkedEvent);

    void historyDeviceUnchecked(DeviceType deviceType);

    void showEquipments();

    void coverButtonTapped();

    void coverSelected(PoolConfiguration.PoolCover coverType);

    /**
     * Both durations are plain ints with no unit given in the signature; securityActive is a
     * primitive and cannot be null.
     */
    void coverSettingsValidated(int openingDuration, int closingDuration, boolean securityActive);

    void alertsResetted();

    void addDevicesButtonTapped();

    /**
     * Each calibration flow has Started, Validated, RestartTapped, RestartChangingProbeTapped and
     * Ended calls. Here Started takes a boxed Float that may be null, while the redox and pH
     * 1-point Started calls take no argument.
     */
    void temperatureManualCalibrationStarted(Float calibrationTemperature);

    void temperatureManualCalibrationValidated();

    void temperatureManualCalibrationRestartTapped();

    void temperatureManualCalibrationRestartChangingProbeTapped();

    /**
     * Every *Ended calibration call takes the result and the four coefficients, except
     * ph2pts1stCalibEnded, which takes none.
     */
    void temperatureManualCalibrationEnded(int result, int coeffA, int coeffA0, int coeffB, int coeffB0);

    void redox1ptCalibrationStarted();

    void redox1ptCalibrationValidated();

    void redox1ptCalibrationRestartTapped();

    void redox1ptCalibrationRestartChangingProbeTapped();

    void redox1ptCalibrationEnded(int result, int coeffA, int coeffA0, int coeffB, int coeffB0);

    /**
     * ph is an int here, while targetValueChanged takes its value as a double.
     */
    void phManualCalibStarted(int ph);

    void phManualCalibValidated();

    void phManualCalibRestartTapped();

    void phManualCalibRestartChangingProbeTapped();

    void phManualCalibEnded(int result, int coeffA, int coeffA0, int coeffB, int coeffB0);

    /**
     * The two-point pH flow has separate Started and Ended calls for each point, but one shared
     * Validated, RestartTapped and RestartChangingProbeTapped call.
     */
    void ph2ptsCalibValidated();

    void ph2ptsCalibRestartTapped();

    void ph2pts2ndCalibEnded(int result, int coeffA, int coeffA0, int coeffB, int coeffB0);

    void ph2ptsCalibRestartChangingProbeTapped();

    /**
     * This call takes no result values, unlike ph2pts2ndCalibEnded.
     */
    void ph2pts1stCalibEnded();

    void ph2pts2ndCalibStarted();

    void ph2pts1stCalibStarted();

    void ph1ptCalibStarted();

    void ph1ptCalibValidated();

    void ph1ptCalibRestartTapped();

    void ph1ptCalibRestartChangingProbeTapped();

    void ph1ptCalibEnded(int result, int coeffA, int coeffA0, int coeffB, int coeffB0);

    void redoxManualCalibrationValidated();

    void redoxManualCalibrationRestartTapped();

    void redoxManualCalibrationRestartChangingProbeTapped();

    void redoxManualCalibrationStarted(int redoxValue);

    void redoxManualCalibrationEnded(int result, int coeffA, int coeffA0, int coeffB, int coeffB0);

    /**
     * The method arrives as a free String rather than a model type, together with the
     * auto-calibration flag.
     */
    void redoxCalibrationMethodChosen(String redoxCalibrationMethod, boolean autoCalibrationActivated);

    void phCalibrationMethodChosen(String phCalibrationMethod, boolean autoCalibrationActivated);

    /**
     * targetSliderOpenned takes only the DeviceType, while this call adds the chosen value as a
     * double.
     */
    void targetValueChanged(DeviceType deviceType, double newTargetValue);

    void targetSliderOpenned(DeviceType deviceType);

    void setActiveWidget(DeviceType deviceType);

    void switchWidget(DeviceType deviceType);

    void redoxSettingsCalibrateTapped();

    void phSettingsCalibrateTapped();
}
