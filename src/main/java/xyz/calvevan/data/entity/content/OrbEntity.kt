/*
 * Holds an orb's stored progress and review figures as an immutable record, and every change
 * returns a new copy. Progress arrives from a ContentProgressItemOrbDto and goes back out through
 * toProgressUpdateDto. An OrbDto only changes the version and the fallback colour.
 * calculateProgress rolls the children's ChildProgress up into the orb's own, and atRisk checks
 * the earliest next review against a given instant.
 */
package xyz.calvevan.data.entity.content

import java.time.Duration
import java.time.Instant
import java.util.UUID
import xyz.calvevan.data.tools.ChildProgress
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.release.OrbDto
import xyz.calvevan.dto2.contentProgress.ContentProgressItemOrbDto

data class OrbEntity(
    override val contentItemId: UUID,
    override val contentItemVersion: Int,
    override val progress: Float = 0f,
    override val progressExcludingSuspended: Float = 0f,
    override val needsProgressUpdate: Boolean = false,
    override val totalTimeSpentMillis: Long = 0L,
    override val lastChange: Instant,
    val completed: Instant? = null,
    val fallbackColor: String? = null,
    val learnableItemsCount: Int = -1,
    val activeReviewsCount: Int = -1,
    val nextReviewMin: Instant? = null,
    val nextReviewMedian: Instant? = null,
    val spacingMin: Duration? = null,
) : ContentItemEntity {

    /**
     * When the incoming progressExcludingSuspended is exactly 0f, plain progress is stored in its
     * place, so progress 0.4 arriving with 0f is kept as 0.4 for both.
     */
    fun update(dto: ContentProgressItemOrbDto): OrbEntity =
        copy(
            progress = dto.progress,
            progressExcludingSuspended = dto.progressExcludingSuspended
                .takeIf { it != 0f }
                ?: dto.progress,
            totalTimeSpentMillis = dto.totalTimeSpentMillis,
            lastChange = dto.changed,
            completed = dto.completed,
        )

    /**
     * A null fallbackColor keeps the current colour rather than clearing it.
     */
    fun update(dto: OrbDto, fallbackColor: String?): OrbEntity =
        copy(contentItemVersion = dto.version, fallbackColor = fallbackColor ?: this.fallbackColor)

    fun toProgressUpdateDto() =
        ContentProgressItemOrbDto(
            contentItemId = contentItemId,
            changed = lastChange,
            due = null,
            progress = progress,
            totalTimeSpentMillis = totalTimeSpentMillis,
            progressExcludingSuspended = progressExcludingSuspended,
            completed = completed,
        )

    override val isSuspended: Boolean
        get() = false

    override val type: ContentItemType
        get() = ContentItemType.ORB

    /**
     * Averages progress over all children, averages excluding-suspended progress over the
     * unsuspended children only, and sums their time. A child at 0.5 (0.5 excluding suspended)
     * plus a suspended child at 1.0 gives 0.75 and 0.5. The result is never marked suspended, and
     * no children gives all zeros.
     */
    override fun calculateProgress(childProgress: List<ChildProgress>): ChildProgress =
        when {
            childProgress.isEmpty() -> ChildProgress(type, false, 0f, 0f, 0L)
            else -> {
                val progress = childProgress.map { it.progress }.sum() / childProgress.size
                val nonSuspended = childProgress.filter { !it.suspended }
                // With every child suspended, nothing is left to learn
                val progressExcludingSuspended = if (nonSuspended.isEmpty()) 1f else
                    nonSuspended.map { it.progressExcludingSuspended }.sum() / nonSuspended.size
                val totalTimeMillis = childProgress.sumOf { it.totalTimeMillis }
                ChildProgress(type, false, progress, progressExcludingSuspended, totalTimeMillis)
            }
        }

    companion object {
        const val TABLE_NAME = "orb"
        /**
         * True only when nextReviewMin is set and strictly earlier than on, so a null
         * nextReviewMin yields false.
         */
        fun atRisk(on: Instant, nextReviewMin: Instant?): Boolean = nextReviewMin?.isBefore(on) == true
    }

    fun atRisk(on: Instant): Boolean = atRisk(on, nextReviewMin = nextReviewMin)
}
