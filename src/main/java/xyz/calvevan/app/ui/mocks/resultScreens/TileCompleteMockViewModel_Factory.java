/*
 * Supplies TileCompleteMockViewModel instances to Dagger from a single content database provider.
 * The constructor and create() only store that provider. Each get() call resolves it at that
 * moment and passes the database to newInstance, which calls the view model constructor.
 */
package xyz.calvevan.app.ui.mocks.resultScreens;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.ContentDatabase;

public final class TileCompleteMockViewModel_Factory implements Factory<TileCompleteMockViewModel> {
  /**
   * This final provider is set once and is read on every get() call, never at factory creation.
   */
  private final Provider<ContentDatabase> contentDatabaseProvider;

  public TileCompleteMockViewModel_Factory(
      Provider<ContentDatabase> contentDatabaseProvider) {
    this.contentDatabaseProvider = contentDatabaseProvider;
  }

  @Override
  public TileCompleteMockViewModel get() {
    return newInstance(contentDatabaseProvider.get());
  }

  public static TileCompleteMockViewModel_Factory create(
      Provider<ContentDatabase> contentDatabaseProvider) {
    return new TileCompleteMockViewModel_Factory(contentDatabaseProvider);
  }

  /**
   * Builds the view model from an already-resolved database, skipping the provider.
   */
  public static TileCompleteMockViewModel newInstance(ContentDatabase contentDatabase) {
    return new TileCompleteMockViewModel(contentDatabase);
  }
}
