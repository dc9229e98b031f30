/*
 * Carries an integer change to one item type's value, with the time the change happened.
 */
package xyz.calvevan.dto.request

import java.time.Instant
import xyz.calvevan.dto.item.ItemType

data class UpdateItemValueRequestDto(
  val type: ItemType,
  val change: Int,
  val changeTimestamp: Instant
)
