/*
 * Builds a ProfileHeaderViewModel from an AccountDatabase that a provider supplies. create wraps
 * the provider. get asks it once per call and passes the value to newInstance, which calls the
 * constructor.
 */
package xyz.calvevan.app.ui.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation"
})
public final class ProfileHeaderViewModel_Factory implements Factory<ProfileHeaderViewModel> {
  private final Provider<AccountDatabase> accountDatabaseProvider;

  public ProfileHeaderViewModel_Factory(Provider<AccountDatabase> accountDatabaseProvider) {
    this.accountDatabaseProvider = accountDatabaseProvider;
  }

  @Override
  public ProfileHeaderViewModel get() {
    // A new provider lookup happens for each view model, so the factory itself holds no database
    // value.
    return newInstance(accountDatabaseProvider.get());
  }

  public static ProfileHeaderViewModel_Factory create(
      Provider<AccountDatabase> accountDatabaseProvider) {
    return new ProfileHeaderViewModel_Factory(accountDatabaseProvider);
  }

  // Lets callers with an AccountDatabase in hand build the view model without a provider.
  public static ProfileHeaderViewModel newInstance(AccountDatabase accountDatabase) {
    return new ProfileHeaderViewModel(accountDatabase);
  }
}
