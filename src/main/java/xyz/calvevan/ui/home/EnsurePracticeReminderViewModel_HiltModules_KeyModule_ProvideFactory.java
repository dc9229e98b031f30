/*
 * Returns the EnsurePracticeReminderViewModel key string as a Factory<String>. A single shared
 * instance comes from create(), and provide() guards the module value with a not-null check.
 */
package xyz.calvevan.ui.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnsurePracticeReminderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EnsurePracticeReminderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    // The module returns a literal, so the check passes here.
    return Preconditions.checkNotNullFromProvides(EnsurePracticeReminderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EnsurePracticeReminderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnsurePracticeReminderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
