/*
 * Obtains a SessionCookieStorage from ApiConfig.cookieStorage, which takes no arguments, and
 * rejects a null result.
 */
package xyz.calvevan.app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xyz.calvevan.account.auth2.SessionCookieStorage;

public final class ApiConfig_CookieStorageFactory implements Factory<SessionCookieStorage> {
  private final ApiConfig module;

  public ApiConfig_CookieStorageFactory(ApiConfig module) {
    this.module = module;
  }

  @Override
  public SessionCookieStorage get() {
    // No providers are involved, so each get() calls the module method once more.
    return cookieStorage(module);
  }

  public static ApiConfig_CookieStorageFactory create(ApiConfig module) {
    return new ApiConfig_CookieStorageFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, instead of
   * passing null on to the HTTP client that uses the storage.
   */
  public static SessionCookieStorage cookieStorage(ApiConfig instance) {
    return Preconditions.checkNotNullFromProvides(instance.cookieStorage());
  }
}
