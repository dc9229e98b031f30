/*
 * Supplies CardLevelModifier by resolving a java.time Clock and passing it to
 * AppConfig.provideCardLevelModifier. Which Clock it receives depends on the Clock binding, not on
 * this class.
 */
package xyz.calvevan.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.util.CardLevelModifier;

public final class AppConfig_ProvideCardLevelModifierFactory implements Factory<CardLevelModifier> {
  private final AppConfig module;

  private final Provider<Clock> clockProvider;

  public AppConfig_ProvideCardLevelModifierFactory(AppConfig module,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  @Override
  public CardLevelModifier get() {
    // The clock is resolved per get, so each modifier built receives the provider's current Clock.
    return provideCardLevelModifier(module, clockProvider.get());
  }

  public static AppConfig_ProvideCardLevelModifierFactory create(AppConfig module,
      Provider<Clock> clockProvider) {
    return new AppConfig_ProvideCardLevelModifierFactory(module, clockProvider);
  }

  public static CardLevelModifier provideCardLevelModifier(AppConfig instance, Clock clock) {
    // If the module returns null, this throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCardLevelModifier(clock));
  }
}
