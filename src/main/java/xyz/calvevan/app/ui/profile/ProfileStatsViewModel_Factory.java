/*
 * Builds a ProfileStatsViewModel from an AccountRepo that a provider supplies. create wraps the
 * provider. Each get() pulls one repo value and passes it to newInstance, which calls the
 * constructor.
 */
package xyz.calvevan.app.ui.profile;

import dagger.internal.Factory;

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
public final class ProfileStatsViewModel_Factory implements Factory<ProfileStatsViewModel> {
  private final Provider<AccountRepo> accountRepoProvider;

  public ProfileStatsViewModel_Factory(Provider<AccountRepo> accountRepoProvider) {
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public ProfileStatsViewModel get() {
    // The provider is asked for each new view model; the factory itself keeps no repo value.
    return newInstance(accountRepoProvider.get());
  }

  public static ProfileStatsViewModel_Factory create(Provider<AccountRepo> accountRepoProvider) {
    return new ProfileStatsViewModel_Factory(accountRepoProvider);
  }

  // Lets callers holding an AccountRepo build the view model directly.
  public static ProfileStatsViewModel newInstance(AccountRepo accountRepo) {
    return new ProfileStatsViewModel(accountRepo);
  }
}
