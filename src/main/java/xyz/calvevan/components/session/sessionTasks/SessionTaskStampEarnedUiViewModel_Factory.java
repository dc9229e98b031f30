/*
 * Builds SessionTaskStampEarnedUiViewModel from a caller-supplied SessionTask3StampEarned and an
 * injected AccountRepo. get resolves the AccountRepo Provider on each call and passes it with the
 * task to newInstance, so every call returns a new view model. create only wraps the constructor.
 */
package xyz.calvevan.components.session.sessionTasks;

import javax.inject.Provider;

import xyz.calvevan.components.session.SessionTask3StampEarned;
import xyz.calvevan.data.repo.AccountRepo;

public final class SessionTaskStampEarnedUiViewModel_Factory {
  private final Provider<AccountRepo> accountRepoProvider;

  public SessionTaskStampEarnedUiViewModel_Factory(Provider<AccountRepo> accountRepoProvider) {
    this.accountRepoProvider = accountRepoProvider;
  }

  public SessionTaskStampEarnedUiViewModel get(SessionTask3StampEarned sessionTask) {
    return newInstance(sessionTask, accountRepoProvider.get());
  }

  public static SessionTaskStampEarnedUiViewModel_Factory create(
      Provider<AccountRepo> accountRepoProvider) {
    return new SessionTaskStampEarnedUiViewModel_Factory(accountRepoProvider);
  }

  public static SessionTaskStampEarnedUiViewModel newInstance(
      SessionTask3StampEarned sessionTask, AccountRepo accountRepo) {
    return new SessionTaskStampEarnedUiViewModel(sessionTask, accountRepo);
  }
}
