/*
 * Creates PrePostTestViewModel instances for Dagger from four providers: a SavedStateHandle plus
 * the pre/post test, metrics and path repositories. Providers are stored at construction, and each
 * get() call resolves each of them once. newInstance then passes the four values to the view model
 * constructor.
 */
package xyz.calvevan.ui.prepost;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.MetricsRepository;
import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.PrePostTestRepository;

public final class PrePostTestViewModel_Factory implements Factory<PrePostTestViewModel> {
  /**
   * Held as a Provider like the repositories, so the SavedStateHandle is obtained at get() time
   * rather than when the factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PrePostTestRepository> prePostTestRepositoryProvider;

  private final Provider<MetricsRepository> metricsRepositoryProvider;

  private final Provider<PathRepository> pathRepositoryProvider;

  public PrePostTestViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PrePostTestRepository> prePostTestRepositoryProvider,
      Provider<MetricsRepository> metricsRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.prePostTestRepositoryProvider = prePostTestRepositoryProvider;
    this.metricsRepositoryProvider = metricsRepositoryProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
  }

  @Override
  public PrePostTestViewModel get() {
    // Resolves the providers in declaration order; an exception from one stops the rest and no
    // view model is created.
    return newInstance(savedStateHandleProvider.get(), prePostTestRepositoryProvider.get(), metricsRepositoryProvider.get(), pathRepositoryProvider.get());
  }

  public static PrePostTestViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PrePostTestRepository> prePostTestRepositoryProvider,
      Provider<MetricsRepository> metricsRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider) {
    return new PrePostTestViewModel_Factory(savedStateHandleProvider, prePostTestRepositoryProvider, metricsRepositoryProvider, pathRepositoryProvider);
  }

  public static PrePostTestViewModel newInstance(SavedStateHandle savedStateHandle,
      PrePostTestRepository prePostTestRepository, MetricsRepository metricsRepository,
      PathRepository pathRepository) {
    // Argument order must match the constructor; the four types are distinct, so a swap would not
    // compile.
    return new PrePostTestViewModel(savedStateHandle, prePostTestRepository, metricsRepository, pathRepository);
  }
}
