/*
 * Exposes KeyModule.provide's constant true as a Boolean factory, and create always returns one
 * shared instance.
 */
package xyz.calvevan.components.modals;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AcceptTeamInviteModalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AcceptTeamInviteModalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AcceptTeamInviteModalViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized only on first access to create, and JVM class initialization
     * makes that single construction thread-safe.
     */
    private static final AcceptTeamInviteModalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AcceptTeamInviteModalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
