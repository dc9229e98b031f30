/*
 * Builds SessionTaskCompletionUiViewModel instances from a caller-supplied SessionTask3Complete
 * plus four injected dependencies. The constructor, or the static create, stores one Provider per
 * dependency. get resolves each Provider at call time and passes the results with the task to
 * newInstance, which calls the view model constructor. Nothing is cached, so each get call returns
 * a new view model. Because get needs the task as an argument, this class is not a no-argument
 * Dagger Factory the way the practice reminder factory is.
 */
package xyz.calvevan.components.session.sessionTasks;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.components.session.SessionTask3Complete;
import xyz.calvevan.data.cache.LocalContentCache;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.data.repo.ContentRepo;

public final class SessionTaskCompletionUiViewModel_Factory {
  private final Provider<ContentRepo> contentRepoProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<LocalContentCache> localContentCacheProvider;

  private final Provider<Clock> clockProvider;

  public SessionTaskCompletionUiViewModel_Factory(Provider<ContentRepo> contentRepoProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<LocalContentCache> localContentCacheProvider, Provider<Clock> clockProvider) {
    this.contentRepoProvider = contentRepoProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.localContentCacheProvider = localContentCacheProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * The Providers are resolved in the constructor's argument order: content repo, account repo,
   * cache, then clock.
   */
  public SessionTaskCompletionUiViewModel get(SessionTask3Complete sessionTask) {
    return newInstance(sessionTask, contentRepoProvider.get(), accountRepoProvider.get(), localContentCacheProvider.get(), clockProvider.get());
  }

  public static SessionTaskCompletionUiViewModel_Factory create(
      Provider<ContentRepo> contentRepoProvider, Provider<AccountRepo> accountRepoProvider,
      Provider<LocalContentCache> localContentCacheProvider, Provider<Clock> clockProvider) {
    return new SessionTaskCompletionUiViewModel_Factory(contentRepoProvider, accountRepoProvider, localContentCacheProvider, clockProvider);
  }

  public static SessionTaskCompletionUiViewModel newInstance(SessionTask3Complete sessionTask,
      ContentRepo contentRepo, AccountRepo accountRepo, LocalContentCache localContentCache,
      Clock clock) {
    return new SessionTaskCompletionUiViewModel(sessionTask, contentRepo, accountRepo, localContentCache, clock);
  }
}
