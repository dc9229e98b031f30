/*
 * Provides app-wide singletons: a coroutine scope, WorkManager and its Hilt-aware configuration, a
 * Clock, analytics, the sync repository and the SuperMemo implementation. The Clock built here is
 * the one handed to SyncRepo and SuperMemo2, so both read the same time source.
 */
package xyz.calvevan.app.config

import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.WorkManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Clock
import java.time.Duration
import java.time.ZoneId
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import xyz.calvevan.account.auth2.Auth2Repository
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.app.data.SyncRepo
import xyz.calvevan.app.data.db.PreferenceProvider
import xyz.calvevan.app.data.util.UpgradeService
import xyz.calvevan.app.util.AnalyticsProxy
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.tools.SuperMemo
import xyz.calvevan.data.tools.SuperMemo2
import xyz.calvevan.util.analytics.Analytics

@Module
internal class AppConfig {

    @Provides
    @Singleton
    fun provideAppCoroutineScope(): CoroutineScope {
        // With SupervisorJob, one failing child does not cancel the scope or its other coroutines.
        // Work runs on Dispatchers.Default unless a coroutine switches context.
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    @Provides
    @Singleton
    fun provideWorkManager(@ApplicationContext appContext: Context): WorkManager {
        return WorkManager.getInstance(appContext)
    }

    @Provides
    @Singleton
    fun provideWorkManagerConfig(workerFactory: HiltWorkerFactory): androidx.work.Configuration {
        // This configuration uses HiltWorkerFactory so WorkManager can build @HiltWorker classes
        // such as WidgetsUpdateWorker with their injected constructors.
        return androidx.work.Configuration.Builder()
            .setWorkerFactory(workerFactory).build()
    }

    @Provides
    @Singleton
    fun provideClock(): Clock {
        // An offset of zero days makes this behave like the system default-zone clock. Changing
        // the Duration shifts every reader of this Clock; for example, Duration.ofDays(1) puts
        // every reading one day later.
        return Clock.offset(Clock.system(ZoneId.systemDefault()), Duration.ofDays(0))
    }

    @Provides
    @Singleton
    fun provideAnalytics(scope: CoroutineScope, accountRepo: AccountRepo): Analytics {
        return AnalyticsProxy(scope, accountRepo)
    }

    @Provides
    @Singleton
    fun provideSyncRepo(apiClient: CalvevanApiClient,
                        auth2Repository: Auth2Repository,
                        workManager: WorkManager,
                        contentDatabase: ContentDatabase,
                        accountDatabase: AccountDatabase,
                        upgradeService: UpgradeService,
                        preferenceProvider: PreferenceProvider,
                        clock: Clock): SyncRepo {
        // SyncRepo takes auth2Repository as its last argument, after clock, which does not match
        // this method's parameter order.
        return SyncRepo(apiClient,workManager,contentDatabase,
            accountDatabase,upgradeService, preferenceProvider, clock, auth2Repository)
    }

    @Provides
    @Singleton
    fun provideSuperMemo(clock: Clock): SuperMemo {
        // SuperMemo2 receives the same shared Clock, so any offset set in provideClock applies to
        // it as well.
        return SuperMemo2(clock)
    }

}
