/*
 * Builds CohortFeedViewModel instances that need two runtime UUIDs besides injected services. get
 * takes teamId and cohortId from the caller, pulls a file cache, an API client and an account
 * repository from the stored providers, and passes all five to newInstance. It implements no
 * Factory interface, since its get takes arguments;
 * CohortFeedViewModel_CohortFeedViewModelFactory_Impl calls get.
 */
package xyz.calvevan.app.ui.cohort;

import java.util.UUID;

import javax.inject.Provider;

import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.data.cache.LocalFileCache;
import xyz.calvevan.data.repo.AccountRepo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CohortFeedViewModel_Factory {
  private final Provider<LocalFileCache> localFileCacheProvider;

  private final Provider<CalvevanApiClient> apiProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public CohortFeedViewModel_Factory(Provider<LocalFileCache> localFileCacheProvider,
      Provider<CalvevanApiClient> apiProvider, Provider<AccountRepo> accountRepoProvider) {
    this.localFileCacheProvider = localFileCacheProvider;
    this.apiProvider = apiProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  public CohortFeedViewModel get(UUID teamId, UUID cohortId) {
    // The UUIDs go straight through without checks, so a null teamId or cohortId reaches the view
    // model constructor unchanged.
    return newInstance(teamId, cohortId, localFileCacheProvider.get(), apiProvider.get(), accountRepoProvider.get());
  }

  public static CohortFeedViewModel_Factory create(
      Provider<LocalFileCache> localFileCacheProvider, Provider<CalvevanApiClient> apiProvider,
      Provider<AccountRepo> accountRepoProvider) {
    return new CohortFeedViewModel_Factory(localFileCacheProvider, apiProvider, accountRepoProvider);
  }

  public static CohortFeedViewModel newInstance(UUID teamId, UUID cohortId,
      LocalFileCache localFileCache, CalvevanApiClient api, AccountRepo accountRepo) {
    return new CohortFeedViewModel(teamId, cohortId, localFileCache, api, accountRepo);
  }
}
