/*
 * Builds a LearningEngine for dependency injection from six providers and a DataConfig module. The
 * constructor or the static create method only stores the module and the providers. Each get()
 * call then resolves every provider and passes the values to the static provideLearningEngine.
 * That method delegates to DataConfig.provideLearningEngine and rejects a null result.
 */
package xyz.calvevan.data.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.engine.LearningEngine;
import xyz.calvevan.data.repo.ActivityRepo;
import xyz.calvevan.data.repo.ContentRepo;
import xyz.calvevan.data.tools.CertificationUpdateService;

public final class DataConfig_ProvideLearningEngineFactory implements Factory<LearningEngine> {
  /**
   * Module whose provideLearningEngine method does the actual construction; this class only
   * gathers its arguments.
   */
  private final DataConfig module;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<ContentRepo> contentRepoProvider;

  private final Provider<ActivityRepo> activityRepoProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<CertificationUpdateService> certificationUpdateServiceProvider;

  public DataConfig_ProvideLearningEngineFactory(DataConfig module,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<ContentRepo> contentRepoProvider, Provider<ActivityRepo> activityRepoProvider,
      Provider<Clock> clockProvider,
      Provider<CertificationUpdateService> certificationUpdateServiceProvider) {
    this.module = module;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.contentRepoProvider = contentRepoProvider;
    this.activityRepoProvider = activityRepoProvider;
    this.clockProvider = clockProvider;
    this.certificationUpdateServiceProvider = certificationUpdateServiceProvider;
  }

  @Override
  public LearningEngine get() {
    // Every provider is resolved again, left to right, on each call, and the module is asked
    // again. Whether callers share one engine therefore depends on how the providers and module
    // are scoped.
    return provideLearningEngine(module, contentDatabaseProvider.get(), accountDatabaseProvider.get(), contentRepoProvider.get(), activityRepoProvider.get(), clockProvider.get(), certificationUpdateServiceProvider.get());
  }

  /**
   * Equivalent to the constructor: it stores the providers without resolving any of them, so no
   * dependency is created before get() runs.
   */
  public static DataConfig_ProvideLearningEngineFactory create(DataConfig module,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<ContentRepo> contentRepoProvider, Provider<ActivityRepo> activityRepoProvider,
      Provider<Clock> clockProvider,
      Provider<CertificationUpdateService> certificationUpdateServiceProvider) {
    return new DataConfig_ProvideLearningEngineFactory(module, contentDatabaseProvider, accountDatabaseProvider, contentRepoProvider, activityRepoProvider, clockProvider, certificationUpdateServiceProvider);
  }

  public static LearningEngine provideLearningEngine(DataConfig instance,
      ContentDatabase contentDatabase, AccountDatabase accountDatabase, ContentRepo contentRepo,
      ActivityRepo activityRepo, Clock clock,
      CertificationUpdateService certificationUpdateService) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never hands out a null engine.
    return Preconditions.checkNotNullFromProvides(instance.provideLearningEngine(contentDatabase, accountDatabase, contentRepo, activityRepo, clock, certificationUpdateService));
  }
}
