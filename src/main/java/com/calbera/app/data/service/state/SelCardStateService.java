/*
 * Card state service for the electrolyzer card whose demo setup writes sample sensor readings,
 * production status, command settings and boost time into the loaded state. It then saves the
 * state and emits it with action id -1.
 */
package com.calbera.app.data.service.state;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.measure.Minute;
import com.calbera.app.data.model.measure.Percent;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.measure.Temperature;
import com.calbera.app.data.model.measure.Volt;
import com.calbera.app.data.model.calbera.ModeType;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SelCardStateService extends AbstractCardStateService<ElectrolyzerCardState> {
    @Inject
    public SelCardStateService(CardStateDao<ElectrolyzerCardState> cardStateDao) {
        super(cardStateDao);
    }

    @Override
    public void createDemo() {
        updateCardState(cardState -> {
            // 800 mV redox and pH 7.0, with 7000 given in thousandths.
            cardState.measureSensors.redox = Volt.withMillisVolts(800);
            cardState.measureSensors.pH = Ph.withMilliPh(7000);
            // Effective production of 50 percent matches the 50 percent production setpoint set
            // below.
            cardState.productStatus.effectiveProduction = new Percent(50);
            cardState.productStatus.problems = new byte[] {};
            cardState.measureSensors.temperature = new Temperature(24.4f);
            cardState.command.consigneProduction = new Percent(50);
            // The working mode is stored as the enum's raw value, not the enum itself.
            cardState.command.workingMode = ModeType.MODE_NORMAL.value;
            cardState.command.shutterForcing = false;
            cardState.modeTime.timeBoost = new Minute(75);
        }, -1);
    }
}
