/*
 * Supplies AvatarPartsCache by resolving four inputs (a Context, an app CoroutineScope, an
 * HttpClient and an AppDatabase) and passing them to AppConfig.avatarPartsCache. The constructor
 * stores only providers, so none of these objects is built until get runs. Every get resolves all
 * four again and calls the module method anew. Only the binding's scope, not this class, decides
 * whether one cache is shared.
 */
package xyz.calvevan.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import xyz.calvevan.repo.db.AppDatabase;
import xyz.calvevan.util.AvatarPartsCache;

public final class AppConfig_AvatarPartsCacheFactory implements Factory<AvatarPartsCache> {
  private final AppConfig module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public AppConfig_AvatarPartsCacheFactory(AppConfig module, Provider<Context> contextProvider,
      Provider<CoroutineScope> appScopeProvider, Provider<HttpClient> httpClientProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appScopeProvider = appScopeProvider;
    this.httpClientProvider = httpClientProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AvatarPartsCache get() {
    // The providers are resolved in parameter order: context, scope, HTTP client, then database.
    // Because the HTTP client may pull in its own mapper and cookie storage, a failure there
    // surfaces from this call.
    return avatarPartsCache(module, contextProvider.get(), appScopeProvider.get(), httpClientProvider.get(), appDatabaseProvider.get());
  }

  public static AppConfig_AvatarPartsCacheFactory create(AppConfig module,
      Provider<Context> contextProvider, Provider<CoroutineScope> appScopeProvider,
      Provider<HttpClient> httpClientProvider, Provider<AppDatabase> appDatabaseProvider) {
    return new AppConfig_AvatarPartsCacheFactory(module, contextProvider, appScopeProvider, httpClientProvider, appDatabaseProvider);
  }

  public static AvatarPartsCache avatarPartsCache(AppConfig instance, Context context,
      CoroutineScope appScope, HttpClient httpClient, AppDatabase appDatabase) {
    // A null cache from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.avatarPartsCache(context, appScope, httpClient, appDatabase));
  }
}
