/*
 * Models a stored pathway: content copied from a PathDto plus local state for offline status,
 * enrollment and when the user last changed it. fromPathDto creates the first row with default
 * local state. Later server refreshes go through update(dto), and enrollment changes go through
 * the progress overload. Every method returns a new copy rather than changing the instance.
 */
package xyz.calvevan.repo.model

import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto.PathwayType
import xyz.calvevan.dto.ProgressUpdatePathway
import xyz.calvevan.dto.path.PathDto

data class PathwayEntity(
  val id: UUID,
  val title: String,
  val shortTitle: String,
  val description: String,
  val featureImageMediaId: UUID,
  val featureImageSquaredMediaId: UUID,
  val featureImageBitmapMediaId: UUID?,
  val baseColor: String,
  val version: Int,
  val pathwayType: PathwayType,

  val expertImageMediaId: UUID?,
  val expertSubtitle: String?,
  val difficulty: Int,
  val emoji: String?,

  val offlineState: OfflineState,

  val enrolled: Boolean = false,

  /**
   * When user has updated enrolled
   */
  val lastUserChange: Instant,

  val firstEnrolled: Instant? = null,
) {


  /**
   * Overwrites only content fields: id, offlineState, enrolled, lastUserChange and firstEnrolled
   * are kept, so refreshing content leaves local progress intact. The DTO's subtitle goes into
   * expertSubtitle.
   */
  fun update(dto: PathDto): PathwayEntity {
    return copy(
      title = dto.title,
      shortTitle = dto.shortTitle,
      description = dto.description,
      featureImageMediaId = dto.featureImageMediaId,
      featureImageSquaredMediaId = dto.featureImageSquaredMediaId,
      featureImageBitmapMediaId = dto.featureImageBitmapMediaId,
      baseColor = dto.baseColor,
      version = dto.version,
      pathwayType = dto.pathwayType,
      expertImageMediaId = dto.expertImageMediaId,
      expertSubtitle = dto.subtitle,
      difficulty = dto.difficulty,
      emoji = dto.emoji
    )
  }

  /**
   * firstEnrolled is always replaced by created, so passing null clears any earlier value.
   */
  fun update(lastUserChange: Instant, data: ProgressUpdatePathway, created: Instant?): PathwayEntity {
    return copy(
      enrolled = data.enrolled,
      lastUserChange = lastUserChange,
      firstEnrolled = created
    )
  }

  fun updateOfflineState(state: OfflineState): PathwayEntity {
    return copy(offlineState = state)
  }

  /**
   * Only the enrolled flag is carried over, so timestamps are not included.
   */
  fun toProgressUpdate(): ProgressUpdatePathway {
    return ProgressUpdatePathway(enrolled)
  }


  companion object {
    /**
     * A new entity starts not offline, not enrolled, with firstEnrolled null and lastUserChange at
     * epoch zero, so any real user change is later.
     */
    fun fromPathDto(dto: PathDto): PathwayEntity {
      return PathwayEntity(
        id = dto.id,
        title = dto.title,
        shortTitle = dto.shortTitle,
        description = dto.description,
        featureImageMediaId = dto.featureImageMediaId,
        featureImageSquaredMediaId = dto.featureImageSquaredMediaId,
        featureImageBitmapMediaId = dto.featureImageBitmapMediaId,
        baseColor = dto.baseColor,
        version = dto.version,
        pathwayType = dto.pathwayType,
        expertImageMediaId = dto.expertImageMediaId,
        expertSubtitle = dto.subtitle,
        difficulty = dto.difficulty,
        emoji = dto.emoji,
        offlineState = OfflineState.NOT_OFFLINE,
        enrolled = false,
        lastUserChange = Instant.ofEpochMilli(0)
      )
    }
  }

}
