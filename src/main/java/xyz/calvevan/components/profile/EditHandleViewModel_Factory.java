/*
 * Builds EditHandleViewModel from an AccountRepo taken from its provider on each get. create wraps
 * the provider for the graph, and newInstance allows direct construction with an existing repo.
 */
package xyz.calvevan.components.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.repo.AccountRepo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditHandleViewModel_Factory implements Factory<EditHandleViewModel> {
  private final Provider<AccountRepo> accountRepoProvider;

  public EditHandleViewModel_Factory(Provider<AccountRepo> accountRepoProvider) {
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public EditHandleViewModel get() {
    // Every call creates a new view model; repo sharing depends on that binding's scope.
    return newInstance(accountRepoProvider.get());
  }

  public static EditHandleViewModel_Factory create(Provider<AccountRepo> accountRepoProvider) {
    return new EditHandleViewModel_Factory(accountRepoProvider);
  }

  public static EditHandleViewModel newInstance(AccountRepo accountRepo) {
    return new EditHandleViewModel(accountRepo);
  }
}
