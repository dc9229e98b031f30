/*
 * Builds a PublicProfileViewModel from a SavedStateHandle, three repositories, a Clock and
 * Analytics, each held behind a Provider. get resolves all six providers and passes the values to
 * newInstance, which runs the ViewModel constructor. Callers can also use newInstance directly
 * with their own SavedStateHandle and dependencies. The six final provider fields are the only
 * state and are set once.
 */
package xyz.calvevan.ui.profile;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.repo.MetricsRepository;
import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.Analytics;

public final class PublicProfileViewModel_Factory implements Factory<PublicProfileViewModel> {
  /**
   * The SavedStateHandle is resolved through its provider on each get, so every new ViewModel
   * receives whatever handle the provider yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PathRepository> pathRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MetricsRepository> metricsRepositoryProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Stores the providers without calling them; a null provider fails only later, when get
   * dereferences it.
   */
  public PublicProfileViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MetricsRepository> metricsRepositoryProvider, Provider<Clock> clockProvider,
      Provider<Analytics> analyticsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.metricsRepositoryProvider = metricsRepositoryProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PublicProfileViewModel get() {
    // Arguments are evaluated left to right, so the providers are called in parameter order, and
    // each call builds a new PublicProfileViewModel.
    return newInstance(savedStateHandleProvider.get(), pathRepositoryProvider.get(), userRepositoryProvider.get(), metricsRepositoryProvider.get(), clockProvider.get(), analyticsProvider.get());
  }

  /**
   * Static alternative to the constructor that returns a new factory on each call.
   */
  public static PublicProfileViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MetricsRepository> metricsRepositoryProvider, Provider<Clock> clockProvider,
      Provider<Analytics> analyticsProvider) {
    return new PublicProfileViewModel_Factory(savedStateHandleProvider, pathRepositoryProvider, userRepositoryProvider, metricsRepositoryProvider, clockProvider, analyticsProvider);
  }

  /**
   * get routes through here, so both construction paths pass the same arguments in the same order
   * to the constructor.
   */
  public static PublicProfileViewModel newInstance(SavedStateHandle savedStateHandle,
      PathRepository pathRepository, UserRepository userRepository,
      MetricsRepository metricsRepository, Clock clock, Analytics analytics) {
    return new PublicProfileViewModel(savedStateHandle, pathRepository, userRepository, metricsRepository, clock, analytics);
  }
}
