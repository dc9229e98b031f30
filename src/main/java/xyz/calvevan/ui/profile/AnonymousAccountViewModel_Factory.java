/*
 * Builds AnonymousAccountViewModel instances for Dagger. The constructor stores five providers.
 * Each get() call pulls one value from every provider and hands them to newInstance, which calls
 * the view model constructor. create() is the static entry point the dependency graph uses to wire
 * the providers in, and newInstance lets callers that already hold the dependencies skip the
 * providers.
 */
package xyz.calvevan.ui.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.AuthRepository;
import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.Analytics;
import xyz.calvevan.util.PreferenceProvider;

public final class AnonymousAccountViewModel_Factory implements Factory<AnonymousAccountViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PathRepository> pathRepositoryProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  public AnonymousAccountViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
    this.preferenceProvider = preferenceProvider;
  }

  /**
   * Providers are resolved here rather than in the constructor, so a dependency is only fetched
   * when a view model is built, and every call returns a new view model. The argument order must
   * match newInstance, which matches the AnonymousAccountViewModel constructor.
   */
  @Override
  public AnonymousAccountViewModel get() {
    return newInstance(userRepositoryProvider.get(), authRepositoryProvider.get(), analyticsProvider.get(), pathRepositoryProvider.get(), preferenceProvider.get());
  }

  public static AnonymousAccountViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    return new AnonymousAccountViewModel_Factory(userRepositoryProvider, authRepositoryProvider, analyticsProvider, pathRepositoryProvider, preferenceProvider);
  }

  /**
   * Performs no null checks; whatever it receives goes straight to the constructor.
   */
  public static AnonymousAccountViewModel newInstance(UserRepository userRepository,
      AuthRepository authRepository, Analytics analytics, PathRepository pathRepository,
      PreferenceProvider preferenceProvider) {
    return new AnonymousAccountViewModel(userRepository, authRepository, analytics, pathRepository, preferenceProvider);
  }
}
