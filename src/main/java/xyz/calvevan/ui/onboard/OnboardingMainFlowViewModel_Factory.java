/*
 * Supplies OnboardingMainFlowViewModel instances to Dagger from a PreferenceProvider and an
 * AuthRepository, each held as a Provider and resolved on every get() call.
 */
package xyz.calvevan.ui.onboard;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.AuthRepository;
import xyz.calvevan.util.PreferenceProvider;

public final class OnboardingMainFlowViewModel_Factory implements Factory<OnboardingMainFlowViewModel> {
  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public OnboardingMainFlowViewModel_Factory(Provider<PreferenceProvider> preferenceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public OnboardingMainFlowViewModel get() {
    // Resolves preferences before the auth repository, then delegates to newInstance, so every
    // call yields a new view model.
    return newInstance(preferenceProvider.get(), authRepositoryProvider.get());
  }

  public static OnboardingMainFlowViewModel_Factory create(
      Provider<PreferenceProvider> preferenceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new OnboardingMainFlowViewModel_Factory(preferenceProvider, authRepositoryProvider);
  }

  /**
   * Static construction path that skips the providers when both dependencies are already at hand.
   */
  public static OnboardingMainFlowViewModel newInstance(PreferenceProvider preferenceProvider,
      AuthRepository authRepository) {
    return new OnboardingMainFlowViewModel(preferenceProvider, authRepository);
  }
}
