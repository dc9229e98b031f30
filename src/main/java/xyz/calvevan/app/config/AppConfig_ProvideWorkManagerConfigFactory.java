/*
 * Supplies WorkManager's Configuration through Dagger: get() pulls a HiltWorkerFactory from its
 * provider and passes it to the AppConfig module's provideWorkManagerConfig, and the static helper
 * rejects a null result. The constructor and create() only store the module and provider, so
 * nothing is resolved until get() runs.
 */
package xyz.calvevan.app.config;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfig_ProvideWorkManagerConfigFactory implements Factory<Configuration> {
  private final AppConfig module;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public AppConfig_ProvideWorkManagerConfigFactory(AppConfig module,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.module = module;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public Configuration get() {
    // The worker factory is resolved on every call and no Configuration is kept here, so any reuse
    // depends on how the provider and module are scoped.
    return provideWorkManagerConfig(module, workerFactoryProvider.get());
  }

  public static AppConfig_ProvideWorkManagerConfigFactory create(AppConfig module,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new AppConfig_ProvideWorkManagerConfigFactory(module, workerFactoryProvider);
  }

  public static Configuration provideWorkManagerConfig(AppConfig instance,
      HiltWorkerFactory workerFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null Configuration.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkManagerConfig(workerFactory));
  }
}
