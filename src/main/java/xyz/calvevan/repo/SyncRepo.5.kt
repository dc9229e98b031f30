package xyz.calvevan.repo

import android.util.Log
import androidx.room.withTransaction
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.repo.model.OfflineState
import xyz.calvevan.repo.model.PathwayEntity
import xyz.calvevan.repo.model.ReviewEntity
import xyz.calvevan.repo.model.SectionEntity
import xyz.calvevan.repo.model.SectionReviews
import xyz.calvevan.repo.model.TileEntity

class SyncRepo @Inject constructor(
    private val database: AppDatabase,
    private val api: CalvevanApi
) {
    // Fetches a pathway's content from the API and stores its tiles, sections, reviews and
    // pathway record locally; on failure the pathway is marked as not offline.
    suspend fun downloadPathway(pathId: UUID): Unit = withContext(Dispatchers.IO) {
        // The DOWNLOADING state is set only if the pathway row already exists; for a new pathway
        // no state is visible until the download finishes.
        database.path2()
            .getPathEntity(pathId)?.apply {
                database.path2().update(updateOfflineState(OfflineState.DOWNLOADING))
            }
        try {
            // A null payload throws here and takes the failure path below.
            val pathwayDto = api.getPath().getPathwayContent(pathId).payload!!

            // The tile entity receives its own section count, e.g. a tile with 3 sections stores
            // 3.
            val tiles = pathwayDto.content.map { tile ->
                TileEntity.fromContentDto(tile, tile.sections.size)
            }
            val sections = pathwayDto.content.flatMap { tile ->
                tile.sections.map { section -> SectionEntity.fromContentDto(section, tile.tileId) }
            }
            val reviews = pathwayDto.content.flatMap { tile ->
                tile.sections.flatMap { section ->
                    section.reviews.map { review -> ReviewEntity.fromDto(review) }
                }
            }
            val sectionReviews = pathwayDto.content.flatMap { tile ->
                tile.sections.flatMap { section ->
                    section.reviews.map { review ->
                        SectionReviews(
                            reviewId = review.id,
                            tileId = tile.tileId,
                            sectionId = section.id
                        )
                    }
                }
            }
            val tileIds = pathwayDto.content.map { it.tileId }
            val sectionIds = sections.map { it.id }
            val reviewIds = reviews.map { it.id }
            database.withTransaction { replaceReviews(reviewIds, reviews, sectionReviews) }
            database.withTransaction { replaceSections(sectionIds, sections) }
            // Each table group is committed in its own transaction, so a failure here leaves the
            // reviews and sections written above in place while the pathway is still marked
            // NOT_OFFLINE.
            database.withTransaction { replaceTiles(tileIds, tiles) }

            updateMapTiles(
                pathwayDto.pathway,
                tiles = pathwayDto.content.associateBy { it.tileId }
            )

            // When the pathway row exists it is updated from the DTO and marked OFFLINE; otherwise
            // a new row is inserted as OFFLINE. This step runs only after all content writes
            // succeed.
            database.path2().getPathEntity(pathwayDto.pathway.id)
                ?.update(pathwayDto.pathway)
                ?.updateOfflineState(OfflineState.OFFLINE)
                ?.let {
                    database.path2().update(it)
                }
                ?: database.path2()
                    .insert(
                        PathwayEntity.fromPathDto(pathwayDto.pathway)
                            .updateOfflineState(OfflineState.OFFLINE)
                    )
        } catch (t: Throwable) {
            Log.e("Calvevan", "Error downloading path: $pathId", t)
            database.path2().getPathEntity(pathId)?.apply {
                database.path2().update(updateOfflineState(OfflineState.NOT_OFFLINE))
            }
        }
    }
}
