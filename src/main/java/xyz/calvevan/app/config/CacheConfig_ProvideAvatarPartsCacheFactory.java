/*
 * Supplies an AvatarPartsCache: get() resolves an AccountDatabase and an AccountRepo, in that
 * order, then delegates to CacheConfig.provideAvatarPartsCache and rejects a null result. The
 * constructor and create() store the module and both providers without calling them, so dependency
 * lookup waits until get().
 */
package xyz.calvevan.app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.calvevan.components.caches.AvatarPartsCache;
import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.repo.AccountRepo;

public final class CacheConfig_ProvideAvatarPartsCacheFactory implements Factory<AvatarPartsCache> {
  private final CacheConfig module;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public CacheConfig_ProvideAvatarPartsCacheFactory(CacheConfig module,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<AccountRepo> accountRepoProvider) {
    this.module = module;
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public AvatarPartsCache get() {
    // Java evaluates arguments left to right, so the database provider is queried before the repo
    // provider; if the first throws, the second is never asked and no cache is built.
    return provideAvatarPartsCache(module, accountDatabaseProvider.get(), accountRepoProvider.get());
  }

  public static CacheConfig_ProvideAvatarPartsCacheFactory create(CacheConfig module,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<AccountRepo> accountRepoProvider) {
    return new CacheConfig_ProvideAvatarPartsCacheFactory(module, accountDatabaseProvider, accountRepoProvider);
  }

  public static AvatarPartsCache provideAvatarPartsCache(CacheConfig instance,
      AccountDatabase accountDatabase, AccountRepo accountRepo) {
    // Throws NullPointerException when the module returns null rather than passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideAvatarPartsCache(accountDatabase, accountRepo));
  }
}
