/*
 * Fills the fileCache field of an AudioPlayerService from a LocalFileCache provider. injectMembers
 * fetches one cache per call and hands it to the static injectFileCache, which other code can also
 * call directly with a cache it already holds.
 */
package xyz.calvevan.components.media.audio;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.calvevan.data.cache.LocalFileCache;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioPlayerService_MembersInjector implements MembersInjector<AudioPlayerService> {
  private final Provider<LocalFileCache> fileCacheProvider;

  public AudioPlayerService_MembersInjector(Provider<LocalFileCache> fileCacheProvider) {
    this.fileCacheProvider = fileCacheProvider;
  }

  public static MembersInjector<AudioPlayerService> create(Provider<LocalFileCache> fileCacheProvider) {
    return new AudioPlayerService_MembersInjector(fileCacheProvider);
  }

  @Override
  public void injectMembers(AudioPlayerService instance) {
    // The provider is queried on every call, so two injections receive the same cache only if that
    // binding is scoped.
    injectFileCache(instance, fileCacheProvider.get());
  }

  public static void injectFileCache(AudioPlayerService instance, LocalFileCache fileCache) {
    // Plain field assignment replaces any earlier value; it needs the field to be non-private and
    // visible from this package.
    instance.fileCache = fileCache;
  }
}
