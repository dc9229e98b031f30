/*
 * Builds a ProfileMemoryPredictionViewModel from a ContentDatabase and a java.time.Clock, each
 * held as a provider. create wraps both providers. Each get() reads both providers, database first
 * and then clock, and passes the values to newInstance, which calls the constructor.
 */
package xyz.calvevan.app.ui.profile;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.ContentDatabase;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation"
})
public final class ProfileMemoryPredictionViewModel_Factory implements Factory<ProfileMemoryPredictionViewModel> {
  private final Provider<ContentDatabase> contentDatabaseProvider;

  // The Clock is injected like any other dependency, so the view model receives whichever Clock
  // the container binds.
  private final Provider<Clock> clockProvider;

  public ProfileMemoryPredictionViewModel_Factory(
      Provider<ContentDatabase> contentDatabaseProvider, Provider<Clock> clockProvider) {
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ProfileMemoryPredictionViewModel get() {
    // Arguments are evaluated left to right, so the database provider is asked before the clock
    // provider on every call.
    return newInstance(contentDatabaseProvider.get(), clockProvider.get());
  }

  public static ProfileMemoryPredictionViewModel_Factory create(
      Provider<ContentDatabase> contentDatabaseProvider, Provider<Clock> clockProvider) {
    return new ProfileMemoryPredictionViewModel_Factory(contentDatabaseProvider, clockProvider);
  }

  // Lets callers pass a specific ContentDatabase and Clock directly, with no providers involved.
  public static ProfileMemoryPredictionViewModel newInstance(ContentDatabase contentDatabase,
      Clock clock) {
    return new ProfileMemoryPredictionViewModel(contentDatabase, clock);
  }
}
