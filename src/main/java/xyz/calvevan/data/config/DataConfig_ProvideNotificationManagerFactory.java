/*
 * Supplies a NotificationManager on each get(). It resolves the account database and clock
 * providers and passes them, with the stored DataConfig module, to provideNotificationManager,
 * which refuses a null result.
 */
package xyz.calvevan.data.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.tools.NotificationManager;

public final class DataConfig_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final DataConfig module;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<Clock> clockProvider;

  public DataConfig_ProvideNotificationManagerFactory(DataConfig module,
      Provider<AccountDatabase> accountDatabaseProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public NotificationManager get() {
    // Both providers are resolved on every call, in the parameter order the module method expects.
    return provideNotificationManager(module, accountDatabaseProvider.get(), clockProvider.get());
  }

  public static DataConfig_ProvideNotificationManagerFactory create(DataConfig module,
      Provider<AccountDatabase> accountDatabaseProvider, Provider<Clock> clockProvider) {
    // Creates the factory without resolving either provider.
    return new DataConfig_ProvideNotificationManagerFactory(module, accountDatabaseProvider, clockProvider);
  }

  public static NotificationManager provideNotificationManager(DataConfig instance,
      AccountDatabase accountDatabase, Clock clock) {
    // A null from the module surfaces here as a NullPointerException from
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(accountDatabase, clock));
  }
}
