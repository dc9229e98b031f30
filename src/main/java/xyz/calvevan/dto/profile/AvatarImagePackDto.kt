/*
 * Describes one versioned avatar image pack, mapping names to body and headgear image IDs and
 * gradients to string lists.
 */
package xyz.calvevan.dto.profile

import java.util.UUID

data class AvatarImagePackDto(
  val packId: UUID,
  val public: Boolean,
  val name: String,
  val description: String,
  val packVersion: Int,
  val bodyImages: Map<String, UUID>,
  val headgearImages: Map<String, UUID>,
  val gradients: Map<String, List<String>>
)
