/*
 * Callbacks through which PhPresenter drives the pH widget: progress display, measured pH, target
 * pH, pool permission and threshold limits; PhWidget is the implementation shown.
 */
package com.calbera.app.ui.main.widget.ph;

import com.calbera.app.data.model.cards.phme.attributes.PhThresholdLimits;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.ui.base.BaseMvpView;

interface PhView extends BaseMvpView {
    void showProgress(boolean display);

    void phProductionUpdated(Ph ph);

    void phConsigneUpdated(Ph consignePh);

    void updatePoolPermission(PoolPermission poolPermission);

    void updateThreshold(PhThresholdLimits phThresholdLimits);
}
