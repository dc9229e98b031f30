/*
 * Supplies the DataPreferenceProvider by handing the application context, read from a provider, to
 * DataConfig.provideDataPreferenceProvider. The static helper passes the call to the module and
 * throws NullPointerException if it returns null, so get never yields null.
 */
package xyz.calvevan.data.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.calvevan.data.tools.DataPreferenceProvider;

public final class DataConfig_ProvideDataPreferenceProviderFactory implements Factory<DataPreferenceProvider> {
  private final DataConfig module;

  private final Provider<Context> appContextProvider;

  public DataConfig_ProvideDataPreferenceProviderFactory(DataConfig module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataPreferenceProvider get() {
    // The context provider is read and the module called on every get; nothing is cached in this
    // class.
    return provideDataPreferenceProvider(module, appContextProvider.get());
  }

  public static DataConfig_ProvideDataPreferenceProviderFactory create(DataConfig module,
      Provider<Context> appContextProvider) {
    return new DataConfig_ProvideDataPreferenceProviderFactory(module, appContextProvider);
  }

  public static DataPreferenceProvider provideDataPreferenceProvider(DataConfig instance,
      Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataPreferenceProvider(appContext));
  }
}
