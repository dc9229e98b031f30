/*
 * Builds a SettingsViewModel from a PreferenceProvider, UserRepository, AuthRepository and
 * SyncRepo, each held behind a Provider. The factory comes from create or the constructor; each
 * get resolves all four providers and hands the values to newInstance, which runs the
 * SettingsViewModel constructor. newInstance also serves callers who already hold the
 * dependencies. The four final provider fields are set once and are the only state.
 */
package xyz.calvevan.ui.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.AuthRepository;
import xyz.calvevan.repo.SyncRepo;
import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.PreferenceProvider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SyncRepo> syncRepoProvider;

  /**
   * Only stores the providers; none is called or checked for null until get runs.
   */
  public SettingsViewModel_Factory(Provider<PreferenceProvider> preferenceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SyncRepo> syncRepoProvider) {
    this.preferenceProvider = preferenceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.syncRepoProvider = syncRepoProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The providers are queried left to right in parameter order on every call, and each call
    // builds a new SettingsViewModel from the values they return.
    return newInstance(preferenceProvider.get(), userRepositoryProvider.get(), authRepositoryProvider.get(), syncRepoProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<PreferenceProvider> preferenceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<SyncRepo> syncRepoProvider) {
    return new SettingsViewModel_Factory(preferenceProvider, userRepositoryProvider, authRepositoryProvider, syncRepoProvider);
  }

  /**
   * Both construction paths end here, so argument order into the SettingsViewModel constructor is
   * defined in one place.
   */
  public static SettingsViewModel newInstance(PreferenceProvider preferenceProvider,
      UserRepository userRepository, AuthRepository authRepository, SyncRepo syncRepo) {
    return new SettingsViewModel(preferenceProvider, userRepository, authRepository, syncRepo);
  }
}
