/*
 * Lists the callbacks an electrolyzer widget must implement to receive regulation state,
 * production status, shutter contact, pool configuration, remaining mode time, progress display,
 * target setting and pool permission. Implementations are driven by a presenter and do not call
 * one another.
 */
package com.calbera.app.ui.main.widget.electrolyzer;

import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCommand;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeSetup;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeTimeRemaining;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductStatus;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSensors;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.ui.base.BaseMvpView;

interface ManageElectrolyzerView extends BaseMvpView {
    void electrolyzerRegulation(boolean isActiveRegulation, boolean takesChlorineRegulation);

    void electrolyzerProductionUpdated(ElectrolyzerProductStatus productStatus);

    /**
     * closed is a boxed Boolean, so callers may pass null, separately from the contact type and
     * the modem flag.
     */
    void updateShutterInfos(ElectrolyzerSensors.ContactType contactType, Boolean closed, boolean modem);

    void updateConfiguration(PoolConfiguration poolConfiguration);

    void electrolyzerTimeUpdated(ElectrolyzerModeTimeRemaining electrolyzerModeTimeRemaining);

    void showProgress(boolean display);

    /**
     * modemOn is a boxed Boolean and may be null, unlike the primitive flags in the other
     * callbacks.
     */
    void electrolyzerConsigneUpdated(Boolean modemOn, ElectrolyzerCommand electrolyzerCommand, ElectrolyzerModeSetup electrolyzerModeSetup);

    void updatePoolPermission(PoolPermission poolPermission);
}
