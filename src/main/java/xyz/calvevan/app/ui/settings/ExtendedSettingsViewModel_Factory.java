/*
 * Builds ExtendedSettingsViewModel objects for Dagger from eight dependencies, each held behind a
 * javax.inject.Provider. The constructor, or create with the same argument order, stores the
 * providers without calling them. Each get call reads every provider once, in field order, and
 * passes the eight values to newInstance, which invokes the view model constructor with new. Every
 * get call thus creates a new view model, and any sharing of repositories, the Clock or the
 * WorkManager comes from the providers' scopes.
 */
package xyz.calvevan.app.ui.settings;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.app.data.SyncRepo;
import xyz.calvevan.app.data.db.PreferenceProvider;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.data.repo.ContentRepo;
import xyz.calvevan.util.analytics.Analytics;

public final class ExtendedSettingsViewModel_Factory implements Factory<ExtendedSettingsViewModel> {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<ContentRepo> contentRepoProvider;

  private final Provider<SyncRepo> syncRepoProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Clock> clockProvider;

  /**
   * This field has no Provider suffix in its name but still holds the
   * Provider<PreferenceProvider>, whose value becomes the seventh constructor argument.
   */
  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  /**
   * Only assigns the final fields; no dependency is resolved until get is called.
   */
  public ExtendedSettingsViewModel_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<ContentRepo> contentRepoProvider, Provider<SyncRepo> syncRepoProvider,
      Provider<WorkManager> workManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<Clock> clockProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<ContentDatabase> contentDatabaseProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.contentRepoProvider = contentRepoProvider;
    this.syncRepoProvider = syncRepoProvider;
    this.workManagerProvider = workManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
    this.preferenceProvider = preferenceProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
  }

  @Override
  public ExtendedSettingsViewModel get() {
    // All eight providers are resolved before construction begins; an exception from any of them
    // propagates from get and no view model is created.
    return newInstance(accountRepoProvider.get(), contentRepoProvider.get(), syncRepoProvider.get(), workManagerProvider.get(), analyticsProvider.get(), clockProvider.get(), preferenceProvider.get(), contentDatabaseProvider.get());
  }

  /**
   * Static equivalent of the constructor taking the same eight providers in the same order.
   */
  public static ExtendedSettingsViewModel_Factory create(
      Provider<AccountRepo> accountRepoProvider, Provider<ContentRepo> contentRepoProvider,
      Provider<SyncRepo> syncRepoProvider, Provider<WorkManager> workManagerProvider,
      Provider<Analytics> analyticsProvider, Provider<Clock> clockProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<ContentDatabase> contentDatabaseProvider) {
    return new ExtendedSettingsViewModel_Factory(accountRepoProvider, contentRepoProvider, syncRepoProvider, workManagerProvider, analyticsProvider, clockProvider, preferenceProvider, contentDatabaseProvider);
  }

  /**
   * Builds the view model straight from resolved values, without providers. The parameter order
   * matches the ExtendedSettingsViewModel constructor and the order get uses.
   */
  public static ExtendedSettingsViewModel newInstance(AccountRepo accountRepo,
      ContentRepo contentRepo, SyncRepo syncRepo, WorkManager workManager, Analytics analytics,
      Clock clock, PreferenceProvider preferenceProvider, ContentDatabase contentDatabase) {
    return new ExtendedSettingsViewModel(accountRepo, contentRepo, syncRepo, workManager, analytics, clock, preferenceProvider, contentDatabase);
  }
}
