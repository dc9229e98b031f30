/*
 * Models sync state as three closed cases and keeps the current one in an injected singleton
 * repository, which publishes it as a read-only flow starting at Idle.
 */
package xyz.calvevan.repo

import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import xyz.calvevan.dto.ProgressUpdateDto
import xyz.calvevan.dto.ProgressUpdateType
import xyz.calvevan.repo.db.AppDatabase

/**
 * Sealed, so a `when` over every case needs no else branch.
 */
sealed class SyncStatus {
    object Idle : SyncStatus()
    object InProgress : SyncStatus()
    /**
     * Data class equality means setting an identical message again is not re-emitted by the
     * StateFlow.
     */
    data class Error(val message: String) : SyncStatus()
}

/**
 * One shared instance, so every collector sees the same status.
 */
@Singleton
class SyncRepo @Inject constructor(
    private val database: AppDatabase,
    private val apiService: ApiService,
    private val sectionAppRepo: SectionAppRepo,
    private val streakRepo: StreakRepo,
    private val userProfileRepo: UserProfileRepo,
    private val combinationFactRepo: CombinationFactRepo,
    private val reviewRepo: ReviewRepo,
    private val appScope: AppScope,
    private val prePostTestRepo: PrePostTestRepo,
    private val appHealthRepo: AppHealthRepo,
    private val connectionRepo: ConnectionRepo,
    private val buildConfig: BuildConfig,
    private val appHealthMetricsRepo: AppHealthMetricsRepo,
    private val localProgressRepo: LocalProgressRepo
) {

    private val TAG = "SyncRepo"
    /**
     * Only this class can change the status.
     */
    private val _syncStatus = MutableStateFlow<SyncStatus>(SyncStatus.Idle)
    /**
     * Read-only view; new collectors receive the current value at once.
     */
    val syncStatus = _syncStatus.asStateFlow()
}
