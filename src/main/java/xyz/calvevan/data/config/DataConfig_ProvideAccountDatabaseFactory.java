/*
 * Supplies the AccountDatabase by passing the application context, read from a provider, to
 * DataConfig.provideAccountDatabase. The static helper turns a null result from the module into a
 * NullPointerException, so callers never receive null.
 */
package xyz.calvevan.data.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;

public final class DataConfig_ProvideAccountDatabaseFactory implements Factory<AccountDatabase> {
  private final DataConfig module;

  private final Provider<Context> appContextProvider;

  public DataConfig_ProvideAccountDatabaseFactory(DataConfig module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AccountDatabase get() {
    // Nothing is cached here; every get reads the context provider again and calls the module
    // method again.
    return provideAccountDatabase(module, appContextProvider.get());
  }

  public static DataConfig_ProvideAccountDatabaseFactory create(DataConfig module,
      Provider<Context> appContextProvider) {
    return new DataConfig_ProvideAccountDatabaseFactory(module, appContextProvider);
  }

  public static AccountDatabase provideAccountDatabase(DataConfig instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountDatabase(appContext));
  }
}
