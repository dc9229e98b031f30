/*
 * Adapts TileUnlockModalViewModel_Factory to the TileUnlockModalViewModelFactory interface.
 * create(UUID) forwards the record id to the delegate's get, which resolves the injected
 * dependencies. The two static methods each wrap a new adapter in an InstanceFactory so it can be
 * injected as a provider.
 */
package xyz.calvevan.app.ui.experiments.koins;

import dagger.internal.InstanceFactory;

import java.util.UUID;

import javax.inject.Provider;

public final class TileUnlockModalViewModel_TileUnlockModalViewModelFactory_Impl implements TileUnlockModalViewModel.TileUnlockModalViewModelFactory {
  private final TileUnlockModalViewModel_Factory delegateFactory;

  TileUnlockModalViewModel_TileUnlockModalViewModelFactory_Impl(
      TileUnlockModalViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TileUnlockModalViewModel create(UUID directoryRecordId) {
    return delegateFactory.get(directoryRecordId);
  }

  /**
   * Both static methods build the same adapter; they differ only in returning the javax.inject
   * Provider or Dagger's own Provider type.
   */
  public static Provider<TileUnlockModalViewModel.TileUnlockModalViewModelFactory> create(
      TileUnlockModalViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TileUnlockModalViewModel_TileUnlockModalViewModelFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TileUnlockModalViewModel.TileUnlockModalViewModelFactory> createFactoryProvider(
      TileUnlockModalViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TileUnlockModalViewModel_TileUnlockModalViewModelFactory_Impl(delegateFactory));
  }
}
