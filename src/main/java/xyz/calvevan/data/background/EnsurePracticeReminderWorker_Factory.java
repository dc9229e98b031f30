/*
 * Builds EnsurePracticeReminderWorker instances for WorkManager. get takes the runtime Context and
 * WorkerParameters, adds an AccountRepo and a WorkManager resolved from their providers at that
 * call, and passes all four values to newInstance, which calls the worker constructor. The
 * constructor and create only store the two providers.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import javax.inject.Provider;

import xyz.calvevan.data.repo.AccountRepo;

public final class EnsurePracticeReminderWorker_Factory {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<WorkManager> workManagerProvider;

  public EnsurePracticeReminderWorker_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<WorkManager> workManagerProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.workManagerProvider = workManagerProvider;
  }

  public EnsurePracticeReminderWorker get(Context context, WorkerParameters params) {
    // Both providers are resolved on each call, so every worker receives whatever instances the
    // providers return at that moment.
    return newInstance(context, params, accountRepoProvider.get(), workManagerProvider.get());
  }

  public static EnsurePracticeReminderWorker_Factory create(
      Provider<AccountRepo> accountRepoProvider, Provider<WorkManager> workManagerProvider) {
    return new EnsurePracticeReminderWorker_Factory(accountRepoProvider, workManagerProvider);
  }

  /**
   * The argument order must match the worker constructor, with the account repository before the
   * WorkManager.
   */
  public static EnsurePracticeReminderWorker newInstance(Context context, WorkerParameters params,
      AccountRepo accountRepo, WorkManager workManager) {
    return new EnsurePracticeReminderWorker(context, params, accountRepo, workManager);
  }
}
