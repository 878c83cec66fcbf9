/*
 * Shows one day of device measurements as a line chart, with a header that picks the date, device
 * type and sub-type. On creation the screen wires the header callbacks, selects today and asks the
 * presenter to sync, showing a progress bar whose text updateSyncPercent keeps current until
 * syncEnded hides it. The presenter calls back through the HistoryView methods. The first
 * showHistoryData call sets up the chart and its four reusable data sets, and each header data
 * change runs showIfReady, which redraws the curve for the selected type and adds limit lines once
 * the presenter's thresholds and set points are loaded. X values are seconds counted from the
 * selected date and are turned back into clock times for the axis and for the floating labels
 * shown when a point is tapped.
 */
package com.calbera.app.ui.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.cards.phme.attributes.PhMeConsigne;
import com.calbera.app.data.model.cards.phme.attributes.PhThresholdLimits;
import com.calbera.app.data.model.cards.redox.attributes.RedoxConsigne;
import com.calbera.app.data.model.cards.redox.attributes.RedoxThresholdLimits;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerTemperatureThreshold;
import com.calbera.app.data.model.measure.Percent;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.History;
import com.calbera.app.data.model.calbera.HistoryMeasure;
import com.calbera.app.data.model.calbera.HistoryMeasureType;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.history.events.HistoryEventActivity;
import com.calbera.app.ui.history.models.CalberaLegendRenderer;
import com.calbera.app.ui.history.transform.LineTransformer;
import com.calbera.app.ui.utils.FontUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class HistoryActivity extends CalberaBaseActivity implements HistoryView {
    /**
     * Request code passed to startActivityForResult for HistoryEventActivity; onActivityResult
     * acts only on results carrying this code.
     */
    private static final int HISTORY_EVENT_ID = 0x34;

    /**
     * Divisor that turns a DateTime's milliseconds into seconds, the unit of the chart's x values;
     * used when computing the end of the x axis.
     */
    private static long X_AXIS_INTERVAL = 1000L;

    /**
     * Builds a plain explicit intent with no extras, since the screen picks today's date and
     * starts its own sync in onCreate.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        return intent;
    }

    @Inject
    HistoryPresenter historyPresenter;

    @BindView(R.id.drawerLayout)
    ConstraintLayout drawerLayout;

    @BindView(R.id.topBar)
    HistoryHeader header;

    @BindView(R.id.progressSync)
    ProgressBar progressSync;
    @BindView(R.id.progressSyncRemainingTime)
    TextView progressSyncRemainingTime;

    @BindView(R.id.chart)
    CustomLineChartView chart;
    /**
     * Guards the one-time chart setup in showHistoryData; without it every later call would append
     * four more data sets to chartSets.
     */
    private boolean chartInitialized = false;
    /**
     * Entry the user last tapped; null means no selection, and updateSelectedValue then hides the
     * floating value labels.
     */
    private Entry selectedEntry = null;
    /**
     * Four reusable data sets, one per charted device type, filled once by
     * createBaseChartDataSets; each showData call clears and refills only the one matching the
     * header's type.
     */
    private final ArrayList<ChartDataSet> chartSets = new ArrayList<>();

    @BindView(R.id.dayDisplay)
    TextView dayDisplay;
    @BindView(R.id.highlightedValueXAxisLabel)
    TextView highlightedValueXAxisLabel;
    @BindView(R.id.highlightedValueYLeftAxisLabel)
    TextView highlightedValueYLeftAxisLabel;
    @BindView(R.id.highlightedValueYRightAxisLabel)
    TextView highlightedValueYRightAxisLabel;

    private boolean isHistoryReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        // The presenter must be injected and the views bound before attachView and setupHeader,
        // which use both.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        historyPresenter.attachView(this);
        historyPresenter.setScreenName(this, AnalyticScreenName.HISTORY);

        setupHeader();
        // Selecting a date before the sync starts means the date-based x conversions and
        // filtration lookups have a date to count from once data arrives.
        header.setSelectedDate(DateTime.now());
        startSync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful HistoryEventActivity result that carries data is handled; any other
        // result leaves the header unchanged.
        if (requestCode == HISTORY_EVENT_ID && resultCode == RESULT_OK && data != null) {
            String newDate = data.getStringExtra("RESULT_DATE_EXTRA");
            // Missing extras fall back to the electrolyzer type and the current sub-type.
            DeviceType newType = DeviceType.forValue(data.getIntExtra("RESULT_TYPE", DeviceType.ELECTROLYZER.value));
            HistoryMeasureType newSubType = HistoryMeasureType.getTypeFor(data.getIntExtra("RESULT_SUBTYPE", HistoryMeasureType.CURRENT.value));
            // Without a date nothing is applied, not even the type and sub-type read above.
            if (newDate != null) {
                try {
                    // Type and sub-type are set before the date; an exception from any setter is
                    // caught and ignored, so setters that already ran keep their effect.
                    header.setSelectedType(newType);
                    header.setSubType(newSubType);
                    header.setSelectedDate(newDate);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter from this view first, pairing the attachView call in onCreate.
        historyPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void syncEnded() {
        // Undoes startSync and the previous-limit handler: re-enables header actions, hides the
        // loader and both progress views.
        header.enableActions(true);
        header.showRefreshLoader(false);
        progressSync.setVisibility(View.GONE);
        progressSyncRemainingTime.setVisibility(View.GONE);
    }

    @Override
    public void updateSyncPercent(float percent, int remainingSeconds) {

        // Splits the seconds into two fields: for 125 seconds, minutes is "2" and seconds is 125 -
        // 120 = 5, both padded below to "02" and "05".
        String remainingMinutes = String.valueOf(remainingSeconds / 60);
        String remainingSecondsString = String.valueOf(remainingSeconds - ((remainingSeconds / 60) * 60));

        // Only values of 9 or less get a leading zero, so 6,000 seconds gives "100" minutes
        // unchanged.
        if (Integer.parseInt(remainingSecondsString) <= 9) {
            remainingSecondsString = "0" + remainingSecondsString;
        }

        if (Integer.parseInt(remainingMinutes) <= 9) {
            remainingMinutes = "0" + remainingMinutes;
        }

        // Progress is set before the checks so that the 100 branch can reset the bar to 0
        // afterwards.
        progressSync.setProgress((int) percent);
        // At exactly 100 the bar is reset and the indeterminate text shown; above 10 the estimated
        // remaining time is shown; at 10 or below the indeterminate text is shown instead.
        if (percent == 100) {
            progressSyncRemainingTime.setText(R.string.android_sync_time_indeterminate);
            progressSync.setProgress(0);
        } else if (percent > 10) {
            progressSyncRemainingTime.setText(getString(R.string.android_sync_time_remaining, remainingMinutes, remainingSecondsString));
        } else {
            progressSyncRemainingTime.setText(R.string.android_sync_time_indeterminate);
        }
    }

    @Override
    public void setMinAvailableDate(DateTime date) {
        header.setMinAvailableDate(date.toLocalDate());
    }

    @Override
    public void displayPoolName(String poolName) {
        header.setPoolName(poolName);
    }

    @Override
    public void showElectrodeDetails(String electrodeDetails) {
        header.setElectrodeDetails(electrodeDetails);
    }

    @Override
    public void showHistoryData(History history) {
        // First call only: applies the legend renderer, configures the chart, then creates the
        // data sets, which read the header's selected type.
        if (!chartInitialized) {
            chartInitialized = true;
            CalberaLegendRenderer.apply(chart);
            setupChart();
            createBaseChartDataSets();
        }
        // The header keeps the history; showData reads it back through getHistory and getMeasures.
        header.setHistory(history);
    }

    private void setupHeader() {
        // Every header callback returns null because the header's callback type expects a return
        // value. Closing finishes the screen and plays the back transition.
        header.onClose(() -> {
            finish();
            previousViewTransition();
            return null;
        });
        // On reaching the earliest available date with a connect device, header actions are locked
        // and the loader shown while older data is fetched from that date; syncEnded undoes the
        // lock. Without connect nothing happens.
        header.onDatePreviousLimitReached(newDateTime -> {
            if (historyPresenter.hasConnect()) {
                header.enableActions(false);
                header.showRefreshLoader(true);
                historyPresenter.fetchConnectData(header.getMinAvailableDate());
            }
            return null;
        });

        header.onButtonClicked(() -> {
            // The header itself is passed to build the event screen's intent; the chosen date,
            // type and sub-type come back through onActivityResult under HISTORY_EVENT_ID.
            startActivityForResult(HistoryEventActivity.getStartIntent(this, header), HISTORY_EVENT_ID);
            nextViewTransition();
            return null;
        });

        header.onDataChanged(() -> {
            // Every header data change re-runs showIfReady, which redraws the chart.
            showIfReady();
            return null;
        });

        header.onFiltrationClicked(() -> {
            // Toggles the chart's shaded areas; invalidate forces a redraw so the change shows at
            // once.
            chart.drawVerticalAreas = !chart.drawVerticalAreas;
            chart.invalidate();
            return null;
        });

    }

    private void startSync() {
        // Locks the header and shows both loaders before asking the presenter to sync; syncEnded
        // is the matching unlock.
        header.enableActions(false);
        header.showRefreshLoader(true);
        historyPresenter.syncData();

        progressSync.setVisibility(View.VISIBLE);
        // The text starts indeterminate until updateSyncPercent reports more than 10 percent.
        progressSyncRemainingTime.setText(R.string.android_sync_time_indeterminate);
        progressSyncRemainingTime.setVisibility(View.VISIBLE);

    }

    @Override
    public void showIfReady() {
        // Draws the chart only once a history exists, and then also ends the sync display, so a
        // history arriving by any path unlocks the header.
        if (header.getHistory() != null)
        {
            showData();
            syncEnded();
        }

        // Limit lines need presenter values that load separately, so they are added only when
        // every value the selected type uses is present; a null type matches no branch and adds
        // nothing.
        DeviceType type = getSelectedType();
        if ((type == DeviceType.ELECTROLYZER && historyPresenter.electrodeMaxCurrent != null && historyPresenter.selConsigneProduction != null)
                || (type == DeviceType.TEMPERATURE && historyPresenter.temperatureThreshold != null)
                || (type == DeviceType.REDOX && historyPresenter.redoxThresholds != null && historyPresenter.redoxConsigne != null)
                || (type == DeviceType.PH_ME && historyPresenter.phThresholdLimits != null && historyPresenter.phMeConsigne != null)) {
            showAdditionalInformation();
        }
    }

    private void showData() {
        // All pH variants map to the single pH set through bothArePh, while other types must match
        // exactly. Nothing is drawn when no set matches or no history is loaded.
        ChartDataSet currentSet = ListUtils.getOne(chartSets, set -> DeviceType.bothArePh(set.type, header.getSelectedType()) || set.type == header.getSelectedType());
        if (currentSet != null && header.getHistory() != null) {
            // Clears the values, data, zoom and any fixed x range left from the previous day or
            // type before rebuilding.
            if (chart.getData() != null) {
                chart.clearValues();
            }
            chart.clear();
            chart.resetZoom();
            chart.getXAxis().resetAxisMaximum();
            chart.getXAxis().resetAxisMinimum();

            // The LineDataSet is reused, so its old entries must be removed before refilling.
            currentSet.set.clear();

            for (HistoryMeasure m : header.getMeasures()) {
                // addEntryOrdered keeps entries sorted by x whatever order the measures come in; y
                // is the raw value divided by the set's divider, so 2550 with a divider of 100
                // becomes 25.5.
                currentSet.set.addEntryOrdered(new Entry(toSimplifiedSeconds(m.sourceTimestamp), currentSet.getConvertedValue(m.value)));
            }
            // Runs the set's transformer when one is set; otherwise the entries stay as built.
            currentSet.transform();

            LineData lineData = new LineData(currentSet.set);
            chart.setData(lineData);
            // The left axis range comes from the type's fixed bounds, not from the data, so the
            // scale stays the same from day to day.
            chart.getAxisLeft().setAxisMinimum(currentSet.getBounds().first);
            chart.getAxisLeft().setAxisMaximum(currentSet.getBounds().second);

            if (lineData.getDataSetCount() > 0) {
                // With no entries the chart is cleared, so its no-data text appears instead of an
                // empty grid.
                if (lineData.getEntryCount() == 0) {
                    if (chart.getData() != null) {
                        chart.clearValues();
                    }
                    chart.clear();
                } else {
                    currentSet.set.notifyDataSetChanged();
                    ((LineData) chart.getData()).notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.resetZoom();
                    chart.resetViewPortOffsets();
                    // The x axis spans the whole selected day in seconds from its start: for a
                    // 24-hour day the end is 86,400, and 13 forced labels fall every 7,200
                    // seconds, that is every two hours.
                    chart.getXAxis().setAxisMinimum(0f);
                    chart.getXAxis().setAxisMaximum(toSimplifiedSeconds(header.getSelectedDate().plusDays(1).getMillis() / X_AXIS_INTERVAL));
                    chart.getXAxis().setLabelCount(13, true);
                }

                // The electrolyzer set follows the right axis, whose range is the left bounds
                // taken as percentages of the maximum current: bounds 0 to 100 with a 30 A maximum
                // give 0 to 30 A and a 6 A granularity.
                if (currentSet.type.equals(DeviceType.ELECTROLYZER)) {
                    // Calcul de l'axis droit (en ampere)
                    if (historyPresenter.electrodeMaxCurrent != null) {
                        float max = historyPresenter.electrodeMaxCurrent;
                        chart.getAxisRight().setAxisMinimum(currentSet.getBounds().first * max / 100);
                        chart.getAxisRight().setAxisMaximum(currentSet.getBounds().second * max / 100);
                        chart.getAxisRight().setGranularity((float) 20 * max / (float) 100);
                        chart.getAxisRight().setEnabled(true);
                        // mDecimals is written directly on the axis to fix right axis labels at
                        // one decimal place.
                        chart.getAxisRight().mDecimals = 1;
                        chart.getAxisRight().setValueFormatter(new ElectrolyzerCurrentValueFormatter());
                    }
                    // The left axis shows whole percentages for the electrolyzer even when the
                    // maximum current is unknown; in that case the right axis is left untouched.
                    chart.getAxisLeft().setValueFormatter(new ElectrolyzerPercentAxisFormatter());
                } else {
                    // Other types hide the right axis and drop the percent formatter that an
                    // earlier electrolyzer view may have set on the left axis.
                    chart.getAxisRight().setEnabled(false);
                    chart.getAxisLeft().setValueFormatter(null);
                }

                if (currentSet.type.equals(DeviceType.TEMPERATURE)) {

                    // Zooms vertically so about 15 units fill the view: a bounds range of 30 gives
                    // a 2x zoom, centred on 22.5 on the left axis.
                    float scaleOnY = (ChartDataSet.getBounds(DeviceType.TEMPERATURE).second - ChartDataSet.getBounds(DeviceType.TEMPERATURE).first) / (float) 15;

                    chart.zoom(1, scaleOnY, 0, 22.5f);
                    chart.centerViewTo(0, 22.5f, YAxis.AxisDependency.LEFT);
                }

                // A new draw hides any previous selection labels; the filtration duration and
                // shaded areas are then refreshed for the selected date.
                showLabels(false);
                getAndShowFiltrationDuration();
                showFiltrationOffAreas();
            }
        }
    }

    public void showAdditionalInformation() {
        DeviceType deviceType = getSelectedType();
        // Old limit lines are removed first so repeated calls don't stack lines; fitScreen resets
        // zoom and pan, including a temperature zoom applied by showData.
        chart.getAxisLeft().removeAllLimitLines();
        chart.fitScreen();
        // The three pH types share one branch; a type without a case adds no lines.
        switch (deviceType) {
            case ELECTROLYZER:
                showElectrolyzerAdditionalInformation();
                break;
            case TEMPERATURE:
                showTemperatureAdditionalInformation();
                break;
            case REDOX:
                showRedoxAdditionalInformation();
                break;
            case PH_ME:
            case PH_ON:
            case PH_PUMP:
                showPHAdditionalInformation();
                break;
        }
    }

    private void showPHAdditionalInformation() {
        PhThresholdLimits currentPhThresholds = historyPresenter.phThresholdLimits;

        if (currentPhThresholds != null) {
            // The lower threshold's label sits above its line and the upper threshold's below it,
            // so both labels face the band between them; redox and temperature use the same
            // layout.
            LimitLine lowerLimitLine = generateThresholdLine((float) currentPhThresholds.minThreshold.getPh(), String.valueOf(currentPhThresholds.minThreshold.getPh()), LimitLine.LimitLabelPosition.LEFT_TOP);
            chart.getAxisLeft().addLimitLine(lowerLimitLine);

            LimitLine upperLimitLine = generateThresholdLine((float) currentPhThresholds.maxThreshold.getPh(), String.valueOf(currentPhThresholds.maxThreshold.getPh()), LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            chart.getAxisLeft().addLimitLine(upperLimitLine);
        }

        PhMeConsigne currentPhMeConsigne = historyPresenter.phMeConsigne;
        if (currentPhMeConsigne != null) {
            // The set point is drawn as a target line whose label is built from a string resource
            // with the pH value.
            Float phConsigne = (float) currentPhMeConsigne.consignePh.getPh();

            LimitLine consigneLimitLine = generateTargetLine(phConsigne, getString(R.string.history_ph_target, phConsigne));
            chart.getAxisLeft().addLimitLine(consigneLimitLine);

        }
    }

    private void showRedoxAdditionalInformation() {
        RedoxThresholdLimits currentRedoxThresholds = historyPresenter.redoxThresholds;
        if (currentRedoxThresholds != null) {
            LimitLine lowerLimitLine = generateThresholdLine((float) currentRedoxThresholds.minThreshold.getMilliVolts(), String.valueOf(currentRedoxThresholds.minThreshold.getMilliVolts()), LimitLine.LimitLabelPosition.LEFT_TOP);
            chart.getAxisLeft().addLimitLine(lowerLimitLine);

            LimitLine upperLimitLine = generateThresholdLine((float) currentRedoxThresholds.maxThreshold.getMilliVolts(), String.valueOf(currentRedoxThresholds.maxThreshold.getMilliVolts()), LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            chart.getAxisLeft().addLimitLine(upperLimitLine);
        }

        RedoxConsigne currentRedoxConsigne = historyPresenter.redoxConsigne;
        if (currentRedoxConsigne != null) {
            // The millivolt set point is unboxed to float for the line position and passed as an
            // Integer to the label format.
            Integer redoxConsigne = currentRedoxConsigne.consigneRedox.getMilliVolts();

            LimitLine consigneLimitLine = generateTargetLine((float) redoxConsigne, getString(R.string.history_redox_target, redoxConsigne));
            chart.getAxisLeft().addLimitLine(consigneLimitLine);

        }
    }

    private void showElectrolyzerAdditionalInformation() {
        Percent currentConsignePercent = historyPresenter.selConsigneProduction;
        // The target line sits at the set-point percentage on the left axis, and its label also
        // gives the matching current: a 30 A maximum at 40 percent gives 12 A.
        if (currentConsignePercent != null && historyPresenter.electrodeMaxCurrent != null) {
            float maxCurrent = historyPresenter.electrodeMaxCurrent;
            int consignePercent = currentConsignePercent.getPercent();
            float consignePercentValue = (float) consignePercent;
            float percentTargetCurrentValue = maxCurrent * consignePercentValue / (float) 100;
            String labelFormattedString = getString(R.string.history_electrolyzer_target, consignePercent, percentTargetCurrentValue);
            LimitLine consigneLimitLine = generateTargetLine(consignePercentValue, labelFormattedString);
            chart.getAxisLeft().addLimitLine(consigneLimitLine);
        }
    }

    private void showTemperatureAdditionalInformation() {
        ElectrolyzerTemperatureThreshold currentTemperatureLimit = historyPresenter.temperatureThreshold;
        if (currentTemperatureLimit != null) {
            LimitLine lowerLimitLine = generateThresholdLine((float) currentTemperatureLimit.minLimit.getTemperature(), String.valueOf(currentTemperatureLimit.minLimit.getTemperature()), LimitLine.LimitLabelPosition.LEFT_TOP);
            chart.getAxisLeft().addLimitLine(lowerLimitLine);

            LimitLine upperLimitLine = generateThresholdLine((float) currentTemperatureLimit.maxLimit.getTemperature(), String.valueOf(currentTemperatureLimit.maxLimit.getTemperature()), LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            chart.getAxisLeft().addLimitLine(upperLimitLine);
        }
    }

    /**
     * Threshold lines use the threshold color and a label position chosen by the caller;
     * generateTargetLine differs only in its color and a fixed left-top label.
     */
    private LimitLine generateThresholdLine(float positionY, String htmlLabel, LimitLine.LimitLabelPosition position) {
        LimitLine marker = new LimitLine(positionY, htmlLabel);
        int colorResId = ContextCompat.getColor(this, R.color.chartColorThresholdLine);
        marker.setLabelPosition(position);
        marker.setLineColor(colorResId);
        marker.setTextColor(colorResId);
        marker.setTextSize(10);
        marker.setLineWidth(1);
        return marker;
    }

    private LimitLine generateTargetLine(float positionY, String htmlLabel) {
        LimitLine marker = new LimitLine(positionY, htmlLabel);
        int colorResId = ContextCompat.getColor(this, R.color.chartColorTargetLine);
        marker.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        marker.setLineColor(colorResId);
        marker.setTextColor(colorResId);
        marker.setTextSize(10);
        marker.setLineWidth(1);
        return marker;
    }

    private void getAndShowFiltrationDuration() {

        // The presenter computes the filtration duration for the selected date, and the header
        // displays it.
        long totalFiltration = historyPresenter.getFiltrationDuration(header.getSelectedDate());
        header.setFiltrationDuration(totalFiltration);
    }

    private void showFiltrationOffAreas() {
        // Replaces the chart's shaded areas with those for the selected date; invalidate redraws
        // so the new areas show.
        chart.areas = historyPresenter.getFiltrationsAreasAtSelectedDate(header.getSelectedDate());
        chart.invalidate();
    }

    private void createBaseChartDataSets() {
        // Dividers scale raw measures into chart units: 100 for the electrolyzer, 10 for
        // temperature, and 1 for pH and redox. The pH set stands for every pH type through
        // bothArePh matching.
        chartSets.add(new ChartDataSet(this, DeviceType.ELECTROLYZER, HistoryMeasureType.CURRENT, R.color.chartSelLineColor, getString(R.string.unit_ampere), null, 100).withShapeStyle(LineDataSet.Mode.HORIZONTAL_BEZIER));
        chartSets.add(new ChartDataSet(this, DeviceType.PH_ME, HistoryMeasureType.PH, R.color.chartPhLineColor, getString(R.string.ph_icon), new DefaultAxisValueFormatter(2), 1).withShapeStyle(LineDataSet.Mode.HORIZONTAL_BEZIER));
        chartSets.add(new ChartDataSet(this, DeviceType.REDOX, HistoryMeasureType.REDOX, R.color.chartRedoxLineColor, getString(R.string.redox_icon), new DefaultAxisValueFormatter(2), 1).withShapeStyle(LineDataSet.Mode.HORIZONTAL_BEZIER));
        chartSets.add(new ChartDataSet(this, DeviceType.TEMPERATURE, HistoryMeasureType.TEMPERATURE, R.color.chartTemperatureLineColor, getString(R.string.unit_temperature), null, 10).withShapeStyle(LineDataSet.Mode.HORIZONTAL_BEZIER));

        for (ChartDataSet set : chartSets) {
            // enabled uses exact equality with the header's type at creation time, without
            // bothArePh.
            set.enabled = set.type == header.getSelectedType();
            set.set.setLineWidth(2.1f);
            set.set.setLineWidth(2.1f);
            set.set.setHighLightColor(ContextCompat.getColor(this, R.color.chartSelectLineColor));
            set.set.setHighlightLineWidth(1.5f);
            set.set.setDrawCircleHole(false);
            set.set.setDrawFilled(false);
            set.set.setCircleColor(set.lineColor);
            set.set.setCircleRadius(3f);
            set.set.setDrawValues(false);
            set.set.setCubicIntensity(0.1f);
            // The curve mode stored by withShapeStyle only reaches the LineDataSet here, so
            // withShapeStyle must be called before this loop.
            set.set.setMode(set.shapeStyle);
            set.set.setColor(set.lineColor);
            // Only the electrolyzer set follows the right axis, whose ampere range showData
            // derives from the maximum current.
            if (set.type == DeviceType.ELECTROLYZER) {
                set.set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            } else {
                set.set.setAxisDependency(YAxis.AxisDependency.LEFT);
            }
        }
    }

    /**
     * Pairs one reusable LineDataSet with its device type, unit label, divider, resolved color and
     * curve mode; showData clears and refills the same LineDataSet each time.
     */
    private static class ChartDataSet {
        boolean enabled = true;
        LineDataSet set;
        final DeviceType type;
        final HistoryMeasureType subType;
        final String unit;
        private final float divider;
        final int lineColor;
        private LineDataSet.Mode shapeStyle;
        private LineTransformer transformer;

        ChartDataSet(Context context, DeviceType type, HistoryMeasureType subType, int lineColor, String unit, ValueFormatter formatter, float divider) {
            this.type = type;
            this.subType = subType;
            this.unit = unit;
            this.divider = divider;
            // The color resource id is resolved to a color int once, here; lineColor holds the
            // resolved value.
            this.lineColor = ContextCompat.getColor(context, lineColor);
            this.shapeStyle = LineDataSet.Mode.LINEAR;
            // The unit serves as the data set's label; the value formatter may be null.
            this.set = new LineDataSet(new ArrayList<>(), unit);
            this.set.setValueFormatter(formatter);
        }

        /**
         * Bounds for this set's own type, through the static lookup below.
         */
        Pair<Float, Float> getBounds() {
            return getBounds(this.type);
        }

        // Y axis bounds, keyed by the device type's ordinal
        static Pair<Float, Float> getBounds(DeviceType type) {
            // Ordinals 2, 3 and 4 share one range; any ordinal not listed gets null.
            switch (type.ordinal()) {
                case 7:
                    return new Pair<>(0f, 40f);
                case 1:
                    return new Pair<>(0f, 120f);
                case 5:
                    return new Pair<>(400f, 900f);
                case 2:
                case 4:
                case 3:
                    return new Pair<>(5f, 9f);
            }
            return null;
        }

        /**
         * Stores the curve mode and returns this so it can be chained on the constructor; the
         * LineDataSet itself is not touched.
         */
        ChartDataSet withShapeStyle(LineDataSet.Mode shapeStyle) {
            this.shapeStyle = shapeStyle;
            return this;
        }

        /**
         * Divides by the divider given at construction: with a divider of 10, 255 becomes 25.5.
         */
        float getConvertedValue(float value) {
            return value / this.divider;
        }

        void transform() {
            if (transformer != null) {
                transformer.transform(set);
            }
        }
    }

    private void setupChart() {
        // Starts with no selection, so the floating labels are hidden before any data arrives.
        selectedEntry = null;
        updateSelectedValue();

        // Loads the regular font from assets once and uses it for all three axes.
        Typeface robotoRegular = Typeface.createFromAsset(getAssets(), FontUtils.getRegularFont());

        chart.setDescription(null);
        chart.setNoDataText(getString(R.string.history_no_chart_data_available));
        chart.setNoDataTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

        chart.setScaleEnabled(true);             // Both axis can be scaled
        chart.setScaleYEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);

        chart.getLegend().setEnabled(false);

        int valueColor = ContextCompat.getColor(this, R.color.chartValueColor);
        int gridColor = ContextCompat.getColor(this, R.color.chartGridColor);

        // Overrides the primary color set a few lines above, so the no-data text ends up in the
        // value color.
        chart.setNoDataTextColor(valueColor);

        chart.getXAxis().setGridColor(gridColor);
        chart.getXAxis().setAxisLineColor(gridColor);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setTextColor(valueColor);
        chart.getXAxis().setTypeface(robotoRegular);
        chart.getXAxis().setGranularityEnabled(true);
        // X values are seconds from the selected date and are shown as clock times through
        // floatToStringTime.
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return floatToStringTime(value);
            }
        });

        //Set up left axis
        chart.getAxisLeft().setTextColor(valueColor);
        chart.getAxisLeft().setGridColor(gridColor);
        chart.getAxisLeft().setAxisLineColor(gridColor);
        chart.getAxisLeft().setSpaceTop(10);
        chart.getAxisLeft().setTypeface(robotoRegular);

        //Set up right axis
        chart.getAxisRight().setTextColor(valueColor);
        chart.getAxisRight().setAxisLineColor(gridColor);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setSpaceTop(10);
        chart.getAxisRight().setTypeface(robotoRegular);
        // The right axis starts hidden; showData enables it only for the electrolyzer when a
        // maximum current is known.
        chart.getAxisRight().setEnabled(false);

        // Selection changes update the stored entry and refresh the floating labels.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                selectedEntry = e;
                updateSelectedValue();
            }

            @Override
            public void onNothingSelected() {
                selectedEntry = null;
                updateSelectedValue();
            }
        });

        // Taps, scaling and dragging move the highlight on screen, so the labels are repositioned;
        // the other gestures do nothing.
        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                updateSelectedValue();
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                updateSelectedValue();
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                updateSelectedValue();
            }
        });
    }

    private void updateSelectedValue() {
        // Labels show only when both a stored entry and an active chart highlight exist; otherwise
        // the selection is dropped and the labels hidden.
        if (selectedEntry != null && chart.getHighlighted() != null && chart.getHighlighted().length > 0) {
            DeviceType type = getSelectedType();
            Highlight highlight = chart.getHighlighted()[0];
            showLabels(true);
            showXLabel(selectedEntry, highlight);
            // For the electrolyzer the left label gives y as a percentage of the maximum current,
            // so 12 with a 30 A maximum gives "40%", and the right label shows the raw y with two
            // decimals.
            if (type == DeviceType.ELECTROLYZER) {
                if (historyPresenter.electrodeMaxCurrent != null) {
                    float maxCurrent = historyPresenter.electrodeMaxCurrent;

                    ElectrolyzerPercentValueFormatter formatter = new ElectrolyzerPercentValueFormatter(maxCurrent);
                    showYLeftLabel(formatter.getFormattedValue(selectedEntry.getY()), highlight);
                }
                showYRightLabel(String.format(Locale.getDefault(), "%.2f", selectedEntry.getY()), highlight);
            } else {
                showYLeftLabel(String.format(Locale.getDefault(), "%.2f", selectedEntry.getY()), highlight);
            }
        } else {
            selectedEntry = null;
            showLabels(false);
        }
    }

    private DeviceType getSelectedType() {
        // Maps the header's type to the type of its chart set, so every pH variant resolves to the
        // pH set's type; returns null when no set matches, as before the sets are created.
        ChartDataSet chartDataSet = ListUtils.getOne(chartSets, set -> DeviceType.bothArePh(set.type, header.getSelectedType()) || set.type == header.getSelectedType());
        if (chartDataSet == null) {
            return null;
        }
        return chartDataSet.type;
    }

    private void showLabels(boolean visible) {
        DeviceType type = getSelectedType();
        highlightedValueXAxisLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        highlightedValueYLeftAxisLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The right label can only show for the electrolyzer.
        highlightedValueYRightAxisLabel.setVisibility(visible && type == DeviceType.ELECTROLYZER ? View.VISIBLE : View.GONE);
    }

    private void showXLabel(Entry selectedEntry, Highlight highlight) {
        highlightedValueXAxisLabel.setText(floatToStringTime(selectedEntry.getX()));
        // Uses the highlight's draw position, falling back to its touch pixel when that is 0; the
        // start margin centres the label on it, so x 300 px with a 60 px wide label gives a 270 px
        // margin, using the width from the last layout pass.
        float highlightXPos = highlight.getDrawX() != 0 ? highlight.getDrawX() : highlight.getXPx();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) highlightedValueXAxisLabel.getLayoutParams();
        params.setMarginStart(Math.round(highlightXPos - (0.5f * highlightedValueXAxisLabel.getMeasuredWidth())));
        highlightedValueXAxisLabel.setLayoutParams(params);
    }

    private void showYLeftLabel(String label, Highlight highlight) {
        highlightedValueYLeftAxisLabel.setVisibility(View.VISIBLE);
        highlightedValueYLeftAxisLabel.setText(label);
        // The margin is changed through a ConstraintSet cloned from the root layout and applied
        // back; the top margin centres the label on the highlighted y, with the same draw-position
        // fallback as showXLabel.
        ConstraintSet set = new ConstraintSet();
        set.clone(drawerLayout);
        float highlighDrawY = highlight.getDrawY() != 0 ? highlight.getDrawY() : highlight.getYPx();
        set.setMargin(R.id.highlightedValueYLeftAxisLabel, ConstraintSet.TOP, Math.round(highlighDrawY - (0.5f * highlightedValueYLeftAxisLabel.getMeasuredHeight())));
        set.applyTo(drawerLayout);
    }

    private void showYRightLabel(String label, Highlight highlight) {
        // The right label is hidden whenever the right axis is off, as it is for the electrolyzer
        // without a known maximum current.
        if (!chart.getAxisRight().isEnabled()) {
            highlightedValueYRightAxisLabel.setVisibility(View.GONE);
            return;
        }
        highlightedValueYRightAxisLabel.setVisibility(View.VISIBLE);
        highlightedValueYRightAxisLabel.setText(label);
        ConstraintSet set = new ConstraintSet();
        set.clone(drawerLayout);
        float highlighDrawY = highlight.getDrawY() != 0 ? highlight.getDrawY() : highlight.getYPx();
        set.setMargin(R.id.highlightedValueYRightAxisLabel, ConstraintSet.TOP, Math.round(highlighDrawY - (0.5f * highlightedValueYRightAxisLabel.getMeasuredHeight())));
        set.applyTo(drawerLayout);
    }

    //region converters
    private long toSimplifiedSeconds(long epochSeconds) {
        // The offset subtracted is the selected date in seconds. The result is seconds since that
        // instant. Example: selected date at epoch second 1,000,000 and a measure at 1,003,600
        // gives x = 3,600.
        long selectedDateSeconds = header.getSelectedDate().getMillis() / 1000L;
        // Gives x values in seconds; floatToStringTime turns them back into clock times.
        return epochSeconds - selectedDateSeconds;
    }

    private String floatToStringTime(float value) {

        // Reverses toSimplifiedSeconds: the value is cut to whole seconds, added to the selected
        // date and printed as hours and minutes with a literal h, so 3,600 after a midnight date
        // gives "01h00".
        long newMillis = header.getSelectedDate().getMillis() + ((long) value * 1000L);
        DateTime time = new DateTime(newMillis);
        return time.toString("HH'h'mm");
    }

    private static class ElectrolyzerPercentAxisFormatter extends ValueFormatter {

        private final DecimalFormat mFormat;

        private ElectrolyzerPercentAxisFormatter() {
            // Prints whole numbers with grouping and a literal percent sign, so 45.6 prints as
            // "46%"; separators follow the default locale.
            mFormat = new DecimalFormat("###,###,###,##0'%'");
        }

        @Override
        public String getFormattedValue(float value) {
            return mFormat.format(value);
        }
    }

    /**
     * Used for the tapped value only: turns a y value into a percentage of the maximum current
     * before the parent formats it.
     */
    private static class ElectrolyzerPercentValueFormatter extends ElectrolyzerPercentAxisFormatter {

        private final Float maxCurrent;

        private ElectrolyzerPercentValueFormatter(Float maxCurrent) {
            this.maxCurrent = maxCurrent;
        }

        @Override
        public String getFormattedValue(float value) {
            float newValue = (value * 100) / maxCurrent;
            return super.getFormattedValue(newValue);
        }
    }

    private static class ElectrolyzerCurrentValueFormatter extends ValueFormatter {

        private final DecimalFormat mFormat;

        private ElectrolyzerCurrentValueFormatter() {
            // Prints one decimal place with grouping for ampere labels on the right axis, so 12.34
            // prints as "12.3".
            mFormat = new DecimalFormat("###,###,###,##0.0");
        }

        @Override
        public String getFormattedValue(float value) {
            return mFormat.format(value);
        }
    }
    //endregion
}
