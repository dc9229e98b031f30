/*
 * Supplies the LocalFileCache by gathering seven dependencies (a Context, a coroutine scope, the
 * content database, an HTTP client, the API client, a Clock and a Jackson ObjectMapper) and
 * passing them to CacheConfig.provideLocalFileCache. Construction and create() only keep the
 * providers; get() is where each provider is resolved and the module method runs. The static
 * provideLocalFileCache lets code that already holds the instances skip the providers, and it
 * still rejects a null cache.
 */
package xyz.calvevan.app.config;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import java.time.Clock;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.cache.LocalFileCache;

public final class CacheConfig_ProvideLocalFileCacheFactory implements Factory<LocalFileCache> {
  private final CacheConfig module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<CalvevanApiClient> apiClientProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public CacheConfig_ProvideLocalFileCacheFactory(CacheConfig module,
      Provider<Context> contextProvider, Provider<CoroutineScope> appScopeProvider,
      Provider<ContentDatabase> contentDatabaseProvider, Provider<HttpClient> httpClientProvider,
      Provider<CalvevanApiClient> apiClientProvider, Provider<Clock> clockProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appScopeProvider = appScopeProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.httpClientProvider = httpClientProvider;
    this.apiClientProvider = apiClientProvider;
    this.clockProvider = clockProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public LocalFileCache get() {
    // All seven providers are resolved left to right before the module method is called, so a
    // failure in any one of them stops the later ones from being asked and no cache is built.
    // Every call repeats this, since no result is kept in this class.
    return provideLocalFileCache(module, contextProvider.get(), appScopeProvider.get(), contentDatabaseProvider.get(), httpClientProvider.get(), apiClientProvider.get(), clockProvider.get(), objectMapperProvider.get());
  }

  public static CacheConfig_ProvideLocalFileCacheFactory create(CacheConfig module,
      Provider<Context> contextProvider, Provider<CoroutineScope> appScopeProvider,
      Provider<ContentDatabase> contentDatabaseProvider, Provider<HttpClient> httpClientProvider,
      Provider<CalvevanApiClient> apiClientProvider, Provider<Clock> clockProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    // create() takes the same eight arguments in the same order as the constructor, so a new
    // dependency has to be added to the constructor, create(), get() and provideLocalFileCache
    // together.
    return new CacheConfig_ProvideLocalFileCacheFactory(module, contextProvider, appScopeProvider, contentDatabaseProvider, httpClientProvider, apiClientProvider, clockProvider, objectMapperProvider);
  }

  public static LocalFileCache provideLocalFileCache(CacheConfig instance, Context context,
      CoroutineScope appScope, ContentDatabase contentDatabase, HttpClient httpClient,
      CalvevanApiClient apiClient, Clock clock, ObjectMapper objectMapper) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalFileCache(context, appScope, contentDatabase, httpClient, apiClient, clock, objectMapper));
  }
}
