/*
 * Fills the analytics field of a NoticesActivity from a provider. create wraps a provider in an
 * injector. Each injectMembers call asks the provider for an instance and passes it to the static
 * setter, which writes the activity's package-visible field directly.
 */
package com.calbera.app.ui.main.infos.notices;

import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("unchecked")
public final class NoticesActivity_MembersInjector implements MembersInjector<NoticesActivity> {
    private final Provider<AnalyticsService> analyticsServiceProvider;

    public NoticesActivity_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public void injectMembers(NoticesActivity instance) {
        // The provider is queried on every injection, so each activity receives whatever instance
        // the provider returns at that moment.
        injectAnalyticsService(instance, analyticsServiceProvider.get());
    }

    public static MembersInjector<NoticesActivity> create(
            Provider<AnalyticsService> analyticsServiceProvider) {
        return new NoticesActivity_MembersInjector(analyticsServiceProvider);
    }

    /**
     * Static so callers can set the field without an injector instance; this only works because
     * the field is not private.
     */
    public static void injectAnalyticsService(
            NoticesActivity instance, AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }
}
