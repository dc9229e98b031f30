/*
 * Stores one rating of a given type, with its score, optional comment and last-change time, and
 * converts it to and from GeneralRatingDto.
 */
package xyz.calvevan.data.entity.account

import java.time.Instant

import xyz.calvevan.dto2.profile.DeviceType
import xyz.calvevan.dto2.rating.GeneralRatingDto
import xyz.calvevan.dto2.rating.GeneralRatingType

data class GeneralRatingEntity(
  val id: GeneralRatingType,
  val rating: Int,
  val comment: String?,
  val lastChange: Instant
) {
  /**
   * The device type is always ANDROID_APP, and the entity's id becomes the DTO's type.
   */
  fun toDto() = GeneralRatingDto(
    type = id,
    deviceType = DeviceType.ANDROID_APP,
    rating = rating,
    lastChange = lastChange,
    comment = comment
  )

  companion object {
    fun fromDto(dto: GeneralRatingDto) = GeneralRatingEntity(
      id = dto.type,
      rating = dto.rating,
      comment = dto.comment,
      lastChange = dto.lastChange
    )
  }
}
