/*
 * Supplies a DataCleaner by passing the content and account databases, each read from its own
 * provider, to DataConfig.provideDataCleaner. The content database comes first here, while the
 * other factories that take both databases list the account database first. The static helper
 * throws NullPointerException on a null result.
 */
package xyz.calvevan.data.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.util.content.DataCleaner;

public final class DataConfig_ProvideDataCleanerFactory implements Factory<DataCleaner> {
  private final DataConfig module;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  public DataConfig_ProvideDataCleanerFactory(DataConfig module,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider) {
    this.module = module;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
  }

  @Override
  public DataCleaner get() {
    // Both providers are read on every call, content database first; no cleaner is kept between
    // calls.
    return provideDataCleaner(module, contentDatabaseProvider.get(), accountDatabaseProvider.get());
  }

  public static DataConfig_ProvideDataCleanerFactory create(DataConfig module,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider) {
    return new DataConfig_ProvideDataCleanerFactory(module, contentDatabaseProvider, accountDatabaseProvider);
  }

  public static DataCleaner provideDataCleaner(DataConfig instance,
      ContentDatabase contentDatabase, AccountDatabase accountDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataCleaner(contentDatabase, accountDatabase));
  }
}
