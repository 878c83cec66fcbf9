/*
 * Holds the injected pool and analytics services for the clock widget, which reads the analytics
 * service through getAnalyticsService when it is displayed.
 */
package com.calbera.app.ui.main.widget.clock

import com.calbera.app.data.service.PoolService
import com.calbera.app.data.service.analytics.AnalyticsService
import com.calbera.app.ui.base.CalberaBasePresenter
import javax.inject.Inject

/**
 * Clock widget presenter
 */
class ClockWidgetPresenter @Inject constructor(
        val poolService: PoolService,
        private val analyticsService: AnalyticsService
) : CalberaBasePresenter<ClockWidgetView?>() {

    override fun getAnalyticsService(): AnalyticsService {
        return analyticsService
    }
}
