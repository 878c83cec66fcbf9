/*
 * Presenter for the redox method-selection screen that holds only the injected analytics service;
 * the activity reaches analytics through getAnalyticsService to log its events.
 */
package com.calbera.app.ui.redox.calibration;

import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBasePresenter;
import com.calbera.app.ui.calibration.SelectionCalibrationView;

import javax.inject.Inject;

public class RedoxSelectionCalibrationPresenter extends CalberaBasePresenter<SelectionCalibrationView> {
    private final AnalyticsService analyticsService;

    @Inject
    RedoxSelectionCalibrationPresenter(AnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }
}
