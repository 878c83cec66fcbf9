/*
 * Contract for the history screen's view: it receives history data, sync progress and completion,
 * the oldest available date, the pool name and electrode details.
 */
package com.calbera.app.ui.history

import com.calbera.app.data.model.calbera.History
import com.calbera.app.ui.base.BaseMvpView
import org.joda.time.DateTime

interface HistoryView: BaseMvpView {

    fun showHistoryData(history: History)
    fun updateSyncPercent(leftPercent: Float, timeRemainingSeconds: Int)
    fun syncEnded()
    fun setMinAvailableDate(oldestFetchedValue: DateTime)
    fun showIfReady()
    fun displayPoolName(poolName: String?)
    fun showElectrodeDetails(electrodeDetails: String?)
}
