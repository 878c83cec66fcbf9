/*
 * Translates the app's analytics calls, declared by AnalyticDao, into Firebase Analytics calls, so
 * callers never touch the Firebase API directly. Each public method does one of four things: sets
 * a user property, sets the current screen, sets the user id, or builds an optional Bundle of
 * named parameters and passes it with an AnalyticKey constant to the private logEvent helper. That
 * helper uses the constant's toString() as the event name. The only state is the FirebaseAnalytics
 * instance given to the constructor, and no method reads back anything it has logged. Calls need
 * no set order, except that setEquipmentsCombination drives the has_* property setters itself.
 */
package com.calbera.app.data.dao.calbera.firebase;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calbera.app.data.dao.calbera.api.AnalyticDao;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerInversion;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.ModeType;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.data.service.analytics.AnalyticKey;
import com.calbera.app.data.service.analytics.AnalyticScreenName;

import java.util.List;
import java.util.Map;

public class FirebaseAnalyticDao implements AnalyticDao {

    /**
     * Every event, user property, screen name and user id in this class goes through this one
     * instance, which is assigned once and never replaced.
     */
    private final FirebaseAnalytics analytics;

    /**
     * The instance is stored as given, with no null check, so a null here only shows up as a
     * NullPointerException on the first logging call.
     */
    public FirebaseAnalyticDao(FirebaseAnalytics analytics){
        this.analytics = analytics;
    }

    /**
     * Shared sink for all events. The event name is whatever event.toString() returns, so changing
     * a key's toString changes the name that gets recorded. The bundle may be null, meaning the
     * event carries no parameters. The method returns this so calls could be chained, but no
     * method in this class uses the returned value.
     */
    private <T> FirebaseAnalyticDao logEvent(T event, Bundle eventValue) {
        analytics.logEvent(event.toString(), eventValue);
        return this;
    }

    /**
     * Parameterless form used by the simple tap and step events. It delegates with a null bundle
     * rather than an empty one.
     */
    private <T> FirebaseAnalyticDao logEvent(T event) {
        return logEvent(event, null);
    }

    /**
     * Parameters come in value-then-property order, the reverse of the underlying
     * setUserProperty(name, value) call, so check the order when adding callers. The property name
     * comes from the key's toString().
     */
    private FirebaseAnalyticDao setUserProperty (String value, AnalyticKey.UserProperties property) {
        analytics.setUserProperty(property.toString(), value);
        return this;
    }

    @Override
    public void setScreenName(Activity activity, AnalyticScreenName screenName) {
        // Reports the screen by the value field of the screen-name constant and passes null as the
        // class override argument.
        analytics.setCurrentScreen(activity, screenName.value, null);
    }

    @Override
    public void setUserId(String accountId) {
        // Forwards the account id unchanged as the user id.
        analytics.setUserId(accountId);
    }

    @Override
    public void setHasConnect(boolean connect) {
        // String.valueOf turns the flag into the text true or false, and that text is what gets
        // stored. The other has_* setters below use the same conversion.
        setUserProperty(String.valueOf(connect), AnalyticKey.UserProperties.has_connect);
    }

    @Override
    public void setHasElectrolyzer(boolean electrolyzer) {
        // setEquipmentsCombination calls this with true when an ELECTROLYZER is in its list.
        // Callers can also pass false directly, which the combination method never does.
        setUserProperty(String.valueOf(electrolyzer), AnalyticKey.UserProperties.has_electrolyzer);
    }

    @Override
    public void setHasRedox(boolean redox) {
        setUserProperty(String.valueOf(redox), AnalyticKey.UserProperties.has_redox);
    }

    @Override
    public void setHasPhPump(boolean pumpPh) {
        setUserProperty(String.valueOf(pumpPh), AnalyticKey.UserProperties.has_ph_pump);
    }

    @Override
    public void setHasPhOn(boolean onPh) {
        setUserProperty(String.valueOf(onPh), AnalyticKey.UserProperties.has_ph_on);
    }

    @Override
    public void setHasPhMe(boolean mePh) {
        setUserProperty(String.valueOf(mePh), AnalyticKey.UserProperties.has_ph_me);
    }

    @Override
    public void setHasTemperature(boolean temperature) {
        setUserProperty(String.valueOf(temperature), AnalyticKey.UserProperties.has_temperature);
    }

