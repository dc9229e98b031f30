/*
 * Builds EnsurePracticeReminderViewModel from a user repository provider and a preference
 * provider. The constructor and create only keep the providers. Each get() call resolves both and
 * passes them, in constructor order, through newInstance.
 */
package xyz.calvevan.ui.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.PreferenceProvider;

public final class EnsurePracticeReminderViewModel_Factory implements Factory<EnsurePracticeReminderViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  public EnsurePracticeReminderViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public EnsurePracticeReminderViewModel get() {
    // A fresh value is requested from each provider on every call. Whether two ViewModels share a
    // repository therefore depends on how that provider is bound, not on this factory.
    return newInstance(userRepositoryProvider.get(), preferenceProvider.get());
  }

  public static EnsurePracticeReminderViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    return new EnsurePracticeReminderViewModel_Factory(userRepositoryProvider, preferenceProvider);
  }

  public static EnsurePracticeReminderViewModel newInstance(UserRepository userRepository,
      PreferenceProvider preferenceProvider) {
    return new EnsurePracticeReminderViewModel(userRepository, preferenceProvider);
  }
}
