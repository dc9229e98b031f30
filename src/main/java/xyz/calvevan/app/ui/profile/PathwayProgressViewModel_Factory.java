/*
 * Builds a PathwayProgressViewModel from a ContentRepo that a provider supplies. create wraps the
 * provider. Each get() reads the provider once and hands the result to newInstance, which calls
 * the constructor.
 */
package xyz.calvevan.app.ui.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.repo.ContentRepo;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation"
})
public final class PathwayProgressViewModel_Factory implements Factory<PathwayProgressViewModel> {
  private final Provider<ContentRepo> contentRepoProvider;

  public PathwayProgressViewModel_Factory(Provider<ContentRepo> contentRepoProvider) {
    this.contentRepoProvider = contentRepoProvider;
  }

  @Override
  public PathwayProgressViewModel get() {
    // The repo is fetched per call, so whatever the provider returns at that moment goes into the
    // new view model.
    return newInstance(contentRepoProvider.get());
  }

  public static PathwayProgressViewModel_Factory create(Provider<ContentRepo> contentRepoProvider) {
    return new PathwayProgressViewModel_Factory(contentRepoProvider);
  }

  // Direct path for callers that already have a ContentRepo and need no provider.
  public static PathwayProgressViewModel newInstance(ContentRepo contentRepo) {
    return new PathwayProgressViewModel(contentRepo);
  }
}
