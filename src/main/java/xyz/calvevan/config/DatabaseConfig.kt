/*
 * Builds the app's repository layer for Dagger dependency injection. Each provider takes its
 * dependencies from the graph and passes them to one repository's constructor. Every provider is
 * scoped @Singleton, so each repository and the Room AppDatabase are created once per component
 * and then shared. The database is the hub: providers ask AppDatabase for DAOs such as reviewDao2,
 * dtoCache, path2 and streaks. Several repositories receive the same DAO, so they all work through
 * one database instance. Dagger builds AppDatabase on first demand, before any repository that
 * needs it, whatever order the methods appear in here.
 */
package xyz.calvevan.config

import android.content.Context

import androidx.room.Room
import androidx.work.WorkManager

import com.fasterxml.jackson.databind.ObjectMapper

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import java.time.Clock

import javax.inject.Singleton

import xyz.calvevan.api.ApiCredentialsManager
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.repo.AppEventRepository
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.repo.AvatarPartRepository
import xyz.calvevan.repo.CombinationQuestionTool
import xyz.calvevan.repo.DailyChallengeRepository
import xyz.calvevan.repo.EconomyRepository
import xyz.calvevan.repo.ItemRepository
import xyz.calvevan.repo.MapRepository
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
import xyz.calvevan.repo.UserEditRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.VotesRepository
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.repo.db.migrations.MIGRATION_132_133
import xyz.calvevan.repo.db.migrations.MIGRATION_133_134
import xyz.calvevan.repo.db.migrations.MIGRATION_134_135
import xyz.calvevan.repo.db.migrations.MIGRATION_135_136
import xyz.calvevan.repo.db.migrations.MIGRATION_136_137
import xyz.calvevan.repo.db.migrations.MIGRATION_137_138
import xyz.calvevan.repo.db.migrations.MIGRATION_138_139
import xyz.calvevan.repo.db.migrations.MIGRATION_139_140
import xyz.calvevan.repo.db.migrations.MIGRATION_140_141
import xyz.calvevan.repo.db.migrations.MIGRATION_141_142
import xyz.calvevan.repo.db.migrations.MIGRATION_142_143
import xyz.calvevan.repo.db.migrations.MIGRATION_143_144
import xyz.calvevan.repo.db.migrations.MIGRATION_144_145
import xyz.calvevan.repo.db.migrations.MIGRATION_145_146
import xyz.calvevan.repo.db.migrations.MIGRATION_146_147
import xyz.calvevan.repo.db.migrations.MIGRATION_147_148
import xyz.calvevan.repo.db.migrations.MIGRATION_148_149
import xyz.calvevan.repo.db.migrations.MIGRATION_149_150
import xyz.calvevan.repo.db.migrations.MIGRATION_150_151
import xyz.calvevan.repo.db.migrations.MIGRATION_151_152
import xyz.calvevan.repo.db.migrations.MIGRATION_152_153
import xyz.calvevan.repo.db.migrations.MIGRATION_153_154
import xyz.calvevan.repo.db.migrations.MIGRATION_154_155
import xyz.calvevan.repo.db.migrations.MIGRATION_107_108
import xyz.calvevan.repo.db.migrations.MIGRATION_110_111
import xyz.calvevan.repo.db.migrations.MIGRATION_111_112
import xyz.calvevan.repo.db.migrations.MIGRATION_125_126
import xyz.calvevan.repo.db.migrations.MIGRATION_126_127
import xyz.calvevan.repo.db.migrations.MIGRATION_127_128
import xyz.calvevan.repo.db.migrations.MIGRATION_128_129
import xyz.calvevan.repo.db.migrations.MIGRATION_129_130
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.CardLevelModifier
import xyz.calvevan.util.FileCache
import xyz.calvevan.util.PreferenceProvider
import xyz.calvevan.util.PublicProfileCreator
import xyz.calvevan.util.ReviewEvolver
import xyz.calvevan.util.SessionCookieStorage
import xyz.calvevan.util.SuperMemo

/**
 * Dagger binds each provider by its return type, so adding a second provider that returns a type
 * already provided here fails as a duplicate binding at compile time.
 */
@Module
class DatabaseConfig {

    @Provides
    @Singleton
    fun provideAuthRepository(
        api: CalvevanApi,
        cookieStorage: SessionCookieStorage,
        credentialsManager: ApiCredentialsManager
    ): AuthRepository {
        // Arguments are positional, so they must follow the constructor's parameter order, which
        // here happens to match the provider's.
        return AuthRepository(
            api,
            cookieStorage,
            credentialsManager
        )
    }

