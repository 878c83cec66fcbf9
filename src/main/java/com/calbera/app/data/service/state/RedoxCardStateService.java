/*
 * Card state service for the redox card whose demo setup writes sample readings, limits and a
 * setpoint into the loaded state, then saves it and emits it with action id -1.
 */
package com.calbera.app.data.service.state;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.measure.Volt;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RedoxCardStateService extends AbstractCardStateService<RedoxCardState> {
    @Inject
    public RedoxCardStateService(CardStateDao<RedoxCardState> cardStateDao) {
        super(cardStateDao);
    }

    @Override
    public void createDemo() {
        updateCardState(cardState -> {
            // The 800 mV reading equals the setpoint and sits inside the 200 to 1400 mV limits;
            // regulation starts off.
            cardState.measureSensors.redox = Volt.withMillisVolts(800);
            cardState.measureSensors.redoxRegulation = false;
            cardState.redoxThresholdLimits.maxThreshold = Volt.withMillisVolts(1400);
            cardState.redoxThresholdLimits.minThreshold = Volt.withMillisVolts(200);
            cardState.consigne.consigneRedox = Volt.withMillisVolts(800);
            cardState.productStatus.problems = new byte[] {};
        }, -1);
    }
}
