/*
 * Adapts SessionTaskTileCompletionUIViewModel_Factory to the
 * SessionTaskTileCompletionUIViewModelFactory interface. create(task) forwards to the delegate's
 * get, which resolves ContentRepo and Clock and builds a new view model. Each static method wraps
 * a newly built adapter in InstanceFactory, and the Provider it returns hands back that same
 * adapter on every call, so repeated create calls share one delegate. The two methods differ only
 * in whether the Provider is the javax.inject or dagger.internal type.
 */
package xyz.calvevan.components.session.sessionTasks;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import xyz.calvevan.components.session.SessionTask3TileComplete;

public final class SessionTaskTileCompletionUIViewModel_SessionTaskTileCompletionUIViewModelFactory_Impl implements SessionTaskTileCompletionUIViewModel.SessionTaskTileCompletionUIViewModelFactory {
  private final SessionTaskTileCompletionUIViewModel_Factory delegateFactory;

  SessionTaskTileCompletionUIViewModel_SessionTaskTileCompletionUIViewModelFactory_Impl(
      SessionTaskTileCompletionUIViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SessionTaskTileCompletionUIViewModel create(SessionTask3TileComplete sessionTask) {
    return delegateFactory.get(sessionTask);
  }

  public static Provider<SessionTaskTileCompletionUIViewModel.SessionTaskTileCompletionUIViewModelFactory> create(
      SessionTaskTileCompletionUIViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SessionTaskTileCompletionUIViewModel_SessionTaskTileCompletionUIViewModelFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SessionTaskTileCompletionUIViewModel.SessionTaskTileCompletionUIViewModelFactory> createFactoryProvider(
      SessionTaskTileCompletionUIViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SessionTaskTileCompletionUIViewModel_SessionTaskTileCompletionUIViewModelFactory_Impl(delegateFactory));
  }
}
