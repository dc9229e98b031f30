/*
 * Implements SessionTaskStampEarnedUiViewModelFactory by forwarding create(task) to a
 * SessionTaskStampEarnedUiViewModel_Factory, which fetches the AccountRepo and builds the view
 * model. The constructor is package-private, so code outside the package gets the adapter through
 * the static methods. Each of those wraps a fresh adapter in InstanceFactory, and the resulting
 * Provider returns that one adapter on every get. The two methods differ only in the declared
 * Provider type.
 */
package xyz.calvevan.components.session.sessionTasks;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import xyz.calvevan.components.session.SessionTask3StampEarned;

public final class SessionTaskStampEarnedUiViewModel_SessionTaskStampEarnedUiViewModelFactory_Impl implements SessionTaskStampEarnedUiViewModel.SessionTaskStampEarnedUiViewModelFactory {
  private final SessionTaskStampEarnedUiViewModel_Factory delegateFactory;

  SessionTaskStampEarnedUiViewModel_SessionTaskStampEarnedUiViewModelFactory_Impl(
      SessionTaskStampEarnedUiViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SessionTaskStampEarnedUiViewModel create(SessionTask3StampEarned sessionTask) {
    return delegateFactory.get(sessionTask);
  }

  public static Provider<SessionTaskStampEarnedUiViewModel.SessionTaskStampEarnedUiViewModelFactory> create(
      SessionTaskStampEarnedUiViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SessionTaskStampEarnedUiViewModel_SessionTaskStampEarnedUiViewModelFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SessionTaskStampEarnedUiViewModel.SessionTaskStampEarnedUiViewModelFactory> createFactoryProvider(
      SessionTaskStampEarnedUiViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SessionTaskStampEarnedUiViewModel_SessionTaskStampEarnedUiViewModelFactory_Impl(delegateFactory));
  }
}
