/*
 * Shows a clock screen as one of the main activity's widget fragments, with no device behind it.
 * The presenter is injected in onCreate, before any view exists. The layout's settings button
 * launches another installed app by package name.
 */
package com.calbera.app.ui.main.widget.clock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calbera.app.R
import com.calbera.app.data.model.calbera.DeviceType
import com.calbera.app.ui.main.MainActivity
import javax.inject.Inject

/**
 * Clock widget
 */
class ClockWidget : MainActivity.MainBaseFragment(), ClockWidgetView {

    @Inject
    lateinit var presenter: ClockWidgetPresenter

    override fun getDeviceType(): DeviceType {
        return DeviceType.UNKNOWN
    }

    /**
     * The tint, offline and refresh hooks are no-ops here, and the BLE offline state is never
     * shown.
     */
    override fun resetColor() {
    }
    override fun changeTint(color: Int, lightColor: Int) {
    }
    override fun showBleOffline(offline: Boolean) {
    }
    override fun shouldShowBleOffline(): Boolean {
        return false
    }
    override fun refreshDeviceData() {
    }

    /**
     * Analytics records UNKNOWN, the same type getDeviceType reports, as the active widget.
     */
    override fun fragmentIsDisplayed() {
        presenter.getAnalyticsService().getAnalytic().setActiveWidget(DeviceType.UNKNOWN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.clock_widget, container, false)

        // Nothing happens when the fragment has no context or the package manager finds no launch
        // intent for the package.
        view.findViewById<View>(R.id.settingsButton)?.setOnClickListener { v ->
            context?.packageManager?.getLaunchIntentForPackage("com.nextpool.connected_pool")?.let { packageStartIntent ->
                this.startActivity(packageStartIntent)
            }
        }

        return view
    }

    companion object {

        @JvmStatic
        fun newInstance(): ClockWidget {
            return ClockWidget()
        }
    }


}
