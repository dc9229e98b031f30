/*
 * Produces the CalvevanApiClient by resolving an HttpClient, an ObjectMapper and an
 * AndroidApiCredentialsManager from their providers and passing them to
 * ApiConfig.calvevanApiClient. The HttpClient comes from ApiConfig_HttpClientFactory, which itself
 * needs an ObjectMapper and a SessionCookieStorage, so asking for the client pulls in that whole
 * chain. The static helper lets callers that already hold these objects build the client without a
 * factory.
 */
package xyz.calvevan.app.config;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import xyz.calvevan.account.auth2.AndroidApiCredentialsManager;
import xyz.calvevan.api.client.CalvevanApiClient;

public final class ApiConfig_CalvevanApiClientFactory implements Factory<CalvevanApiClient> {
  /**
   * The module instance whose calvevanApiClient method does the real construction; this factory
   * only gathers its arguments.
   */
  private final ApiConfig module;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<AndroidApiCredentialsManager> credentialManagerProvider;

  public ApiConfig_CalvevanApiClientFactory(ApiConfig module, Provider<HttpClient> httpClientProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<AndroidApiCredentialsManager> credentialManagerProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.credentialManagerProvider = credentialManagerProvider;
  }

  @Override
  public CalvevanApiClient get() {
    // All three providers are read on each get(), so every call builds a client from whatever the
    // providers return at that moment.
    return calvevanApiClient(module, httpClientProvider.get(), objectMapperProvider.get(), credentialManagerProvider.get());
  }

  public static ApiConfig_CalvevanApiClientFactory create(ApiConfig module,
      Provider<HttpClient> httpClientProvider, Provider<ObjectMapper> objectMapperProvider,
      Provider<AndroidApiCredentialsManager> credentialManagerProvider) {
    // Argument order here must match the constructor; two of these providers differ only in type
    // parameter, which the compiler does check.
    return new ApiConfig_CalvevanApiClientFactory(module, httpClientProvider, objectMapperProvider, credentialManagerProvider);
  }

  /**
   * Argument order must match ApiConfig.calvevanApiClient's parameters; a null result is rejected.
   */
  public static CalvevanApiClient calvevanApiClient(ApiConfig instance, HttpClient httpClient,
      ObjectMapper objectMapper, AndroidApiCredentialsManager credentialManager) {
    return Preconditions.checkNotNullFromProvides(instance.calvevanApiClient(httpClient, objectMapper, credentialManager));
  }
}
