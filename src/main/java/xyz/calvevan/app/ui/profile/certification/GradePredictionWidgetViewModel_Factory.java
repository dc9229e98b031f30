/*
 * Builds GradePredictionWidgetViewModel instances from a CertificationEntity given at call time,
 * together with an AccountDatabase, a LocalFileCache and a Clock taken from providers. The class
 * does not implement a zero-argument Factory, because a view model cannot be made without the
 * certification. GradePredictionWidgetViewModel_Factory_Impl wraps it to present the view model's
 * own Factory interface.
 */
package xyz.calvevan.app.ui.profile.certification;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.cache.LocalFileCache;
import xyz.calvevan.data.entity.account.CertificationEntity;

public final class GradePredictionWidgetViewModel_Factory {
  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<LocalFileCache> localFileCacheProvider;

  private final Provider<Clock> clockProvider;

  public GradePredictionWidgetViewModel_Factory(Provider<AccountDatabase> accountDatabaseProvider,
      Provider<LocalFileCache> localFileCacheProvider, Provider<Clock> clockProvider) {
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.localFileCacheProvider = localFileCacheProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * The certification goes first and the three resolved dependencies follow, matching the
   * constructor order. The providers are read again on every call.
   */
  public GradePredictionWidgetViewModel get(CertificationEntity certification) {
    return newInstance(certification, accountDatabaseProvider.get(), localFileCacheProvider.get(), clockProvider.get());
  }

  public static GradePredictionWidgetViewModel_Factory create(
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<LocalFileCache> localFileCacheProvider, Provider<Clock> clockProvider) {
    return new GradePredictionWidgetViewModel_Factory(accountDatabaseProvider, localFileCacheProvider, clockProvider);
  }

  /**
   * Builds the view model directly from a certification and dependencies that are already
   * resolved.
   */
  public static GradePredictionWidgetViewModel newInstance(CertificationEntity certification,
      AccountDatabase accountDatabase, LocalFileCache localFileCache, Clock clock) {
    return new GradePredictionWidgetViewModel(certification, accountDatabase, localFileCache, clock);
  }
}
