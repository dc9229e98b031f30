/*
 * Builds KoinBalanceViewModel instances for dependency injection. Three providers are stored at
 * construction. Each get call pulls one value from every provider, in account, content and
 * preference order, and passes them to newInstance, which always constructs a new view model. The
 * static create method is a shortcut for the constructor.
 */
package xyz.calvevan.app.ui.experiments.koins;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.experiments.ExperimentPreferenceProvider;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.data.repo.ContentRepo;

public final class KoinBalanceViewModel_Factory implements Factory<KoinBalanceViewModel> {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<ContentRepo> contentRepoProvider;

  private final Provider<ExperimentPreferenceProvider> experimentPreferenceProvider;

  public KoinBalanceViewModel_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<ContentRepo> contentRepoProvider,
      Provider<ExperimentPreferenceProvider> experimentPreferenceProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.contentRepoProvider = contentRepoProvider;
    this.experimentPreferenceProvider = experimentPreferenceProvider;
  }

  @Override
  public KoinBalanceViewModel get() {
    // Providers are resolved here rather than in the constructor, so dependencies are fetched only
    // when a view model is actually requested. Keep this order in step with newInstance and the
    // view model constructor.
    return newInstance(accountRepoProvider.get(), contentRepoProvider.get(), experimentPreferenceProvider.get());
  }

  public static KoinBalanceViewModel_Factory create(
      Provider<AccountRepo> accountRepoProvider, Provider<ContentRepo> contentRepoProvider,
      Provider<ExperimentPreferenceProvider> experimentPreferenceProvider) {
    return new KoinBalanceViewModel_Factory(accountRepoProvider, contentRepoProvider, experimentPreferenceProvider);
  }

  public static KoinBalanceViewModel newInstance(AccountRepo accountRepo, ContentRepo contentRepo,
      ExperimentPreferenceProvider experimentPreferenceProvider) {
    return new KoinBalanceViewModel(accountRepo, contentRepo, experimentPreferenceProvider);
  }
}
