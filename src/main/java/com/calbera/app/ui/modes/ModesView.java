/*
 * Callbacks the modes presenter uses to push loaded modes, Redox visibility, sensors, hardness and
 * save results to the screen.
 */
package com.calbera.app.ui.modes;

import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerElectrode;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerInversion;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSensors;
import com.calbera.app.data.model.calbera.Mode;
import com.calbera.app.ui.base.BaseMvpView;

import java.util.List;

interface ModesView extends BaseMvpView {

    /**
     * selectedMode may be null until a card command matches a mode.
     */
    void updateModes(List<Mode> modes, Mode selectedMode);

    void showRedoxSettings(boolean display);

    void showRedoxSlavenessEnabled(Boolean enable);

    void modeUpdated(Mode value);

    void updateSensors(ElectrolyzerSensors value);

    void savedNewMode(boolean success);

    void updateHardness(ElectrolyzerInversion inversion, ElectrolyzerElectrode electrode);

}
