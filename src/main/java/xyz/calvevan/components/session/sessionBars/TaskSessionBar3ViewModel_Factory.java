/*
 * Produces TaskSessionBar3ViewModel instances. On each get() it reads an AccountRepo from the held
 * Provider and passes it through newInstance to the constructor. create wraps a Provider, and
 * newInstance serves callers that already have the repository.
 */
package xyz.calvevan.components.session.sessionBars;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.repo.AccountRepo;

public final class TaskSessionBar3ViewModel_Factory implements Factory<TaskSessionBar3ViewModel> {
  private final Provider<AccountRepo> accountRepoProvider;

  public TaskSessionBar3ViewModel_Factory(Provider<AccountRepo> accountRepoProvider) {
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public TaskSessionBar3ViewModel get() {
    // A new Provider lookup happens per instance, so whether bars share a repository depends on
    // that binding's scope.
    return newInstance(accountRepoProvider.get());
  }

  public static TaskSessionBar3ViewModel_Factory create(
      Provider<AccountRepo> accountRepoProvider) {
    return new TaskSessionBar3ViewModel_Factory(accountRepoProvider);
  }

  public static TaskSessionBar3ViewModel newInstance(AccountRepo accountRepo) {
    return new TaskSessionBar3ViewModel(accountRepo);
  }
}
