/*
 * Fills an AudioPlayerService's FileCache and SectionRepository fields: injectMembers reads each
 * stored provider and hands the value to a static setter that writes the field.
 */
package xyz.calvevan.background;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.calvevan.repo.SectionRepository;
import xyz.calvevan.util.FileCache;

public final class AudioPlayerService_MembersInjector implements MembersInjector<AudioPlayerService> {
  private final Provider<FileCache> fileCacheProvider;

  private final Provider<SectionRepository> sectionRepositoryProvider;

  /**
   * Keeps the providers uncalled; values are requested only when injectMembers runs, so creating
   * this object builds no FileCache or SectionRepository.
   */
  public AudioPlayerService_MembersInjector(Provider<FileCache> fileCacheProvider,
      Provider<SectionRepository> sectionRepositoryProvider) {
    this.fileCacheProvider = fileCacheProvider;
    this.sectionRepositoryProvider = sectionRepositoryProvider;
  }

  public static MembersInjector<AudioPlayerService> create(Provider<FileCache> fileCacheProvider,
      Provider<SectionRepository> sectionRepositoryProvider) {
    return new AudioPlayerService_MembersInjector(fileCacheProvider, sectionRepositoryProvider);
  }

  /**
   * FileCache is fetched and set before SectionRepository, so a failure in the second get leaves
   * only fileCache written.
   */
  @Override
  public void injectMembers(AudioPlayerService instance) {
    injectFileCache(instance, fileCacheProvider.get());
    injectSectionRepository(instance, sectionRepositoryProvider.get());
  }

  public static void injectFileCache(AudioPlayerService instance, FileCache fileCache) {
    instance.fileCache = fileCache;
  }

  public static void injectSectionRepository(AudioPlayerService instance,
      SectionRepository sectionRepository) {
    instance.sectionRepository = sectionRepository;
  }
}
