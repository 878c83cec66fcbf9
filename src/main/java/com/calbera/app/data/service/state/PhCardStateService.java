/*
 * Card state service for the pH card whose demo setup fills the loaded state with fixed sample
 * readings, threshold limits, configuration and setpoint. It then saves the state and emits it
 * with action id -1.
 */
package com.calbera.app.data.service.state;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.measure.GramPerLiter;
import com.calbera.app.data.model.measure.Liters;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.measure.Seconds;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PhCardStateService extends AbstractCardStateService<PhMeCardState> {

    @Inject
    public PhCardStateService(CardStateDao<PhMeCardState> cardStateDao) {
        super(cardStateDao);
    }

    @Override
    public void createDemo() {
        updateCardState(cardState -> {
            // Values are given in thousandths, so the reading is 7.0, the limits run from 6.5 to
            // 8.5 and the setpoint below is 7.1; regulation starts off.
            cardState.measureSensors.pH = Ph.withMilliPh(7000);
            cardState.measureSensors.phRegulation = false;
            cardState.phThresholdLimits.maxThreshold = Ph.withMilliPh(8500);
            cardState.phThresholdLimits.minThreshold = Ph.withMilliPh(6500);
            cardState.configuration.canVolume = new Liters(12);
            cardState.configuration.chloreConcentration = new GramPerLiter(0.0);
            cardState.configuration.phConcentration = new Ph(0.0);
            cardState.configuration.phType = 2;
            // 30000 milliseconds gives a 30 second start delay.
            cardState.configuration.startDelay = Seconds.withMillisSeconds(30000);
            cardState.configuration.basinVolume = 100;
            cardState.consigne.consignePh = Ph.withMilliPh(7100);
            cardState.phSensor.serialNumber = "";
            // Current time in whole seconds since the epoch, narrowed to int.
            cardState.phSensor.installationDate = (int) (new Date().getTime() / 1000L);
            cardState.productStatus.problems = new byte[]{};
        }, -1);
    }
}
