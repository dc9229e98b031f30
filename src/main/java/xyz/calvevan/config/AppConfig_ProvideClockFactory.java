/*
 * Supplies the java.time Clock by calling AppConfig.provideClock, which takes no inputs.
 */
package xyz.calvevan.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

public final class AppConfig_ProvideClockFactory implements Factory<Clock> {
  private final AppConfig module;

  public AppConfig_ProvideClockFactory(AppConfig module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return provideClock(module);
  }

  public static AppConfig_ProvideClockFactory create(AppConfig module) {
    return new AppConfig_ProvideClockFactory(module);
  }

  public static Clock provideClock(AppConfig instance) {
    // A null Clock from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideClock());
  }
}
