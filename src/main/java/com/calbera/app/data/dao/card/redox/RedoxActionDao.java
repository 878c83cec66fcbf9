/*
 * Declares the operations a redox card offers on top of the BaseCardDao contract. Reads take no
 * argument, writes take one attribute object, and the history and event reads take an hour count.
 * Every call returns an RxJava Completable, which only signals completion or error, so no value
 * read from the card comes back through these signatures.
 */
package com.calbera.app.data.dao.card.redox;

import com.calbera.app.data.dao.card.BaseCardDao;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCalibration;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCardAttribute;
import com.calbera.app.data.model.cards.redox.attributes.RedoxConfiguration;
import com.calbera.app.data.model.cards.redox.attributes.RedoxConsigne;
import com.calbera.app.data.model.cards.redox.attributes.RedoxModeBoost;
import com.calbera.app.data.model.cards.redox.attributes.RedoxPinCode;
import com.calbera.app.data.model.cards.redox.attributes.RedoxProductStatus;
import com.calbera.app.data.model.cards.redox.attributes.RedoxSensor;
import com.calbera.app.data.model.cards.redox.attributes.RedoxThresholdLimits;
import com.calbera.app.data.model.cards.redox.attributes.RedoxTime;

import io.reactivex.Completable;

/**
 * Binds the base contract's state type to RedoxCardState and its attribute type to
 * RedoxCardAttribute.
 */
public interface RedoxActionDao extends BaseCardDao<RedoxCardState, RedoxCardAttribute> {
    Completable getCardState();

    Completable getSerialNumber();

    Completable setPinCode(RedoxPinCode pinCode);

    Completable setConsigne(RedoxConsigne consigne);

    Completable getRedoxSensor();

    Completable setRedoxSensor(RedoxSensor redoxSensor);

    Completable getMeasureSensors();

    Completable getProductStatus();

    Completable setProductStatus(RedoxProductStatus redoxProductStatus);

    Completable setCalibrationRedox(RedoxCalibration redoxCalibration);

    Completable getCalibrationStatus();

    Completable getConfiguration();

    Completable setConfiguration(RedoxConfiguration redoxConfiguration);

    /**
     * The interface puts no range on hours; any clamping is left to the implementing class.
     */
    Completable getHistory(int hours);

    /**
     * Takes an hour count like getHistory, with the same lack of a stated range.
     */
    Completable getEvents(int hours);

    Completable getModeBoost();

    Completable setModeBoost(RedoxModeBoost redoxModeBoost);

    Completable setTime(RedoxTime redoxTime);

    Completable getConsigne();

    Completable getCardInfo2();

    Completable getThreshold();

    Completable setThreshold(RedoxThresholdLimits thresholdLimits);
}
