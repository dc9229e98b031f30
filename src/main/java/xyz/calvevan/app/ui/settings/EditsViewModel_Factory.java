/*
 * Builds EditsViewModel objects for Dagger from one ContentDatabase provider. The constructor or
 * create stores it; each get call reads the provider and passes the database to newInstance, which
 * calls new, so every get yields a separate view model.
 */
package xyz.calvevan.app.ui.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.ContentDatabase;

public final class EditsViewModel_Factory implements Factory<EditsViewModel> {
  private final Provider<ContentDatabase> contentDatabaseProvider;

  public EditsViewModel_Factory(Provider<ContentDatabase> contentDatabaseProvider) {
    this.contentDatabaseProvider = contentDatabaseProvider;
  }

  @Override
  public EditsViewModel get() {
    // The provider is consulted on every call; database sharing follows that provider's scope.
    return newInstance(contentDatabaseProvider.get());
  }

  public static EditsViewModel_Factory create(Provider<ContentDatabase> contentDatabaseProvider) {
    return new EditsViewModel_Factory(contentDatabaseProvider);
  }

  public static EditsViewModel newInstance(ContentDatabase contentDatabase) {
    return new EditsViewModel(contentDatabase);
  }
}
