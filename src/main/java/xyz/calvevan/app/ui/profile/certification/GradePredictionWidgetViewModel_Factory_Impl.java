/*
 * Adapts GradePredictionWidgetViewModel_Factory to the view model's own Factory interface. Code
 * holding that interface supplies only a CertificationEntity, and the delegate fills in the
 * injected dependencies.
 */
package xyz.calvevan.app.ui.profile.certification;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import xyz.calvevan.data.entity.account.CertificationEntity;

public final class GradePredictionWidgetViewModel_Factory_Impl implements GradePredictionWidgetViewModel.Factory {
  private final GradePredictionWidgetViewModel_Factory delegateFactory;

  GradePredictionWidgetViewModel_Factory_Impl(GradePredictionWidgetViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GradePredictionWidgetViewModel create(CertificationEntity certification) {
    // Forwards straight to the delegate, which resolves its providers during this call.
    return delegateFactory.get(certification);
  }

  /**
   * Both static methods wrap one new adapter in an InstanceFactory, so each get on the returned
   * provider yields that same adapter. They differ only in the provider type they declare.
   */
  public static Provider<GradePredictionWidgetViewModel.Factory> create(GradePredictionWidgetViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new GradePredictionWidgetViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GradePredictionWidgetViewModel.Factory> createFactoryProvider(GradePredictionWidgetViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new GradePredictionWidgetViewModel_Factory_Impl(delegateFactory));
  }
}
