/*
 * Builds CohortPageViewModel instances from a SavedStateHandle provider and an account database
 * provider. The constructor stores both providers, and get takes one value from each and passes
 * them to newInstance, which runs the view model constructor. create wraps the constructor, and
 * newInstance accepts ready-made arguments.
 */
package xyz.calvevan.app.ui.cohort;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CohortPageViewModel_Factory implements Factory<CohortPageViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  public CohortPageViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountDatabase> accountDatabaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
  }

  @Override
  public CohortPageViewModel get() {
    // A new view model, with whatever SavedStateHandle the provider currently supplies, is built
    // on every call; nothing is cached here.
    return newInstance(savedStateHandleProvider.get(), accountDatabaseProvider.get());
  }

  public static CohortPageViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountDatabase> accountDatabaseProvider) {
    return new CohortPageViewModel_Factory(savedStateHandleProvider, accountDatabaseProvider);
  }

  public static CohortPageViewModel newInstance(SavedStateHandle savedStateHandle,
      AccountDatabase accountDatabase) {
    return new CohortPageViewModel(savedStateHandle, accountDatabase);
  }
}
