/*
 * Dagger module that builds the authentication singletons: a credentials manager and a legacy
 * credentials manager, both created from the application context, plus the repository that
 * combines them with the API client, cookie storage, data cleaner, analytics and clock. Each
 * provider is singleton-scoped, so within its component every injection point shares one
 * repository and the same credential stores it reads and writes.
 */
package xyz.calvevan.account.config

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Clock
import javax.inject.Singleton
import xyz.calvevan.account.auth2.AndroidApiCredentialsManager
import xyz.calvevan.account.auth2.Auth2Repository
import xyz.calvevan.account.auth2.LegacyApiCredentialsManager
import xyz.calvevan.account.auth2.SessionCookieStorage
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.content.DataCleaner

@Module
class Auth2Config {

    @Provides
    @Singleton
    fun provideApiCredentialsManager(@ApplicationContext context: Context): AndroidApiCredentialsManager {
        return AndroidApiCredentialsManager(context)
    }

    @Provides
    @Singleton
    fun provideLegacyApiCredentialsManager(@ApplicationContext context: Context): LegacyApiCredentialsManager {
        return LegacyApiCredentialsManager(context)
    }

    /**
     * Dagger fills the two credential manager parameters from the providers above, so the
     * repository holds those same instances; the other dependencies come from other bindings in
     * the graph.
     */
    @Provides
    @Singleton
    fun provideAuthRepo(
        apiCredentialsManager: AndroidApiCredentialsManager,
        legacyApiCredentialsManager: LegacyApiCredentialsManager,
        cookieStorage: SessionCookieStorage,
        dataCleaner: DataCleaner,
        api: CalvevanApiClient,
        analytics: Analytics,
        clock: Clock,
        @ApplicationContext context: Context,
    ) = Auth2Repository(
        api = api,
        cookieStorage = cookieStorage,
        credentialsManager = apiCredentialsManager,
        legacyCredentialsManager = legacyApiCredentialsManager,
        dataCleaner = dataCleaner,
        analytics = analytics,
        clock = clock,
        context = context,
    )
}
