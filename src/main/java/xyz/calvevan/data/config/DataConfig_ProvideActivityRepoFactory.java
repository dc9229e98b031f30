/*
 * Supplies ActivityRepo by reading the API client, the account database and a Clock from their
 * providers and passing them to DataConfig.provideActivityRepo. The static helper can be used with
 * ready values and throws NullPointerException if the module returns null, so this factory never
 * yields null.
 */
package xyz.calvevan.data.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.repo.ActivityRepo;

public final class DataConfig_ProvideActivityRepoFactory implements Factory<ActivityRepo> {
  /**
   * Module instance fixed at construction; every get uses it.
   */
  private final DataConfig module;

  private final Provider<CalvevanApiClient> calvevanApiClientProvider;

  private final Provider<AccountDatabase> dbProvider;

  private final Provider<Clock> clockProvider;

  public DataConfig_ProvideActivityRepoFactory(DataConfig module,
      Provider<CalvevanApiClient> calvevanApiClientProvider, Provider<AccountDatabase> dbProvider,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.calvevanApiClientProvider = calvevanApiClientProvider;
    this.dbProvider = dbProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ActivityRepo get() {
    // All three providers are read on every call, in the order listed, before the module method
    // builds the result.
    return provideActivityRepo(module, calvevanApiClientProvider.get(), dbProvider.get(), clockProvider.get());
  }

  public static DataConfig_ProvideActivityRepoFactory create(DataConfig module,
      Provider<CalvevanApiClient> calvevanApiClientProvider, Provider<AccountDatabase> dbProvider,
      Provider<Clock> clockProvider) {
    return new DataConfig_ProvideActivityRepoFactory(module, calvevanApiClientProvider, dbProvider, clockProvider);
  }

  public static ActivityRepo provideActivityRepo(DataConfig instance, CalvevanApiClient calvevanApiClient,
      AccountDatabase db, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityRepo(calvevanApiClient, db, clock));
  }
}
