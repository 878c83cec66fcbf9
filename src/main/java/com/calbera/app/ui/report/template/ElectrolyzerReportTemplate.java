/*
 * Builds the electrolyzer part of a report from a card state. watchIds lists the card actions that
 * must be read before the report is complete. ReportTemplate's constructor turns that list into a
 * pending set, and receivedId calls drain it until isAllIdReceived. mapInReport then copies
 * identity, settings, status, running times, error bits and logged history into report.sel, and
 * temperature samples into report.temperature. It dereferences nearly every sub-object of the
 * state without null checks, so it needs a fully read state.
 */
package com.calbera.app.ui.report.template;

import android.content.Context;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.cards.sel.AvailableSelActions;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerPinCodeAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerSalinityAction;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCardInfo2;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerLogMeasureList;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSensors;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.CalberaReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ElectrolyzerReportTemplate extends ReportTemplate<ElectrolyzerCardState> {

    @Override
    public List<Integer> watchIds() {
        // Identifiers that are not waited for: the pin code and salinity actions are left out of
        // the watch list.
        List<Integer> alreadyReadId = new ArrayList<>();
        alreadyReadId.add(new ElectrolyzerPinCodeAction().getIdentifier());
        alreadyReadId.add(new ElectrolyzerSalinityAction().getIdentifier());

        List<Integer> ids = new ArrayList<>();
        // Keeps each identifier from ALL_ACTIONS that matches none in alreadyReadId, in
        // ALL_ACTIONS order; a null from getOne is taken to mean no match.
        for (CardAction action : AvailableSelActions.ALL_ACTIONS) {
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
    public void mapInReport(Context context, ConnectedDevice cd, CalberaReport report, ElectrolyzerCardState state) {
        //drid
        report.sel.id.dateMiseEnService = state.time.installationProductDate.intValue();
        report.sel.id.mac = cd.address;
        report.sel.id.sn = state.serialNumber.getDisplayableName();
        report.sel.id.vFw = ElectrolyzerCardInfo2.getFirmwareAsRawString(state.cardInfo2.firmwareVersion);

        //pgsel dans drid
        report.sel.info.mesureTempMos = (int) state.measure.temperature.getTemperature();
        report.sel.info.mesureTempBoitier = (int) state.measure.temperatureMicro.getTemperature();
        // Boolean flags become 1 or 0, written as 1L and 0L because this field is a long.
        report.sel.info.forcageVolet = state.command.shutterForcing ? 1L : 0L;
        report.sel.info.imax = state.electrode.maxCourant.getMillisAmperes();
        // Uses the localized mode title, lowercased, so the stored text depends on the device
        // language.
        report.sel.info.modeFonctionnement = context.getString(state.command.getModeType().titleRes).toLowerCase();
        report.sel.info.modeleElectrode = state.electrode.serialNbElectrode;
        report.sel.info.presenceCapDebit = state.sensors.debitSensorPresence.intValue();
        // MANUAL maps to 0 and every other contact type maps to 1.
        report.sel.info.presenceCapVolet = state.sensors.shutterSensorPresence == ElectrolyzerSensors.ContactType.MANUAL ? 0L : 1L;
        report.sel.info.prodConsigne = state.command.consigneProduction.getPercent();
        report.sel.info.prodVolet = state.modeSetup.shutterProduction.getPercent();
        report.sel.info.tps24_24 = state.modeTime.timeMode2424.getMinutes();
        report.sel.info.tpsBoost = state.modeTime.timeBoost.getMinutes();
        report.sel.info.tpsTimer = state.modeTime.timeModeTimer.getMinutes();
        report.sel.info.tpsInversionPolarite = state.inversion.timePolarityInversion.getMinutes();

        //pgstab
        report.sel.info.etatCapDebit = state.sensors.debitSensorState ? 1 : 0;
        report.sel.info.etatCapVolet = state.sensors.shutterSensorState ? 1 : 0;
        report.sel.info.etatGlobal = state.productStatus.globalState;
        report.sel.info.valeurProd = state.productStatus.effectiveProduction.getPercent();
        report.sel.info.mesureTensionBuck = state.measure.buck.getMilliVolts();
        report.sel.info.mesureCourant = state.measure.courant.getMillisAmperes();

        //pgperf
        report.sel.info.tpsEquipOn = state.running.equipmentRunningHours;
        report.sel.info.tpsElectrolyzeOn = state.running.electrolyzeRunningHours;
        report.sel.info.tpsRestant2424 = state.modeTimeRemaining.h2424Remaining.getMinutes();
        report.sel.info.tpsRestantBoost = state.modeTimeRemaining.boostRemaining.getMinutes();
        report.sel.info.tpsRestantTimer = state.modeTimeRemaining.timerRemaining.getMinutes();

        //pgerr
        report.sel.info.anomalies = ListUtils.map(state.productStatus.getCurrentProductErrors(), er -> er.bitPosition);

        //redox
        report.sel.info.redoxPIDActive = state.measureSensors.redoxRegulation;
        // A null redoxRegulation in the command counts as false, which avoids an unboxing failure.
        report.sel.info.redoxSlave = state.command.redoxRegulation != null && state.command.redoxRegulation;

        //pgsl
        report.sel.histo = new ArrayList<>();
        report.temperature.histo = new ArrayList<>();
        // Scans every key from 0x3000 to 0x37EB inclusive, 2028 slots; it skips missing slots and
        // samples stamped before START_DATE_UNIX.
        for (int i = 0x3000; i <= 0x37EB; i++) {
            ElectrolyzerLogMeasureList.LogMeasure measure = state.logMeasures.get(i);
            if (measure != null && measure.timestamp >= START_DATE_UNIX) {
                // CURRENT samples go to the electrolyzer history and TEMPERATURE samples go to the
                // report's temperature history; samples of any other type are dropped.
                if (measure.type == ElectrolyzerLogMeasureList.SelLogMeasureType.CURRENT)
                    report.sel.histo.add(new CalberaReport.Histo(measure.timestamp, measure.measuredVoltage.getMillisAmperes()));
                else if (measure.type == ElectrolyzerLogMeasureList.SelLogMeasureType.TEMPERATURE)
                    report.temperature.histo.add(new CalberaReport.Histo(measure.timestamp, measure.temperature.getTemperature()));
            }
        }

        // Sorts ascending by datetime. Comparing values instead of subtracting them cannot
        // overflow, and Collections.sort is stable, so samples with equal timestamps keep their
        // scan order.
        Collections.sort(report.sel.histo, (h1, h2) -> {
            if (h1.datetime > h2.datetime) return 1;
            else if (h1.datetime < h2.datetime) return -1;
            else return 0;
        });

        Collections.sort(report.temperature.histo, (h1, h2) -> {
            if (h1.datetime > h2.datetime) return 1;
            else if (h1.datetime < h2.datetime) return -1;
            else return 0;
        });

        //pgsl
        report.sel.log = new ArrayList<>();
        // Event keys run from 0x1000 to 0x12A3 inclusive, 676 slots, with the same missing-slot
        // and start-date filter as the history.
        for (int i = 0x1000; i <= 0x12A3; i++) {
            LogEvent event = state.logEvents.get(i);
            if (event != null && event.timestamp >= START_DATE_UNIX) {
                report.sel.log.add(new CalberaReport.Log(
                        event.timestamp,
                        event.type.bitValue,
                        event.value));
            }
        }

        // Orders the event log oldest first, in the same way as the histories.
        Collections.sort(report.sel.log, (l1, l2) -> {
            if (l1.datetime > l2.datetime) return 1;
            else if (l1.datetime < l2.datetime) return -1;
            else return 0;
        });
    }
}
