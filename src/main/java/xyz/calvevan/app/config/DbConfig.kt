/*
 * Dagger module that supplies UpgradeService and PreferenceProvider as singletons, each built
 * directly from its injected dependencies.
 */
package xyz.calvevan.app.config

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Clock
import javax.inject.Singleton
import xyz.calvevan.app.data.db.PreferenceProvider
import xyz.calvevan.app.data.util.UpgradeService
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase

@Module
class DbConfig() {

    @Provides
    @Singleton
    fun provideUpgradeService(
        contentDatabase: ContentDatabase,
        accountDatabase: AccountDatabase,
        clock: Clock
    ): UpgradeService {
        // The shared ContentDatabase, AccountDatabase and Clock bindings feed UpgradeService,
        // whose repairs take their timestamps from that clock.
        return UpgradeService(
            contentDatabase,
            accountDatabase,
            clock,
        )
    }

    @Singleton
    @Provides
    fun providePreferenceProvider(@ApplicationContext appContext: Context): PreferenceProvider {
        // Built from the application context, so the singleton holds no shorter-lived context.
        return PreferenceProvider(appContext)
    }


}
