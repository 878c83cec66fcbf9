package com.calbera.app.ui.main.widget.clock

import com.calbera.app.data.service.PoolService
import com.calbera.app.ui.base.CalberaBasePresenter
import javax.inject.Inject

/**
 * Clock widget presenter
 */
class ClockWidgetPresenter @Inject constructor(
        val poolService: PoolService
) : CalberaBasePresenter<ClockWidgetView?>()
