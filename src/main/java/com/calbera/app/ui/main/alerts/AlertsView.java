/*
 * Callbacks the alerts presenter makes into its screen: the pool permission result, which is null
 * on failure, and the outcome of the reset.
 */
package com.calbera.app.ui.main.alerts;

import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.ui.base.BaseMvpView;

interface AlertsView extends BaseMvpView {

    void updatePoolPermission(PoolPermission poolPermission);

    void clearDefaults(boolean success);
}
