/*
 * Builds StreakHistoryViewModel from a java.time.Clock and an AccountRepo, both read from
 * providers on each get. create wraps the providers for the graph, and newInstance constructs
 * directly from given instances.
 */
package xyz.calvevan.components.profile;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.repo.AccountRepo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StreakHistoryViewModel_Factory implements Factory<StreakHistoryViewModel> {
  // The Clock comes from the graph, so the view model receives whatever Clock binding the
  // component supplies instead of choosing one itself.
  private final Provider<Clock> clockProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public StreakHistoryViewModel_Factory(Provider<Clock> clockProvider,
      Provider<AccountRepo> accountRepoProvider) {
    this.clockProvider = clockProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public StreakHistoryViewModel get() {
    // The Clock is fetched before the repo to match the constructor's parameter order; every call
    // yields a new view model.
    return newInstance(clockProvider.get(), accountRepoProvider.get());
  }

  public static StreakHistoryViewModel_Factory create(Provider<Clock> clockProvider,
      Provider<AccountRepo> accountRepoProvider) {
    return new StreakHistoryViewModel_Factory(clockProvider, accountRepoProvider);
  }

  public static StreakHistoryViewModel newInstance(Clock clock, AccountRepo accountRepo) {
    // Arguments are passed in the constructor's order: clock first, then the repo.
    return new StreakHistoryViewModel(clock, accountRepo);
  }
}
