/*
 * Dagger module that exposes one Service, given at construction, both as a Service and as a
 * Context qualified with @ServiceContext.
 */
package com.calbera.app.injection.module;

import android.app.Service;
import android.content.Context;

import com.calbera.app.injection.scope.ServiceContext;

import dagger.Provides;

@dagger.Module
public class ServiceModule {
    Service mService;

    public ServiceModule(Service mService) {
        this.mService = mService;
    }

    @Provides
    Service provideService() {
        return mService;
    }

    /**
     * This binding works because Service is a Context subclass. The qualifier keeps it apart from
     * any unqualified Context binding.
     */
    @ServiceContext
    @Provides
    Context providesContext() {
        return mService;
    }
}
