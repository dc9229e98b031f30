/*
 * Obtains the application-wide CoroutineScope from AppConfig.provideAppCoroutineScope, which takes
 * no arguments, and rejects a null result. Other factories, such as the analytics one, take this
 * scope through a provider.
 */
package xyz.calvevan.app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class AppConfig_ProvideAppCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final AppConfig module;

  public AppConfig_ProvideAppCoroutineScopeFactory(AppConfig module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideAppCoroutineScope(module);
  }

  public static AppConfig_ProvideAppCoroutineScopeFactory create(AppConfig module) {
    return new AppConfig_ProvideAppCoroutineScopeFactory(module);
  }

  /**
   * A null scope from the module triggers a NullPointerException here rather than later inside a
   * dependant.
   */
  public static CoroutineScope provideAppCoroutineScope(AppConfig instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppCoroutineScope());
  }
}
