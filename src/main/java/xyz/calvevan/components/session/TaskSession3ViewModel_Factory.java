/*
 * Supplies TaskSession3ViewModel instances. On each get() it reads a Clock and an AccountRepo from
 * their Providers and hands them to the constructor via newInstance. create builds the factory
 * from Providers, and newInstance lets a caller that already holds both dependencies construct the
 * view model directly.
 */
package xyz.calvevan.components.session;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.repo.AccountRepo;

public final class TaskSession3ViewModel_Factory implements Factory<TaskSession3ViewModel> {
  private final Provider<Clock> clockProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public TaskSession3ViewModel_Factory(Provider<Clock> clockProvider,
      Provider<AccountRepo> accountRepoProvider) {
    this.clockProvider = clockProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public TaskSession3ViewModel get() {
    // The Providers are asked anew on each call, so sharing of the Clock or the repository follows
    // the scoping of their bindings.
    return newInstance(clockProvider.get(), accountRepoProvider.get());
  }

  public static TaskSession3ViewModel_Factory create(Provider<Clock> clockProvider,
      Provider<AccountRepo> accountRepoProvider) {
    return new TaskSession3ViewModel_Factory(clockProvider, accountRepoProvider);
  }

  public static TaskSession3ViewModel newInstance(Clock clock, AccountRepo accountRepo) {
    return new TaskSession3ViewModel(clock, accountRepo);
  }
}
