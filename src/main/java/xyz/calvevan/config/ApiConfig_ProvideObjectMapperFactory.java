/*
 * Supplies the Jackson ObjectMapper by calling ApiConfig.provideObjectMapper, which takes no
 * inputs.
 */
package xyz.calvevan.config;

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

  public static ObjectMapper provideObjectMapper(ApiConfig instance) {
    // The result is checked for null. A null mapper throws a NullPointerException before it can
    // reach the HTTP client or API factories.
    return Preconditions.checkNotNullFromProvides(instance.provideObjectMapper());
  }
}
