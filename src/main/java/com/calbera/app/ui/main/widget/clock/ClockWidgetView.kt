package com.calbera.app.ui.main.widget.clock

import com.calbera.app.ui.base.BaseMvpView

/**
 * Clock widget view
 */
interface ClockWidgetView : BaseMvpView {}
