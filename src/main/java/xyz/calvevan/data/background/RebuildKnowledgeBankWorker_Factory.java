/*
 * Builds a RebuildKnowledgeBankWorker by joining three long-lived providers (content database,
 * content repo, clock) with the Context and WorkerParameters of a single run. get is the per-run
 * path; newInstance is the one place that calls the worker constructor.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import java.time.Clock;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.repo.ContentRepo;

/**
 * Holds providers for the worker's injected dependencies and combines them with the per-run
 * context and params.
 */
public final class RebuildKnowledgeBankWorker_Factory {
  /**
   * The providers are stored as given and are only asked for a value inside get.
   */
  private final Provider<ContentDatabase> contentDbProvider;

  private final Provider<ContentRepo> contentRepoProvider;

  private final Provider<Clock> clockProvider;

  public RebuildKnowledgeBankWorker_Factory(Provider<ContentDatabase> contentDbProvider,
      Provider<ContentRepo> contentRepoProvider,
      Provider<Clock> clockProvider) {
    this.contentDbProvider = contentDbProvider;
    this.contentRepoProvider = contentRepoProvider;
    this.clockProvider = clockProvider;
  }

  public RebuildKnowledgeBankWorker get(Context context, WorkerParameters params) {
    // Providers are resolved in argument order on each call. A provider that throws prevents the
    // worker from being built.
    return newInstance(context, params, contentDbProvider.get(), contentRepoProvider.get(), clockProvider.get());
  }

  /**
   * Equivalent to the constructor and takes the same three providers in the same order.
   */
  public static RebuildKnowledgeBankWorker_Factory create(Provider<ContentDatabase> contentDbProvider,
      Provider<ContentRepo> contentRepoProvider,
      Provider<Clock> clockProvider) {
    return new RebuildKnowledgeBankWorker_Factory(contentDbProvider, contentRepoProvider, clockProvider);
  }

  /**
   * The argument order must match the RebuildKnowledgeBankWorker constructor.
   */
  public static RebuildKnowledgeBankWorker newInstance(Context context, WorkerParameters params,
      ContentDatabase contentDb,
      ContentRepo contentRepo,
      Clock clock) {
    // Arguments map by position to the worker constructor, so reordering constructor parameters
    // must be mirrored here.
    return new RebuildKnowledgeBankWorker(context, params, contentDb, contentRepo, clock);
  }
}
