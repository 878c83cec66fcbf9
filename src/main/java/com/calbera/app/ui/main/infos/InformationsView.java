package com.calbera.app.ui.main.infos;

import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.ui.base.BaseMvpView;

/**
 * Callbacks from InformationsPresenter, delivered on the main thread through observeOn.
 */
interface InformationsView extends BaseMvpView {

    /**
     * Update the pool permission
     *
     * @param poolPermission pool permission, null on error
     * @param user current user, null on error
     */
    void updatePoolPermission(PoolPermission poolPermission, User user);

    /**
     * Indicate if the demo command is finished
     * @param isReady true if the command succeeded
     * @param isRemoveDemoMode true if demo mode was being left
     */
    void demoIsReady(boolean isReady, boolean isRemoveDemoMode);

    /**
     *  Indicate demo state
     * @param isEnabled true if demo is enabled
     */
    void demoIsEnabled(boolean isEnabled);
}
