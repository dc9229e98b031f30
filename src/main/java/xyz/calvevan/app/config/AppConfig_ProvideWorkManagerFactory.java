/*
 * Builds the WorkManager binding: get() resolves the application Context from its provider and
 * passes it to AppConfig.provideWorkManager, rejecting a null result. The constructor and create()
 * only hold references, so the Context is fetched on each get().
 */
package xyz.calvevan.app.config;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfig_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final AppConfig module;

  private final Provider<Context> appContextProvider;

  public AppConfig_ProvideWorkManagerFactory(AppConfig module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(module, appContextProvider.get());
  }

  public static AppConfig_ProvideWorkManagerFactory create(AppConfig module,
      Provider<Context> appContextProvider) {
    return new AppConfig_ProvideWorkManagerFactory(module, appContextProvider);
  }

  public static WorkManager provideWorkManager(AppConfig instance, Context appContext) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkManager(appContext));
  }
}
