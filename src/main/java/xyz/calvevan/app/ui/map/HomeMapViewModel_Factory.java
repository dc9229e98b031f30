/*
 * Builds HomeMapViewModel instances for dependency injection from six providers: a saved-state
 * handle, map, content and account repositories, a sync repository and a clock. get() resolves
 * every provider and passes the results in a fixed order to newInstance, which calls the
 * constructor. create() only wraps the six providers in a new factory and resolves none of them.
 */
package xyz.calvevan.app.ui.map;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.app.data.SyncRepo;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.data.repo.ContentRepo;
import xyz.calvevan.data.repo.MapRepo;

public final class HomeMapViewModel_Factory implements Factory<HomeMapViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MapRepo> mapRepoProvider;

  private final Provider<ContentRepo> contentRepoProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<SyncRepo> syncRepoProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public HomeMapViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MapRepo> mapRepoProvider, Provider<ContentRepo> contentRepoProvider,
      Provider<Clock> clockProvider, Provider<SyncRepo> syncRepoProvider,
      Provider<AccountRepo> accountRepoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mapRepoProvider = mapRepoProvider;
    this.contentRepoProvider = contentRepoProvider;
    this.clockProvider = clockProvider;
    this.syncRepoProvider = syncRepoProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public HomeMapViewModel get() {
    // Providers are resolved left to right on every call, so each call re-queries all six
    // dependencies and yields a new view model. If one provider throws, the constructor never
    // runs.
    return newInstance(savedStateHandleProvider.get(), mapRepoProvider.get(), contentRepoProvider.get(), clockProvider.get(), syncRepoProvider.get(), accountRepoProvider.get());
  }

  public static HomeMapViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<MapRepo> mapRepoProvider,
      Provider<ContentRepo> contentRepoProvider, Provider<Clock> clockProvider,
      Provider<SyncRepo> syncRepoProvider, Provider<AccountRepo> accountRepoProvider) {
    // Argument order must match the constructor parameters above, because several of them are
    // positional and differ only in type.
    return new HomeMapViewModel_Factory(savedStateHandleProvider, mapRepoProvider, contentRepoProvider, clockProvider, syncRepoProvider, accountRepoProvider);
  }

  public static HomeMapViewModel newInstance(SavedStateHandle savedStateHandle, MapRepo mapRepo,
      ContentRepo contentRepo, Clock clock, SyncRepo syncRepo, AccountRepo accountRepo) {
    // The Clock comes from the injection graph, so its binding decides what time the view model
    // reads.
    return new HomeMapViewModel(savedStateHandle, mapRepo, contentRepo, clock, syncRepo, accountRepo);
  }
}
