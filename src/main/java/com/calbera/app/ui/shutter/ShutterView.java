/*
 * Callbacks the shutter presenter uses to push card data, the pool configuration and the outcome
 * of each save to the screen.
 */
package com.calbera.app.ui.shutter;

import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSensors;
import com.calbera.app.data.model.measure.Percent;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.ui.base.BaseMvpView;

interface ShutterView extends BaseMvpView {
    /**
     * Called with the card command's shutterForcing value.
     */
    void updateShutterState(Boolean shutterIsClosed);
    void updateShutterProduction(Percent shutterProduction);
    void updateSensors(ElectrolyzerSensors sensors, boolean restartAnim);
    void updateConfigurationt(PoolConfiguration configuration);
    void allDataReceived();
    void configurationSaved();
    /**
     * Called when a step of a save fails before its command event arrives.
     */
    void configurationNotSaved();
}
