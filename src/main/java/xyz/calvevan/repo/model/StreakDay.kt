/*
 * Holds one streak day as read from storage, built from a StreakEntity by copying its fields. It
 * leaves out the entity's lastChange timestamp.
 */
package xyz.calvevan.repo.model

import java.time.LocalDate
import xyz.calvevan.dto.challenge.CrownType

data class StreakDay(
    val day: LocalDate,
    val reviewCount: Int,
    val sectionCount: Int,
    val sessionLength: Long,
    val currentStreakLength: Int,
    val freeze: Boolean,
    val sessionCount: Int,
    val crownType: CrownType? = null,
    val dailyChallengeScore: Int? = null,
) {
    companion object {
        /**
         * Copies every field except lastChange. Two entities that differ only in lastChange
         * therefore map to equal StreakDay values.
         */
        fun from(entity: StreakEntity): StreakDay =
            StreakDay(
                day = entity.day,
                reviewCount = entity.reviewCount,
                sectionCount = entity.sectionCount,
                sessionLength = entity.sessionLength,
                currentStreakLength = entity.currentStreakLength,
                freeze = entity.freeze,
                sessionCount = entity.sessionCount,
                crownType = entity.crownType,
                dailyChallengeScore = entity.dailyChallengeScore,
            )
    }
}