    @Provides
    @Singleton
    fun provideUserRepository(
        api: CalvevanApi,
        appDatabase: AppDatabase,
        workManager: WorkManager,
        objectMapper: ObjectMapper,
        clock: Clock
    ): UserRepository {
        // The repository gets the whole AppDatabase as well as two of its DAOs, userProfile and
        // dtoCache. workManager is the provider's second parameter but goes last, because the
        // constructor's positional order, not the provider's, decides placement.
        return UserRepository(
            api,
            appDatabase.userProfile(),
            appDatabase,
            appDatabase.dtoCache(),
            objectMapper,
            clock,
            workManager
        )
    }

    @Provides
    @Singleton
    fun appEventRepository(
        api: CalvevanApi,
        clock: Clock,
        preferenceProvider: PreferenceProvider,
        analytics: Analytics,
        @ApplicationContext context: Context
    ): AppEventRepository {
        // Clock is passed first and api second, the reverse of the provider's parameters. The
        // context is the application context, so it lives as long as this singleton rather than
        // any single screen.
        return AppEventRepository(
            clock,
            api,
            preferenceProvider,
            analytics,
            context
        )
    }

    @Provides
    @Singleton
    fun votesRepository(
        api: CalvevanApi,
        clock: Clock
    ): VotesRepository {
        // No database access is involved, only the API and the clock.
        return VotesRepository(
            api,
            clock
        )
    }

    @Provides
    @Singleton
    fun provideStreakRepository(
        api: CalvevanApi,
        appDatabase: AppDatabase,
        clock: Clock
    ): StreakRepository {
        // The streaks DAO is also handed to DailyChallengeRepository, so both repositories read
        // and write streak data through the same singleton database.
        return StreakRepository(
            api,
            appDatabase.streaks(),
            clock
        )
    }

    @Provides
    @Singleton
    fun provideReviewRepository(
        appDatabase: AppDatabase,
        reviewEvolver: ReviewEvolver,
        superMemo: SuperMemo,
        clock: Clock,
        cardLevelModifier: CardLevelModifier,
        @ApplicationContext context: Context
    ): ReviewRepository {
        // reviewDao2 is shared with the section, tile, pre/post test and daily challenge
        // repositories. superMemo is the provider's second helper but goes fifth, after
        // cardLevelModifier, to match the constructor's positional order.
        return ReviewRepository(
            appDatabase.reviewDao2(),
            reviewEvolver,
            clock,
            cardLevelModifier,
            superMemo,
            context
        )
    }

    @Provides
    @Singleton
    fun provideSectionRepository(
        appDatabase: AppDatabase,
        combinationQuestionTool: CombinationQuestionTool,
        clock: Clock
    ): SectionRepository {
        // Three DAOs from the one database go into this repository: section2, reviewDao2 and
        // combinationFact. The CombinationQuestionTool singleton passed here is the same instance
        // SyncRepo receives.
        return SectionRepository(
            appDatabase.section2(),
            appDatabase.reviewDao2(),
            appDatabase.combinationFact(),
            combinationQuestionTool,
            clock
        )
    }

    @Provides
    @Singleton
    fun providePathRepository(
        appDatabase: AppDatabase,
        clock: Clock
    ): PathRepository {
        // The path2 DAO also feeds PathRatingRepository and PrePostTestRepository, so changes made
        // by one are visible to the others through the shared database.
        return PathRepository(
            appDatabase.path2(),
            clock
        )
    }

    @Provides
    @Singleton
    fun provideTileRepository(
        appDatabase: AppDatabase,
        clock: Clock
    ): TileRepository {
        return TileRepository(
            appDatabase.tile2(),
            appDatabase.reviewDao2(),
            clock
        )
    }

    @Provides
    @Singleton
    fun mapRepository(
        appDatabase: AppDatabase,
        clock: Clock
    ): MapRepository {
        return MapRepository(appDatabase.mapDao(), clock)
    }

    @Provides
    @Singleton
    fun provideItemRepository(
        api: CalvevanApi,
        appDatabase: AppDatabase,
        clock: Clock,
        analytics: Analytics
    ): ItemRepository {
        return ItemRepository(
            api,
            appDatabase.items(),
            clock,
            analytics
        )
    }

    @Provides
    @Singleton
    fun provideAvatarPartsRepository(
        appDatabase: AppDatabase
    ): AvatarPartRepository {
        return AvatarPartRepository(
            appDatabase.avatarPart()
        )
    }

    @Provides
    @Singleton
    fun provideEconomyRepository(
        api: CalvevanApi
    ): EconomyRepository {
        return EconomyRepository(api)
    }

