/*
 * Supplies a MapRepo on each get() by resolving the content database provider and passing the
 * result to DataConfig.provideMapRepo. A null repository from the module is rejected with an
 * exception.
 */
package xyz.calvevan.data.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.repo.MapRepo;

public final class DataConfig_ProvideMapRepoFactory implements Factory<MapRepo> {
  private final DataConfig module;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  public DataConfig_ProvideMapRepoFactory(DataConfig module,
      Provider<ContentDatabase> contentDatabaseProvider) {
    this.module = module;
    this.contentDatabaseProvider = contentDatabaseProvider;
  }

  @Override
  public MapRepo get() {
    return provideMapRepo(module, contentDatabaseProvider.get());
  }

  public static DataConfig_ProvideMapRepoFactory create(DataConfig module,
      Provider<ContentDatabase> contentDatabaseProvider) {
    // Stores the provider without resolving it; the database is first requested in get().
    return new DataConfig_ProvideMapRepoFactory(module, contentDatabaseProvider);
  }

  public static MapRepo provideMapRepo(DataConfig instance, ContentDatabase contentDatabase) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so an
    // injected MapRepo is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideMapRepo(contentDatabase));
  }
}
