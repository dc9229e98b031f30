/*
 * Supplies app-wide services as singletons: repositories, the learning engine and its session
 * helper, spaced-repetition helpers, caches, analytics, metrics and WorkManager. One Clock and one
 * CoroutineScope are created here and passed to every provider that asks for them, so all date
 * math shares one time source and background work shares one parent job. Analytics and metrics
 * read the metrics preference only when they are created, so that choice holds for the life of the
 * component. Dagger orders construction by dependency; for example, SuperMemo2 is built before
 * StandardReviewEvolver, which takes it.
 */
package xyz.calvevan.config

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.WorkManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import io.ktor.client.HttpClient
import java.time.Clock
import java.time.Duration
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.engine.LearningEngine
import xyz.calvevan.engine.Maya2Engine
import xyz.calvevan.engine.SessionHelper
import xyz.calvevan.repo.CombinationQuestionTool
import xyz.calvevan.repo.ItemRepository
import xyz.calvevan.repo.MapRepository
import xyz.calvevan.repo.MetricsRepository
import xyz.calvevan.repo.NotificationRepository
import xyz.calvevan.repo.PathRatingRepository
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.PrePostTestRepository
import xyz.calvevan.repo.RatingRepository
import xyz.calvevan.repo.ReviewRepository
import xyz.calvevan.repo.SectionRepository
import xyz.calvevan.repo.StreakRepository
import xyz.calvevan.repo.SyncRepo
import xyz.calvevan.repo.TileRepository
import xyz.calvevan.repo.UpgradeService
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.util.Abel1CardLevelModifier
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AppNotificationHandler
import xyz.calvevan.util.AvatarPartsCache
import xyz.calvevan.util.AvatarPartsCacheNoneCachingImpl
import xyz.calvevan.util.CardLevelModifier
import xyz.calvevan.util.ConnectionStateListener
import xyz.calvevan.util.EmptyAnalytics
import xyz.calvevan.util.FbaseAnalytics
import xyz.calvevan.util.FileCacheImplKtor
import xyz.calvevan.util.FileCache
import xyz.calvevan.util.PreferenceProvider
import xyz.calvevan.util.PublicProfileCreator
import xyz.calvevan.util.ReviewEvolver
import xyz.calvevan.util.StandardReviewEvolver
import xyz.calvevan.util.SuperMemo
import xyz.calvevan.util.SuperMemo2

@Module
class AppConfig {

    @Provides
    @Singleton
    fun upgradeService(
        syncRepo: SyncRepo,
        appDatabase: AppDatabase,
        preferenceProvider: PreferenceProvider,
        userRepository: UserRepository,
        combinationQuestionTool: CombinationQuestionTool
    ): UpgradeService {
        return UpgradeService(
            syncRepo = syncRepo,
            appDatabase = appDatabase,
            preferenceProvider = preferenceProvider,
            userRepository = userRepository,
            combinationQuestionTool = combinationQuestionTool
        )
    }

    @Provides
    @Singleton
    fun publicProfileCreator(
        streakRepository: StreakRepository,
        tileRepository: TileRepository,
        pathRepository: PathRepository,
        ratingRepository: PathRatingRepository
    ): PublicProfileCreator {
        return PublicProfileCreator(
            streakRepository,
            tileRepository, pathRepository, ratingRepository
        )
    }

    @Provides
    @Singleton
    fun provideAppNotifications(@ApplicationContext context: Context): AppNotificationHandler {
        return AppNotificationHandler(context)
    }

