/*
 * Wires the data layer for Dagger by building the two Room databases, content and account, and on
 * top of them the repositories, the learning engine, the content cache, the cleaner and several
 * helper services. Every provider is marked @Singleton, so within its component Dagger builds each
 * object once and hands that same instance to every dependent. Most providers take one or both
 * databases, while the API client, Clock, WorkManager, ObjectMapper, CoroutineScope, Analytics and
 * LocalFileCache are injected into this module rather than built in it. Dagger resolves chains
 * between providers, such as LearningEngine needing ContentRepo, so method order here does not
 * matter.
 */
package xyz.calvevan.data.config

import android.content.Context

import androidx.room.Room
import androidx.work.WorkManager

import com.fasterxml.jackson.databind.ObjectMapper

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import java.time.Clock

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.CONTENT_MIGRATION_65_66
import xyz.calvevan.data.CONTENT_MIGRATION_66_67
import xyz.calvevan.data.CONTENT_MIGRATION_67_68
import xyz.calvevan.data.CONTENT_MIGRATION_68_69
import xyz.calvevan.data.CONTENT_MIGRATION_69_70
import xyz.calvevan.data.CONTENT_MIGRATION_70_71
import xyz.calvevan.data.CONTENT_MIGRATION_71_72
import xyz.calvevan.data.CONTENT_MIGRATION_72_73
import xyz.calvevan.data.CONTENT_MIGRATION_73_74
import xyz.calvevan.data.CONTENT_MIGRATION_74_75
import xyz.calvevan.data.CONTENT_MIGRATION_75_76
import xyz.calvevan.data.CONTENT_MIGRATION_76_77
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.MIGRATION_43_44
import xyz.calvevan.data.MIGRATION_46_47
import xyz.calvevan.data.MIGRATION_47_48
import xyz.calvevan.data.MIGRATION_48_49
import xyz.calvevan.data.MIGRATION_49_50
import xyz.calvevan.data.MIGRATION_50_51
import xyz.calvevan.data.MIGRATION_51_52
import xyz.calvevan.data.MIGRATION_52_53
import xyz.calvevan.data.MIGRATION_53_54
import xyz.calvevan.data.ACCOUNT_MIGRATION_54_55
import xyz.calvevan.data.ACCOUNT_MIGRATION_55_56
import xyz.calvevan.data.ACCOUNT_MIGRATION_56_57
import xyz.calvevan.data.ACCOUNT_MIGRATION_57_58
import xyz.calvevan.data.ACCOUNT_MIGRATION_58_59
import xyz.calvevan.data.ACCOUNT_MIGRATION_59_60
import xyz.calvevan.data.ACCOUNT_MIGRATION_60_61
import xyz.calvevan.data.ACCOUNT_MIGRATION_61_62
import xyz.calvevan.data.ACCOUNT_MIGRATION_62_63
import xyz.calvevan.data.ACCOUNT_MIGRATION_63_64
import xyz.calvevan.data.ACCOUNT_MIGRATION_64_65
import xyz.calvevan.data.ACCOUNT_MIGRATION_65_66
import xyz.calvevan.data.ACCOUNT_MIGRATION_66_67
import xyz.calvevan.data.ACCOUNT_MIGRATION_67_68
import xyz.calvevan.data.ACCOUNT_MIGRATION_68_69
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.cache.LocalContentCacheKtor
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.data.engine.LearningEngine
import xyz.calvevan.data.engine.LearningEngineMaya
import xyz.calvevan.data.experiments.ExperimentPreferenceProvider
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ActivityRepo
import xyz.calvevan.data.repo.ChallengeRepo
import xyz.calvevan.data.repo.ContentRepo
import xyz.calvevan.data.repo.MapRepo
import xyz.calvevan.data.tools.CertificationUpdateService
import xyz.calvevan.data.tools.DataPreferenceProvider
import xyz.calvevan.data.tools.LocalDataCleaner
import xyz.calvevan.data.tools.NotificationManager
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.content.DataCleaner

@Module
class DataConfig {

