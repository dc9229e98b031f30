/*
 * Builds PracticeReminderViewModel instances from three providers: preferences, analytics and the
 * user repository. The providers are only stored when the factory is made. Each get() call then
 * asks every provider for a value and passes the three values through newInstance into the
 * ViewModel constructor. create does the same wiring as the public constructor, and newInstance
 * serves callers that already hold the three objects.
 */
package xyz.calvevan.ui.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.Analytics;
import xyz.calvevan.util.PreferenceProvider;

public final class PracticeReminderViewModel_Factory implements Factory<PracticeReminderViewModel> {
  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PracticeReminderViewModel_Factory(Provider<PreferenceProvider> preferenceProvider,
      Provider<Analytics> analyticsProvider, Provider<UserRepository> userRepositoryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.analyticsProvider = analyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PracticeReminderViewModel get() {
    // Providers are read in the ViewModel constructor's parameter order. All three types differ,
    // so a reorder that isn't copied here fails to compile instead of swapping arguments.
    return newInstance(preferenceProvider.get(), analyticsProvider.get(), userRepositoryProvider.get());
  }

  public static PracticeReminderViewModel_Factory create(
      Provider<PreferenceProvider> preferenceProvider, Provider<Analytics> analyticsProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PracticeReminderViewModel_Factory(preferenceProvider, analyticsProvider, userRepositoryProvider);
  }

  public static PracticeReminderViewModel newInstance(PreferenceProvider preferenceProvider,
      Analytics analytics, UserRepository userRepository) {
    return new PracticeReminderViewModel(preferenceProvider, analytics, userRepository);
  }
}
