/*
 * Builds FontSizeModifierViewModel instances for Dagger by taking an AccountDatabase and a Clock
 * from the two providers held since construction and passing them to the view model's constructor.
 * The static create() wraps providers in a new factory, while newInstance() skips providers and
 * takes the values directly.
 */
package xyz.calvevan.components.session.shelf;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;

public final class FontSizeModifierViewModel_Factory implements Factory<FontSizeModifierViewModel> {
  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<Clock> clockProvider;

  public FontSizeModifierViewModel_Factory(Provider<AccountDatabase> accountDatabaseProvider,
      Provider<Clock> clockProvider) {
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public FontSizeModifierViewModel get() {
    // Both providers are read on every call, so each get() builds a new view model; whether the
    // database and clock are shared depends on how those providers are bound.
    return newInstance(accountDatabaseProvider.get(), clockProvider.get());
  }

  public static FontSizeModifierViewModel_Factory create(
      Provider<AccountDatabase> accountDatabaseProvider, Provider<Clock> clockProvider) {
    return new FontSizeModifierViewModel_Factory(accountDatabaseProvider, clockProvider);
  }

  public static FontSizeModifierViewModel newInstance(AccountDatabase accountDatabase, Clock clock) {
    return new FontSizeModifierViewModel(accountDatabase, clock);
  }
}
