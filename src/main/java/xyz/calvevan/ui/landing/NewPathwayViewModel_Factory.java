/*
 * Creates NewPathwayViewModel objects for Dagger: get pulls a PathRepository from the stored
 * provider and passes it to newInstance, which calls the view model's constructor.
 */
package xyz.calvevan.ui.landing;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.PathRepository;

public final class NewPathwayViewModel_Factory implements Factory<NewPathwayViewModel> {
  private final Provider<PathRepository> pathRepositoryProvider;

  public NewPathwayViewModel_Factory(Provider<PathRepository> pathRepositoryProvider) {
    this.pathRepositoryProvider = pathRepositoryProvider;
  }

  @Override
  public NewPathwayViewModel get() {
    // Every call builds a new view model, and how the provider is scoped decides whether the
    // repository behind it is fresh or shared.
    return newInstance(pathRepositoryProvider.get());
  }

  public static NewPathwayViewModel_Factory create(Provider<PathRepository> pathRepositoryProvider) {
    return new NewPathwayViewModel_Factory(pathRepositoryProvider);
  }

  public static NewPathwayViewModel newInstance(PathRepository pathRepository) {
    return new NewPathwayViewModel(pathRepository);
  }
}
