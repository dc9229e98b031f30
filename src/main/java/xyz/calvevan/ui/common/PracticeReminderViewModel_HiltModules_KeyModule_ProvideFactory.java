/*
 * Supplies the PracticeReminderViewModel key string as a Factory<String>. get() and the static
 * provide() both return KeyModule.provide() after checkNotNullFromProvides, which throws if the
 * value is null.
 */
package xyz.calvevan.ui.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PracticeReminderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PracticeReminderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PracticeReminderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built the first time create() touches this class, and every later
   * call returns the same stateless object.
   */
  private static final class InstanceHolder {
    private static final PracticeReminderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PracticeReminderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
