/*
 * Builds PacePredictionWidgetViewModel instances from a CertificationEntity given by the caller,
 * plus a CertificationUpdateService, a LocalFileCache and a Clock resolved from providers. Because
 * the certification must come from the caller, there is no zero-argument get.
 * PacePredictionWidgetViewModel_Factory_Impl wraps this class to expose the view model's own
 * Factory interface.
 */
package xyz.calvevan.app.ui.profile.certification;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.cache.LocalFileCache;
import xyz.calvevan.data.entity.account.CertificationEntity;
import xyz.calvevan.data.tools.CertificationUpdateService;

public final class PacePredictionWidgetViewModel_Factory {
  /**
   * The providers are held unresolved, so the service, cache and clock are obtained only when a
   * view model is requested.
   */
  private final Provider<CertificationUpdateService> certificationUpdateServiceProvider;

  private final Provider<LocalFileCache> localFileCacheProvider;

  private final Provider<Clock> clockProvider;

  public PacePredictionWidgetViewModel_Factory(
      Provider<CertificationUpdateService> certificationUpdateServiceProvider,
      Provider<LocalFileCache> localFileCacheProvider, Provider<Clock> clockProvider) {
    this.certificationUpdateServiceProvider = certificationUpdateServiceProvider;
    this.localFileCacheProvider = localFileCacheProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * The certification is placed first and the resolved dependencies follow, in constructor order.
   * Each call reads all three providers again.
   */
  public PacePredictionWidgetViewModel get(CertificationEntity certification) {
    return newInstance(certification, certificationUpdateServiceProvider.get(), localFileCacheProvider.get(), clockProvider.get());
  }

  public static PacePredictionWidgetViewModel_Factory create(
      Provider<CertificationUpdateService> certificationUpdateServiceProvider,
      Provider<LocalFileCache> localFileCacheProvider, Provider<Clock> clockProvider) {
    return new PacePredictionWidgetViewModel_Factory(certificationUpdateServiceProvider, localFileCacheProvider, clockProvider);
  }

  /**
   * Constructs the view model from values already in hand, bypassing the providers.
   */
  public static PacePredictionWidgetViewModel newInstance(CertificationEntity certification,
      CertificationUpdateService certificationUpdateService, LocalFileCache localFileCache,
      Clock clock) {
    return new PacePredictionWidgetViewModel(certification, certificationUpdateService, localFileCache, clock);
  }
}
