/*
 * Holds an integer count for the entity with the given id.
 */
package xyz.calvevan.repo.model

import java.util.UUID

data class Count(
  val id: UUID,
  val count: Int,
)
