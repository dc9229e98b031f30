/*
 * Builds NavViewModel instances from four injected dependencies. The constructor stores a Provider
 * for each, get asks every provider for a current value and passes them to newInstance, and
 * newInstance calls the NavViewModel constructor. create is a static shortcut to the constructor,
 * and newInstance can be called alone when the four dependencies are already at hand.
 */
package xyz.calvevan.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.AuthRepository;
import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.PreferenceProvider;

public final class NavViewModel_Factory implements Factory<NavViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PathRepository> pathRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  public NavViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public NavViewModel get() {
    // Providers are queried on every get, in declared order, so each call yields a new
    // NavViewModel, while each dependency's lifetime stays with its own provider's scope.
    return newInstance(authRepositoryProvider.get(), pathRepositoryProvider.get(), userRepositoryProvider.get(), preferenceProvider.get());
  }

  public static NavViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    return new NavViewModel_Factory(authRepositoryProvider, pathRepositoryProvider, userRepositoryProvider, preferenceProvider);
  }

  public static NavViewModel newInstance(AuthRepository authRepository,
      PathRepository pathRepository, UserRepository userRepository,
      PreferenceProvider preferenceProvider) {
    // Arguments are passed by position, so their order here must stay in step with the
    // NavViewModel constructor.
    return new NavViewModel(authRepository, pathRepository, userRepository, preferenceProvider);
  }
}
