/*
 * Supplies AppNotificationHandler by resolving a Context and passing it to
 * AppConfig.provideAppNotifications. Nothing is cached, so each get resolves the context and calls
 * the module again.
 */
package xyz.calvevan.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.calvevan.util.AppNotificationHandler;

public final class AppConfig_ProvideAppNotificationsFactory implements Factory<AppNotificationHandler> {
  private final AppConfig module;

  private final Provider<Context> contextProvider;

  public AppConfig_ProvideAppNotificationsFactory(AppConfig module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppNotificationHandler get() {
    // The context lookup happens per call, so the handler gets whichever Context the provider
    // yields at that moment.
    return provideAppNotifications(module, contextProvider.get());
  }

  public static AppConfig_ProvideAppNotificationsFactory create(AppConfig module,
      Provider<Context> contextProvider) {
    return new AppConfig_ProvideAppNotificationsFactory(module, contextProvider);
  }

  public static AppNotificationHandler provideAppNotifications(AppConfig instance, Context context) {
    // A null handler from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppNotifications(context));
  }
}
