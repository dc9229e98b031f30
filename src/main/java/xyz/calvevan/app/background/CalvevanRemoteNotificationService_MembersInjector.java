/*
 * Supplies a CalvevanRemoteNotificationService with its account, work, auth, coroutine scope,
 * analytics and sync dependencies once the instance exists. Each dependency comes from its own
 * Provider held by the injector. injectMembers asks every provider for a value and hands it to a
 * matching static setter, which writes straight into the service's field. Because the setters
 * assign fields directly, those fields on the service must be reachable from this package, so they
 * cannot be private.
 */
package xyz.calvevan.app.background;

import androidx.work.WorkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import xyz.calvevan.account.auth2.Auth2Repository;
import xyz.calvevan.app.data.SyncRepo;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.util.analytics.Analytics;

/**
 * Fills the six injected fields of a CalvevanRemoteNotificationService after the platform has
 * constructed it.
 */
public final class CalvevanRemoteNotificationService_MembersInjector implements MembersInjector<CalvevanRemoteNotificationService> {
  /**
   * One provider per injected field; the injector stores providers rather than values, so nothing
   * is resolved until injectMembers runs.
   */
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Auth2Repository> authRepositoryProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SyncRepo> syncRepoProvider;

  public CalvevanRemoteNotificationService_MembersInjector(
      Provider<AccountRepo> accountRepoProvider, Provider<WorkManager> workManagerProvider,
      Provider<Auth2Repository> authRepositoryProvider, Provider<CoroutineScope> scopeProvider,
      Provider<Analytics> analyticsProvider, Provider<SyncRepo> syncRepoProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.workManagerProvider = workManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.scopeProvider = scopeProvider;
    this.analyticsProvider = analyticsProvider;
    this.syncRepoProvider = syncRepoProvider;
  }

  public static MembersInjector<CalvevanRemoteNotificationService> create(
      Provider<AccountRepo> accountRepoProvider, Provider<WorkManager> workManagerProvider,
      Provider<Auth2Repository> authRepositoryProvider, Provider<CoroutineScope> scopeProvider,
      Provider<Analytics> analyticsProvider, Provider<SyncRepo> syncRepoProvider) {
    // Builds a fresh injector over the same six providers; the argument order matches the
    // constructor's, so swapping two providers of the same shape would wire the wrong objects.
    return new CalvevanRemoteNotificationService_MembersInjector(accountRepoProvider, workManagerProvider, authRepositoryProvider, scopeProvider, analyticsProvider, syncRepoProvider);
  }

  @Override
  public void injectMembers(CalvevanRemoteNotificationService instance) {
    // Each call asks all six providers again, so the values come from the providers at injection
    // time. If one get() throws, the fields set before it stay assigned and the later ones are
    // left untouched.
    injectAccountRepo(instance, accountRepoProvider.get());
    injectWorkManager(instance, workManagerProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectScope(instance, scopeProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSyncRepo(instance, syncRepoProvider.get());
  }

  /**
   * The static setters let callers that already hold a value assign one field without building a
   * full injector; they do no null check, so a null argument is stored as is.
   */
  public static void injectAccountRepo(CalvevanRemoteNotificationService instance,
      AccountRepo accountRepo) {
    instance.accountRepo = accountRepo;
  }

  public static void injectWorkManager(CalvevanRemoteNotificationService instance,
      WorkManager workManager) {
    instance.workManager = workManager;
  }

  public static void injectAuthRepository(CalvevanRemoteNotificationService instance,
      Auth2Repository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectScope(CalvevanRemoteNotificationService instance, CoroutineScope scope) {
    // Stores whatever scope the provider supplied; the service then uses this shared scope instead
    // of creating its own.
    instance.scope = scope;
  }

  public static void injectAnalytics(CalvevanRemoteNotificationService instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectSyncRepo(CalvevanRemoteNotificationService instance, SyncRepo syncRepo) {
    instance.syncRepo = syncRepo;
  }
}
