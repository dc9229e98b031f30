/*
 * Supplies RatingViewModel instances to Dagger by pulling a PathRatingRepository from its stored
 * provider on each get call and passing it to newInstance.
 */
package xyz.calvevan.ui.learn.info;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.PathRatingRepository;

public final class RatingViewModel_Factory implements Factory<RatingViewModel> {
  private final Provider<PathRatingRepository> pathRatingRepositoryProvider;

  public RatingViewModel_Factory(
      Provider<PathRatingRepository> pathRatingRepositoryProvider) {
    this.pathRatingRepositoryProvider = pathRatingRepositoryProvider;
  }

  @Override
  public RatingViewModel get() {
    return newInstance(pathRatingRepositoryProvider.get());
  }

  public static RatingViewModel_Factory create(
      Provider<PathRatingRepository> pathRatingRepositoryProvider) {
    return new RatingViewModel_Factory(pathRatingRepositoryProvider);
  }

  /**
   * Builds the view model directly from a repository already in hand, without a provider, and get
   * also routes through here.
   */
  public static RatingViewModel newInstance(PathRatingRepository pathRatingRepository) {
    return new RatingViewModel(pathRatingRepository);
  }
}
