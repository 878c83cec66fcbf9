/*
 * Assigns the analytics field of a SupportActivity. create wraps a provider in an injector. Each
 * injectMembers call pulls an instance from the provider and passes it through the static setter,
 * which writes the package-visible field.
 */
package com.calbera.app.ui.main.infos.support;

import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("unchecked")
public final class SupportActivity_MembersInjector implements MembersInjector<SupportActivity> {
    private final Provider<AnalyticsService> analyticsServiceProvider;

    public SupportActivity_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public void injectMembers(SupportActivity instance) {
        // The provider is asked again on every injection; the instance it returns is the one
        // stored.
        injectAnalyticsService(instance, analyticsServiceProvider.get());
    }

    public static MembersInjector<SupportActivity> create(
            Provider<AnalyticsService> analyticsServiceProvider) {
        return new SupportActivity_MembersInjector(analyticsServiceProvider);
    }

    /**
     * Callable without an injector because the target field has package visibility.
     */
    public static void injectAnalyticsService(
            SupportActivity instance, AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }
}
