/*
 * Creates PathwayProgressDebugViewModel from a content database provider. get() pulls the database
 * on each call and passes it to newInstance. create() wraps a provider, and newInstance takes a
 * database that is already built.
 */
package xyz.calvevan.app.ui.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.ContentDatabase;

public final class PathwayProgressDebugViewModel_Factory implements Factory<PathwayProgressDebugViewModel> {
  private final Provider<ContentDatabase> contentDatabaseProvider;

  public PathwayProgressDebugViewModel_Factory(
      Provider<ContentDatabase> contentDatabaseProvider) {
    this.contentDatabaseProvider = contentDatabaseProvider;
  }

  @Override
  public PathwayProgressDebugViewModel get() {
    // Each call returns a new view model. Whether the database is the same object each time is up
    // to the provider.
    return newInstance(contentDatabaseProvider.get());
  }

  public static PathwayProgressDebugViewModel_Factory create(
      Provider<ContentDatabase> contentDatabaseProvider) {
    return new PathwayProgressDebugViewModel_Factory(contentDatabaseProvider);
  }

  public static PathwayProgressDebugViewModel newInstance(ContentDatabase contentDatabase) {
    return new PathwayProgressDebugViewModel(contentDatabase);
  }
}
