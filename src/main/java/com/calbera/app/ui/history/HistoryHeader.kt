/*
 * Header widget for a history screen: it holds a History, a selected device type and measure
 * subtype, and a selected day, and from these it builds the filtered measures and events that its
 * host reads. Changing history, selectedDate, selectedType or subType, or tapping one of the four
 * type views, runs calculateData. That method refills the shared lists, updates minAvailableDate
 * and fires the onDataChanged callback. The day buttons move selectedDate one day at a time.
 * Forward moves stop at today, and backward moves past minAvailableDate are reported to the host.
 * Views are looked up only after the first init block inflates the layout, so declaration order
 * matters.
 */
package com.calbera.app.ui.history

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calbera.app.R
import com.calbera.app.data.model.calbera.DeviceType
import com.calbera.app.data.model.calbera.History
import com.calbera.app.data.model.calbera.HistoryEvent
import com.calbera.app.data.model.calbera.HistoryMeasure
import com.calbera.app.data.model.calbera.HistoryMeasureType
import org.joda.time.DateTime
import org.joda.time.LocalDate

class HistoryHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Every callback defaults to a no-op, so clicks and recomputes that happen before the host
     * registers anything do nothing.
     */
    private var onCloseClicked: () -> Unit = {}
    private var buttonClicked: () -> Unit = {}
    private var previousLimitReached: (DateTime) -> Unit = {}
    private var onDataChanged: () -> Unit = {}
    private var onFiltrationClicked: () -> Unit = {}

    /**
     * calculateData clears and refills these lists in place; measures and events return these same
     * instances, so a held reference changes on the next recompute.
     */
    private val measuresList: MutableList<HistoryMeasure> = mutableListOf()
    private val eventsList: MutableList<HistoryEvent> = mutableListOf()

    val measures: List<HistoryMeasure>
        get() {
            return measuresList
        }

    val events: List<HistoryEvent>
        get() {
            return eventsList
        }

    var history: History? = null
        set(value) {
            field = value
            calculateData()
        }

    /**
     * The initial value does not run the setter. Assigning a type whose view is already
     * highlighted, such as TRIO while ELECTROLYZER is shown, changes nothing, because
     * swapSelectorForView returns early.
     */
    var selectedType: DeviceType = DeviceType.ELECTROLYZER
        set(value) {
            field = value
            swapSelectorForView(value, subType, getViewForSelectedType())
        }

    var subType: HistoryMeasureType = HistoryMeasureType.CURRENT
        set(value) {
            // Recompute here only when the highlighted view already matches the type; otherwise
            // swapSelectorForView below moves the highlight and recomputes itself.
            val changed = field != value
            field = value
            if (changed && getViewForSelectedType() == selectedTypeView) {
                calculateData()
            }
            swapSelectorForView(selectedType, value, getViewForSelectedType())
        }

    /**
     * calculateData sets this to the day of the oldest measure in history; the previous-day button
     * compares against it.
     */
    var minAvailableDate: LocalDate = LocalDate.now()

    var selectedDate: DateTime = DateTime.now().withTimeAtStartOfDay()
        set(value) {
            // The value is stored at start of day so that calculateData's window covers exactly
            // one calendar day.
            field = value.withTimeAtStartOfDay()
            dateChanged()
        }

    // The layout must be inflated before the views below are looked up.
    init {
        inflate(context, R.layout.widget_history_header, this)
    }

    private val closeButton: View = findViewById(R.id.closeButton)
    private val button: View = findViewById(R.id.eventsButton)
    private val dayDisplay: TextView = findViewById(R.id.dayDisplay)
    private val previousDayButton: View = findViewById(R.id.previousDayButton)
    private val nextDayButton: View = findViewById(R.id.nextDayButton)
    private val refreshContainer: View = findViewById(R.id.refreshContainer)
    private val refreshLoader: View = findViewById(R.id.refreshLoader)

    private val ph: TextView = findViewById(R.id.ph)
    private val electrolyzer: TextView = findViewById(R.id.electrolyzer)
    private val redox: TextView = findViewById(R.id.redox)
    private val temperature: TextView = findViewById(R.id.temperature)

    private val poolName: TextView = findViewById(R.id.poolName)
    private val electrodeDetailsLabel: TextView = findViewById(R.id.electrodeDetailsLabel)
    private val filtrationLabelView: TextView = findViewById(R.id.filtrationLabelView)
    private val filtrationIconView: View = findViewById(R.id.filtrationIconView)

    fun setPoolName(poolName: String?) {
        if (poolName != null) {
            this.poolName.visibility = View.VISIBLE
            this.poolName.text = poolName
        } else {
            this@HistoryHeader.poolName.visibility = View.GONE
        }
    }

    fun setFiltrationDuration(duration: Long) {
        // Zero shows the unknown text; otherwise hours are duration / 3600 and minutes duration /
        // 60 % 60, so 5400 gives 1 and 30.
        if (duration == 0L) {
            filtrationLabelView.setText(R.string.history_filtration_duration_unknown)
        } else {
            val context = filtrationLabelView.context
            filtrationLabelView.text = context.getString(R.string.history_filtration_duration, duration / 3600, duration / 60 % 60)
        }
    }

    fun setElectrodeDetails(label: String?) {
        // A null label leaves the previous text in place.
        if (label != null) {
            electrodeDetailsLabel.text = "Electrode\n$label"
        }
    }

    fun setSelectedDate(date: String) {
        // Joda's DateTime.parse expects ISO-8601 and throws IllegalArgumentException on other
        // input; the setter then recomputes the data.
        selectedDate = DateTime.parse(date).withTimeAtStartOfDay()
    }

    private val selectedItemViewBorderDrawable: GradientDrawable = GradientDrawable()
    private var selectedTypeView: View? = null

    init {
        selectedItemViewBorderDrawable.setColor(Color.TRANSPARENT)
        selectedItemViewBorderDrawable.setStroke(8, ContextCompat.getColor(context, R.color.colorPrimary))
        selectedItemViewBorderDrawable.cornerRadius = context.resources.getDimension(R.dimen.defaultRadius)

        // The electrolyzer view starts highlighted, which matches the default selectedType.
        findViewById<View>(R.id.electrolyzer)?.let {
            selectedTypeView = it
            it.foreground = selectedItemViewBorderDrawable
        }

        // Set here because selectedDate's initializer does not run its setter, so dateChanged has
        // not filled the text yet.
        dayDisplay.text = selectedDate.toLocalDate().toString(context.getString(R.string.history_top_date_format))

        this.ph.setOnClickListener {
            swapSelectorForView(DeviceType.PH_ME, HistoryMeasureType.PH, it)
        }

        this.electrolyzer.setOnClickListener {
            swapSelectorForView(DeviceType.ELECTROLYZER, HistoryMeasureType.CURRENT, it)
        }

        this.redox.setOnClickListener {
            swapSelectorForView(DeviceType.REDOX, HistoryMeasureType.REDOX, it)
        }

        this.temperature.setOnClickListener {
            swapSelectorForView(DeviceType.TEMPERATURE, HistoryMeasureType.TEMPERATURE, it)
        }

        previousDayButton.setOnClickListener {
            // The date always moves back and the data is recomputed; the host is told afterwards
            // only if the new day falls before minAvailableDate.
            selectedDate = selectedDate.minusDays(1)
            if (selectedDate.toLocalDate().isBefore(minAvailableDate)) {
                previousLimitReached(selectedDate)
            }
        }

        nextDayButton.setOnClickListener {
            // Moving forward is refused when the next day would be after today.
            if (!selectedDate.plusDays(1).toLocalDate().isAfter(LocalDate.now())) {
                selectedDate = selectedDate.plusDays(1)
            }
        }

        closeButton.setOnClickListener {
            onCloseClicked()
        }
    }

    fun onButtonClicked(block: () -> Unit) {
        buttonClicked = block
        button.setOnClickListener { buttonClicked() }
    }

    fun onFiltrationClicked(block: () -> Unit) {
        onFiltrationClicked = block
        filtrationIconView.setOnClickListener { onFiltrationClicked() }
    }

    fun onDatePreviousLimitReached(block: (DateTime) -> Unit) {
        previousLimitReached = block
    }

    fun showRefresh(show: Boolean) {
        refreshContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showRefreshLoader(show: Boolean) {
        refreshLoader.visibility = if (show) View.VISIBLE else View.GONE
        // While loading, the loader takes the place of the filtration label and icon.
        filtrationLabelView.visibility = if (show) View.GONE else View.VISIBLE
        filtrationIconView.visibility = if (show) View.GONE else View.VISIBLE
    }

    fun onDataChanged(block: () -> Unit) {
        onDataChanged = block
    }

    fun onClose(block: () -> Unit) {
        onCloseClicked = block
    }

    fun showButton(show: Boolean) {
        button.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun enableActions(enabled: Boolean) {
        // closeButton and the filtration icon stay usable; disabled views are dimmed to half
        // opacity.
        listOf(button, ph, electrolyzer, redox, temperature, previousDayButton, nextDayButton).forEach {
            it.isEnabled = enabled
            it.alpha = if (enabled) 1f else 0.5f
        }
    }

    /**
     * The selectedDate setter uses the default, so every date change recomputes.
     */
    private fun dateChanged(refreshData: Boolean = true) {
        dayDisplay.text = selectedDate.toLocalDate().toString(context.getString(R.string.history_top_date_format))
        if (refreshData) {
            calculateData()
        }
    }

    /**
     * selectedTypeView is updated before selectedType and subType. Their setters call back in here
     * and return at the equality check; a changed subType is also recomputed by its setter. If the
     * view is already selected, nothing is recomputed here.
     */
    private fun swapSelectorForView(type: DeviceType, subType: HistoryMeasureType, view: View?) {
        if (view == selectedTypeView) {
            return
        }

        // The highlight moves by attaching the shared border drawable as foreground and clearing
        // it from the previously selected view.
        view?.foreground = selectedItemViewBorderDrawable
        selectedTypeView?.foreground = null
        selectedTypeView = view
        selectedType = type
        this.subType = subType

        // Recomputes for the new type; when the subtype also changed, its setter has already run
        // calculateData once.
        calculateData()
    }

    /**
     * Measures and events include the day's start and exclude its end.
     */
    private fun calculateData() {
        measuresList.clear()
        eventsList.clear()

        val fromDate = selectedDate
        // The window is [selectedDate, selectedDate + 1 day), so a measure at the next midnight
        // counts toward the next day.
        val toDate = fromDate.plusDays(1)

        var oldestDate: Int? = null

        history?.measures?.forEach {
            // Tracks the oldest sourceTimestamp across all measures, before any type, subtype or
            // date filtering.
            oldestDate = if (oldestDate != null) Math.min(oldestDate!!, it.sourceTimestamp) else it.sourceTimestamp
            // bothArePh lets the pH variants match one another; the equality check covers every
            // other type.
            if (DeviceType.bothArePh(it.type, selectedType) || it.type == selectedType) {
                if (it.subType == subType) {
                    if (!DateTime.parse(it.date).isBefore(fromDate) && DateTime.parse(it.date).isBefore(toDate)) {
                        measuresList.add(it)
                    }
                }
            }
        }

        val historyEvents = history?.events ?: listOf()
        eventsList.addAll(historyEvents.filter { it.deviceType == selectedType }.filter {
            // Event timestamps are multiplied by 1000L to give the milliseconds that DateTime
            // takes.
            !DateTime(it.sourceEvent.timestamp * 1000L).isBefore(fromDate) &&
                    DateTime(it.sourceEvent.timestamp * 1000L).isBefore(toDate)
        })

        // oldestDate is in seconds and scaled through a Long; with no measures, the previous
        // minAvailableDate is kept.
        minAvailableDate = oldestDate?.let { DateTime(it * 1000L).toLocalDate() } ?: minAvailableDate

        // Fires on every recompute, even when both lists come out empty.
        onDataChanged()
    }

    private fun getViewForSelectedType(): View {
        return when (selectedType) {
            // Several device types share one view, so TRIO, CONNECT and UNKNOWN all highlight the
            // electrolyzer view.
            DeviceType.PH_ME, DeviceType.PH_ON, DeviceType.PH_PUMP -> this.ph
            DeviceType.ELECTROLYZER, DeviceType.TRIO, DeviceType.CONNECT, DeviceType.UNKNOWN -> this.electrolyzer
            DeviceType.REDOX -> this.redox
            DeviceType.TEMPERATURE -> this.temperature
        }
    }
}
