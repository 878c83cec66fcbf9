/*
 * Card state service for the temperature card whose demo setup runs an empty update: the state is
 * loaded, saved unchanged and emitted with action id -1.
 */
package com.calbera.app.data.service.state;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TemperatureCardStateService extends
        AbstractCardStateService<TemperatureCardState> {
    @Inject
    public TemperatureCardStateService(CardStateDao<TemperatureCardState> cardStateDao) {
        super(cardStateDao);
    }

    @Override
    public void createDemo()
    {
        updateCardState(cardState -> {

        }, -1);
    }

}
