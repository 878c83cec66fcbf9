/*
 * Builds the pH part of a report from a pH card state. The pin code and temperature actions are
 * excluded from the identifiers the base class waits for. mapInReport fills report.ph with
 * identity, configuration, current readings, thresholds, error bits and calibration coefficients.
 * It then adds the logged pH history and events, each filtered by START_DATE_UNIX and sorted
 * oldest first.
 */
package com.calbera.app.ui.report.template;

import android.content.Context;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.cards.phme.AvailablePhMeActions;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.actions.PhMePinCodeAction;
import com.calbera.app.data.model.cards.phme.actions.PhTemperatureAction;
import com.calbera.app.data.model.cards.phme.attributes.PhLogMeasureList;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCardInfo2;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.CalberaReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhReportTemplate extends ReportTemplate<PhMeCardState> {

    @Override
    public List<Integer> watchIds() {
        // These two actions are left out of the watch list, so a report can complete without them.
        List<Integer> alreadyReadId = new ArrayList<>();
        alreadyReadId.add(new PhMePinCodeAction().getIdentifier());
        alreadyReadId.add(new PhTemperatureAction().getIdentifier());

        List<Integer> ids = new ArrayList<>();
        for (CardAction action : AvailablePhMeActions.ALL_ACTIONS) {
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
    public void mapInReport(Context context, ConnectedDevice cd, CalberaReport report, PhMeCardState state) {
        //status
        report.ph.id.dateMiseEnService = state.time.installationProductDate.intValue();
        report.ph.id.mac = cd.address;
        report.ph.id.sn = state.serialNumber.getDisplayableName();
        // The firmware text comes from the electrolyzer attribute formatter, which this template
        // reuses for the pH card.
        report.ph.id.vFw = ElectrolyzerCardInfo2.getFirmwareAsRawString(state.cardInfo2.firmwareVersion);

        //status
        report.ph.info.poolVolume = state.configuration.basinVolume;
        report.ph.info.valeurPh = state.measureSensors.pH.getMilliPh();
        report.ph.info.consignePh = state.consigne.consignePh.getMilliPh();
        report.ph.info.typePh = state.configuration.phType;
        report.ph.info.concentrationLiquide = state.configuration.chloreConcentration.getMicroGramPerLiter();
        report.ph.info.correctionPhSouhaiteJour = state.configuration2.phCorrection.getMilliPh();
        report.ph.info.volumeBidon = state.configuration.canVolume.milliliters;
        // The remaining can volume is clamped at zero. For example, a 5000 mL can with 6200 mL
        // injected gives -1200, which is stored as 0.
        report.ph.info.volumeBidonRestant = Math.max(0, state.configuration.canVolume.milliliters - state.productStatus.injectedVolume.milliliters);
        report.ph.info.tpsEquipementOn = state.running.equipmentRunningHours;
        report.ph.info.tpsPompeOn = state.running.pumpRunningHours;
        report.ph.info.seuilAlerteBas = state.phThresholdLimits.minThreshold.getMilliPh();
        report.ph.info.seuilAlerteHaut = state.phThresholdLimits.maxThreshold.getMilliPh();
        report.ph.info.anomalies = ListUtils.map(state.productStatus.getCurrentProductErrors(), er -> er.bitPosition);

        // The temperature is only copied when present; otherwise mesureTempMos keeps whatever
        // value the report already held.
        if (state.phTemperature.temperature != null) {
            report.ph.info.mesureTempMos = state.phTemperature.temperature.getTemperature();
        }

        //etat de calibration dans status
        report.ph.etalonnage.a = state.calibrationStatus.coeffA;
        report.ph.etalonnage.a0 = state.calibrationStatus.coeffA0;
        report.ph.etalonnage.b = state.calibrationStatus.coeffB;
        report.ph.etalonnage.b0 = state.calibrationStatus.coeffB0;
        report.ph.etalonnage.lastCalibrationTime = state.sensorDuration.durationSinceLastCalibration;
        // Probe wear is stored as the localized quality label, lowercased, so it depends on the
        // device language.
        report.ph.etalonnage.usureSonde = context.getString(state.calibrationStatus.getQuality().stringRes).toLowerCase();

        //pgsl
        report.ph.histo = new ArrayList<>();
        // Measure keys run from 0x6000 to 0x629B inclusive, 668 slots; the loop skips empty slots
        // and samples older than START_DATE_UNIX.
        for (int i = 0x6000; i <= 0x629B; i++) {
            PhLogMeasureList.PhLogMeasure measure = state.logMeasures.get(i);
            if (measure != null && measure.timestamp >= START_DATE_UNIX) {
                report.ph.histo.add(new CalberaReport.Histo(measure.timestamp, measure.ph.getMilliPh()));
            }
        }

        // Ascending by datetime; the sort is stable, so ties keep their scan order.
        Collections.sort(report.ph.histo, (h1, h2) -> {
            if (h1.datetime > h2.datetime) return 1;
            else if (h1.datetime < h2.datetime) return -1;
            else return 0;
        });

        //pgsl
        report.ph.log = new ArrayList<>();
        // Event keys run from 0x5000 to 0x514D inclusive, 334 slots, filtered the same way as the
        // measures.
        for (int i = 0x5000; i <= 0x514D; i++) {
            LogEvent event = state.logEvents.get(i);
            if (event != null && event.timestamp >= START_DATE_UNIX) {
                report.ph.log.add(new CalberaReport.Log(
                        event.timestamp,
                        event.type.bitValue,
                        event.value));
            }
        }

        Collections.sort(report.ph.log, (l1, l2) -> {
            if (l1.datetime > l2.datetime) return 1;
            else if (l1.datetime < l2.datetime) return -1;
            else return 0;
        });
    }

}
