/*
 * Builds ActiveRecallPlusViewModel instances for Dagger. On each get() it reads a
 * DataPreferenceProvider from the held Provider and passes it to the constructor through
 * newInstance. create wraps a Provider into this factory, and newInstance lets callers that
 * already hold the dependency skip the Provider.
 */
package xyz.calvevan.components.reviews;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.tools.DataPreferenceProvider;

public final class ActiveRecallPlusViewModel_Factory implements Factory<ActiveRecallPlusViewModel> {
  private final Provider<DataPreferenceProvider> dataPreferenceProvider;

  public ActiveRecallPlusViewModel_Factory(
      Provider<DataPreferenceProvider> dataPreferenceProvider) {
    this.dataPreferenceProvider = dataPreferenceProvider;
  }

  @Override
  public ActiveRecallPlusViewModel get() {
    // The Provider is asked again on every call, so whether view models share one
    // DataPreferenceProvider depends on how that binding is scoped.
    return newInstance(dataPreferenceProvider.get());
  }

  public static ActiveRecallPlusViewModel_Factory create(
      Provider<DataPreferenceProvider> dataPreferenceProvider) {
    return new ActiveRecallPlusViewModel_Factory(dataPreferenceProvider);
  }

  public static ActiveRecallPlusViewModel newInstance(
      DataPreferenceProvider dataPreferenceProvider) {
    return new ActiveRecallPlusViewModel(dataPreferenceProvider);
  }
}
