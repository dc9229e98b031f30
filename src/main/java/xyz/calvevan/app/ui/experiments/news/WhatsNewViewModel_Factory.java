/*
 * Builds WhatsNewViewModel for dependency injection from a clock provider and an account repo
 * provider. get() resolves both on each call, clock first, and passes them to newInstance, which
 * calls the view model constructor. create() and the constructor only store the providers.
 */
package xyz.calvevan.app.ui.experiments.news;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.repo.AccountRepo;

public final class WhatsNewViewModel_Factory implements Factory<WhatsNewViewModel> {
  private final Provider<Clock> clockProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public WhatsNewViewModel_Factory(Provider<Clock> clockProvider,
      Provider<AccountRepo> accountRepoProvider) {
    this.clockProvider = clockProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public WhatsNewViewModel get() {
    // A new view model on every call; sharing of the clock or repo depends on the providers.
    return newInstance(clockProvider.get(), accountRepoProvider.get());
  }

  public static WhatsNewViewModel_Factory create(Provider<Clock> clockProvider,
      Provider<AccountRepo> accountRepoProvider) {
    return new WhatsNewViewModel_Factory(clockProvider, accountRepoProvider);
  }

  public static WhatsNewViewModel newInstance(Clock clock, AccountRepo accountRepo) {
    return new WhatsNewViewModel(clock, accountRepo);
  }
}
