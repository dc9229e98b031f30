/*
 * Creates ProgressLogViewModel from a content database provider. get() pulls a database on each
 * call and hands it to newInstance. create() wraps a provider, and newInstance takes a database
 * that is already built.
 */
package xyz.calvevan.app.ui.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.ContentDatabase;

public final class ProgressLogViewModel_Factory implements Factory<ProgressLogViewModel> {
  private final Provider<ContentDatabase> contentDatabaseProvider;

  public ProgressLogViewModel_Factory(Provider<ContentDatabase> contentDatabaseProvider) {
    this.contentDatabaseProvider = contentDatabaseProvider;
  }

  @Override
  public ProgressLogViewModel get() {
    // Each call builds a new view model. Whether the database object is shared across calls is up
    // to the provider.
    return newInstance(contentDatabaseProvider.get());
  }

  public static ProgressLogViewModel_Factory create(
      Provider<ContentDatabase> contentDatabaseProvider) {
    return new ProgressLogViewModel_Factory(contentDatabaseProvider);
  }

  public static ProgressLogViewModel newInstance(ContentDatabase contentDatabase) {
    return new ProgressLogViewModel(contentDatabase);
  }
}
