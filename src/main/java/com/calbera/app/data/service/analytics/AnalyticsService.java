package com.calbera.app.data.service.analytics;

import com.calbera.app.data.dao.calbera.api.AnalyticDao;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the single injected AnalyticDao. getAnalytic() hands back that same reference on every
 * call, with no wrapping.
 */
@Singleton
public class AnalyticsService {

    private final AnalyticDao analyticDao;

    /**
     * Instanciates a new instance of {@link AnalyticsService}.
     *
     * @param analyticDao the analytics DAO.
     */
    @Inject
    public AnalyticsService(
            AnalyticDao analyticDao) {
        this.analyticDao = analyticDao;
    }

    /**
     * Returns the application analytics.
     *
     * @return the application analytics.
     */
    public AnalyticDao getAnalytic() {
        return analyticDao;
    }
}
