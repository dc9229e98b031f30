/*
 * Supplies the TileContentBrowserVieModel key string as a stateless Dagger Factory; get forwards
 * to the static provide, which null-checks the KeyModule.provide result before returning it.
 */
package xyz.calvevan.ui.browse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TileContentBrowserVieModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TileContentBrowserVieModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same instance, built lazily the first time InstanceHolder is loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TileContentBrowserVieModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TileContentBrowserVieModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TileContentBrowserVieModel_HiltModules_KeyModule_ProvideFactory();
  }
}
