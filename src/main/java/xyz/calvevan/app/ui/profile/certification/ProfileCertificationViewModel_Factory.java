/*
 * Builds ProfileCertificationViewModel instances, whose only dependency is an AccountDatabase
 * resolved from its provider at each get call.
 */
package xyz.calvevan.app.ui.profile.certification;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;

public final class ProfileCertificationViewModel_Factory implements Factory<ProfileCertificationViewModel> {
  private final Provider<AccountDatabase> accountDatabaseProvider;

  public ProfileCertificationViewModel_Factory(
      Provider<AccountDatabase> accountDatabaseProvider) {
    this.accountDatabaseProvider = accountDatabaseProvider;
  }

  @Override
  public ProfileCertificationViewModel get() {
    // The provider is read on every call; whether the same database comes back depends on its
    // scope.
    return newInstance(accountDatabaseProvider.get());
  }

  public static ProfileCertificationViewModel_Factory create(
      Provider<AccountDatabase> accountDatabaseProvider) {
    return new ProfileCertificationViewModel_Factory(accountDatabaseProvider);
  }

  /**
   * Constructs the view model directly from a database that is already resolved, bypassing the
   * provider.
   */
  public static ProfileCertificationViewModel newInstance(AccountDatabase accountDatabase) {
    return new ProfileCertificationViewModel(accountDatabase);
  }
}
