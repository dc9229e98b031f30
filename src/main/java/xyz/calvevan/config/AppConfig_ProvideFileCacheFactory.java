/*
 * Supplies FileCache by resolving a Context, an app CoroutineScope and an HttpClient and passing
 * them to AppConfig.provideFileCache. The constructor keeps only providers, so resolving the HTTP
 * client and its own inputs waits until get runs. This class caches nothing.
 */
package xyz.calvevan.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import xyz.calvevan.util.FileCache;

public final class AppConfig_ProvideFileCacheFactory implements Factory<FileCache> {
  private final AppConfig module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<HttpClient> httpClientProvider;

  public AppConfig_ProvideFileCacheFactory(AppConfig module, Provider<Context> contextProvider,
      Provider<CoroutineScope> appScopeProvider, Provider<HttpClient> httpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appScopeProvider = appScopeProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public FileCache get() {
    // The providers are resolved in parameter order: context, scope, then HTTP client.
    return provideFileCache(module, contextProvider.get(), appScopeProvider.get(), httpClientProvider.get());
  }

  public static AppConfig_ProvideFileCacheFactory create(AppConfig module,
      Provider<Context> contextProvider, Provider<CoroutineScope> appScopeProvider,
      Provider<HttpClient> httpClientProvider) {
    return new AppConfig_ProvideFileCacheFactory(module, contextProvider, appScopeProvider, httpClientProvider);
  }

  public static FileCache provideFileCache(AppConfig instance, Context context,
      CoroutineScope appScope, HttpClient httpClient) {
    // A null cache from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFileCache(context, appScope, httpClient));
  }
}
