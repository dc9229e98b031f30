/*
 * Creates EnsurePracticeReminderWorker instances from the per-run context and parameters plus a
 * UserRepository drawn from a stored provider.
 */
package xyz.calvevan.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import xyz.calvevan.repo.UserRepository;

public final class EnsurePracticeReminderWorker_Factory {
  private final Provider<UserRepository> userRepositoryProvider;

  public EnsurePracticeReminderWorker_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Asks the provider for a UserRepository on each call and builds a new worker with it through
   * newInstance.
   */
  public EnsurePracticeReminderWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, userRepositoryProvider.get());
  }

  public static EnsurePracticeReminderWorker_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new EnsurePracticeReminderWorker_Factory(userRepositoryProvider);
  }

  /**
   * Direct constructor path that takes the repository itself, for callers that already hold one.
   */
  public static EnsurePracticeReminderWorker newInstance(Context appContext,
      WorkerParameters workerParams, UserRepository userRepository) {
    return new EnsurePracticeReminderWorker(appContext, workerParams, userRepository);
  }
}
