/*
 * Supplies RequestBuffer from ApiConfig.provideApiRequestBuffer, passing it the AppDatabase that
 * dbProvider yields when get is called.
 */
package xyz.calvevan.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.calvevan.api.RequestBuffer;
import xyz.calvevan.repo.db.AppDatabase;

public final class ApiConfig_ProvideApiRequestBufferFactory implements Factory<RequestBuffer> {
  private final ApiConfig module;

  private final Provider<AppDatabase> dbProvider;

  public ApiConfig_ProvideApiRequestBufferFactory(ApiConfig module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public RequestBuffer get() {
    // The database is resolved only here, never in the constructor, so building this factory does
    // not open or create it.
    return provideApiRequestBuffer(module, dbProvider.get());
  }

  public static ApiConfig_ProvideApiRequestBufferFactory create(ApiConfig module,
      Provider<AppDatabase> dbProvider) {
    return new ApiConfig_ProvideApiRequestBufferFactory(module, dbProvider);
  }

  public static RequestBuffer provideApiRequestBuffer(ApiConfig instance, AppDatabase db) {
    // A null buffer from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideApiRequestBuffer(db));
  }
}
