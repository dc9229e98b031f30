/*
 * Builds a ProfileStampHistoryViewModel from an AccountRepo and a java.time.Clock, both held as
 * providers. create wraps the providers. get reads each one once per call, repo before clock, and
 * passes both values to newInstance, which calls the constructor.
 */
package xyz.calvevan.app.ui.profile;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.repo.AccountRepo;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation"
})
public final class ProfileStampHistoryViewModel_Factory implements Factory<ProfileStampHistoryViewModel> {
  private final Provider<AccountRepo> accountRepoProvider;

  // The clock arrives through a provider, so the view model uses whatever Clock binding the
  // container supplies.
  private final Provider<Clock> clockProvider;

  public ProfileStampHistoryViewModel_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<Clock> clockProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ProfileStampHistoryViewModel get() {
    // Left-to-right argument evaluation means the repo provider is always asked before the clock
    // provider.
    return newInstance(accountRepoProvider.get(), clockProvider.get());
  }

  public static ProfileStampHistoryViewModel_Factory create(
      Provider<AccountRepo> accountRepoProvider, Provider<Clock> clockProvider) {
    return new ProfileStampHistoryViewModel_Factory(accountRepoProvider, clockProvider);
  }

  // Direct construction for callers that already hold an AccountRepo and a Clock.
  public static ProfileStampHistoryViewModel newInstance(AccountRepo accountRepo, Clock clock) {
    return new ProfileStampHistoryViewModel(accountRepo, clock);
  }
}