    @Provides
    @Singleton
    fun providePathRatingRepository(
        api: CalvevanApi,
        appDatabase: AppDatabase,
        objectMapper: ObjectMapper,
        clock: Clock
    ): PathRatingRepository {
        // Like the user and daily challenge providers, this one pairs dtoCache with the
        // ObjectMapper. dtoCache is shared by those three repositories and by RatingRepository.
        return PathRatingRepository(
            api,
            appDatabase.path2(),
            appDatabase.dtoCache(),
            objectMapper,
            clock
        )
    }

    @Provides
    @Singleton
    fun provideRatingRepository(
        api: CalvevanApi,
        appDatabase: AppDatabase
    ): RatingRepository {
        return RatingRepository(api, appDatabase.dtoCache())
    }

    @Provides
    @Singleton
    fun provideUserEditsRepository(
        api: CalvevanApi,
        clock: Clock
    ): UserEditRepository {
        return UserEditRepository(api, clock)
    }

    @Provides
    @Singleton
    fun providePrePostTestRepository(
        clock: Clock,
        appDatabase: AppDatabase,
        api: CalvevanApi
    ): PrePostTestRepository {
        return PrePostTestRepository(
            appDatabase.prePostTest(),
            appDatabase.path2(),
            appDatabase.reviewDao2(),
            clock
        )
    }

    @Provides
    @Singleton
    fun provideSyncRepository(
        api: CalvevanApi,
        appDatabase: AppDatabase,
        clock: Clock,
        fileCache: FileCache,
        preferenceProvider: PreferenceProvider,
        combinationQuestionTool: CombinationQuestionTool,
        publicProfileCreator: PublicProfileCreator,
        notificationRepository: NotificationRepository,
        workManager: WorkManager
    ): SyncRepo {
        // Named arguments make this call independent of the constructor's parameter order, unlike
        // the positional calls above. SyncRepo takes the whole database rather than single DAOs.
        // It also depends on NotificationRepository, which must be bound elsewhere in the graph
        // for this provider to compile.
        return SyncRepo(
            database = appDatabase,
            api = api,
            fileCache = fileCache,
            clock = clock,
            combinationQuestionTool = combinationQuestionTool,
            preferenceProvider = preferenceProvider,
            publicProfileCreator = publicProfileCreator,
            notificationRepository = notificationRepository,
            workManager = workManager,
        )
    }

    @Provides
    @Singleton
    fun provideChallengeRepository(
        appDatabase: AppDatabase,
        objectMapper: ObjectMapper,
        api: CalvevanApi,
        clock: Clock
    ): DailyChallengeRepository {
        // This repository pulls four database accessors: challenge, reviewDao2, streaks and
        // dtoCache. Its data therefore overlaps with the review, streak and cache-based
        // repositories through the one shared database.
        return DailyChallengeRepository(
            appDatabase.challenge(),
            appDatabase.reviewDao2(),
            appDatabase.streaks(),
            api,
            appDatabase.dtoCache(),
            objectMapper,
            clock
        )
    }

    @Provides
    @Singleton
    fun provideAppDatabase(
        @ApplicationContext appContext: Context
    ): AppDatabase {
        // Room opens or creates the SQLite file named "calvevan", so changing the name starts from
        // an empty database. Room looks up migrations by their start and end versions, so the
        // order of this list does not matter. For example, a database at 132 is stepped
        // 132→133→134 and onward toward the version AppDatabase declares. A stored version with no
        // chain of listed migrations to that version, such as 108, where none starts, triggers
        // fallbackToDestructiveMigration. Room then drops and recreates all tables, discarding
        // local data, instead of throwing.
        return Room.databaseBuilder(
            appContext,
            AppDatabase::class.java, "calvevan"
        )
            .addMigrations(
                MIGRATION_107_108,
                MIGRATION_110_111,
                MIGRATION_111_112,
                MIGRATION_125_126,
                MIGRATION_126_127,
                MIGRATION_127_128,
                MIGRATION_128_129,
                MIGRATION_129_130,
                MIGRATION_132_133,
                MIGRATION_133_134,
                MIGRATION_134_135,
                MIGRATION_135_136,
                MIGRATION_136_137,
                MIGRATION_137_138,
                MIGRATION_138_139,
                MIGRATION_139_140,
                MIGRATION_140_141,
                MIGRATION_141_142,
                MIGRATION_142_143,
                MIGRATION_143_144,
                MIGRATION_144_145,
                MIGRATION_145_146,
                MIGRATION_146_147,
                MIGRATION_147_148,
                MIGRATION_148_149,
                MIGRATION_149_150,
                MIGRATION_150_151,
                MIGRATION_151_152,
                MIGRATION_152_153,
                MIGRATION_153_154,
                MIGRATION_154_155,
            )
            .fallbackToDestructiveMigration()
            .build()
    }
}
