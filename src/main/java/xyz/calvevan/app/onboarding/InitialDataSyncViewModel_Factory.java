/*
 * Builds InitialDataSyncViewModel instances from two database providers. The constructor stores
 * both providers, and get takes one value from each and hands them to newInstance, which calls the
 * view model constructor. create wraps the constructor, and newInstance can be used directly when
 * both databases are already available.
 */
package xyz.calvevan.app.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InitialDataSyncViewModel_Factory implements Factory<InitialDataSyncViewModel> {
  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  public InitialDataSyncViewModel_Factory(Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider) {
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
  }

  @Override
  public InitialDataSyncViewModel get() {
    // The content database is fetched before the account database, matching the view model's
    // parameter order; each call produces a separate view model.
    return newInstance(contentDatabaseProvider.get(), accountDatabaseProvider.get());
  }

  public static InitialDataSyncViewModel_Factory create(
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider) {
    return new InitialDataSyncViewModel_Factory(contentDatabaseProvider, accountDatabaseProvider);
  }

  public static InitialDataSyncViewModel newInstance(ContentDatabase contentDatabase,
      AccountDatabase accountDatabase) {
    return new InitialDataSyncViewModel(contentDatabase, accountDatabase);
  }
}
