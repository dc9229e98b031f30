/*
 * Obtains the ObjectMapper from ApiConfig.provideObjectMapper, which takes no arguments, and
 * refuses a null result.
 */
package xyz.calvevan.app.config;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiConfig_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  private final ApiConfig module;

  public ApiConfig_ProvideObjectMapperFactory(ApiConfig module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    return provideObjectMapper(module);
  }

  public static ApiConfig_ProvideObjectMapperFactory create(ApiConfig module) {
    return new ApiConfig_ProvideObjectMapperFactory(module);
  }

  /**
   * Throws a NullPointerException if the module returns null, so dependants such as the HTTP
   * client and API client factories never receive a null mapper.
   */
  public static ObjectMapper provideObjectMapper(ApiConfig instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideObjectMapper());
  }
}
