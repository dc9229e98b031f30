/*
 * Implements CohortFeedViewModelFactory by forwarding create(teamId, cohortId) to
 * CohortFeedViewModel_Factory.get, which adds the injected services. Each static method wraps a
 * new Impl in InstanceFactory, whose provider returns that same Impl on every call. The two
 * methods differ only in return type: one returns a javax.inject Provider, the other a
 * dagger.internal.Provider.
 */
package xyz.calvevan.app.ui.cohort;

import dagger.internal.InstanceFactory;

import java.util.UUID;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CohortFeedViewModel_CohortFeedViewModelFactory_Impl implements CohortFeedViewModel.CohortFeedViewModelFactory {
  private final CohortFeedViewModel_Factory delegateFactory;

  CohortFeedViewModel_CohortFeedViewModelFactory_Impl(
      CohortFeedViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CohortFeedViewModel create(UUID teamId, UUID cohortId) {
    // Argument order is kept as given: teamId first, then cohortId.
    return delegateFactory.get(teamId, cohortId);
  }

  public static Provider<CohortFeedViewModel.CohortFeedViewModelFactory> create(
      CohortFeedViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CohortFeedViewModel_CohortFeedViewModelFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CohortFeedViewModel.CohortFeedViewModelFactory> createFactoryProvider(
      CohortFeedViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CohortFeedViewModel_CohortFeedViewModelFactory_Impl(delegateFactory));
  }
}
