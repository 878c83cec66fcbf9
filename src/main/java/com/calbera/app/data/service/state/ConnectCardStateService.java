/*
 * Card state service for the connect card whose demo setup changes nothing: it loads the state,
 * saves it unchanged and emits it with action id -1.
 */
package com.calbera.app.data.service.state;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.connect.ConnectCardState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConnectCardStateService extends AbstractCardStateService<ConnectCardState> {
    @Inject
    public ConnectCardStateService(CardStateDao<ConnectCardState> cardStateDao) {
        super(cardStateDao);
    }

    @Override
    public void createDemo() {
        updateCardState(cardState -> {}, -1);
    }
}