    /**
     * As a singleton the app holds one Room instance for this file. For example, a device at
     * content version 72 runs 72_73, 73_74, 74_75, 75_76 and 76_77 in turn, while one at 64 has no
     * migration starting there.
     */
    @Singleton
    @Provides
    fun provideContentDatabase(
        @ApplicationContext appContext: Context
    ): ContentDatabase {
        // Content database file "calvevan-content". Migrations cover versions 65 to 77. If a device
        // holds a version with no migration path, fallbackToDestructiveMigration() drops all its
        // content tables and recreates them.
        return Room.databaseBuilder(
            appContext,
            ContentDatabase::class.java, "calvevan-content"
        ).addMigrations(
            CONTENT_MIGRATION_65_66,
            CONTENT_MIGRATION_66_67,
            CONTENT_MIGRATION_67_68,
            CONTENT_MIGRATION_68_69,
            CONTENT_MIGRATION_69_70,
            CONTENT_MIGRATION_70_71,
            CONTENT_MIGRATION_71_72,
            CONTENT_MIGRATION_72_73,
            CONTENT_MIGRATION_73_74,
            CONTENT_MIGRATION_74_75,
            CONTENT_MIGRATION_75_76,
            CONTENT_MIGRATION_76_77
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Room picks the chain by each migration's start and end versions, not by list order; a device
     * at 60, for example, runs ACCOUNT_MIGRATION_60_61 through ACCOUNT_MIGRATION_68_69, nine steps
     * in all.
     */
    @Singleton
    @Provides
    fun provideAccountDatabase(
        @ApplicationContext appContext: Context
    ): AccountDatabase {

        // Account database file "calvevan-account". There is no migration from 44 to 45 or from 45 to
        // 46, so a device on 44 or 45 has no path forward. Room then wipes the database through
        // the destructive fallback, losing local account data. A new schema version needs its
        // migration added here, or the same wipe happens.
        return Room.databaseBuilder(
            appContext,
            AccountDatabase::class.java, "calvevan-account"
        ).addMigrations(
            MIGRATION_43_44,
            MIGRATION_46_47,
            MIGRATION_47_48,
            MIGRATION_48_49,
            MIGRATION_49_50,
            MIGRATION_50_51,
            MIGRATION_51_52,
            MIGRATION_52_53,
            MIGRATION_53_54,
            ACCOUNT_MIGRATION_54_55,
            ACCOUNT_MIGRATION_55_56,
            ACCOUNT_MIGRATION_56_57,
            ACCOUNT_MIGRATION_57_58,
            ACCOUNT_MIGRATION_58_59,
            ACCOUNT_MIGRATION_59_60,
            ACCOUNT_MIGRATION_60_61,
            ACCOUNT_MIGRATION_61_62,
            ACCOUNT_MIGRATION_62_63,
            ACCOUNT_MIGRATION_63_64,
            ACCOUNT_MIGRATION_64_65,
            ACCOUNT_MIGRATION_65_66,
            ACCOUNT_MIGRATION_66_67,
            ACCOUNT_MIGRATION_67_68,
            ACCOUNT_MIGRATION_68_69,
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Every argument is named, so reordering AccountRepo's constructor parameters leaves this call
     * valid, while renaming one breaks it. The notification manager is the one built by
     * provideNotificationManager.
     */
    @Singleton
    @Provides
    fun provideAccountRepo(
        calvevanApiClient: CalvevanApiClient,
        db: AccountDatabase,
        notificationManager: NotificationManager,
        localFileCache: LocalFileCache,
        workManager: WorkManager,
        clock: Clock
    ): AccountRepo = AccountRepo(
        api = calvevanApiClient,
        accountDatabase = db,
        notificationManager = notificationManager,
        localFileCache = localFileCache,
        workManager = workManager,
        clock = clock
    )

    /**
     * calvevanApiClient is requested but not passed on. ActivityRepo is built only from the database
     * and the clock.
     */
    @Singleton
    @Provides
    fun provideActivityRepo(
        calvevanApiClient: CalvevanApiClient,
        db: AccountDatabase,
        clock: Clock
    ): ActivityRepo = ActivityRepo(db, clock)

    /**
     * apiClient is passed by position and the rest by name, so it must stay the first constructor
     * parameter. The cache handed in is the LocalContentCacheKtor from provideLocalContentCache,
     * so building ContentRepo builds that cache first.
     */
    @Singleton
    @Provides
    fun provideContentRepo(
        apiClient: CalvevanApiClient,
        contentDatabase: ContentDatabase,
        contentCache: LocalContentCache,
        analytics: Analytics,
        clock: Clock
    ): ContentRepo =
        ContentRepo(
            apiClient,
            contentDatabase = contentDatabase,
            contentCache = contentCache,
            clock = clock,
            analytics = analytics
        )

    /**
     * Anyone injecting LearningEngine receives LearningEngineMaya, and only this line decides
     * that. contentRepo and activityRepo are positional and must remain the first two constructor
     * parameters in that order.
     */
    @Singleton
    @Provides
    fun provideLearningEngine(
        contentDatabase: ContentDatabase,
        accountDatabase: AccountDatabase,
        contentRepo: ContentRepo,
        activityRepo: ActivityRepo,
        clock: Clock,
        certificationUpdateService: CertificationUpdateService
    ): LearningEngine =
        LearningEngineMaya(
            contentRepo,
            activityRepo,
            contentDatabase = contentDatabase,
            accountDatabase = accountDatabase,
            clock = clock,
            certificationUpdateService = certificationUpdateService
        )

    /**
     * All seven arguments are positional, so their order must match LocalContentCacheKtor's
     * constructor: context, mapper, database, client, scope, analytics, clock. Callers see only
     * the LocalContentCache interface.
     */
    @Singleton
    @Provides
    fun provideLocalContentCache(
        @ApplicationContext appContext: Context,
        appScope: CoroutineScope,
        contentDatabase: ContentDatabase,
        objectMapper: ObjectMapper,
        apiClient: CalvevanApiClient,
        analytics: Analytics,
        clock: Clock
    ): LocalContentCache = LocalContentCacheKtor(
        appContext,
        objectMapper,
        contentDatabase,
        apiClient,
        appScope,
        analytics,
        clock
    )

    /**
     * Built from the content database alone, with no API client, clock or account database.
     */
    @Singleton
    @Provides
    fun provideMapRepo(
        contentDatabase: ContentDatabase
    ): MapRepo = MapRepo(contentDatabase)

    /**
     * Unlike the other repositories here, ChallengeRepo gets both databases; the client is
     * positional and first, and the named rest may appear in any order.
     */
    @Singleton
    @Provides
    fun provideChallengeRepo(
        calvevanApiClient: CalvevanApiClient,
        accountDb: AccountDatabase,
        contentDb: ContentDatabase,
        localFileCache: LocalFileCache,
        workManager: WorkManager,
        clock: Clock
    ): ChallengeRepo =
        ChallengeRepo(
            calvevanApiClient,
            accountDatabase = accountDb,
            contentDatabase = contentDb,
            workManager = workManager,
            localFileCache = localFileCache,
            clock = clock
        )

    /**
     * Exposed as the DataCleaner interface from the util package, so code there depends on the
     * interface while LocalDataCleaner holds both databases.
     */
    @Provides
    @Singleton
    fun provideDataCleaner(
        contentDatabase: ContentDatabase,
        accountDatabase: AccountDatabase
    ): DataCleaner =
        LocalDataCleaner(contentDatabase, accountDatabase)

    @Provides
    @Singleton
    fun provideExperimentPreferenceProvider(
        @ApplicationContext appContext: Context
    ): ExperimentPreferenceProvider {
        return ExperimentPreferenceProvider(appContext)
    }

    /**
     * This NotificationManager is the class from xyz.calvevan.data.tools, not
     * android.app.NotificationManager; AccountRepo receives this instance.
     */
    @Singleton
    @Provides
    fun provideNotificationManager(accountDatabase: AccountDatabase, clock: Clock): NotificationManager =
        NotificationManager(accountDatabase, clock)

    /**
     * Like the experiment provider, it is built from the application context alone.
     */
    @Singleton
    @Provides
    fun provideDataPreferenceProvider(@ApplicationContext appContext: Context): DataPreferenceProvider =
        DataPreferenceProvider(appContext)

    /**
     * Injected into provideLearningEngine, so requesting the engine also builds this service with
     * both databases, the file cache and the clock.
     */
    @Singleton
    @Provides
    fun provideCertificationUpdateService(
        accountDatabase: AccountDatabase,
        contentDatabase: ContentDatabase,
        localFileCache: LocalFileCache,
        clock: Clock
    ): CertificationUpdateService =
        CertificationUpdateService(accountDatabase, contentDatabase, localFileCache, clock)
}