    @Override
    public void setEquipmentsCombination(List<DeviceType> equipments) {
        StringBuilder sb = new StringBuilder();
        // A null list or a null element throws, because both the loop and the enum switch
        // dereference it. A duplicate is appended twice and just sets the same flag again. An
        // empty list stores an empty string.
        for(DeviceType equipment : equipments) {
            sb.append(equipment.analyticsKey);
            // Types without a case here still add their key to the combined string but set no
            // has_* flag.
            switch (equipment) {
                case ELECTROLYZER:
                    setHasElectrolyzer(true);
                    break;

                case PH_ME:
                    setHasPhMe(true);
                    break;

                case PH_PUMP:
                    setHasPhPump(true);
                    break;

                case PH_ON:
                    setHasPhOn(true);
                    break;

                case REDOX:
                    setHasRedox(true);
                    break;

                case TEMPERATURE:
                    setHasTemperature(true);
                    break;

                case CONNECT:
                    setHasConnect(true);
                    break;
            }
        }

        // Set after the loop, so the full joined string is written in a single call rather than
        // once per element.
        setUserProperty(sb.toString(), AnalyticKey.UserProperties.equipments_combination);
    }

    @Override
    public void loginSucceed(int accountId, String email) {
        // Login success carries the numeric account id and the email under user_id and user_email.
        // The three signup success events below reuse exactly these two keys.
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", accountId);
        bundle.putString("user_email", email);

        logEvent(AnalyticKey.Login.login_succeed, bundle);
    }

    @Override
    public void loginFailed(Throwable throwable) {
        Bundle bundle = new Bundle();
        // A null throwable gives an event with an empty bundle instead of failing. A throwable
        // whose getMessage() is null still adds the error key, with a null value.
        if(throwable != null) bundle.putString("error", throwable.getMessage());

        logEvent(AnalyticKey.Login.login_failed, bundle);
    }

    @Override
    public void enteredDemoMode() {
        // No parameters, so the helper passes a null bundle.
        logEvent(AnalyticKey.Login.enter_demo_mode);
    }

    @Override
    public void signupSucceed(int accountId, String email) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", accountId);
        bundle.putString("user_email", email);

