/*
 * Builds ProfileCustomizationViewModel from three dependencies: an AccountRepo, a ContentRepo and
 * an ExperimentPreferenceProvider. get pulls one value from each provider and passes them to
 * newInstance, which calls the constructor. create wraps providers for the graph, while
 * newInstance can also be called directly with instances already in hand.
 */
package xyz.calvevan.components.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.experiments.ExperimentPreferenceProvider;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.data.repo.ContentRepo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileCustomizationViewModel_Factory implements Factory<ProfileCustomizationViewModel> {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<ContentRepo> contentRepoProvider;

  // The provider field is named after the type it supplies, and it still holds a Provider wrapping
  // an ExperimentPreferenceProvider, not the instance itself.
  private final Provider<ExperimentPreferenceProvider> experimentPreferenceProvider;

  public ProfileCustomizationViewModel_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<ContentRepo> contentRepoProvider,
      Provider<ExperimentPreferenceProvider> experimentPreferenceProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.contentRepoProvider = contentRepoProvider;
    this.experimentPreferenceProvider = experimentPreferenceProvider;
  }

  @Override
  public ProfileCustomizationViewModel get() {
    // Providers are read in argument order on every call, so each view model gets whatever
    // instance each binding yields at that moment; shared repos come only from scoped bindings.
    return newInstance(accountRepoProvider.get(), contentRepoProvider.get(), experimentPreferenceProvider.get());
  }

  public static ProfileCustomizationViewModel_Factory create(
      Provider<AccountRepo> accountRepoProvider, Provider<ContentRepo> contentRepoProvider,
      Provider<ExperimentPreferenceProvider> experimentPreferenceProvider) {
    return new ProfileCustomizationViewModel_Factory(accountRepoProvider, contentRepoProvider, experimentPreferenceProvider);
  }

  public static ProfileCustomizationViewModel newInstance(AccountRepo accountRepo,
      ContentRepo contentRepo, ExperimentPreferenceProvider experimentPreferenceProvider) {
    // Argument order must match the constructor; swapping the two repos would not compile because
    // their types differ.
    return new ProfileCustomizationViewModel(accountRepo, contentRepo, experimentPreferenceProvider);
  }
}
