/*
 * Declares the pH card operations that BlePhMeActionDao implements over Bluetooth LE and
 * MqttPhMeActionDao implements over MQTT. Each method returns a Completable, which signals only
 * completion or error, so getters carry no data back through their return value. Callers should
 * not assume every operation does work on both transports: over MQTT, getCanInstallationDate,
 * setProductReset, getHistory and getEvents complete without sending anything.
 */
package com.calbera.app.data.dao.card.phme;

import com.calbera.app.data.dao.card.BaseCardDao;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhConfiguration;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCalibration;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCardAttribute;
import com.calbera.app.data.model.cards.phme.attributes.PhMeConfiguration2;
import com.calbera.app.data.model.cards.phme.attributes.PhMeConsigne;
import com.calbera.app.data.model.cards.phme.attributes.PhMePinCode;
import com.calbera.app.data.model.cards.phme.attributes.PhMeProductReset;
import com.calbera.app.data.model.cards.phme.attributes.PhMeSecurityTimer;
import com.calbera.app.data.model.cards.phme.attributes.PhMeTime;
import com.calbera.app.data.model.cards.phme.attributes.PhProductStatus;
import com.calbera.app.data.model.cards.phme.attributes.PhSensor;
import com.calbera.app.data.model.cards.phme.attributes.PhThresholdLimits;

import io.reactivex.Completable;

public interface PhMeActionDao extends BaseCardDao<PhMeCardState, PhMeCardAttribute> {

    /**
     * Over BLE this reads many actions in one getAllData call, while over MQTT it sends one
     * DEVICE_STATE command.
     */
    Completable getCardState();

    Completable getConsigne();

    Completable setConsigne(PhMeConsigne consigne);

    Completable getMeasureSensors();

    /**
     * Over MQTT the pin code is also resent with each raw command, taken from the connected
     * device's code.
     */
    Completable setPinCode(PhMePinCode pinCode);

    Completable setConfiguration(PhConfiguration configuration);

    Completable setConfiguration2(PhMeConfiguration2 configuration2);

    Completable getConfiguration();

    Completable getConfiguration2();

    Completable setCalibrationPh(PhMeCalibration meCalibration);

    Completable getCalibrationPh();

    Completable getCanInstallationDate();

    Completable getPhSensor();

    Completable setPhSensor(PhSensor phSensor);

    Completable getThreshold();

    Completable setThreshold(PhThresholdLimits thresholdLimits);

    Completable getCalibrationStatus();

    Completable setProductReset(PhMeProductReset phMeProductReset);

    Completable setTime(PhMeTime phMeTime);

    Completable getCardInfo2();

    Completable getProductStatus();

    Completable setProductStatus(PhProductStatus phMeProductStatus);

    Completable getSecurityTimer();

    Completable setSecurityTimer(PhMeSecurityTimer phMeSecurityTimer);

    Completable getSerialNumber();

    /**
     * BLE clamps hours to 1..72, while MQTT ignores it.
     */
    Completable getHistory(int hours);

    Completable getEvents(int hours);

}
