package xyz.calvevan.repo

import androidx.room.withTransaction
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.dto.continent.ContinentDto
import xyz.calvevan.dto.continent.ContinentPathwayMappingDto
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.repo.model.ContinentEntity
import xyz.calvevan.repo.model.ContinentToPathwayEntity
import xyz.calvevan.util.FileCache

class SyncRepo internal constructor(
  internal val database: AppDatabase,
  private val fileCache: FileCache,
  private val clock: Clock,
) {
  private suspend fun updateContinent(dto: ContinentDto, isPrivate: Boolean) = withContext(Dispatchers.IO) {
    // The read happens outside the transaction, so the insert-or-reconcile choice rests on state
    // that could change before the transaction starts.
    val existingEntity: ContinentEntity? = database.continents().getContinent(dto.id)
    if (existingEntity == null) {
      // insert continent and links into db
      database.withTransaction {
        insertContinent(dto, isPrivate)
      }
    } else {
      // there is already an existing representation of the continent. it will need to be
      // reconciled.

      // gets the existing ContinentToPathwayEntities.
      val existingMaps = database.continents().getAllMappings(dto.id)

      // stored mappings whose pathway is no longer in the dto
      val unlinkedMaps = existingMaps.filter { it: ContinentToPathwayEntity -> dto.pathwayMappings.none { it2: ContinentPathwayMappingDto -> it2.pathId == it.pathwayId } }
      // mappings in the dto that are not stored yet (just insert the link)
      val linksToInsert: List<ContinentPathwayMappingDto> = dto.pathwayMappings.filter { mapGroup -> existingMaps.none { fpe -> fpe.pathwayId == mapGroup.pathId } }

      // update continent in db
      database.withTransaction {
        // Both diff lists are computed before the transaction; removals and inserts then apply
        // together or not at all.
        syncContinentMappings(unlinkedMaps, linksToInsert, dto, existingEntity)
      }
    }
  }

  /**
   * Order matters: pre/post tests are cancelled and expired cache rows dropped before streaks are
   * fixed and placement runs on the settled data.
   */
  suspend fun finishSync(forceLayout: Boolean = false) {
    cancelNecessaryPrePostTests()

    val now = clock.instant()
    // Expiry is judged against the injected clock, so tests can fix the current instant.
    database.dtoCache().invalidateExpired(now)

    fixStreakLengths()

    runAutoPlacement(forceLayout)
  }

  private suspend fun runAutoPlacement(forceLayout: Boolean = false) = withContext(Dispatchers.IO) {
    autoPlacementWork(forceLayout)
  }

  suspend fun ensureAudioOffline(pathId: java.util.UUID) {
    withContext(Dispatchers.IO) {
      val sections = database.section2().getAllSectionEntitiesForPath(pathId)
      for (section in sections) {
        // Up to three audio files per section are pre-cached; absent ids are skipped.
        section.mediaId?.let { fileCache.getAudio(it, preCacheOnly = true) }
        section.audioMediaIdEasy?.let { fileCache.getAudio(it, preCacheOnly = true) }
        section.audioMediaIdExpert?.let { fileCache.getAudio(it, preCacheOnly = true) }
      }
    }
  }

  private suspend fun ensureReviewImagesOffline(pathId: java.util.UUID) {
    withContext(Dispatchers.IO) {
      val reviews = database.reviewDao2().getAllReviewEntitiesWithMediaForPath(pathId)
      // Reviews without a recall image are dropped; only large images are pre-cached.
      for (mediaId in reviews.mapNotNull { it.imageRecallMediaId }) {
        fileCache.getImage(mediaId, MediaSizeDto.LARGE, preCacheOnly = true)
      }
    }
  }
}
