/*
 * Supplies ApiCredentialsManager by resolving a Context and passing it to
 * ApiConfig.provideApiCredentialsManager. get resolves the context again on each call and keeps no
 * result.
 */
package xyz.calvevan.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.calvevan.api.ApiCredentialsManager;

public final class ApiConfig_ProvideApiCredentialsManagerFactory implements Factory<ApiCredentialsManager> {
  private final ApiConfig module;

  private final Provider<Context> contextProvider;

  public ApiConfig_ProvideApiCredentialsManagerFactory(ApiConfig module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiCredentialsManager get() {
    // The Context is resolved at call time rather than at construction, so it is fetched only when
    // a credentials manager is actually needed.
    return provideApiCredentialsManager(module, contextProvider.get());
  }

  public static ApiConfig_ProvideApiCredentialsManagerFactory create(ApiConfig module,
      Provider<Context> contextProvider) {
    return new ApiConfig_ProvideApiCredentialsManagerFactory(module, contextProvider);
  }

  public static ApiCredentialsManager provideApiCredentialsManager(ApiConfig instance,
      Context context) {
    // If the module returns null, this throws a NullPointerException instead of injecting a null
    // manager.
    return Preconditions.checkNotNullFromProvides(instance.provideApiCredentialsManager(context));
  }
}
