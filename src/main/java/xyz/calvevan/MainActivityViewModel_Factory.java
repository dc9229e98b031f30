/*
 * Dagger factory that creates MainActivityViewModel. It keeps a provider for each of the ten
 * dependencies. Each get() asks every provider for an instance and passes them through
 * newInstance, which calls the constructor in a fixed parameter order. The static create() and
 * newInstance() build the factory or the ViewModel without an existing factory instance.
 */
package xyz.calvevan;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.repo.AuthRepository;
import xyz.calvevan.repo.ItemRepository;
import xyz.calvevan.repo.NotificationRepository;
import xyz.calvevan.repo.PathRatingRepository;
import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.ConnectionStateListener;
import xyz.calvevan.util.PreferenceProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  // Providers rather than instances are kept, so nothing is resolved until get(); whether repeated
  // calls share objects depends on each binding's scope in the graph.
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PathRepository> pathRepositoryProvider;

  private final Provider<ItemRepository> itemRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  // Holds a Provider<PreferenceProvider>; calling get() yields the PreferenceProvider itself,
  // which newInstance receives under the same name.
  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<ConnectionStateListener> connectionStateListenerProvider;

  private final Provider<PathRatingRepository> pathRatingRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  // Supplies the Clock passed as the constructor's last argument; the graph decides which clock
  // that is.
  private final Provider<Clock> clockProvider;

  // Only stores the providers and calls no get(), so building the factory never triggers creation
  // of any dependency.
  public MainActivityViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<WorkManager> workManagerProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<ConnectionStateListener> connectionStateListenerProvider,
      Provider<PathRatingRepository> pathRatingRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<Clock> clockProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.preferenceProvider = preferenceProvider;
    this.connectionStateListenerProvider = connectionStateListenerProvider;
    this.pathRatingRepositoryProvider = pathRatingRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Each call resolves all ten providers once and returns a new ViewModel. If any provider
    // throws, the exception propagates and no ViewModel is built.
    return newInstance(authRepositoryProvider.get(), userRepositoryProvider.get(), pathRepositoryProvider.get(), itemRepositoryProvider.get(), workManagerProvider.get(), preferenceProvider.get(), connectionStateListenerProvider.get(), pathRatingRepositoryProvider.get(), notificationRepositoryProvider.get(), clockProvider.get());
  }

  // Gives the same result as the constructor but as a static method, with the provider arguments
  // in the same order.
  public static MainActivityViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<WorkManager> workManagerProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<ConnectionStateListener> connectionStateListenerProvider,
      Provider<PathRatingRepository> pathRatingRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<Clock> clockProvider) {
    return new MainActivityViewModel_Factory(authRepositoryProvider, userRepositoryProvider, pathRepositoryProvider, itemRepositoryProvider, workManagerProvider, preferenceProvider, connectionStateListenerProvider, pathRatingRepositoryProvider, notificationRepositoryProvider, clockProvider);
  }

  // Builds the ViewModel straight from ready instances without providers. Its argument order
  // mirrors the MainActivityViewModel constructor, and get() relies on that order.
  public static MainActivityViewModel newInstance(AuthRepository authRepository,
      UserRepository userRepository, PathRepository pathRepository, ItemRepository itemRepository,
      WorkManager workManager, PreferenceProvider preferenceProvider,
      ConnectionStateListener connectionStateListener, PathRatingRepository pathRatingRepository,
      NotificationRepository notificationRepository, Clock clock) {
    return new MainActivityViewModel(authRepository, userRepository, pathRepository, itemRepository, workManager, preferenceProvider, connectionStateListener, pathRatingRepository, notificationRepository, clock);
  }
}
