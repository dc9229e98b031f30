/*
 * Produces the Analytics instance by resolving a CoroutineScope and an AccountRepo and passing
 * them to AppConfig.provideAnalytics, rejecting a null result.
 */
package xyz.calvevan.app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.util.analytics.Analytics;

public final class AppConfig_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final AppConfig module;

  /**
   * Scope comes from AppConfig_ProvideAppCoroutineScopeFactory when wired in the graph; this
   * factory only forwards it.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public AppConfig_ProvideAnalyticsFactory(AppConfig module,
      Provider<CoroutineScope> scopeProvider, Provider<AccountRepo> accountRepoProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public Analytics get() {
    // Scope is read before the account repository; both are resolved again on each get().
    return provideAnalytics(module, scopeProvider.get(), accountRepoProvider.get());
  }

  public static AppConfig_ProvideAnalyticsFactory create(AppConfig module,
      Provider<CoroutineScope> scopeProvider, Provider<AccountRepo> accountRepoProvider) {
    return new AppConfig_ProvideAnalyticsFactory(module, scopeProvider, accountRepoProvider);
  }

  /**
   * Argument order follows AppConfig.provideAnalytics; a null result makes
   * checkNotNullFromProvides throw instead of handing out null.
   */
  public static Analytics provideAnalytics(AppConfig instance, CoroutineScope scope,
      AccountRepo accountRepo) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(scope, accountRepo));
  }
}
