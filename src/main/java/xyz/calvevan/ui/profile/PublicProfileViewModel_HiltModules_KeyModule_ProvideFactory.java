/*
 * Adapts PublicProfileViewModel_HiltModules.KeyModule.provide into a Factory of String. create
 * always returns the single instance in InstanceHolder, which the JVM creates on first access.
 * provide passes the module's result through Dagger's null check, which throws rather than
 * returning null.
 */
package xyz.calvevan.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublicProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PublicProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PublicProfileViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder-class idiom: INSTANCE is built when InstanceHolder is first used, so create needs no
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final PublicProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PublicProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
