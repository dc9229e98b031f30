/*
 * Builds a ComunicationViewModel from a single UserRepository held behind a Provider. get resolves
 * the provider and passes the value to newInstance, which runs the constructor. newInstance can
 * also be called directly with a repository in hand. The provider is stored once and never
 * replaced.
 */
package xyz.calvevan.ui.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.UserRepository;

public final class ComunicationViewModel_Factory implements Factory<ComunicationViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ComunicationViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ComunicationViewModel get() {
    // The provider is asked anew on every call, and a new ViewModel is always built.
    return newInstance(userRepositoryProvider.get());
  }

  public static ComunicationViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ComunicationViewModel_Factory(userRepositoryProvider);
  }

  public static ComunicationViewModel newInstance(UserRepository userRepository) {
    return new ComunicationViewModel(userRepository);
  }
}
