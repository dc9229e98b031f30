/*
 * Turns KeyModule.provide() into a Factory<Boolean> whose get() boxes the marker value. Having no
 * fields, it is shared: create() always returns the same instance.
 */
package xyz.calvevan.components.session.sessionBars;

import dagger.internal.Factory;

public final class TaskSessionBar3ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TaskSessionBar3ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TaskSessionBar3ViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized once, when create() first reads it, so all callers receive
     * this instance.
     */
    private static final TaskSessionBar3ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaskSessionBar3ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
