/*
 * Supplies a PahoMqttDao from ApplicationModule.provideMqttDao, which needs no other binding.
 * get() delegates to the static proxy. The proxy calls the module each time it is asked and throws
 * a NullPointerException if the module returns null, so no null DAO reaches a caller.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideMqttDaoFactory implements Factory<PahoMqttDao> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMqttDaoFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PahoMqttDao get() {
    return provideMqttDao(module);
  }

  public static ApplicationModule_ProvideMqttDaoFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideMqttDaoFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#provideMqttDao()}.
   */
  public static PahoMqttDao provideMqttDao(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMqttDao());
  }
}
