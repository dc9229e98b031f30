/*
 * Builds a new GuestAccountViewModel for the injection graph. It holds one Provider for each
 * constructor dependency, and on each get() it pulls an auth repository, analytics and an account
 * repository from them and passes them to the constructor. The static create() wraps a set of
 * providers, and the static newInstance() does only the construction, for callers that already
 * hold the three values.
 */
package xyz.calvevan.app.ui.settings.parts;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.account.auth2.Auth2Repository;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.util.analytics.Analytics;

public final class GuestAccountViewModel_Factory implements Factory<GuestAccountViewModel> {
  private final Provider<Auth2Repository> auth2RepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public GuestAccountViewModel_Factory(Provider<Auth2Repository> auth2RepositoryProvider,
      Provider<Analytics> analyticsProvider, Provider<AccountRepo> accountRepoProvider) {
    this.auth2RepositoryProvider = auth2RepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public GuestAccountViewModel get() {
    // Each call builds a new view model. Whether the three dependencies are fresh or shared is
    // decided only by the providers passed in.
    return newInstance(auth2RepositoryProvider.get(), analyticsProvider.get(), accountRepoProvider.get());
  }

  public static GuestAccountViewModel_Factory create(
      Provider<Auth2Repository> auth2RepositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<AccountRepo> accountRepoProvider) {
    return new GuestAccountViewModel_Factory(auth2RepositoryProvider, analyticsProvider, accountRepoProvider);
  }

  public static GuestAccountViewModel newInstance(Auth2Repository auth2Repository,
      Analytics analytics, AccountRepo accountRepo) {
    return new GuestAccountViewModel(auth2Repository, analytics, accountRepo);
  }
}
