/*
 * Implements SuggestEditViewModelFactory by forwarding each create call unchanged to the
 * SuggestEditViewModel_Factory it holds. The content item id, type and path id pass through, and
 * that factory supplies the remaining dependencies.
 */
package xyz.calvevan.components.session.shelf;

import dagger.internal.InstanceFactory;

import java.util.UUID;

import javax.inject.Provider;

import xyz.calvevan.dto2.content.ContentItemType;

public final class SuggestEditViewModel_SuggestEditViewModelFactory_Impl implements SuggestEditViewModel.SuggestEditViewModelFactory {
  private final SuggestEditViewModel_Factory delegateFactory;

  SuggestEditViewModel_SuggestEditViewModelFactory_Impl(
      SuggestEditViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SuggestEditViewModel create(UUID contentItemId, ContentItemType contentItemType,
      UUID pathId) {
    return delegateFactory.get(contentItemId, contentItemType, pathId);
  }

  /**
   * Both static methods wrap one new implementation in an InstanceFactory, so the returned
   * provider hands back that same factory object on every get(). They differ only in the Provider
   * type they return.
   */
  public static Provider<SuggestEditViewModel.SuggestEditViewModelFactory> create(
      SuggestEditViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SuggestEditViewModel_SuggestEditViewModelFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SuggestEditViewModel.SuggestEditViewModelFactory> createFactoryProvider(
      SuggestEditViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SuggestEditViewModel_SuggestEditViewModelFactory_Impl(delegateFactory));
  }
}
