/*
 * Wraps the ApiConfig module and four providers, and on each get resolves them and hands the
 * results to ApiConfig.calvevanApi. Nothing is cached, so every get calls the module method again.
 * The static calvevanApi method lets a caller that already holds the four objects skip the
 * providers. The static create method is the entry point that wires the providers.
 */
package xyz.calvevan.config;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import xyz.calvevan.api.ApiCredentialsManager;
import xyz.calvevan.api.CalvevanApi;
import xyz.calvevan.api.RequestBuffer;

/**
 * Builds CalvevanApi from the HTTP client, the mapper, the credentials manager and the request
 * buffer.
 */
public final class ApiConfig_CalvevanApiFactory implements Factory<CalvevanApi> {
  /**
   * The module instance whose calvevanApi method does the actual construction.
   */
  private final ApiConfig module;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<ApiCredentialsManager> credentialManagerProvider;

  private final Provider<RequestBuffer> requestBufferProvider;

  public ApiConfig_CalvevanApiFactory(ApiConfig module, Provider<HttpClient> httpClientProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<ApiCredentialsManager> credentialManagerProvider,
      Provider<RequestBuffer> requestBufferProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.credentialManagerProvider = credentialManagerProvider;
    this.requestBufferProvider = requestBufferProvider;
  }

  @Override
  public CalvevanApi get() {
    // The providers are resolved in argument order: HTTP client, mapper, credentials manager, then
    // request buffer. Each of them may build its own dependencies first.
    return calvevanApi(module, httpClientProvider.get(), objectMapperProvider.get(), credentialManagerProvider.get(), requestBufferProvider.get());
  }

  public static ApiConfig_CalvevanApiFactory create(ApiConfig module,
      Provider<HttpClient> httpClientProvider, Provider<ObjectMapper> objectMapperProvider,
      Provider<ApiCredentialsManager> credentialManagerProvider,
      Provider<RequestBuffer> requestBufferProvider) {
    return new ApiConfig_CalvevanApiFactory(module, httpClientProvider, objectMapperProvider, credentialManagerProvider, requestBufferProvider);
  }

  /**
   * The parameter order mirrors ApiConfig.calvevanApi, and callers in the component rely on it.
   */
  public static CalvevanApi calvevanApi(ApiConfig instance, HttpClient httpClient,
      ObjectMapper objectMapper, ApiCredentialsManager credentialManager,
      RequestBuffer requestBuffer) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // API never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.calvevanApi(httpClient, objectMapper, credentialManager, requestBuffer));
  }
}
