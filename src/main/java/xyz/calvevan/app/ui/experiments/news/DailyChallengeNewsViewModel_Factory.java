/*
 * Builds DailyChallengeNewsViewModel instances for dependency injection from seven providers:
 * challenge repo, auth repository, file cache, content cache, account repo, content repo and
 * clock. The constructor and the static create() only store the providers, so nothing is resolved
 * until get() runs. Each get() resolves every provider once, in constructor order, and hands the
 * values to newInstance, which calls the view model constructor. The factory keeps no other state,
 * so whether two view models share a dependency depends on how that dependency's provider scopes
 * its values.
 */
package xyz.calvevan.app.ui.experiments.news;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.account.auth2.Auth2Repository;
import xyz.calvevan.data.cache.LocalContentCache;
import xyz.calvevan.data.cache.LocalFileCache;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.data.repo.ChallengeRepo;
import xyz.calvevan.data.repo.ContentRepo;

public final class DailyChallengeNewsViewModel_Factory implements Factory<DailyChallengeNewsViewModel> {
  /**
   * Providers are held instead of resolved values so each get() can ask for dependencies at the
   * moment a view model is built, not when the factory is made.
   */
  private final Provider<ChallengeRepo> dailyChallengeRepositoryProvider;

  private final Provider<Auth2Repository> auth2RepositoryProvider;

  private final Provider<LocalFileCache> localFileCacheProvider;

  private final Provider<LocalContentCache> localContentCacheProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<ContentRepo> contentRepoProvider;

  private final Provider<Clock> clockProvider;

  public DailyChallengeNewsViewModel_Factory(
      Provider<ChallengeRepo> dailyChallengeRepositoryProvider,
      Provider<Auth2Repository> auth2RepositoryProvider,
      Provider<LocalFileCache> localFileCacheProvider,
      Provider<LocalContentCache> localContentCacheProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<ContentRepo> contentRepoProvider,
      Provider<Clock> clockProvider) {
    this.dailyChallengeRepositoryProvider = dailyChallengeRepositoryProvider;
    this.auth2RepositoryProvider = auth2RepositoryProvider;
    this.localFileCacheProvider = localFileCacheProvider;
    this.localContentCacheProvider = localContentCacheProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.contentRepoProvider = contentRepoProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public DailyChallengeNewsViewModel get() {
    // One call yields one new view model; the seven parameter types all differ, so passing the
    // resolved values in the wrong order would fail to compile.
    return newInstance(dailyChallengeRepositoryProvider.get(), auth2RepositoryProvider.get(), localFileCacheProvider.get(), localContentCacheProvider.get(), accountRepoProvider.get(), contentRepoProvider.get(), clockProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it wraps the given providers without calling
   * any of them.
   */
  public static DailyChallengeNewsViewModel_Factory create(
      Provider<ChallengeRepo> dailyChallengeRepositoryProvider,
      Provider<Auth2Repository> auth2RepositoryProvider,
      Provider<LocalFileCache> localFileCacheProvider,
      Provider<LocalContentCache> localContentCacheProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<ContentRepo> contentRepoProvider,
      Provider<Clock> clockProvider) {
    return new DailyChallengeNewsViewModel_Factory(dailyChallengeRepositoryProvider, auth2RepositoryProvider, localFileCacheProvider, localContentCacheProvider, accountRepoProvider, contentRepoProvider, clockProvider);
  }

  /**
   * Takes already-resolved values, so code holding concrete dependencies can build the view model
   * without any providers.
   */
  public static DailyChallengeNewsViewModel newInstance(ChallengeRepo dailyChallengeRepository,
      Auth2Repository auth2Repository, LocalFileCache localFileCache,
      LocalContentCache localContentCache, AccountRepo accountRepo, ContentRepo contentRepo,
      Clock clock) {
    return new DailyChallengeNewsViewModel(dailyChallengeRepository, auth2Repository, localFileCache, localContentCache, accountRepo, contentRepo, clock);
  }
}
