/*
 * Holds one video item's progress as an immutable entity, where each change returns a copy.
 * addWatched records a viewing, update overwrites fields from an incoming DTO, and
 * toProgressUpdateDto builds the outgoing DTO. Both progress paths use a private helper that
 * averages the video's own watch state with its children's progress.
 */
package xyz.calvevan.data.entity.content

import java.time.Duration
import java.time.Instant
import java.util.UUID
import xyz.calvevan.data.tools.ChildProgress
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.contentProgress.ContentProgressItemVideoPageDto

data class VideoPageEntity(
  override val contentItemId: UUID,
  override val contentItemVersion: Int,
  val firstWatched: Instant? = null,
  val lastWatched: Instant? = null,
  val timesWatched: Int = 0,
  val cumulativeTimesWatching: Long = 0L, // in milliseconds
  override val progress: Float = 0f, // computed field
  override val progressExcludingSuspended: Float = 0f, // computed field
  override val needsProgressUpdate: Boolean = false,
  override val totalTimeSpentMillis: Long = 0L, // computed field
  override val lastChange: Instant,
) : ContentItemEntity {
  override val type get() = ContentItemType.VIDEO
  override val isSuspended get() = false

  /**
   * Passes 1f because a viewing marks the video itself complete. It leaves firstWatched untouched,
   * and toProgressUpdateDto falls back to lastWatched when firstWatched is null.
   */
  fun addWatched(duration: Duration, now: Instant, childProgress: List<ChildProgress>): VideoPageEntity {
    val progress = calculateProgress(1f, childProgress)
    // Total time is summed here because the helper's totalTimeMillis still uses the old
    // cumulativeTimesWatching, without the new duration.
    return this.copy(
      lastWatched = now,
      timesWatched = this.timesWatched + 1,
      cumulativeTimesWatching = this.cumulativeTimesWatching + duration.toMillis(),
      progress = progress.progress,
      progressExcludingSuspended = progress.progressExcludingSuspended,
      totalTimeSpentMillis = this.cumulativeTimesWatching + duration.toMillis() + childProgress.sumOf { it.totalTimeMillis },
      lastChange = now
    )
  }

  /**
   * Replaces every tracked field with the DTO's values, and lastChange becomes the DTO's changed
   * time.
   */
  fun update(dto: ContentProgressItemVideoPageDto): VideoPageEntity =
    this.copy(
      firstWatched = dto.firsWatched,
      lastWatched = dto.lastWatched,
      timesWatched = dto.timesWatched,
      cumulativeTimesWatching = dto.cumulativeTimeWatching,
      progress = dto.progress,
      // a zero value falls back to the overall progress
      progressExcludingSuspended = if (dto.progressExcludingSuspended == 0f) dto.progress else dto.progressExcludingSuspended,
      totalTimeSpentMillis = dto.totalTimeSpentMillis,
      lastChange = dto.changed
    )

  override fun calculateProgress(childProgress: List<ChildProgress>): ChildProgress {
    // Any single viewing counts as fully watched, so partial viewings add nothing extra.
    val watchingProgress = if (timesWatched > 0) 1f else 0f

    return calculateProgress(watchingProgress, childProgress)
  }

  private fun calculateProgress(watchingProgress: Float, childProgress: List<ChildProgress>): ChildProgress {
    // The video counts as one extra child. For example, children at 0.5 and 0 with the video
    // watched give (0.5 + 0 + 1) / 3 = 0.5. With no children the result equals watchingProgress.
    val totalProgress = (childProgress.map { it.progress }.sum() + watchingProgress) / (childProgress.size + 1)
    val nonSuspendedProgress = childProgress.filter { !it.suspended }
    // Suspended children are dropped from both the sum and the divisor, so they neither raise nor
    // lower this value.
    val totalProgressExcludingSuspended = (nonSuspendedProgress.map { it.progressExcludingSuspended }.sum() + watchingProgress) / (nonSuspendedProgress.size + 1)
    return ChildProgress(
      type = ContentItemType.VIDEO,
      suspended = false,
      progress = totalProgress,
      progressExcludingSuspended = totalProgressExcludingSuspended,
      totalTimeMillis = this.cumulativeTimesWatching + childProgress.sumOf { it.totalTimeMillis }
    )
  }

  /**
   * Due is always null for videos.
   */
  fun toProgressUpdateDto(): ContentProgressItemVideoPageDto {
    return ContentProgressItemVideoPageDto(
      contentItemId = this.contentItemId,
      changed = this.lastChange,
      due = null,
      progress = this.progress,
      progressExcludingSuspended = this.progressExcludingSuspended,
      totalTimeSpentMillis = this.totalTimeSpentMillis,
      firsWatched = this.firstWatched ?: this.lastWatched,
      lastWatched = this.lastWatched,
      timesWatched = this.timesWatched,
      cumulativeTimeWatching = this.cumulativeTimesWatching
    )
  }
}
