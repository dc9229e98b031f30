/*
 * Adapts PacePredictionWidgetViewModel_Factory to the view model's Factory interface. Callers pass
 * only a CertificationEntity, and the delegate supplies the injected dependencies.
 */
package xyz.calvevan.app.ui.profile.certification;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import xyz.calvevan.data.entity.account.CertificationEntity;

public final class PacePredictionWidgetViewModel_Factory_Impl implements PacePredictionWidgetViewModel.Factory {
  private final PacePredictionWidgetViewModel_Factory delegateFactory;

  PacePredictionWidgetViewModel_Factory_Impl(PacePredictionWidgetViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PacePredictionWidgetViewModel create(CertificationEntity certification) {
    // Forwards directly to the delegate, which resolves its providers on this call.
    return delegateFactory.get(certification);
  }

  /**
   * Both static methods wrap one new adapter in an InstanceFactory, so each get on the returned
   * provider yields that same adapter. The two differ only in their declared provider type.
   */
  public static Provider<PacePredictionWidgetViewModel.Factory> create(PacePredictionWidgetViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PacePredictionWidgetViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PacePredictionWidgetViewModel.Factory> createFactoryProvider(PacePredictionWidgetViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PacePredictionWidgetViewModel_Factory_Impl(delegateFactory));
  }
}
