/*
 * Builds NavGraphViewModel instances: get pulls a UserRepository from the stored provider and
 * hands it to newInstance, which calls the constructor directly.
 */
package xyz.calvevan.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.UserRepository;

public final class NavGraphViewModel_Factory implements Factory<NavGraphViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public NavGraphViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public NavGraphViewModel get() {
    // A new NavGraphViewModel is built on every get. The UserRepository is fetched from the
    // provider each time, so its lifetime follows that provider's scope.
    return newInstance(userRepositoryProvider.get());
  }

  public static NavGraphViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new NavGraphViewModel_Factory(userRepositoryProvider);
  }

  public static NavGraphViewModel newInstance(UserRepository userRepository) {
    return new NavGraphViewModel(userRepository);
  }
}
