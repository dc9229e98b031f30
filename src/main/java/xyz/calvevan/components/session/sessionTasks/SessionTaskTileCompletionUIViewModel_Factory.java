/*
 * Builds SessionTaskTileCompletionUIViewModel from a caller-supplied SessionTask3TileComplete plus
 * an injected ContentRepo and Clock. get resolves both Providers on every call, content repo
 * first, and passes them with the task to newInstance, which calls the view model constructor. No
 * view model is kept between calls. create is a static equivalent of the constructor.
 */
package xyz.calvevan.components.session.sessionTasks;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.components.session.SessionTask3TileComplete;
import xyz.calvevan.data.repo.ContentRepo;

public final class SessionTaskTileCompletionUIViewModel_Factory {
  private final Provider<ContentRepo> contentRepoProvider;

  private final Provider<Clock> clockProvider;

  public SessionTaskTileCompletionUIViewModel_Factory(Provider<ContentRepo> contentRepoProvider,
      Provider<Clock> clockProvider) {
    this.contentRepoProvider = contentRepoProvider;
    this.clockProvider = clockProvider;
  }

  public SessionTaskTileCompletionUIViewModel get(SessionTask3TileComplete sessionTask) {
    return newInstance(sessionTask, contentRepoProvider.get(), clockProvider.get());
  }

  public static SessionTaskTileCompletionUIViewModel_Factory create(
      Provider<ContentRepo> contentRepoProvider, Provider<Clock> clockProvider) {
    return new SessionTaskTileCompletionUIViewModel_Factory(contentRepoProvider, clockProvider);
  }

  public static SessionTaskTileCompletionUIViewModel newInstance(
      SessionTask3TileComplete sessionTask, ContentRepo contentRepo, Clock clock) {
    return new SessionTaskTileCompletionUIViewModel(sessionTask, contentRepo, clock);
  }
}
