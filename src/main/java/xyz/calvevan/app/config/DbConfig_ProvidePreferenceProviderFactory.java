/*
 * Provides the PreferenceProvider: get() resolves the application Context and passes it to
 * DbConfig.providePreferenceProvider, failing with NullPointerException if the module returns
 * null. The module and provider are only stored at construction, so the Context is looked up on
 * each get().
 */
package xyz.calvevan.app.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.calvevan.app.data.db.PreferenceProvider;

public final class DbConfig_ProvidePreferenceProviderFactory implements Factory<PreferenceProvider> {
  private final DbConfig module;

  private final Provider<Context> appContextProvider;

  public DbConfig_ProvidePreferenceProviderFactory(DbConfig module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PreferenceProvider get() {
    // Nothing is cached here; each call asks the module again, so whether callers share one
    // PreferenceProvider depends on the module and the binding's scope.
    return providePreferenceProvider(module, appContextProvider.get());
  }

  public static DbConfig_ProvidePreferenceProviderFactory create(DbConfig module,
      Provider<Context> appContextProvider) {
    return new DbConfig_ProvidePreferenceProviderFactory(module, appContextProvider);
  }

  public static PreferenceProvider providePreferenceProvider(DbConfig instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceProvider(appContext));
  }
}
