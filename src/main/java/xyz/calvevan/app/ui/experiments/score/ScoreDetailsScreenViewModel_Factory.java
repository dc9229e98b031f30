/*
 * Builds ScoreDetailsScreenViewModel instances for dependency injection. get() resolves the
 * preference and account providers and hands the results to newInstance, which calls the
 * constructor. create() only wraps a pair of providers in a new factory, and newInstance serves
 * callers that already hold both dependencies.
 */
package xyz.calvevan.app.ui.experiments.score;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.app.data.db.PreferenceProvider;
import xyz.calvevan.data.repo.AccountRepo;

public final class ScoreDetailsScreenViewModel_Factory implements Factory<ScoreDetailsScreenViewModel> {
  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public ScoreDetailsScreenViewModel_Factory(Provider<PreferenceProvider> preferenceProvider,
      Provider<AccountRepo> accountRepoProvider) {
    this.preferenceProvider = preferenceProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public ScoreDetailsScreenViewModel get() {
    // Both providers are queried again on each call, and each call returns a new view model.
    return newInstance(preferenceProvider.get(), accountRepoProvider.get());
  }

  public static ScoreDetailsScreenViewModel_Factory create(
      Provider<PreferenceProvider> preferenceProvider, Provider<AccountRepo> accountRepoProvider) {
    return new ScoreDetailsScreenViewModel_Factory(preferenceProvider, accountRepoProvider);
  }

  public static ScoreDetailsScreenViewModel newInstance(PreferenceProvider preferenceProvider,
      AccountRepo accountRepo) {
    // Argument order must match the view model constructor.
    return new ScoreDetailsScreenViewModel(preferenceProvider, accountRepo);
  }
}
