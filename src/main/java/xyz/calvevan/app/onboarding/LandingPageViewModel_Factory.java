/*
 * Builds LandingPageViewModel instances from three providers: the account database, the account
 * repository and the Auth2Repository. The constructor stores the providers, and get takes one
 * value from each and passes them to newInstance, which runs the view model constructor. create is
 * a static wrapper for the constructor, and newInstance serves callers that already hold all three
 * dependencies.
 */
package xyz.calvevan.app.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.account.auth2.Auth2Repository;
import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.repo.AccountRepo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LandingPageViewModel_Factory implements Factory<LandingPageViewModel> {
  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<Auth2Repository> auth2RepositoryProvider;

  public LandingPageViewModel_Factory(Provider<AccountDatabase> accountDatabaseProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<Auth2Repository> auth2RepositoryProvider) {
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.auth2RepositoryProvider = auth2RepositoryProvider;
  }

  @Override
  public LandingPageViewModel get() {
    // Argument order here must match newInstance and the view model constructor (database, repo,
    // auth repository); swapping two providers of different types would fail to compile rather
    // than mix them up silently.
    return newInstance(accountDatabaseProvider.get(), accountRepoProvider.get(), auth2RepositoryProvider.get());
  }

  public static LandingPageViewModel_Factory create(
      Provider<AccountDatabase> accountDatabaseProvider, Provider<AccountRepo> accountRepoProvider,
      Provider<Auth2Repository> auth2RepositoryProvider) {
    return new LandingPageViewModel_Factory(accountDatabaseProvider, accountRepoProvider, auth2RepositoryProvider);
  }

  // Has no injection logic of its own; it only forwards the three arguments, so a null passes
  // through unchanged.
  public static LandingPageViewModel newInstance(AccountDatabase accountDatabase,
      AccountRepo accountRepo, Auth2Repository auth2Repository) {
    return new LandingPageViewModel(accountDatabase, accountRepo, auth2Repository);
  }
}
