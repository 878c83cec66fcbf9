/*
 * Builds ServiceComponent instances. The builder requires an ApplicationComponent, and build
 * returns an implementation that stores nothing, because ServiceComponent declares no methods.
 */
package com.calbera.app.injection.component;

import com.calbera.app.injection.module.ServiceModule;

import dagger.internal.Preconditions;

public final class DaggerServiceComponent {
  private DaggerServiceComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  private static final class ServiceComponentImpl implements ServiceComponent {

    private final ServiceComponentImpl serviceComponentImpl = this;

    ServiceComponentImpl(ApplicationComponent applicationComponentParam) {

    }
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Only null-checks the module and returns the builder; the module is not kept.
     */
    @Deprecated
    public Builder serviceModule(ServiceModule serviceModule) {
      Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ServiceComponent build() {
      // Throws IllegalStateException when applicationComponent was never set, so callers must call
      // applicationComponent before build.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new ServiceComponentImpl(applicationComponent);
    }
  }
}
