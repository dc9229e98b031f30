/*
 * Implements the OrbPreviewViewModelFactory interface by forwarding each create(orbId,
 * audioEnabled) to an OrbPreviewViewModel_Factory, which adds the injected services. The two
 * static methods each wrap one new implementation in an InstanceFactory, so the returned provider
 * gives back that same object every time. The methods differ only in which Provider type they
 * return.
 */
package xyz.calvevan.components.screens.preview;

import dagger.internal.InstanceFactory;

import java.util.UUID;

import javax.inject.Provider;

public final class OrbPreviewViewModel_OrbPreviewViewModelFactory_Impl
    implements OrbPreviewViewModel.OrbPreviewViewModelFactory {
  private final OrbPreviewViewModel_Factory delegateFactory;

  OrbPreviewViewModel_OrbPreviewViewModelFactory_Impl(OrbPreviewViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OrbPreviewViewModel create(UUID orbId, boolean audioEnabled) {
    // The caller-supplied arguments pass through unchanged, and the delegate pairs them with the
    // database and the cache.
    return delegateFactory.get(orbId, audioEnabled);
  }

  public static Provider<OrbPreviewViewModel.OrbPreviewViewModelFactory> create(
      OrbPreviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new OrbPreviewViewModel_OrbPreviewViewModelFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<OrbPreviewViewModel.OrbPreviewViewModelFactory> createFactoryProvider(
      OrbPreviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new OrbPreviewViewModel_OrbPreviewViewModelFactory_Impl(delegateFactory));
  }
}
