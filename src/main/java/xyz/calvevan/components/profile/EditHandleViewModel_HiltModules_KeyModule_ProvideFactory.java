/*
 * Returns KeyModule.provide's constant true as a Boolean through one shared factory instance,
 * which every call to create hands back.
 */
package xyz.calvevan.components.profile;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditHandleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditHandleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditHandleViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder defers construction until create first runs, and class initialization makes that
     * one-time step thread-safe.
     */
    private static final EditHandleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditHandleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
