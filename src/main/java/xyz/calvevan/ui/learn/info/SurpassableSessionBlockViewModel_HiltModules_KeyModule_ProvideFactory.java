/*
 * Provides SurpassableSessionBlockViewModel's key string to Dagger through a Factory whose single
 * instance lives in a nested holder class.
 */
package xyz.calvevan.ui.learn.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SurpassableSessionBlockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SurpassableSessionBlockViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no instance state, so returning the one shared factory works the same as
    // building a new one.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SurpassableSessionBlockViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SurpassableSessionBlockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SurpassableSessionBlockViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
