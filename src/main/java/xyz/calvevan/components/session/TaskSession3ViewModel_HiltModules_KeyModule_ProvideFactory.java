/*
 * Presents KeyModule.provide() as a Factory<Boolean>, boxing the marker on each get(). Since it
 * keeps no state, create() returns one shared instance.
 */
package xyz.calvevan.components.session;

import dagger.internal.Factory;

public final class TaskSession3ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TaskSession3ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TaskSession3ViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder is initialized once, on first use, so every create() call yields this object.
     */
    private static final TaskSession3ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaskSession3ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
