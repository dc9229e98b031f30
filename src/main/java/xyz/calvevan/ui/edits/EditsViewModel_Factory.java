/*
 * Builds EditsViewModel from a user-edit repository provider and a path repository provider.
 * Neither provider is read until get() runs. get() then resolves both and hands them to
 * newInstance, which calls the constructor. create mirrors the public constructor.
 */
package xyz.calvevan.ui.edits;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.UserEditRepository;

public final class EditsViewModel_Factory implements Factory<EditsViewModel> {
  private final Provider<UserEditRepository> editRepositoryProvider;

  private final Provider<PathRepository> pathRepositoryProvider;

  public EditsViewModel_Factory(Provider<UserEditRepository> editRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider) {
    this.editRepositoryProvider = editRepositoryProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
  }

  @Override
  public EditsViewModel get() {
    return newInstance(editRepositoryProvider.get(), pathRepositoryProvider.get());
  }

  public static EditsViewModel_Factory create(Provider<UserEditRepository> editRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider) {
    return new EditsViewModel_Factory(editRepositoryProvider, pathRepositoryProvider);
  }

  /**
   * This is the direct path for callers holding both repositories already, and get() goes through
   * it, so both routes construct the object identically.
   */
  public static EditsViewModel newInstance(UserEditRepository editRepository,
      PathRepository pathRepository) {
    return new EditsViewModel(editRepository, pathRepository);
  }
}
