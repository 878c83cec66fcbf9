/*
 * Callbacks from the presenter: authChanged receives null on failure, and authRemoved receives a
 * success flag.
 */
package com.calbera.app.ui.pool.users.authorization;

import com.calbera.app.data.model.calbera.pools.PoolAuthorization;
import com.calbera.app.ui.base.BaseMvpView;

interface ChangeUserAuthorizationView extends BaseMvpView {
    void authChanged(PoolAuthorization authorization);

    void authRemoved(boolean success);
}
