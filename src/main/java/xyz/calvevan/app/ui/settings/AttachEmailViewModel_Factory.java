/*
 * Builds AttachEmailViewModel objects for Dagger from one AccountDatabase provider. The
 * constructor or create stores the provider, and each get call reads it and hands the database to
 * newInstance, which calls new, so every get returns a fresh view model.
 */
package xyz.calvevan.app.ui.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;

public final class AttachEmailViewModel_Factory implements Factory<AttachEmailViewModel> {
  private final Provider<AccountDatabase> accountDatabaseProvider;

  public AttachEmailViewModel_Factory(Provider<AccountDatabase> accountDatabaseProvider) {
    this.accountDatabaseProvider = accountDatabaseProvider;
  }

  @Override
  public AttachEmailViewModel get() {
    // Reads the provider on each call; whether successive view models share one database depends
    // on that provider's scope.
    return newInstance(accountDatabaseProvider.get());
  }

  public static AttachEmailViewModel_Factory create(
      Provider<AccountDatabase> accountDatabaseProvider) {
    return new AttachEmailViewModel_Factory(accountDatabaseProvider);
  }

  public static AttachEmailViewModel newInstance(AccountDatabase accountDatabase) {
    return new AttachEmailViewModel(accountDatabase);
  }
}
