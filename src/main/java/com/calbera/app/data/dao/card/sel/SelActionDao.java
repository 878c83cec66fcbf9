/*
 * Declares the operations the app can run on an electrolyzer card: reads of its state, settings,
 * sensors, logs and identity, writes that each take one typed attribute object, and a disconnect.
 * Every method returns an RxJava Completable, which signals only completion or an error, so
 * nothing read comes back through the return value. ElectrolyzerCardState and
 * ElectrolyzerCardAttribute are the state and attribute types this contract binds into
 * BaseCardDao. Two reads, getEvents and getHistory, take a number of hours, and getMeasureSensors
 * is marked deprecated.
 */
package com.calbera.app.data.dao.card.sel;

import com.calbera.app.data.dao.card.BaseCardDao;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerAlarmThreshold;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCardAttribute;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCommand;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerElectrode;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerInversion;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMacAddressRedoxSensor;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMacAddressSensorPh;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMacAddressSensorTemperature;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeSetup;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeTime;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerPinCode;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductReset;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductStatus;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSensors;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerTime;

import io.reactivex.Completable;

/**
 * Each setter takes a single object from the sel attributes package, so callers must build the
 * full value before calling.
 */
public interface SelActionDao
        extends BaseCardDao<ElectrolyzerCardState, ElectrolyzerCardAttribute> {

    Completable getCardState();

    Completable getModeSetup();

    Completable getCommand();

    Completable getProductStatus();

    Completable getInversion();

    Completable getElectrode();

    /**
     * The interface puts no bound on numberOfHours; any range check belongs to the implementing
     * class.
     */
    Completable getEvents(int numberOfHours);

    Completable getRedoxMacAddress();

    Completable getPhMacAddress();

    Completable getTemperatureMacAddress();

    Completable getSensors();

    Completable getTemperatureThreshold();

    Completable getModesTime();

    Completable getModesTimeRemaining();

    Completable getHistory(int numberOfHours);

    Completable getCardInfo2();

    Completable getPinCode();

    Completable getSerialNumber();

    /**
     * Deprecated, yet still part of the contract, so every implementing class must still provide
     * it.
     */
    @Deprecated
    Completable getMeasureSensors();

    Completable setModeSetup(ElectrolyzerModeSetup modeSetup);

    Completable setCommand(ElectrolyzerCommand command);

    Completable resetProduct(ElectrolyzerProductReset productReset);

    Completable setTime(ElectrolyzerTime time);

    Completable setInversion(ElectrolyzerInversion inversion);

    Completable setElectrode(ElectrolyzerElectrode electrode);

    Completable setModeTime(ElectrolyzerModeTime modeSetup);

    Completable setAlarmThresholds(ElectrolyzerAlarmThreshold attribute);

    Completable setRedoxMacAddress(ElectrolyzerMacAddressRedoxSensor attribute);

    Completable setPhMacAddress(ElectrolyzerMacAddressSensorPh attribute);

    Completable setTemperatureMacAddress(ElectrolyzerMacAddressSensorTemperature attribute);

    Completable setSensors(ElectrolyzerSensors sensors);

    Completable setPinCode(ElectrolyzerPinCode pinCode);

    Completable setProductStatus(ElectrolyzerProductStatus productStatus);

    Completable disconnect();
}
