/*
 * Supplies the Ktor HttpClient by resolving an ObjectMapper and a SessionCookieStorage from
 * providers and passing them to ApiConfig.httpClient. Several other factories in this package take
 * an HttpClient provider as input. Because this class caches nothing, whether they share one
 * client depends on how that binding is scoped.
 */
package xyz.calvevan.config;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import xyz.calvevan.util.SessionCookieStorage;

public final class ApiConfig_HttpClientFactory implements Factory<HttpClient> {
  private final ApiConfig module;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<SessionCookieStorage> cookiesStorageProvider;

  public ApiConfig_HttpClientFactory(ApiConfig module, Provider<ObjectMapper> objectMapperProvider,
      Provider<SessionCookieStorage> cookiesStorageProvider) {
    this.module = module;
    this.objectMapperProvider = objectMapperProvider;
    this.cookiesStorageProvider = cookiesStorageProvider;
  }

  @Override
  public HttpClient get() {
    // The mapper is resolved before the cookie storage, following the parameter order of
    // ApiConfig.httpClient.
    return httpClient(module, objectMapperProvider.get(), cookiesStorageProvider.get());
  }

  public static ApiConfig_HttpClientFactory create(ApiConfig module,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<SessionCookieStorage> cookiesStorageProvider) {
    return new ApiConfig_HttpClientFactory(module, objectMapperProvider, cookiesStorageProvider);
  }

  public static HttpClient httpClient(ApiConfig instance, ObjectMapper objectMapper,
      SessionCookieStorage cookieStorage) {
    // A null client from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.httpClient(objectMapper, cookieStorage));
  }
}
