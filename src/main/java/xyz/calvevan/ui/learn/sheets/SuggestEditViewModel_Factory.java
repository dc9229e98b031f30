/*
 * Creates SuggestEditViewModel objects for Dagger from an API client, a streak repository and an
 * edit repository. Each get call pulls one value from every stored provider and hands the three to
 * newInstance, which calls the constructor with them in the order api, streak, edit.
 */
package xyz.calvevan.ui.learn.sheets;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.api.CalvevanApi;
import xyz.calvevan.repo.StreakRepository;
import xyz.calvevan.repo.UserEditRepository;

public final class SuggestEditViewModel_Factory implements Factory<SuggestEditViewModel> {
  private final Provider<CalvevanApi> apiProvider;

  private final Provider<StreakRepository> streakRepositoryProvider;

  private final Provider<UserEditRepository> editRepositoryProvider;

  public SuggestEditViewModel_Factory(Provider<CalvevanApi> apiProvider,
      Provider<StreakRepository> streakRepositoryProvider,
      Provider<UserEditRepository> editRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.streakRepositoryProvider = streakRepositoryProvider;
    this.editRepositoryProvider = editRepositoryProvider;
  }

  @Override
  public SuggestEditViewModel get() {
    // Every call yields a new view model, and provider scoping decides whether its dependencies
    // are shared.
    return newInstance(apiProvider.get(), streakRepositoryProvider.get(), editRepositoryProvider.get());
  }

  public static SuggestEditViewModel_Factory create(Provider<CalvevanApi> apiProvider,
      Provider<StreakRepository> streakRepositoryProvider,
      Provider<UserEditRepository> editRepositoryProvider) {
    return new SuggestEditViewModel_Factory(apiProvider, streakRepositoryProvider, editRepositoryProvider);
  }

  /**
   * Lets callers that already hold the three dependencies construct the view model without any
   * providers.
   */
  public static SuggestEditViewModel newInstance(CalvevanApi api, StreakRepository streakRepository,
      UserEditRepository editRepository) {
    return new SuggestEditViewModel(api, streakRepository, editRepository);
  }
}
