/*
 * Builds the redox part of a report from a redox card state. Every redox action except the pin
 * code is watched. mapInReport fills report.redox with identity, the reading and setpoint in
 * millivolts, can volumes, thresholds, boost and regulation flags, error bits and calibration
 * coefficients. It then adds the logged redox history and events, each filtered by START_DATE_UNIX
 * and sorted oldest first.
 */
package com.calbera.app.ui.report.template;

import android.content.Context;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.cards.redox.AvailableRedoxActions;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.actions.RedoxPinCodeAction;
import com.calbera.app.data.model.cards.redox.attributes.RedoxLogMeasureList;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCardInfo2;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.CalberaReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RedoxReportTemplate extends ReportTemplate<RedoxCardState> {

    @Override
    public List<Integer> watchIds() {
        // Only the pin code action is left out of the identifiers the report waits for.
        List<Integer> alreadyReadId = new ArrayList<>();
        alreadyReadId.add(new RedoxPinCodeAction().getIdentifier());

        List<Integer> ids = new ArrayList<>();
        for (CardAction action : AvailableRedoxActions.ALL_ACTIONS) {
            Integer tmpAction = ListUtils.getOne(
                    alreadyReadId,
                    tmp -> tmp == action.getIdentifier());
            if (tmpAction == null) {
                ids.add(action.getIdentifier());
            }
        }
        return ids;
    }

    @Override
    public void mapInReport(Context context, ConnectedDevice cd, CalberaReport report, RedoxCardState state) {
        //status
        report.redox.id.dateMiseEnService = state.time.installationProductDate.intValue();
        report.redox.id.mac = cd.address;
        report.redox.id.sn = state.serialNumber.getDisplayableName();
        report.redox.id.vFw = ElectrolyzerCardInfo2.getFirmwareAsRawString(state.cardInfo2.firmwareVersion);

        //status
        report.redox.info.valeurRedox = state.measureSensors.redox.getMilliVolts();
        report.redox.info.consigneRedox = state.consigne.consigneRedox.getMilliVolts();
        report.redox.info.volumeBidon = state.configuration.canVolume.milliliters;
        // Clamped at zero, so an injected volume larger than the can, such as 3000 mL into 2000
        // mL, reports 0 instead of -1000.
        report.redox.info.volumeBidonRestant = Math.max(0, state.configuration.canVolume.milliliters - state.productStatus.injectedVolume.milliliters);
        report.redox.info.seuilAlerteBas = state.redoxThresholdLimits.minThreshold.getMilliVolts();
        report.redox.info.seuilAlerteHaut = state.redoxThresholdLimits.maxThreshold.getMilliVolts();
        report.redox.info.anomalies = ListUtils.map(state.productStatus.getCurrentProductErrors(), er -> er.bitPosition);
        report.redox.info.activationBoost = state.modeBoost.activated;
        report.redox.info.tempsBoost = state.modeBoost.boostTime.getMinutes();
        report.redox.info.isSlaveActive = state.modeBoost.isSlaveActive;
        report.redox.info.redoxPIDActif = state.measureSensors.redoxRegulation;

        //etat de calibration dans status
        report.redox.etalonnage.a = state.calibrationStatus.coeffA;
        report.redox.etalonnage.a0 = state.calibrationStatus.coeffA0;
        report.redox.etalonnage.b = state.calibrationStatus.coeffB;
        report.redox.etalonnage.b0 = state.calibrationStatus.coeffB0;
        report.redox.etalonnage.usureSonde = context.getString(state.calibrationStatus.getQuality().stringRes).toLowerCase();

        //pgsl
        report.redox.histo = new ArrayList<>();
        // Measure keys run from 0x8000 to 0x829B inclusive, 668 slots; empty slots and samples
        // older than START_DATE_UNIX are skipped.
        for (int i = 0x8000; i <= 0x829B; i++) {
            RedoxLogMeasureList.RedoxLogMeasure measure = state.logMeasures.get(i);
            if (measure != null && measure.timestamp >= START_DATE_UNIX) {
                report.redox.histo.add(new CalberaReport.Histo(measure.timestamp, measure.redox.getMilliVolts()));
            }
        }

        Collections.sort(report.redox.histo, (h1, h2) -> {
            if (h1.datetime > h2.datetime) return 1;
            else if (h1.datetime < h2.datetime) return -1;
            else return 0;
        });

        //pgsl
        report.redox.log = new ArrayList<>();
        // Event keys run from 0x7000 to 0x714D inclusive, 334 slots, with the same filter as the
        // measures.
        for (int i = 0x7000; i <= 0x714D; i++) {
            LogEvent event = state.logEvents.get(i);
            if (event != null && event.timestamp >= START_DATE_UNIX) {
                report.redox.log.add(new CalberaReport.Log(
                        event.timestamp,
                        event.type.bitValue,
                        event.value));
            }
        }

        // Sorts the events ascending by datetime; the sort is stable, so equal timestamps keep
        // their scan order.
        Collections.sort(report.redox.log, (l1, l2) -> {
            if (l1.datetime > l2.datetime) return 1;
            else if (l1.datetime < l2.datetime) return -1;
            else return 0;
        });
    }
}
