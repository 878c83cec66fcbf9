package com.calbera.app.ui.auth;

import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.ui.base.BaseMvpView;

public interface AuthView extends BaseMvpView {

    /**
     * Called once the signed-in user's default pool is active. A null pool means the user has none.
     */
    void poolIsSetup(User user, Pool pool);

    /**
     * Called once the devices of the active pool were asked to connect, whatever the outcome.
     */
    void connectIsSetup(boolean allBle, boolean oneBle);
}
