/*
 * One fact linking a left and right phrase; sectionId is optional and direction defaults to
 * TWO_WAY.
 */
package xyz.calvevan.dto.fact

import java.util.UUID

import xyz.calvevan.dto.MatchPairDirection

data class CombinationFactDto(
    val id: UUID,
    val sectionId: UUID? = null,
    val direction: MatchPairDirection = MatchPairDirection.TWO_WAY,
    val link: String,
    val linkPhrase: String,
    val leftPhrase: String,
    val rightPhrase: String,
)
