package com.calbera.app.ui.pool.users;

import com.calbera.app.ui.base.BaseMvpView;

/**
 *
 * Screen to list and manage pool users (+ invitation codes)
 */
interface PoolUsersView extends BaseMvpView{

    /**
     * pd is null when loading failed.
     */
    void poolLoaded(PoolUsersPresenter.PoolData pd);

    void propertyTransfered(boolean result);
}
