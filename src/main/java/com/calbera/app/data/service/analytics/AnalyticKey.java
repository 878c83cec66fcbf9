/*
 * Declares the fixed sets of analytics identifiers as enums nested in one interface. One enum
 * holds user properties, and the rest hold events grouped by app area: login, sign-up, account and
 * pool management, device pairing, widgets, and the electrolyzer, redox, pH and temperature
 * settings. The enums declare no fields or methods, so each constant's only text is its declared
 * identifier, which both name() and toString() return unchanged. Enums nested in an interface are
 * implicitly public and static, so callers write AnalyticKey.Login.login_succeed without
 * implementing the interface.
 */
package com.calbera.app.data.service.analytics;

public interface AnalyticKey {
    /* User properties */
    enum UserProperties {
        /**
         * Seven has_ flags and the equipments_combination key make up the user properties, and
         * none of them is an action. Ordinals follow declaration order, so inserting a constant
         * mid-list shifts the ordinal of every later constant in the same enum, while appending
         * leaves existing ordinals unchanged.
         */
        has_connect,
        has_electrolyzer,
        has_redox,
        has_ph_pump,
        has_ph_on,
        has_ph_me,
        has_temperature,
        equipments_combination
    }

    /* Login */
    enum Login {
        login_succeed,
        login_failed,
        enter_demo_mode
    }

    /* Sign up */
    enum Signup {
        signup_succeed,
        signup_individual_succeed,
        signup_professional_succceed,
        signup_failed
    }

    /* My information */
    enum MyInformation {
        show_equipments,
        show_pool_details,
        save_pool_configuration,
        account_logout,
        account_updated,
        pools_selected_another,
        pool_changed,
        join_pool_cancelled,
        join_pool_succeed,
        create_pool_cancelled,
        create_pool_succeed,
        address_selected,
        equipment_deleted,
        accessories_serial_typed,
        qrcode_found,
        invitation_code_deleted,
        invitation_code_created,
        ownership_user_selected,
        ownership_change_validated,
        ownership_change_cancelled,
        permission_selected,
        permission_change_validated,
        permission_change_cancelled,
        pool_user_deleted
    }

    /* Add device */
    enum AddDevice {
        found_equipment,
        equipment_selected,
        pin_continue_button_tapped,
        pin_invalid,
        pin_valid,
        equipment_added,
        connect_new_config_tapped,
        connect_keep_current_config_tapped,
        connect_change_config_tapped,
        found_access_point,
        wps_button_tapped,
        wps_cancelled,
        wifi_access_point_selected,
        wifi_access_point_validated,
        connect_location_validated
    }

    /* Widgets */
    enum Widgets {
        add_devices_button_tapped,
        switch_widget,
        active_widget,
        target_slider_openned,
        target_value_changed,
        electrolyzer_current_mode_button_tapped,
        electrolyzer_mode_changed,
        cover_button_tapped,
        cover_selected,
        address_tapped,
        alerts_resetted,
        entered_demo_mode,
        exited_demo_mode,
        bluetooth_issue_selected,
        photo_taken,
        send_email_button_tapped,
        check_and_update_button_tapped,
        update_found,
        history_device_checked,
        history_device_unchecked,
        history_devices_tapped,
        history_events_tapped,
        history_event_checked,
        history_event_unchecked
    }

    /**
     * Electrolyzer holds only settings-validation events, one for the cover and one for the
     * electrolyzer itself.
     */
    enum Electrolyzer {
        cover_settings_validated,
        electrolyzer_settings_validated
    }

    /**
     * Redox calibration events come in two families, manual and 1pt, and each family has started,
     * ended, restart, restart-changing-probe and validated steps.
     */
    enum Redox {
        redox_settings_validated,
        redox_settings_calibrate_tapped,
        redox_serial_typed,
        redox_calibration_method_chosen,
        redox_manual_calibration_started,
        redox_manual_calibration_ended,
        redox_manual_calibration_restart_tapped,
        redox_manual_calibration_restart_changing_probe_tapped,
        redox_manual_calibration_validated,
        redox_1pt_calibration_started,
        redox_1pt_calibration_ended,
        redox_1pt_calibration_restart_tapped,
        redox_1pt_calibration_restart_changing_probe_tapped,
        redox_1pt_calibration_validated,
    }

    /**
     * PH repeats the manual and 1pt families of Redox and adds a 2pts family, which splits the run
     * into separate 1st and 2nd started/ended steps before a shared restart and validated step.
     */
    enum PH {
        ph_settings_correction_changed,
        ph_settings_security_timer_changed,
        ph_settings_can_replaced,
        ph_settings_calibrate_tapped,
        ph_settings_validated,
        ph_serial_typed,
        ph_calibration_method_chosen,
        ph_manual_calibration_started,
        ph_manual_calibration_ended,
        ph_manual_calibration_restart_tapped,
        ph_manual_calibration_restart_changing_probe_tapped,
        ph_manual_calibration_validated,
        ph_1pt_calibration_started,
        ph_1pt_calibration_ended,
        ph_1pt_calibration_restart_tapped,
        ph_1pt_calibration_restart_changing_probe_tapped,
        ph_1pt_calibration_validated,
        ph_2pts_1st_calibration_started,
        ph_2pts_1st_calibration_ended,
        ph_2pts_2nd_calibration_started,
        ph_2pts_2nd_calibration_ended,
        ph_2pts_calibration_restart_tapped,
        ph_2pts_calibration_restart_changing_probe_tapped,
        ph_2pts_calibration_validated,
    }

    /**
     * Temperature has only the manual calibration family, with the same five steps as the manual
     * families of Redox and PH.
     */
    enum Temperature {
        temperature_manual_calibration_started,
        temperature_manual_calibration_ended,
        temperature_manual_calibration_restart_tapped,
        temperature_manual_calibration_restart_changing_probe_tapped,
        temperature_manual_calibration_validated
    }

}
