/*
 * Builds MagicLinkViewModel2 instances for the injection graph from six providers: saved state,
 * the account database, the auth repository, session cookie storage, analytics and the account
 * repository. Each get() pulls one value from every provider and passes them to the constructor,
 * so each call yields a new view model. create() wraps a set of providers, and newInstance() only
 * runs the constructor, for callers that already hold the six values.
 */
package xyz.calvevan.app.ui.settings.parts;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.account.auth2.Auth2Repository;
import xyz.calvevan.account.auth2.SessionCookieStorage;
import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.util.analytics.Analytics;

public final class MagicLinkViewModel2_Factory implements Factory<MagicLinkViewModel2> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<Auth2Repository> authRepositoryProvider;

  private final Provider<SessionCookieStorage> cookiesStorageProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  /**
   * The six parameters all have different types. Passing them in the wrong order here, in create()
   * or in newInstance() therefore fails to compile rather than wiring a dependency into the wrong
   * slot.
   */
  public MagicLinkViewModel2_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<Auth2Repository> authRepositoryProvider,
      Provider<SessionCookieStorage> cookiesStorageProvider,
      Provider<Analytics> analyticsProvider, Provider<AccountRepo> accountRepoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.cookiesStorageProvider = cookiesStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public MagicLinkViewModel2 get() {
    // All six providers are queried on every call, in the same order the constructor takes them.
    // The view model gets whatever each provider returns at that moment.
    return newInstance(savedStateHandleProvider.get(), accountDatabaseProvider.get(), authRepositoryProvider.get(), cookiesStorageProvider.get(), analyticsProvider.get(), accountRepoProvider.get());
  }

  public static MagicLinkViewModel2_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<Auth2Repository> authRepositoryProvider,
      Provider<SessionCookieStorage> cookiesStorageProvider,
      Provider<Analytics> analyticsProvider, Provider<AccountRepo> accountRepoProvider) {
    return new MagicLinkViewModel2_Factory(savedStateHandleProvider, accountDatabaseProvider, authRepositoryProvider, cookiesStorageProvider, analyticsProvider, accountRepoProvider);
  }

  public static MagicLinkViewModel2 newInstance(SavedStateHandle savedStateHandle,
      AccountDatabase accountDatabase, Auth2Repository authRepository,
      SessionCookieStorage cookiesStorage, Analytics analytics, AccountRepo accountRepo) {
    return new MagicLinkViewModel2(savedStateHandle, accountDatabase, authRepository, cookiesStorage, analytics, accountRepo);
  }
}
