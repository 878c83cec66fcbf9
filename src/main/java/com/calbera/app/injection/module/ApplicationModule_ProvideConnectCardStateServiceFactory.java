/*
 * Supplies the AbstractCardStateService for ConnectCardState by passing a CardStateDao of the same
 * state type to the module's provideConnectCardStateService. get() pulls a DAO from its provider
 * and hands it to the module. The shared generic parameter ties both to ConnectCardState, so a DAO
 * for another card type cannot be supplied.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.service.state.AbstractCardStateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideConnectCardStateServiceFactory implements Factory<AbstractCardStateService<ConnectCardState>> {
  private final ApplicationModule module;

  private final Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider;

  public ApplicationModule_ProvideConnectCardStateServiceFactory(
      ApplicationModule module, Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider) {
    this.module = module;
    this.cardStateDaoProvider = cardStateDaoProvider;
  }

  @Override
  public AbstractCardStateService<ConnectCardState> get() {
    return provideConnectCardStateService(module, cardStateDaoProvider.get());
  }

  public static ApplicationModule_ProvideConnectCardStateServiceFactory create(
      ApplicationModule module, Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider) {
    return new ApplicationModule_ProvideConnectCardStateServiceFactory(
        module, cardStateDaoProvider);
  }

  public static AbstractCardStateService<ConnectCardState> provideConnectCardStateService(
      ApplicationModule module, CardStateDao<ConnectCardState> cardStateDao) {
    // The module's result is checked for null and an exception is thrown in that case, so the
    // service handed out is never null.
    return Preconditions.checkNotNullFromProvides(
        module.provideConnectCardStateService(cardStateDao));
  }
}
