/*
 * Holds a locally stored pathway content item with its map placement, display fields, review-date
 * percentiles and rolled-up progress. Progress moves both ways through
 * ContentProgressItemPathwayDto: update copies an incoming figure into a new immutable instance,
 * and toProgressUpdateDto builds the outgoing figure from the current one. calculateProgress folds
 * the children's ChildProgress records into one record for the pathway, which never reports itself
 * as suspended.
 */
package xyz.calvevan.data.entity.content

import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import xyz.calvevan.data.map.placement.CubeOutlinePoint
import xyz.calvevan.data.tools.ChildProgress
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.PathwayShape
import xyz.calvevan.dto2.contentProgress.ContentProgressItemPathwayDto

data class PathwayEntity(
    override val contentItemId: UUID,
    override val contentItemVersion: Int,
    val shape: PathwayShape?,
    val outline: List<CubeOutlinePoint>? = null,
    val anchorQ: Int? = null,
    val anchorR: Int? = null,
    val anchorS: Int? = null,
    val baseColor: String,
    val title: String,
    val nextReview10Percentile: LocalDate? = null,
    val nextReview25Percentile: LocalDate? = null,
    val nextReviewMedian: LocalDate? = null,
    val nextReviewLogAverage: LocalDate? = null,
    val nextReview75Percentile: LocalDate? = null,
    val nextReview90Percentile: LocalDate? = null,
    val editorsChoice: Boolean,
    val featureImageCached: Boolean,
    override val progress: Float = 0f,
    override val progressExcludingSuspended: Float = 0f,
    override val needsProgressUpdate: Boolean = false,
    override val totalTimeSpentMillis: Long = 0L,
    override val lastChange: Instant,
) : ContentItemEntity {
    /**
     * Returns a new instance instead of changing this one. Only the 10th, median and 90th
     * percentile review dates are taken from the DTO, so the 25th, 75th and log-average dates keep
     * their current values.
     */
    fun update(dto: ContentProgressItemPathwayDto): PathwayEntity {
        return copy(
            progress = dto.progress,
            // A zero value means the server sent no separate figure, so fall back to the overall progress
            progressExcludingSuspended = (if (dto.progressExcludingSuspended == 0.0F) dto.progress else dto.progressExcludingSuspended),
            totalTimeSpentMillis = dto.totalTimeSpentMillis,
            lastChange = dto.changed,
            nextReview10Percentile = dto.minNextTenth,
            nextReviewMedian = dto.minNextMedian,
            nextReview90Percentile = dto.minNextNinetieth
        )
    }

    /**
     * Sends the same three review percentiles that update reads, and leaves due null.
     */
    fun toProgressUpdateDto(): ContentProgressItemPathwayDto {
        return ContentProgressItemPathwayDto(
            contentItemId = contentItemId,
            changed = lastChange,
            due = null,
            progress = progress,
            progressExcludingSuspended = progressExcludingSuspended,
            minNextTenth = nextReview10Percentile,
            minNextMedian = nextReviewMedian,
            minNextNinetieth = nextReview90Percentile,
            totalTimeSpentMillis = totalTimeSpentMillis
        )
    }

    override val type: ContentItemType
        get() = ContentItemType.PATHWAY

    override fun calculateProgress(childProgress: List<ChildProgress>): ChildProgress {
        // With no children the pathway counts as untouched, with every figure at zero.
        if (childProgress.isEmpty()) {
            return ChildProgress(
                type = ContentItemType.PATHWAY,
                suspended = false,
                progress = 0.0F,
                progressExcludingSuspended = 0.0F,
                totalTimeMillis = 0L
            )
        }
        // Plain mean over all children, suspended ones included: children at 0.5 and 1.0 give
        // 0.75.
        val progress: Float = childProgress.map { it.progress }.sum() / childProgress.size
        // Averages only unsuspended children. If every child is suspended, nothing is left to
        // finish, so the result is 1.0. For example, a suspended child at 0.2 and an active one at
        // 0.6 give 0.6.
        val progressExcludingSuspended: Float =
            childProgress.filter { it.suspended.not() }
                .let { if (it.isEmpty()) 1.0f else it.map { it.progressExcludingSuspended }.sum() / it.size }
        // Time counts every child, suspended or not.
        val totalTimeMillis: Long = childProgress.sumOf { it.totalTimeMillis }
        return ChildProgress(
            type = ContentItemType.PATHWAY,
            suspended = false,
            progress = progress,
            progressExcludingSuspended = progressExcludingSuspended,
            totalTimeMillis = totalTimeMillis
        )
    }

    /**
     * A pathway never counts as suspended, in line with the suspended = false that
     * calculateProgress returns.
     */
    override val isSuspended: Boolean
        get() = false

    // Names that the DAO queries read: the table and columns of the schema (ContentDatabase_Impl).
    companion object {
        const val TABLE_NAME = "pathway"
        const val CONTINENT_ID = "continent_id"
        const val TITLE = "title"
    }
}
