/*
 * Builds ManageTeamViewModel from six dependencies. The constructor stores one Provider for each
 * dependency. Each get() call asks every provider for a value and passes the values to newInstance
 * in the view model constructor's parameter order, so each call makes a new view model while the
 * providers decide whether dependencies are shared. create() wraps providers, and newInstance()
 * takes values that are already built.
 */
package xyz.calvevan.app.ui.settings;

import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkManager;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.app.data.SyncRepo;
import xyz.calvevan.data.AccountDatabase;

public final class ManageTeamViewModel_Factory implements Factory<ManageTeamViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<CalvevanApiClient> apiProvider;

  private final Provider<SyncRepo> syncRepoProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Clock> clockProvider;

  public ManageTeamViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountDatabase> accountDatabaseProvider, Provider<CalvevanApiClient> apiProvider,
      Provider<SyncRepo> syncRepoProvider, Provider<WorkManager> workManagerProvider,
      Provider<Clock> clockProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.apiProvider = apiProvider;
    this.syncRepoProvider = syncRepoProvider;
    this.workManagerProvider = workManagerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ManageTeamViewModel get() {
    // Values are pulled at call time, not when the factory is built, so no dependency is resolved
    // until a view model is requested. The argument order must stay in step with newInstance's
    // parameters.
    return newInstance(savedStateHandleProvider.get(), accountDatabaseProvider.get(), apiProvider.get(), syncRepoProvider.get(), workManagerProvider.get(), clockProvider.get());
  }

  public static ManageTeamViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountDatabase> accountDatabaseProvider, Provider<CalvevanApiClient> apiProvider,
      Provider<SyncRepo> syncRepoProvider, Provider<WorkManager> workManagerProvider,
      Provider<Clock> clockProvider) {
    return new ManageTeamViewModel_Factory(savedStateHandleProvider, accountDatabaseProvider, apiProvider, syncRepoProvider, workManagerProvider, clockProvider);
  }

  public static ManageTeamViewModel newInstance(SavedStateHandle savedStateHandle,
      AccountDatabase accountDatabase, CalvevanApiClient api, SyncRepo syncRepo,
      WorkManager workManager, Clock clock) {
    // Separate from get() so a caller that already holds the six objects can build a view model
    // without providers.
    return new ManageTeamViewModel(savedStateHandle, accountDatabase, api, syncRepo, workManager, clock);
  }
}
