/*
 * Holds a command for the electrolyzer: shutter forcing, working mode, production setpoint and
 * redox regulation flag. The fields are boxed, so after the no-arg constructor each is null rather
 * than false or zero.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.measure.Percent;
import com.calbera.app.data.model.calbera.ModeType;

/**
 * Attribut de commande du SEL
 */
public class ElectrolyzerCommand extends ElectrolyzerCardAttribute {

    public Boolean shutterForcing;
    public Integer workingMode;
    public Percent consigneProduction;
    public Boolean redoxRegulation;

    public ElectrolyzerCommand() {
    }

    public ElectrolyzerCommand(boolean shutterForcing, int workingMode, Percent consigneProduction, boolean redoxRegulation) {
        this.shutterForcing = shutterForcing;
        this.workingMode = workingMode;
        this.consigneProduction = consigneProduction;
        this.redoxRegulation = redoxRegulation;
    }

    /**
     * Converts the raw workingMode integer through ModeType.forModeValue, which decides how
     * unknown codes map.
     */
    public ModeType getModeType() {
        return ModeType.forModeValue(this.workingMode);
    }

    @Override
    public String toString() {
        return "\nshutterForcing = " + shutterForcing +
                "\nworkingMode = " + workingMode +
                "\nredoxRegulation = " + redoxRegulation +
                "\nconsigneProduction = " + consigneProduction;
    }

}
