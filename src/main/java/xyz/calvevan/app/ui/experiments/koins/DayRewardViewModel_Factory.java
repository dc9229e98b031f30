/*
 * Builds DayRewardViewModel instances for dependency injection. The constructor stores one
 * provider per dependency. Each get call pulls a value from every provider and hands the three
 * values to newInstance, which always constructs a new view model. create is a static shortcut for
 * the constructor, so callers can build the factory without naming it.
 */
package xyz.calvevan.app.ui.experiments.koins;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.experiments.ExperimentPreferenceProvider;
import xyz.calvevan.data.repo.AccountRepo;

public final class DayRewardViewModel_Factory implements Factory<DayRewardViewModel> {
  private final Provider<ExperimentPreferenceProvider> experimentPreferenceProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<Clock> clockProvider;

  public DayRewardViewModel_Factory(
      Provider<ExperimentPreferenceProvider> experimentPreferenceProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<Clock> clockProvider) {
    this.experimentPreferenceProvider = experimentPreferenceProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public DayRewardViewModel get() {
    // Providers are queried here rather than in the constructor, so dependencies are resolved when
    // a view model is requested. The argument order must match newInstance: preferences, account
    // repo, then clock.
    return newInstance(experimentPreferenceProvider.get(), accountRepoProvider.get(), clockProvider.get());
  }

  public static DayRewardViewModel_Factory create(
      Provider<ExperimentPreferenceProvider> experimentPreferenceProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<Clock> clockProvider) {
    return new DayRewardViewModel_Factory(experimentPreferenceProvider, accountRepoProvider, clockProvider);
  }

  public static DayRewardViewModel newInstance(ExperimentPreferenceProvider experimentPreferenceProvider,
      AccountRepo accountRepo, Clock clock) {
    return new DayRewardViewModel(experimentPreferenceProvider, accountRepo, clock);
  }
}
