/*
 * Lists the calls RedoxPresenter makes on its view: progress visibility, the measured redox, the
 * setpoint, the threshold limits that bound the slider, and the pool permission. The measured
 * redox and the setpoint can arrive as null, and RedoxWidget skips them when they do.
 */
package com.calbera.app.ui.main.widget.redox;

import com.calbera.app.data.model.cards.redox.attributes.RedoxThresholdLimits;
import com.calbera.app.data.model.measure.Volt;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.ui.base.BaseMvpView;

interface RedoxView extends BaseMvpView {
    void showProgress(boolean visibility);

    void redoxProductionUpdated(Volt redoxProduction);

    void redoxConsigneUpdated(Volt redoxConsigne);

    void redoxThresholdUpdated(RedoxThresholdLimits redoxThresholdLimits);

    void updatePoolPermission(PoolPermission poolPermission);

}
