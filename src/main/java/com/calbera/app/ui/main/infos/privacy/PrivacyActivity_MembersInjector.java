/*
 * Sets the analytics field of a PrivacyActivity. create builds an injector around a provider.
 * injectMembers fetches an instance from that provider each time it is called and hands it to the
 * static setter, which assigns the package-visible field.
 */
package com.calbera.app.ui.main.infos.privacy;

import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("unchecked")
public final class PrivacyActivity_MembersInjector implements MembersInjector<PrivacyActivity> {
    private final Provider<AnalyticsService> analyticsServiceProvider;

    public PrivacyActivity_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public void injectMembers(PrivacyActivity instance) {
        // A new get() call happens on each injection; which instance comes back is up to the
        // provider.
        injectAnalyticsService(instance, analyticsServiceProvider.get());
    }

    public static MembersInjector<PrivacyActivity> create(
            Provider<AnalyticsService> analyticsServiceProvider) {
        return new PrivacyActivity_MembersInjector(analyticsServiceProvider);
    }

    /**
     * Usable without an injector; it relies on the field being non-private.
     */
    public static void injectAnalyticsService(
            PrivacyActivity instance, AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }
}
