/*
 * Produces the HttpClient by resolving an ObjectMapper and a SessionCookieStorage and passing them
 * to ApiConfig.httpClient. Its output feeds ApiConfig_CalvevanApiClientFactory, so this sits in
 * the middle of the chain from cookie storage and JSON mapper to API client.
 */
package xyz.calvevan.app.config;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import xyz.calvevan.account.auth2.SessionCookieStorage;

public final class ApiConfig_HttpClientFactory implements Factory<HttpClient> {
  private final ApiConfig module;

  /**
   * The ObjectMapper provider is separate from the one held by the API client factory; whether
   * they yield one shared mapper depends on how the binding is scoped.
   */
  private final Provider<ObjectMapper> objectMapperProvider;

  /**
   * Supplies the cookie storage handed to the client, obtained via ApiConfig.cookieStorage.
   */
  private final Provider<SessionCookieStorage> cookiesStorageProvider;

  public ApiConfig_HttpClientFactory(ApiConfig module, Provider<ObjectMapper> objectMapperProvider,
      Provider<SessionCookieStorage> cookiesStorageProvider) {
    this.module = module;
    this.objectMapperProvider = objectMapperProvider;
    this.cookiesStorageProvider = cookiesStorageProvider;
  }

  @Override
  public HttpClient get() {
    // Both dependencies are resolved on every get(), mapper first and then cookie storage, before
    // the module method runs.
    return httpClient(module, objectMapperProvider.get(), cookiesStorageProvider.get());
  }

  public static ApiConfig_HttpClientFactory create(ApiConfig module,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<SessionCookieStorage> cookiesStorageProvider) {
    return new ApiConfig_HttpClientFactory(module, objectMapperProvider, cookiesStorageProvider);
  }

  /**
   * A null from the module method makes checkNotNullFromProvides throw rather than return null.
   */
  public static HttpClient httpClient(ApiConfig instance, ObjectMapper objectMapper,
      SessionCookieStorage cookiesStorage) {
    return Preconditions.checkNotNullFromProvides(instance.httpClient(objectMapper, cookiesStorage));
  }
}
