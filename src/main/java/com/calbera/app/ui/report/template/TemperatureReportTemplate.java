/*
 * Builds the temperature part of a report. Every temperature action except the pin code is
 * watched, and mapInReport copies the card's identity and its current temperature into
 * report.temperature. The temperature history list is not filled here; among these templates only
 * the electrolyzer template writes report.temperature.histo.
 */
package com.calbera.app.ui.report.template;

import android.content.Context;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCardInfo2;
import com.calbera.app.data.model.cards.temperature.AvailableTemperatureActions;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.actions.TemperaturePinCodeAction;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.CalberaReport;

import java.util.ArrayList;
import java.util.List;

public class TemperatureReportTemplate extends ReportTemplate<TemperatureCardState> {

    @Override
    public List<Integer> watchIds() {
        List<Integer> alreadyReadId = new ArrayList<>();
        // Only the pin code action is excluded from the identifiers the report must wait for.
        alreadyReadId.add(new TemperaturePinCodeAction().getIdentifier());

        List<Integer> ids = new ArrayList<>();
        for (CardAction action : AvailableTemperatureActions.ALL_ACTIONS) {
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
    public void mapInReport(Context context, ConnectedDevice cd, CalberaReport report, TemperatureCardState state) {
        report.temperature.id.dateMiseEnService = state.time.installationProductDate.intValue();
        report.temperature.id.mac = cd.address;
        report.temperature.id.sn = state.serialNumber.getDisplayableName();
        // The firmware version is formatted with the electrolyzer card attribute helper.
        report.temperature.id.vFw = ElectrolyzerCardInfo2.getFirmwareAsRawString(state.cardInfo2.firmwareVersion);

        // Only the current reading is copied; this template adds no log or history entries.
        report.temperature.info.valeurTemperature = state.measureSensors.temperature.getTemperature();
    }
}
