/*
 * Dagger module that builds the two cache singletons. A Ktor-backed LocalFileCache is built from
 * the file cache DAO in ContentDatabase plus the shared HTTP client, API client, clock and object
 * mapper. An AvatarPartsCache is built from a DAO in AccountDatabase and the account repository.
 */
package xyz.calvevan.app.config

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import io.ktor.client.HttpClient
import java.time.Clock
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.components.caches.AvatarPartsCache
import xyz.calvevan.components.caches.AvatarPartsCacheNoneCachingImpl
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.data.cache.LocalFileCacheKtor
import xyz.calvevan.data.repo.AccountRepo

@Module
class CacheConfig() {

    @Singleton
    @Provides
    fun provideLocalFileCache(
        @ApplicationContext context: Context,
        appScope: CoroutineScope,
        contentDatabase: ContentDatabase,
        httpClient: HttpClient,
        apiClient: CalvevanApiClient,
        clock: Clock,
        objectMapper: ObjectMapper
    ): LocalFileCache {
        // The DAO comes from the injected ContentDatabase, so the cache's records are kept in that
        // same database instance.
        val fileCacheDao = contentDatabase.fileCacheDao()
        // The authority is a fixed string rather than an injected value, so anything it must match
        // has to be kept in step by hand.
        return LocalFileCacheKtor(
            context = context,
            objectMapper = objectMapper,
            appScope = appScope,
            fileCacheDao = fileCacheDao,
            httpClient = httpClient,
            apiClient = apiClient,
            authority = "xyz.calvevan.provider",
            clock = clock
        )
    }

    @Singleton
    @Provides
    fun provideAvatarPartsCache(
        accountDatabase: AccountDatabase,
        accountRepo: AccountRepo
    ): AvatarPartsCache {
        // The NoneCaching implementation takes its DAO from AccountDatabase, not ContentDatabase,
        // along with the account repository.
        return AvatarPartsCacheNoneCachingImpl(accountDatabase.avatarPartDao(), accountRepo)
    }

}
