/*
 * Builds RateAppModalViewModel from an AccountRepo fetched from its provider on each get. create
 * wraps a provider for the graph, and newInstance lets code construct the view model directly with
 * a repo it already has.
 */
package xyz.calvevan.components.modals;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.repo.AccountRepo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RateAppModalViewModel_Factory implements Factory<RateAppModalViewModel> {
  private final Provider<AccountRepo> accountRepoProvider;

  public RateAppModalViewModel_Factory(Provider<AccountRepo> accountRepoProvider) {
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public RateAppModalViewModel get() {
    // Each call yields a new view model; the repo instance is shared only if its binding is
    // scoped.
    return newInstance(accountRepoProvider.get());
  }

  public static RateAppModalViewModel_Factory create(Provider<AccountRepo> accountRepoProvider) {
    return new RateAppModalViewModel_Factory(accountRepoProvider);
  }

  public static RateAppModalViewModel newInstance(AccountRepo accountRepo) {
    return new RateAppModalViewModel(accountRepo);
  }
}
