/*
 * Aggregates the last known value of each pH pump attribute, each in its own object that the
 * matching action's updateCard writes into. clear replaces all five attributes with fresh empty
 * instances instead of nulling them, so callers can keep reading fields after a reset.
 */
package com.calbera.app.data.model.cards.phpump;

import com.calbera.app.data.model.cards.CardState;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpCardInfo2;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpMacAddressPhOnly;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpPinCode;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpSerialNumber;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpTime;

public class PhPumpCardState extends CardState {
    public PhPumpMacAddressPhOnly macAddressSensorPh = new PhPumpMacAddressPhOnly();
    public PhPumpPinCode pinCode = new PhPumpPinCode();
    public PhPumpTime time = new PhPumpTime();
    public PhPumpCardInfo2 cardInfo2 = new PhPumpCardInfo2();
    public PhPumpSerialNumber serialNumber = new PhPumpSerialNumber();

    @Override
    public String toString() {
        // The output order differs from the field order: MAC, card info, serial number, pin code,
        // time.
        return macAddressSensorPh.toString() + "\n" +
                cardInfo2.toString() + "\n" +
                serialNumber.toString() + "\n" +
                pinCode.toString() + "\n" +
                time.toString() + "\n";
    }

    @Override
    public void clear() {
        macAddressSensorPh = new PhPumpMacAddressPhOnly();
        pinCode = new PhPumpPinCode();
        time = new PhPumpTime();
        cardInfo2 = new PhPumpCardInfo2();
        serialNumber = new PhPumpSerialNumber();
    }
}
