/*
 * Builds SuggestEditViewModel instances from three values chosen per call (a content item id, its
 * ContentItemType and a path id) plus four dependencies taken from providers held since
 * construction. Unlike the font size factory, it does not implement Dagger's Factory, because its
 * get() needs those three caller arguments. The SuggestEditViewModelFactory implementation calls
 * get() with them. newInstance() passes all seven values straight to the constructor in the same
 * order.
 */
package xyz.calvevan.components.session.shelf;

import java.time.Clock;
import java.util.UUID;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.cache.LocalContentCache;
import xyz.calvevan.dto2.content.ContentItemType;

public final class SuggestEditViewModel_Factory {
  /**
   * The four providers are only stored here; nothing is fetched from them until get() runs.
   */
  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<LocalContentCache> localContentCacheProvider;

  public SuggestEditViewModel_Factory(Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider, Provider<Clock> clockProvider,
      Provider<LocalContentCache> localContentCacheProvider) {
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.clockProvider = clockProvider;
    this.localContentCacheProvider = localContentCacheProvider;
  }

  /**
   * Each call reads all four providers anew, in the order content database, account database,
   * clock, cache. The caller's three arguments come before them in the constructor call.
   */
  public SuggestEditViewModel get(UUID contentItemId, ContentItemType contentItemType, UUID pathId) {
    return newInstance(contentItemId, contentItemType, pathId, contentDatabaseProvider.get(), accountDatabaseProvider.get(), clockProvider.get(), localContentCacheProvider.get());
  }

  public static SuggestEditViewModel_Factory create(
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider, Provider<Clock> clockProvider,
      Provider<LocalContentCache> localContentCacheProvider) {
    return new SuggestEditViewModel_Factory(contentDatabaseProvider, accountDatabaseProvider, clockProvider, localContentCacheProvider);
  }

  public static SuggestEditViewModel newInstance(UUID contentItemId,
      ContentItemType contentItemType, UUID pathId, ContentDatabase contentDatabase,
      AccountDatabase accountDatabase, Clock clock, LocalContentCache localContentCache) {
    return new SuggestEditViewModel(contentItemId, contentItemType, pathId, contentDatabase, accountDatabase, clock, localContentCache);
  }
}
