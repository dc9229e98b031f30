/*
 * Creates OrbPreviewViewModel objects that need both injected services and values from the caller.
 * The orb id and the audio flag come from the arguments to get, while ContentDatabase and
 * LocalContentCache come from the held Providers. newInstance places them in the constructor's
 * order, which interleaves caller values with injected ones. The class does not implement Factory,
 * because its get takes arguments. Callers reach it through the assisted factory implementation.
 */
package xyz.calvevan.components.screens.preview;

import java.util.UUID;

import javax.inject.Provider;

import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.cache.LocalContentCache;

public final class OrbPreviewViewModel_Factory {
  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<LocalContentCache> localContentCacheProvider;

  public OrbPreviewViewModel_Factory(Provider<ContentDatabase> contentDatabaseProvider,
      Provider<LocalContentCache> localContentCacheProvider) {
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.localContentCacheProvider = localContentCacheProvider;
  }

  public OrbPreviewViewModel get(UUID orbId, boolean audioEnabled) {
    // Both Providers are read on every call, so each view model gets whatever instances those
    // bindings yield at that moment.
    return newInstance(orbId, contentDatabaseProvider.get(), audioEnabled, localContentCacheProvider.get());
  }

  public static OrbPreviewViewModel_Factory create(
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<LocalContentCache> localContentCacheProvider) {
    return new OrbPreviewViewModel_Factory(contentDatabaseProvider, localContentCacheProvider);
  }

  public static OrbPreviewViewModel newInstance(UUID orbId, ContentDatabase contentDatabase,
      boolean audioEnabled, LocalContentCache localContentCache) {
    return new OrbPreviewViewModel(orbId, contentDatabase, audioEnabled, localContentCache);
  }
}