        logEvent(AnalyticKey.Signup.signup_succeed, bundle);
    }

    @Override
    public void signupIndividualSucceed(int accountId, String email) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", accountId);
        bundle.putString("user_email", email);

        logEvent(AnalyticKey.Signup.signup_individual_succeed, bundle);
    }

    /**
     * Same payload as signupSucceed and signupIndividualSucceed; only the event key tells the
     * three apart.
     */
    @Override
    public void signupProfessionalSuccceed(int accountId, String email) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", accountId);
        bundle.putString("user_email", email);

        logEvent(AnalyticKey.Signup.signup_professional_succceed, bundle);
    }

    @Override
    public void signupFailed(Throwable throwable) {
        Bundle bundle = new Bundle();
        // Mirrors loginFailed: the error message is attached only when a throwable is given.
        if(throwable != null) bundle.putString("error", throwable.getMessage());

        logEvent(AnalyticKey.Signup.signup_failed, bundle);
    }

    @Override
    public void showEquipments() {
        // The MyInformation events start here. Those without arguments log only the event name.
        logEvent(AnalyticKey.MyInformation.show_equipments);
    }

    @Override
    public void showPoolDetails() {
        logEvent(AnalyticKey.MyInformation.show_pool_details);
    }

    @Override
    public void poolConfigurationSaved() {
        logEvent(AnalyticKey.MyInformation.save_pool_configuration);
    }

    @Override
    public void accountLogout() {
        logEvent(AnalyticKey.MyInformation.account_logout);
    }

    @Override
    public void accountUpdated() {
        logEvent(AnalyticKey.MyInformation.account_updated);
    }

    @Override
    public void selectedAnotherPool(int poolId, String poolName) {
        // pool_id and pool_name are the shared keys for pool events. poolChanged and
        // createPoolSucceed below send the same pair.
        Bundle bundle = new Bundle();
        bundle.putInt("pool_id", poolId);
        bundle.putString("pool_name", poolName);

        logEvent(AnalyticKey.MyInformation.pools_selected_another, bundle);
    }

    @Override
    public void poolChanged(int poolId, String poolName) {
        Bundle bundle = new Bundle();
        bundle.putInt("pool_id", poolId);
        bundle.putString("pool_name", poolName);

        logEvent(AnalyticKey.MyInformation.pool_changed, bundle);
    }

    @Override
    public void joinPoolCancelled() {
        logEvent(AnalyticKey.MyInformation.join_pool_cancelled);
    }

    @Override
    public void joinPoolSucceed(String invitationCode, int poolId) {
        Bundle bundle = new Bundle();
        bundle.putInt("pool_id", poolId);
        // The invitation code goes under typed_code here but under invitation_code in the
        // invitation events further down, so queries must use both names.
        bundle.putString("typed_code", invitationCode);

        logEvent(AnalyticKey.MyInformation.join_pool_succeed, bundle);
    }

    @Override
    public void createPoolCancelled() {
        logEvent(AnalyticKey.MyInformation.create_pool_cancelled);
    }

    @Override
    public void createPoolSucceed(int poolId, String poolName) {
        Bundle bundle = new Bundle();
        bundle.putInt("pool_id", poolId);
        bundle.putString("pool_name", poolName);

        logEvent(AnalyticKey.MyInformation.create_pool_succeed, bundle);
    }

    @Override
    public void addressSelected(String searchedAddress, Double lat, Double lng, String formattedAddress) {
        Bundle bundle = new Bundle();
        // The name key holds the formatted address. The text the user searched for goes under
        // searched_address.
        bundle.putString("name", formattedAddress);
        bundle.putString("searched_address", searchedAddress);
        // Coordinates are boxed so they can be absent. A null latitude or longitude is left out of
        // the bundle instead of being unboxed, which would throw.
        if(lat != null) bundle.putDouble("lat", lat);
        if(lng != null) bundle.putDouble("lng", lng);

        logEvent(AnalyticKey.MyInformation.address_selected, bundle);
    }

    @Override
    public void equipmentDeleted(String mac, DeviceType type) {
        Bundle bundle = new Bundle();
        bundle.putString("equipment_mac", mac);
        // The equipment type is recorded through the device type's analyticsKey, not its enum
        // name, and every equipment_type parameter in this class does the same. A null type throws
        // on the field access.
        bundle.putString("equipment_type", type.analyticsKey);

        logEvent(AnalyticKey.MyInformation.equipment_deleted, bundle);
    }

    @Override
    public void accessoriesSerialTyped(String serial, DeviceType type) {
        Bundle bundle = new Bundle();
        bundle.putString("typed_serial", serial);
        bundle.putString("equipment_type", type.analyticsKey);

        logEvent(AnalyticKey.MyInformation.accessories_serial_typed, bundle);
    }

    @Override
    public void qrcodeFound(String decodedValue) {
        Bundle bundle = new Bundle();
        // Logs the decoded QR text as given, under decoded_value.
        bundle.putString("decoded_value", decodedValue);

        logEvent(AnalyticKey.MyInformation.qrcode_found, bundle);
    }

    @Override
    public void invitationCodeDeleted(String invitationCode) {
        Bundle bundle = new Bundle();
        bundle.putString("invitation_code", invitationCode);

        logEvent(AnalyticKey.MyInformation.invitation_code_deleted, bundle);
    }

    @Override
    public void invitationCodeCreated(String code, PoolPermission permission) {
        Bundle bundle = new Bundle();
        bundle.putString("invitation_code", code);
        // The permission goes in as its analyticsKey string, and a null permission throws on the
        // field access. permissionSelected and permissionChangeValidated use the same key.
        bundle.putString("permission", permission.analyticsKey);

        logEvent(AnalyticKey.MyInformation.invitation_code_created, bundle);
    }

    @Override
    public void ownershipUserSelected(int ownerId) {
        Bundle bundle = new Bundle();
        // The owner id reuses the user_id key, so in the data it looks the same as the account ids
        // logged at login and signup.
        bundle.putInt("user_id", ownerId);

        logEvent(AnalyticKey.MyInformation.ownership_user_selected, bundle);
    }

    @Override
    public void ownershipChangeValidated(int ownerId) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", ownerId);

        logEvent(AnalyticKey.MyInformation.ownership_change_validated, bundle);
    }

    @Override
    public void ownershipChangeCancelled() {
        logEvent(AnalyticKey.MyInformation.ownership_change_cancelled);
    }

    @Override
    public void permissionSelected(int accountId, PoolPermission permission) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", accountId);
        bundle.putString("permission", permission.analyticsKey);

        logEvent(AnalyticKey.MyInformation.permission_selected, bundle);
    }

    @Override
    public void permissionChangeValidated(int accountId, PoolPermission permission) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", accountId);
        bundle.putString("permission", permission.analyticsKey);

        logEvent(AnalyticKey.MyInformation.permission_change_validated, bundle);
    }

    @Override
    public void permissionChangeCancelled(int accountId) {
        Bundle bundle = new Bundle();
        // Cancelling still reports which account was being edited, but not any permission.
        bundle.putInt("user_id", accountId);

        logEvent(AnalyticKey.MyInformation.permission_change_cancelled, bundle);
    }

    @Override
    public void poolUserDeleted(int accountId) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", accountId);

        logEvent(AnalyticKey.MyInformation.pool_user_deleted, bundle);
    }

    @Override
    public void foundEquipment(DeviceType type) {
        Bundle bundle = new Bundle();
        // The AddDevice events start here. The three equipment events differ only in their key,
        // and each carries only equipment_type.
        bundle.putString("equipment_type", type.analyticsKey);

        logEvent(AnalyticKey.AddDevice.found_equipment, bundle);
    }

    @Override
    public void equipmentSelected(DeviceType type) {
        Bundle bundle = new Bundle();
        bundle.putString("equipment_type", type.analyticsKey);

        logEvent(AnalyticKey.AddDevice.equipment_selected, bundle);
    }

    @Override
    public void equipmentAdded(DeviceType type) {
        Bundle bundle = new Bundle();
        bundle.putString("equipment_type", type.analyticsKey);

        logEvent(AnalyticKey.AddDevice.equipment_added, bundle);
    }

    @Override
    public void pinContinueButtonTapped() {
        logEvent(AnalyticKey.AddDevice.pin_continue_button_tapped);
    }

    @Override
    public void pinInvalid() {
        logEvent(AnalyticKey.AddDevice.pin_invalid);
    }

    @Override
    public void pinValid() {
        logEvent(AnalyticKey.AddDevice.pin_valid);
    }

    @Override
    public void connectNewConfigTapped() {
        logEvent(AnalyticKey.AddDevice.connect_new_config_tapped);
    }

    @Override
    public void connectKeepCurrentConfigTapped() {
        logEvent(AnalyticKey.AddDevice.connect_keep_current_config_tapped);
    }

    @Override
    public void connectChangeConfigTapped() {
        logEvent(AnalyticKey.AddDevice.connect_change_config_tapped);
    }

    @Override
    public void foundAccessPoint() {
        logEvent(AnalyticKey.AddDevice.found_access_point);
    }

    @Override
    public void wpsButtonTapped() {
        logEvent(AnalyticKey.AddDevice.wps_button_tapped);
    }

    @Override
    public void wpsCancelled() {
        logEvent(AnalyticKey.AddDevice.wps_cancelled);
    }

    @Override
    public void wifiAccessPointSelected(String selectedSSID) {
        logEvent(AnalyticKey.AddDevice.wifi_access_point_selected);
    }

    @Override
    public void wifiAccessPointValidated(String ssid) {
        logEvent(AnalyticKey.AddDevice.wifi_access_point_validated);
    }

    @Override
    public void connectLocationValidated(Map<String, Integer> locationDetails) {
        // A null or empty map falls back to the parameterless call, so the event is logged either
        // way. Otherwise each entry becomes an int parameter named by its key; for example,
        // {floor: 2} adds floor = 2. A null value in the map throws when it is unboxed.
        if(locationDetails != null && locationDetails.size() > 0) {
            Bundle bundle = new Bundle();
            for(Map.Entry<String, Integer> entry : locationDetails.entrySet()) {
                bundle.putInt(entry.getKey(), entry.getValue());
            }

            logEvent(AnalyticKey.AddDevice.connect_location_validated, bundle);
        } else {
            logEvent(AnalyticKey.AddDevice.connect_location_validated);
        }
    }

    @Override
    public void addDevicesButtonTapped() {
        // The Widgets events start here and follow the same patterns: no arguments, or the device
        // type's analyticsKey plus at most one value.
        logEvent(AnalyticKey.Widgets.add_devices_button_tapped);
    }

    @Override
    public void switchWidget(DeviceType type) {
        Bundle bundle = new Bundle();
        // Same payload as setActiveWidget below; only the event key differs.
        bundle.putString("equipment_type", type.analyticsKey);

        logEvent(AnalyticKey.Widgets.switch_widget, bundle);
    }

    @Override
    public void setActiveWidget(DeviceType type) {
        Bundle bundle = new Bundle();
        bundle.putString("equipment_type", type.analyticsKey);

        // Despite its name, this method logs the active_widget event and does not set a user
        // property.
        logEvent(AnalyticKey.Widgets.active_widget, bundle);
    }

    @Override
    public void targetSliderOpenned(DeviceType deviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("equipment_type", deviceType.analyticsKey);

        logEvent(AnalyticKey.Widgets.target_slider_openned, bundle);
    }

    @Override
    public void targetValueChanged(DeviceType type, double value) {
        Bundle bundle = new Bundle();
        bundle.putString("equipment_type", type.analyticsKey);
        // The target is logged as a double under target_value, while coverSettingsValidated puts
        // an int under the same key.
        bundle.putDouble("target_value", value);

        logEvent(AnalyticKey.Widgets.target_value_changed, bundle);
    }

    @Override
    public void electrolyzerCurrentModeButtonTapped() {
        logEvent(AnalyticKey.Widgets.electrolyzer_current_mode_button_tapped);
    }

    @Override
    public void electrolyzerModeChanged(ModeType newMode) {
        Bundle bundle = new Bundle();
        // Logs the mode's numeric value field, not its name.
        bundle.putInt("electrolyzer_mode", newMode.value);

        logEvent(AnalyticKey.Widgets.electrolyzer_mode_changed, bundle);
    }

    @Override
    public void coverButtonTapped() {
        logEvent(AnalyticKey.Widgets.cover_button_tapped);
    }

    @Override
    public void coverSelected(PoolConfiguration.PoolCover selectedCover) {
        Bundle bundle = new Bundle();
        // The cover type is the cover's toString(), unlike the analyticsKey used for devices,
        // permissions and event types.
        bundle.putString("cover_type", selectedCover.toString());

        logEvent(AnalyticKey.Widgets.cover_selected, bundle);
    }

    @Override
    public void alertsResetted() {
        logEvent(AnalyticKey.Widgets.alerts_resetted);
    }

    @Override
    public void addressTapped() {
        logEvent(AnalyticKey.Widgets.address_tapped);
    }

    @Override
    public void exitedDemoMode() {
        logEvent(AnalyticKey.Widgets.exited_demo_mode);
    }

    @Override
    public void bluetoothIssueSelected(int issue) {
        Bundle bundle = new Bundle();
        // The issue arrives as a plain int and is logged unchanged.
        bundle.putInt("selected_issue", issue);

        logEvent(AnalyticKey.Widgets.bluetooth_issue_selected, bundle);
    }

    @Override
    public void photoTaken() {
        logEvent(AnalyticKey.Widgets.photo_taken);
    }

    @Override
    public void sendEmailButtonTapped() {
        logEvent(AnalyticKey.Widgets.send_email_button_tapped);
    }

    @Override
    public void checkAndUpdateButtonTapped() {
        logEvent(AnalyticKey.Widgets.check_and_update_button_tapped);
    }

    @Override
    public void updateFound(DeviceType type, String version) {
        Bundle bundle = new Bundle();
        bundle.putString("equipment_type", type.analyticsKey);
        // The version string is stored as the caller gives it, without parsing.
        bundle.putString("version", version);

        logEvent(AnalyticKey.Widgets.update_found, bundle);
    }

    @Override
    public void historyDeviceChecked(DeviceType type) {
        Bundle bundle = new Bundle();
        bundle.putString("equipment_type", type.analyticsKey);

        logEvent(AnalyticKey.Widgets.history_device_checked, bundle);
    }

    @Override
    public void historyDeviceUnchecked(DeviceType type) {
        Bundle bundle = new Bundle();
        bundle.putString("equipment_type", type.analyticsKey);

        logEvent(AnalyticKey.Widgets.history_device_unchecked, bundle);
    }

    @Override
    public void historyDevicesTapped() {
        logEvent(AnalyticKey.Widgets.history_devices_tapped);
    }

    @Override
    public void historyEventsTapped() {
        logEvent(AnalyticKey.Widgets.history_events_tapped);
    }

    @Override
    public void historyEventChecked(DeviceType type, LogEvent.EventType evtType) {
        Bundle bundle = new Bundle();
        bundle.putString("equipment_type", type.analyticsKey);
        // Both keys come from analyticsKey fields, one on the device type and one on the log event
        // type. The unchecked variant below sends the same pair.
        bundle.putString("event_type", evtType.analyticsKey);

        logEvent(AnalyticKey.Widgets.history_event_checked, bundle);
    }

    @Override
    public void historyEventUnchecked(DeviceType type, LogEvent.EventType evtType) {
        Bundle bundle = new Bundle();
        bundle.putString("equipment_type", type.analyticsKey);
        bundle.putString("event_type", evtType.analyticsKey);

        logEvent(AnalyticKey.Widgets.history_event_unchecked, bundle);
    }

    @Override
    public void coverSettingsValidated(int minDelay, int targetValue, boolean buttonRelease) {
        // Parameter names differ from the argument names: minDelay goes under sensor_presence and
        // buttonRelease under forcing. Reports must read these keys, not the Java names.
        Bundle bundle = new Bundle();
        bundle.putInt("sensor_presence", minDelay);
        bundle.putInt("target_value", targetValue);
        bundle.putBoolean("forcing", buttonRelease);

        logEvent(AnalyticKey.Electrolyzer.cover_settings_validated, bundle);
    }

    @Override
    public void electrolyzerSettingsValidated(int masterId, Integer timePrecision, Boolean isCurrent, ElectrolyzerInversion.InversionHardness inversionHardness, Integer inversionDuration, boolean isGhostChild) {
        // The int and the final boolean are always sent. Each boxed option is added only when it
        // is non-null, so a missing key means the value was not supplied, not that it was zero or
        // false.
        Bundle bundle = new Bundle();
        // masterId is recorded under electrolyzer_mode, the same key electrolyzerModeChanged uses
        // for a ModeType value.
        bundle.putInt("electrolyzer_mode", masterId);

        if(isCurrent != null) bundle.putBoolean("sensor_flow_presence", isCurrent);
        // Hardness is logged as its enum ordinal, so reordering the InversionHardness constants
        // changes the number recorded for the same hardness.
        if(inversionHardness != null) bundle.putInt("water_hardness", inversionHardness.ordinal());
        if(inversionDuration != null) bundle.putInt("inversion_duration", inversionDuration);
        if(timePrecision != null) bundle.putInt("duration", timePrecision);

        // The slave key carries the isGhostChild flag.
        bundle.putBoolean("slave", isGhostChild);

        logEvent(AnalyticKey.Electrolyzer.electrolyzer_settings_validated, bundle);
    }

    @Override
    public void redoxSettingsValidated(int alert, int orp) {
        Bundle bundle = new Bundle();
        // alert is logged as low_alert and orp as high_alert. phSettingsValidated uses the same
        // two keys.
        bundle.putInt("low_alert", alert);
        bundle.putInt("high_alert", orp);

        logEvent(AnalyticKey.Redox.redox_settings_validated, bundle);
    }

    @Override
    public void redoxSettingsCalibrateTapped() {
        logEvent(AnalyticKey.Redox.redox_settings_calibrate_tapped);
    }

    @Override
    public void redoxSerialTyped(String serialNumber) {
        Bundle bundle = new Bundle();
        // Serial numbers from the redox and pH serial events share the serial key, so only the
        // event name tells them apart.
        bundle.putString("serial", serialNumber);

        logEvent(AnalyticKey.Redox.redox_serial_typed, bundle);
    }

    @Override
    public void redoxCalibrationMethodChosen(String method, boolean withNewProbe) {
        Bundle bundle = new Bundle();
        // The method is logged as free text, next to a boolean that says whether a new probe is in
        // use. The pH variant uses the same keys.
        bundle.putString("method", method);
        bundle.putBoolean("with_new_probe", withNewProbe);

        logEvent(AnalyticKey.Redox.redox_calibration_method_chosen, bundle);
    }

    @Override
    public void redoxManualCalibrationStarted(int eh) {
        Bundle bundle = new Bundle();
        bundle.putInt("typed_value", eh);

        logEvent(AnalyticKey.Redox.redox_manual_calibration_started, bundle);
    }

    @Override
    public void redoxManualCalibrationEnded(int result, int coeffA, int coeffA0, int coeffB, int coeffB0) {
        // Every calibration end event in the redox, pH and temperature groups sends this five-key
        // layout: result, coeffA, coeffA0, coeffB and coeffB0. The one exception is
        // ph2pts1stCalibEnded, which sends nothing.
        Bundle bundle = new Bundle();
        bundle.putInt("result", result);
        bundle.putInt("coeffA", coeffA);
        bundle.putInt("coeffA0", coeffA0);
        bundle.putInt("coeffB", coeffB);
        bundle.putInt("coeffB0", coeffB0);

        logEvent(AnalyticKey.Redox.redox_manual_calibration_ended, bundle);
    }

    @Override
    public void redoxManualCalibrationRestartTapped() {
        // In each calibration family, restart and validation log only an event name. Restarting
        // with a new probe is a separate event, not a flag on the plain restart.
        logEvent(AnalyticKey.Redox.redox_manual_calibration_restart_tapped);
    }

    @Override
    public void redoxManualCalibrationRestartChangingProbeTapped() {
        logEvent(AnalyticKey.Redox.redox_manual_calibration_restart_changing_probe_tapped);
    }

    @Override
    public void redoxManualCalibrationValidated() {
        logEvent(AnalyticKey.Redox.redox_manual_calibration_validated);
    }

    @Override
    public void redox1ptCalibrationStarted() {
        logEvent(AnalyticKey.Redox.redox_1pt_calibration_started);
    }

    @Override
    public void redox1ptCalibrationEnded(int result, int coeffA, int coeffA0, int coeffB, int coeffB0) {
        Bundle bundle = new Bundle();
        bundle.putInt("result", result);
        bundle.putInt("coeffA", coeffA);
        bundle.putInt("coeffA0", coeffA0);
        bundle.putInt("coeffB", coeffB);
        bundle.putInt("coeffB0", coeffB0);

        logEvent(AnalyticKey.Redox.redox_1pt_calibration_ended, bundle);
    }

    @Override
    public void redox1ptCalibrationRestartTapped() {
        logEvent(AnalyticKey.Redox.redox_1pt_calibration_restart_tapped);
    }

    @Override
    public void redox1ptCalibrationRestartChangingProbeTapped() {
        logEvent(AnalyticKey.Redox.redox_1pt_calibration_restart_changing_probe_tapped);
    }

    @Override
    public void redox1ptCalibrationValidated() {
        logEvent(AnalyticKey.Redox.redox_1pt_calibration_validated);
    }

    @Override
    public void phSettingsCorrectionChanged(int correction) {
        Bundle bundle = new Bundle();
        // The correction and the security timer both use the generic key value, so only the event
        // name says which setting changed.
        bundle.putInt("value", correction);

        logEvent(AnalyticKey.PH.ph_settings_correction_changed, bundle);
    }

    @Override
    public void phSettingsSecurityTimerChanged(int securityTimer) {
        Bundle bundle = new Bundle();
        bundle.putInt("value", securityTimer);

        logEvent(AnalyticKey.PH.ph_settings_security_timer_changed, bundle);
    }

    @Override
    public void phSettingsCanReplaced(int canVolume) {
        Bundle bundle = new Bundle();
        // The can volume is logged as an int under volume.
        bundle.putInt("volume", canVolume);

        logEvent(AnalyticKey.PH.ph_settings_can_replaced, bundle);
    }

    @Override
    public void phSettingsCalibrateTapped() {
        logEvent(AnalyticKey.PH.ph_settings_calibrate_tapped);
    }

    @Override
    public void phSettingsValidated(int alert, int orp, int phType) {
        Bundle bundle = new Bundle();
        bundle.putInt("low_alert", alert);
        bundle.putInt("high_alert", orp);
        // ph_type is sent as a raw int alongside the two alert keys shared with redox.
        bundle.putInt("ph_type", phType);

        logEvent(AnalyticKey.PH.ph_settings_validated, bundle);
    }

    @Override
    public void phSerialTyped(String serialNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("serial", serialNumber);

        logEvent(AnalyticKey.PH.ph_serial_typed, bundle);
    }

    @Override
    public void phCalibrationMethodChosen(String method, boolean withNewProbe) {
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        bundle.putBoolean("with_new_probe", withNewProbe);

        logEvent(AnalyticKey.PH.ph_calibration_method_chosen, bundle);
    }

    @Override
    public void phManualCalibStarted(int ph) {
        Bundle bundle = new Bundle();
        bundle.putInt("typed_value", ph);

        logEvent(AnalyticKey.PH.ph_manual_calibration_started, bundle);
    }

    @Override
    public void phManualCalibEnded(int result, int coeffA, int coeffA0, int coeffB, int coeffB0) {
        Bundle bundle = new Bundle();
        bundle.putInt("result", result);
        bundle.putInt("coeffA", coeffA);
        bundle.putInt("coeffA0", coeffA0);
        bundle.putInt("coeffB", coeffB);
        bundle.putInt("coeffB0", coeffB0);

        logEvent(AnalyticKey.PH.ph_manual_calibration_ended, bundle);
    }

    @Override
    public void phManualCalibRestartTapped() {
        logEvent(AnalyticKey.PH.ph_manual_calibration_restart_tapped);
    }

    @Override
    public void phManualCalibRestartChangingProbeTapped() {
        logEvent(AnalyticKey.PH.ph_manual_calibration_restart_changing_probe_tapped);
    }

    @Override
    public void phManualCalibValidated() {
        logEvent(AnalyticKey.PH.ph_manual_calibration_validated);
    }

    @Override
    public void ph1ptCalibStarted() {
        logEvent(AnalyticKey.PH.ph_1pt_calibration_started);
    }

    @Override
    public void ph1ptCalibEnded(int result, int coeffA, int coeffA0, int coeffB, int coeffB0) {
        Bundle bundle = new Bundle();
        bundle.putInt("result", result);
        bundle.putInt("coeffA", coeffA);
        bundle.putInt("coeffA0", coeffA0);
        bundle.putInt("coeffB", coeffB);
        bundle.putInt("coeffB0", coeffB0);

        logEvent(AnalyticKey.PH.ph_1pt_calibration_ended, bundle);
    }

    @Override
    public void ph1ptCalibRestartTapped() {
        logEvent(AnalyticKey.PH.ph_1pt_calibration_restart_tapped);
    }

    @Override
    public void ph1ptCalibRestartChangingProbeTapped() {
        logEvent(AnalyticKey.PH.ph_1pt_calibration_restart_changing_probe_tapped);
    }

    @Override
    public void ph1ptCalibValidated() {
        logEvent(AnalyticKey.PH.ph_1pt_calibration_validated);
    }

    /**
     * The two-point pH flow logs the start and end of its first point with no data. Coefficients
     * are sent only when the second point ends.
     */
    @Override
    public void ph2pts1stCalibStarted() {
        logEvent(AnalyticKey.PH.ph_2pts_1st_calibration_started);
    }

    @Override
    public void ph2pts1stCalibEnded() {
        logEvent(AnalyticKey.PH.ph_2pts_1st_calibration_ended);
    }

    @Override
    public void ph2pts2ndCalibStarted() {
        logEvent(AnalyticKey.PH.ph_2pts_2nd_calibration_started);
    }

    @Override
    public void ph2pts2ndCalibEnded(int result, int coeffA, int coeffA0, int coeffB, int coeffB0) {
        Bundle bundle = new Bundle();
        bundle.putInt("result", result);
        bundle.putInt("coeffA", coeffA);
        bundle.putInt("coeffA0", coeffA0);
        bundle.putInt("coeffB", coeffB);
        bundle.putInt("coeffB0", coeffB0);

        logEvent(AnalyticKey.PH.ph_2pts_2nd_calibration_ended, bundle);
    }

    @Override
    public void ph2ptsCalibRestartTapped() {
        logEvent(AnalyticKey.PH.ph_2pts_calibration_restart_tapped);
    }

    @Override
    public void ph2ptsCalibRestartChangingProbeTapped() {
        logEvent(AnalyticKey.PH.ph_2pts_calibration_restart_changing_probe_tapped);
    }

    @Override
    public void ph2ptsCalibValidated() {
        logEvent(AnalyticKey.PH.ph_2pts_calibration_validated);
    }

    @Override
    public void temperatureManualCalibrationStarted(Float value) {
        Bundle bundle = new Bundle();
        // value is a boxed Float that putFloat unboxes, so passing null throws a
        // NullPointerException.
        bundle.putFloat("typed_value", value);

        logEvent(AnalyticKey.Temperature.temperature_manual_calibration_started, bundle);
    }

    @Override
    public void temperatureManualCalibrationEnded(int result, int coeffA, int coeffA0, int coeffB, int coeffB0) {
        Bundle bundle = new Bundle();
        bundle.putInt("result", result);
        bundle.putInt("coeffA", coeffA);
        bundle.putInt("coeffA0", coeffA0);
        bundle.putInt("coeffB", coeffB);
        bundle.putInt("coeffB0", coeffB0);

        logEvent(AnalyticKey.Temperature.temperature_manual_calibration_ended, bundle);
    }

    @Override
    public void temperatureManualCalibrationRestartTapped() {
        logEvent(AnalyticKey.Temperature.temperature_manual_calibration_restart_tapped);
    }

    @Override
    public void temperatureManualCalibrationRestartChangingProbeTapped() {
        logEvent(AnalyticKey.Temperature.temperature_manual_calibration_restart_changing_probe_tapped);
    }

    @Override
    public void temperatureManualCalibrationValidated() {
        // Closing event of the temperature flow. Like its redox and pH counterparts, it logs only
        // the event name.
        logEvent(AnalyticKey.Temperature.temperature_manual_calibration_validated);
    }
}