    /**
     * Because of SupervisorJob, a failing child coroutine does not cancel the scope or its
     * siblings. Work runs on the Default dispatcher's shared thread pool.
     */
    @Provides
    @Singleton
    fun provideAppCoroutineScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    /**
     * The cache gets the shared HttpClient, so its downloads carry that client's default URL,
     * headers, cookies and one-minute timeout.
     */
    @Provides
    @Singleton
    fun provideFileCache(
        @ApplicationContext context: Context,
        appScope: CoroutineScope,
        httpClient: HttpClient
    ): FileCache {
        return FileCacheImplKtor(context, appScope, httpClient)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @Provides
    @Singleton
    fun avatarPartsCache(
        @ApplicationContext context: Context,
        appScope: CoroutineScope,
        httpClient: HttpClient,
        appDatabase: AppDatabase
    ): AvatarPartsCache {
        // The returned cache reads avatar parts through the database's avatarPart DAO.
        return AvatarPartsCacheNoneCachingImpl(appDatabase.avatarPart())
    }

    @Provides
    @Singleton
    fun provideConnectionStateListener(@ApplicationContext context: Context): ConnectionStateListener {
        return ConnectionStateListener(context)
    }

    /**
     * Setting HiltWorkerFactory lets WorkManager create workers whose constructor dependencies
     * come from this graph.
     */
    @Provides
    @Singleton
    fun provideWorkManagerConfig(workerFactory: HiltWorkerFactory): androidx.work.Configuration {
        return androidx.work.Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }

    @Provides
    @Singleton
    fun provideWorkManager(
        @ApplicationContext appContext: Context,
    ): WorkManager {
        return WorkManager.getInstance(appContext)
    }

    /**
     * Callers depend only on the LearningEngine interface, so changing the class returned here
     * swaps the engine everywhere at once.
     */
    @Provides
    @Singleton
    fun provideLearningEngine(
        sessionHelper: SessionHelper, reviewRepository: ReviewRepository,
        pathRepository: PathRepository,
        sectionRepository: SectionRepository,
        mapRepository: MapRepository,
        clock: Clock,
    ): LearningEngine {
        return Maya2Engine(
            sessionHelper,
            reviewRepository,
            pathRepository,
            sectionRepository,
            mapRepository,
            clock
        )
    }

    @Provides
    @Singleton
    fun provideSessionHelper(
        reviewRepository: ReviewRepository,
        ratingRepository: RatingRepository,
        itemRepository: ItemRepository,
        pathRepository: PathRepository,
        tileRepository: TileRepository,
        sectionRepository: SectionRepository,
        streakRepository: StreakRepository,
        userRepository: UserRepository,
        preferenceProvider: PreferenceProvider,
        prePostTestRepository: PrePostTestRepository,
        clock: Clock,
    ): SessionHelper {
        // Arguments are positional and in a different order from this method's parameters. When
        // editing, follow SessionHelper's constructor rather than this parameter list.
        return SessionHelper(
            streakRepository,
            itemRepository,
            pathRepository,
            tileRepository,
            userRepository,
            ratingRepository,
            preferenceProvider,
            prePostTestRepository,
            clock
        )
    }

    @Provides
    @Singleton
    fun provideClock(): Clock {
        // An offset of zero days gives the system clock in the default time zone. Every time-based
        // class receives this one instance, so changing the duration would shift "now" for all of
        // them; for example, Duration.ofDays(1) would put every injected clock one day ahead.
        return Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(0))
    }

    @Provides
    @Singleton
    fun provideSuperMemo(clock: Clock): SuperMemo {
        // The scheduler, the card level modifier and the review evolver all take the shared clock,
        // so their date calculations agree with the engine's.
        return SuperMemo2(clock)
    }

    @Provides
    @Singleton
    fun provideCardLevelModifier(clock: Clock): CardLevelModifier {
        return Abel1CardLevelModifier(clock)
    }

    @Provides
    @Singleton
    fun provideReviewEvolver(clock: Clock, superMemo: SuperMemo): ReviewEvolver {
        return StandardReviewEvolver(clock, superMemo)
    }

    @Provides
    @Singleton
    fun providePreferences(@ApplicationContext context: Context): PreferenceProvider {
        // The preference store is a singleton, so the metrics flag read by provideAnalytics and
        // provideMetrics comes from the same instance.
        return PreferenceProvider(context)
    }

    @Provides
    @Singleton
    fun provideAnalytics(preferenceProvider: PreferenceProvider): Analytics {
        // The metrics preference is read once, when this singleton is first requested. If it is
        // true, FbaseAnalytics is returned, otherwise EmptyAnalytics. Toggling the preference
        // later does not replace the instance already handed out.
        return if (preferenceProvider.metrics.value) {
            FbaseAnalytics()
        } else {
            EmptyAnalytics()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @Provides
    @Singleton
    fun provideMetrics(
        preferenceProvider: PreferenceProvider,
        clock: Clock,
        api: CalvevanApi,
        analytics: Analytics,
        appDatabase: AppDatabase
    ): MetricsRepository {
        // metrics.value is passed as a Boolean read at creation time, as in provideAnalytics, so
        // later changes to the preference are not seen through this argument.
        return MetricsRepository(
            clock,
            api,
            preferenceProvider.metrics.value,
            analytics,
            appDatabase.userProfile(),
            appDatabase.prePostTest(),
            preferenceProvider
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @Provides
    @Singleton
    fun provideCombinationQuestionTool(
        appDatabase: AppDatabase,
        clock: Clock,
        @ApplicationContext context: Context,
    ): CombinationQuestionTool {
        // Every DAO comes from the same AppDatabase instance. The tool receives the application
        // context rather than an activity's, so holding it as a singleton keeps no activity alive.
        return CombinationQuestionTool(
            factDao = appDatabase.combinationFact(),
            reviewDao2 = appDatabase.reviewDao2(),
            tileDao2 = appDatabase.tile2(),
            pathDao2 = appDatabase.path2(),
            clock = clock,
            context = context
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @Provides
    @Singleton
    fun provideNotificationRepository(
        preferenceProvider: PreferenceProvider
    ): NotificationRepository {
        return NotificationRepository(preferenceProvider)
    }
}
