/*
 * Adapts SessionTaskCompletionUiViewModel_Factory to the view model's
 * SessionTaskCompletionUiViewModelFactory interface, so a caller holding only a task can get a
 * view model. create(task) forwards to the delegate's get, which resolves the injected
 * dependencies at that moment. Both static methods wrap a new adapter in InstanceFactory, whose
 * Provider returns that same adapter every time. They differ only in whether the declared Provider
 * type is javax.inject or dagger.internal.
 */
package xyz.calvevan.components.session.sessionTasks;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import xyz.calvevan.components.session.SessionTask3Complete;

public final class SessionTaskCompletionUiViewModel_SessionTaskCompletionUiViewModelFactory_Impl implements SessionTaskCompletionUiViewModel.SessionTaskCompletionUiViewModelFactory {
  private final SessionTaskCompletionUiViewModel_Factory delegateFactory;

  SessionTaskCompletionUiViewModel_SessionTaskCompletionUiViewModelFactory_Impl(
      SessionTaskCompletionUiViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SessionTaskCompletionUiViewModel create(SessionTask3Complete sessionTask) {
    return delegateFactory.get(sessionTask);
  }

  public static Provider<SessionTaskCompletionUiViewModel.SessionTaskCompletionUiViewModelFactory> create(
      SessionTaskCompletionUiViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SessionTaskCompletionUiViewModel_SessionTaskCompletionUiViewModelFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SessionTaskCompletionUiViewModel.SessionTaskCompletionUiViewModelFactory> createFactoryProvider(
      SessionTaskCompletionUiViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SessionTaskCompletionUiViewModel_SessionTaskCompletionUiViewModelFactory_Impl(delegateFactory));
  }
}
