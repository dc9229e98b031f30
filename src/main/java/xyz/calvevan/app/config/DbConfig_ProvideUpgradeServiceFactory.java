/*
 * Provides the UpgradeService from both databases and a Clock: get() resolves the ContentDatabase,
 * then the AccountDatabase, then the Clock, and hands them to DbConfig.provideUpgradeService. The
 * constructor and create() only keep the module and the three providers. The static
 * provideUpgradeService accepts ready instances and throws NullPointerException if the module
 * yields null.
 */
package xyz.calvevan.app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.app.data.util.UpgradeService;
import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;

public final class DbConfig_ProvideUpgradeServiceFactory implements Factory<UpgradeService> {
  private final DbConfig module;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<Clock> clockProvider;

  public DbConfig_ProvideUpgradeServiceFactory(DbConfig module,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public UpgradeService get() {
    // Argument order must match the module method's parameters: contentDatabase first,
    // accountDatabase second, clock last; the two database types differ, so a swap fails to
    // compile. Each provider is queried on every call, left to right.
    return provideUpgradeService(module, contentDatabaseProvider.get(), accountDatabaseProvider.get(), clockProvider.get());
  }

  public static DbConfig_ProvideUpgradeServiceFactory create(DbConfig module,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider, Provider<Clock> clockProvider) {
    return new DbConfig_ProvideUpgradeServiceFactory(module, contentDatabaseProvider, accountDatabaseProvider, clockProvider);
  }

  public static UpgradeService provideUpgradeService(DbConfig instance,
      ContentDatabase contentDatabase, AccountDatabase accountDatabase, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpgradeService(contentDatabase, accountDatabase, clock));
  }
}
