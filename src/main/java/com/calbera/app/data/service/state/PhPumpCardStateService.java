/*
 * Card state service for the pH pump card whose demo setup leaves the state unchanged: it loads
 * the state, saves it and emits it with action id -1.
 */
package com.calbera.app.data.service.state;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.phpump.PhPumpCardState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PhPumpCardStateService extends AbstractCardStateService<PhPumpCardState> {
    @Inject
    public PhPumpCardStateService(CardStateDao<PhPumpCardState> cardStateDao) {
        super(cardStateDao);
    }

    @Override
    public void createDemo()
    {
        updateCardState(cardState -> {}, -1);
    }
}
