/*
 * Builds ReviewHintViewModel objects for Dagger from three repositories: tile, path and section.
 * The factory holds one provider for each, and every get call asks all three for a value and
 * passes them to newInstance in that fixed order, matching the view model's constructor.
 */
package xyz.calvevan.ui.learn.sheets;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.SectionRepository;
import xyz.calvevan.repo.TileRepository;

public final class ReviewHintViewModel_Factory implements Factory<ReviewHintViewModel> {
  private final Provider<TileRepository> tileRepositoryProvider;

  private final Provider<PathRepository> pathRepositoryProvider;

  private final Provider<SectionRepository> sectionRepositoryProvider;

  public ReviewHintViewModel_Factory(Provider<TileRepository> tileRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<SectionRepository> sectionRepositoryProvider) {
    this.tileRepositoryProvider = tileRepositoryProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
    this.sectionRepositoryProvider = sectionRepositoryProvider;
  }

  @Override
  public ReviewHintViewModel get() {
    // Queries all three providers on every call and returns a fresh view model, and provider
    // scoping decides whether the repositories are shared.
    return newInstance(tileRepositoryProvider.get(), pathRepositoryProvider.get(), sectionRepositoryProvider.get());
  }

  public static ReviewHintViewModel_Factory create(
      Provider<TileRepository> tileRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<SectionRepository> sectionRepositoryProvider) {
    // Unlike the key factories, create builds a new factory on each call rather than reusing a
    // cached one.
    return new ReviewHintViewModel_Factory(tileRepositoryProvider, pathRepositoryProvider, sectionRepositoryProvider);
  }

  public static ReviewHintViewModel newInstance(TileRepository tileRepository,
      PathRepository pathRepository, SectionRepository sectionRepository) {
    return new ReviewHintViewModel(tileRepository, pathRepository, sectionRepository);
  }
}
