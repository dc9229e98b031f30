/*
 * Supplies the ExperimentPreferenceProvider by passing the application context from a provider to
 * DataConfig.provideExperimentPreferenceProvider. It is built like the data preference factory but
 * returns a type from the experiments package. The static helper turns a null return from the
 * module into a NullPointerException.
 */
package xyz.calvevan.data.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.calvevan.data.experiments.ExperimentPreferenceProvider;

public final class DataConfig_ProvideExperimentPreferenceProviderFactory implements Factory<ExperimentPreferenceProvider> {
  private final DataConfig module;

  private final Provider<Context> appContextProvider;

  public DataConfig_ProvideExperimentPreferenceProviderFactory(DataConfig module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ExperimentPreferenceProvider get() {
    // Reads the context provider again on each call and builds through the module every time.
    return provideExperimentPreferenceProvider(module, appContextProvider.get());
  }

  public static DataConfig_ProvideExperimentPreferenceProviderFactory create(DataConfig module,
      Provider<Context> appContextProvider) {
    return new DataConfig_ProvideExperimentPreferenceProviderFactory(module, appContextProvider);
  }

  public static ExperimentPreferenceProvider provideExperimentPreferenceProvider(DataConfig instance,
      Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideExperimentPreferenceProvider(appContext));
  }
}
