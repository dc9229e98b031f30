/*
 * Supplies the ContentDatabase by reading the application context from a provider and passing it
 * to DataConfig.provideContentDatabase. It has the same shape as the account database factory, and
 * its static helper likewise throws NullPointerException if the module yields null.
 */
package xyz.calvevan.data.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.calvevan.data.ContentDatabase;

public final class DataConfig_ProvideContentDatabaseFactory implements Factory<ContentDatabase> {
  private final DataConfig module;

  private final Provider<Context> appContextProvider;

  public DataConfig_ProvideContentDatabaseFactory(DataConfig module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ContentDatabase get() {
    // Every call invokes the module again; this class never holds on to a database.
    return provideContentDatabase(module, appContextProvider.get());
  }

  public static DataConfig_ProvideContentDatabaseFactory create(DataConfig module,
      Provider<Context> appContextProvider) {
    return new DataConfig_ProvideContentDatabaseFactory(module, appContextProvider);
  }

  public static ContentDatabase provideContentDatabase(DataConfig instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentDatabase(appContext));
  }
}
