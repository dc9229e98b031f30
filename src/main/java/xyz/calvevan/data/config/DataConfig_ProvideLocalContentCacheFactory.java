/*
 * Supplies a LocalContentCache for dependency injection. It captures the module and seven
 * providers: application context, coroutine scope, content database, JSON mapper, API client,
 * analytics and clock. Each get() resolves all seven and passes them through the static
 * provideLocalContentCache. That method calls DataConfig.provideLocalContentCache and turns a null
 * result into an exception.
 */
package xyz.calvevan.data.config;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.cache.LocalContentCache;
import xyz.calvevan.util.analytics.Analytics;

public final class DataConfig_ProvideLocalContentCacheFactory implements Factory<LocalContentCache> {
  private final DataConfig module;

  /**
   * Only a Provider is kept, so the Context is looked up when get() runs rather than when the
   * factory is built.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<CalvevanApiClient> apiClientProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Clock> clockProvider;

  public DataConfig_ProvideLocalContentCacheFactory(DataConfig module,
      Provider<Context> appContextProvider, Provider<CoroutineScope> appScopeProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<ObjectMapper> objectMapperProvider, Provider<CalvevanApiClient> apiClientProvider,
      Provider<Analytics> analyticsProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.appScopeProvider = appScopeProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.apiClientProvider = apiClientProvider;
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public LocalContentCache get() {
    // Each call resolves all seven providers in declaration order and asks the module for a cache
    // again. Whether consumers share one cache depends on how the module and the component scope
    // it.
    return provideLocalContentCache(module, appContextProvider.get(), appScopeProvider.get(), contentDatabaseProvider.get(), objectMapperProvider.get(), apiClientProvider.get(), analyticsProvider.get(), clockProvider.get());
  }

  /**
   * Same wiring as the constructor; no provider is touched until get() runs.
   */
  public static DataConfig_ProvideLocalContentCacheFactory create(DataConfig module,
      Provider<Context> appContextProvider, Provider<CoroutineScope> appScopeProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<ObjectMapper> objectMapperProvider, Provider<CalvevanApiClient> apiClientProvider,
      Provider<Analytics> analyticsProvider, Provider<Clock> clockProvider) {
    return new DataConfig_ProvideLocalContentCacheFactory(module, appContextProvider, appScopeProvider, contentDatabaseProvider, objectMapperProvider, apiClientProvider, analyticsProvider, clockProvider);
  }

  /**
   * Static, so a cache can be built from values that are already resolved without a factory
   * instance.
   */
  public static LocalContentCache provideLocalContentCache(DataConfig instance, Context appContext,
      CoroutineScope appScope, ContentDatabase contentDatabase, ObjectMapper objectMapper,
      CalvevanApiClient apiClient, Analytics analytics, Clock clock) {
    // A null cache from the module makes checkNotNullFromProvides throw NullPointerException here
    // rather than failing later inside a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalContentCache(appContext, appScope, contentDatabase, objectMapper, apiClient, analytics, clock));
  }
}
