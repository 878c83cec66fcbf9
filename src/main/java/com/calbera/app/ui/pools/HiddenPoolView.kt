/*
 * Presenter callbacks that show the pool list and signal a finished save.
 */
package com.calbera.app.ui.pools

import com.calbera.app.data.model.calbera.pools.Pool
import com.calbera.app.ui.base.BaseMvpView

/**
 * Hidden pool view.
 */
interface HiddenPoolView : BaseMvpView {

    fun showPools(pools: List<Pool>)

    fun hiddenSaved()
}
