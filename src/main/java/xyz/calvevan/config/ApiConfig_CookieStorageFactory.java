/*
 * Supplies SessionCookieStorage by calling ApiConfig.cookieStorage. That method takes no inputs,
 * so get only passes the module to the static helper.
 */
package xyz.calvevan.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xyz.calvevan.util.SessionCookieStorage;

public final class ApiConfig_CookieStorageFactory implements Factory<SessionCookieStorage> {
  private final ApiConfig module;

  public ApiConfig_CookieStorageFactory(ApiConfig module) {
    this.module = module;
  }

  @Override
  public SessionCookieStorage get() {
    return cookieStorage(module);
  }

  public static ApiConfig_CookieStorageFactory create(ApiConfig module) {
    return new ApiConfig_CookieStorageFactory(module);
  }

  public static SessionCookieStorage cookieStorage(ApiConfig instance) {
    // If the module returns null, this fails at once with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.cookieStorage());
  }
}
