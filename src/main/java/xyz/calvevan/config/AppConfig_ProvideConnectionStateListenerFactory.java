/*
 * Supplies ConnectionStateListener by resolving a Context and passing it to
 * AppConfig.provideConnectionStateListener. Each get resolves the context again and calls the
 * module anew.
 */
package xyz.calvevan.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.calvevan.util.ConnectionStateListener;

public final class AppConfig_ProvideConnectionStateListenerFactory implements Factory<ConnectionStateListener> {
  private final AppConfig module;

  private final Provider<Context> contextProvider;

  public AppConfig_ProvideConnectionStateListenerFactory(AppConfig module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionStateListener get() {
    // The Context is fetched only when a listener is requested, not when this factory is
    // constructed.
    return provideConnectionStateListener(module, contextProvider.get());
  }

  public static AppConfig_ProvideConnectionStateListenerFactory create(AppConfig module,
      Provider<Context> contextProvider) {
    return new AppConfig_ProvideConnectionStateListenerFactory(module, contextProvider);
  }

  public static ConnectionStateListener provideConnectionStateListener(AppConfig instance,
      Context context) {
    // If the module returns null, this throws a NullPointerException rather than injecting a null
    // listener.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionStateListener(context));
  }
}
