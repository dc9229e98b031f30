/*
 * Builds ActivityLogViewModel objects for Dagger from a single AccountDatabase provider. The
 * constructor or create stores the provider; each get call reads it and passes the database to
 * newInstance, which calls the view model constructor, so every get yields a new view model.
 */
package xyz.calvevan.app.ui.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;

public final class ActivityLogViewModel_Factory implements Factory<ActivityLogViewModel> {
  private final Provider<AccountDatabase> accountDatabaseProvider;

  public ActivityLogViewModel_Factory(Provider<AccountDatabase> accountDatabaseProvider) {
    this.accountDatabaseProvider = accountDatabaseProvider;
  }

  @Override
  public ActivityLogViewModel get() {
    // The provider is read on every call, so the database instance used depends on that provider's
    // scope.
    return newInstance(accountDatabaseProvider.get());
  }

  public static ActivityLogViewModel_Factory create(
      Provider<AccountDatabase> accountDatabaseProvider) {
    return new ActivityLogViewModel_Factory(accountDatabaseProvider);
  }

  public static ActivityLogViewModel newInstance(AccountDatabase accountDatabase) {
    return new ActivityLogViewModel(accountDatabase);
  }
}
