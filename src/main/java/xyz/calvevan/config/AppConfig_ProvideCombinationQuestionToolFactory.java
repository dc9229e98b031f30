/*
 * Supplies CombinationQuestionTool by resolving an AppDatabase, a Clock and a Context and passing
 * them to AppConfig.provideCombinationQuestionTool. The constructor only stores the providers.
 * Every get resolves all three and calls the module method again, with no caching here. The static
 * create and provideCombinationQuestionTool methods let callers either wire providers or pass
 * ready objects.
 */
package xyz.calvevan.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.repo.CombinationQuestionTool;
import xyz.calvevan.repo.db.AppDatabase;

public final class AppConfig_ProvideCombinationQuestionToolFactory implements Factory<CombinationQuestionTool> {
  private final AppConfig module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<Context> contextProvider;

  public AppConfig_ProvideCombinationQuestionToolFactory(AppConfig module,
      Provider<AppDatabase> appDatabaseProvider, Provider<Clock> clockProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.clockProvider = clockProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CombinationQuestionTool get() {
    // The providers are resolved in parameter order: database, clock, then context. A failure in
    // any one stops the tool from being built.
    return provideCombinationQuestionTool(module, appDatabaseProvider.get(), clockProvider.get(), contextProvider.get());
  }

  public static AppConfig_ProvideCombinationQuestionToolFactory create(AppConfig module,
      Provider<AppDatabase> appDatabaseProvider, Provider<Clock> clockProvider,
      Provider<Context> contextProvider) {
    return new AppConfig_ProvideCombinationQuestionToolFactory(module, appDatabaseProvider, clockProvider, contextProvider);
  }

  public static CombinationQuestionTool provideCombinationQuestionTool(AppConfig instance,
      AppDatabase appDatabase, Clock clock, Context context) {
    // A null tool from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCombinationQuestionTool(appDatabase, clock, context));
  }
}
