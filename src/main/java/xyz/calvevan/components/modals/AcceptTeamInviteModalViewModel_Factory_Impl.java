/*
 * Adapts the delegate factory to the AcceptTeamInviteModalViewModel.Factory interface, so callers
 * pass only a teamId and the delegate supplies the rest.
 */
package xyz.calvevan.components.modals;

import dagger.internal.InstanceFactory;

import java.util.UUID;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AcceptTeamInviteModalViewModel_Factory_Impl implements AcceptTeamInviteModalViewModel.Factory {
  private final AcceptTeamInviteModalViewModel_Factory delegateFactory;

  AcceptTeamInviteModalViewModel_Factory_Impl(AcceptTeamInviteModalViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AcceptTeamInviteModalViewModel create(UUID teamId) {
    // Every call builds a new view model; nothing is cached here.
    return delegateFactory.get(teamId);
  }

  // Wraps one new adapter in an InstanceFactory, so each get on the returned provider yields that
  // same adapter instead of a fresh one.
  public static Provider<AcceptTeamInviteModalViewModel.Factory> create(
      AcceptTeamInviteModalViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AcceptTeamInviteModalViewModel_Factory_Impl(delegateFactory));
  }

  // Same as create, but typed as dagger.internal.Provider rather than javax.inject.Provider for
  // callers that expect that type.
  public static dagger.internal.Provider<AcceptTeamInviteModalViewModel.Factory> createFactoryProvider(
      AcceptTeamInviteModalViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AcceptTeamInviteModalViewModel_Factory_Impl(delegateFactory));
  }
}
