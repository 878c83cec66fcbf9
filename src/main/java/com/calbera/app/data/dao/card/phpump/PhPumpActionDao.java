/*
 * Declares the pH pump card operations shared by BlePhPumpActionDao and MqttPhPumpActionDao, on
 * top of BaseCardDao typed to the pH pump state and attribute.
 */
package com.calbera.app.data.dao.card.phpump;

import com.calbera.app.data.dao.card.BaseCardDao;
import com.calbera.app.data.model.cards.phpump.PhPumpCardState;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpCardAttribute;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpMacAddressPhOnly;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpPinCode;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpTime;

import io.reactivex.Completable;

public interface PhPumpActionDao extends BaseCardDao<PhPumpCardState, PhPumpCardAttribute> {

    Completable getCardState();

    Completable setPhOnlyMacAddress(PhPumpMacAddressPhOnly macAddressPhOnly); //в pHonly
    Completable setPinCode(PhPumpPinCode pinCode);
    Completable setTime(PhPumpTime time);

    /**
     * Reads return a Completable, so read values are not delivered through these return types.
     */
    Completable getCardInfo2();
    Completable getSerialNumber();
}
