/*
 * Callbacks the presenter uses to hand loaded pool details and pool-change results to the screen.
 */
package com.calbera.app.ui.pools;

import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.ui.base.BaseMvpView;

interface PoolsView extends BaseMvpView {
    void updatePools(PoolsPresenter.PoolDetails poolDetails);

    void activePoolChanged(Pool pool);
}
