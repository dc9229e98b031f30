/*
 * Produces the SuperMemo scheduler by resolving a Clock and passing it to
 * AppConfig.provideSuperMemo, rejecting a null result.
 */
package xyz.calvevan.app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.tools.SuperMemo;

public final class AppConfig_ProvideSuperMemoFactory implements Factory<SuperMemo> {
  private final AppConfig module;

  /**
   * The clock arrives through a provider, so supplying a fixed Clock to the graph changes the time
   * that SuperMemo sees without touching this factory.
   */
  private final Provider<Clock> clockProvider;

  public AppConfig_ProvideSuperMemoFactory(AppConfig module, Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  @Override
  public SuperMemo get() {
    // The clock is resolved on each get(), so a new SuperMemo is built over whatever clock the
    // provider returns at that moment.
    return provideSuperMemo(module, clockProvider.get());
  }

  public static AppConfig_ProvideSuperMemoFactory create(AppConfig module,
      Provider<Clock> clockProvider) {
    return new AppConfig_ProvideSuperMemoFactory(module, clockProvider);
  }

  public static SuperMemo provideSuperMemo(AppConfig instance, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideSuperMemo(clock));
  }
}
