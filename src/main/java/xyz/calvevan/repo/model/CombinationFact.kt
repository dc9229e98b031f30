/*
 * Immutable record of a left and right phrase pair joined by a link, with direction, optional
 * section and review membership count.
 */
package xyz.calvevan.repo.model

import xyz.calvevan.dto.MatchPairDirection
import java.util.UUID

data class CombinationFact(
  val id: UUID,
  val sectionId: UUID?,
  val direction: MatchPairDirection,
  val link: String,
  val linkPhrase: String,
  val leftPhrase: String,
  val rightPhrase: String,
  val reviewMembershipCount: Int,
  val sectionTriggered: Boolean,
)
