/*
 * Models one stored streak day as an immutable record. Two factories create it: new starts a fresh
 * day, and from rebuilds one from a progress-update DTO. Each update method returns a copy and
 * restamps lastChange from the Clock passed in, so callers must keep the returned value.
 * toProgressUpdate turns the record back into the DTO and leaves out lastChange.
 */
package xyz.calvevan.repo.model

import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import xyz.calvevan.dto.ProgressUpdateDataStreak
import xyz.calvevan.dto.challenge.CrownType

data class StreakEntity(
    val day: LocalDate,
    val reviewCount: Int,
    val sectionCount: Int,
    val sessionLength: Long,
    val currentStreakLength: Int,
    val lastChange: Instant,
    val freeze: Boolean = false,
    val sessionCount: Int,
    val crownType: CrownType? = null,
    val dailyChallengeScore: Int? = null,
) {
    companion object {
        /**
         * The streak length is one more than the previous day's, so previousStreakLength 4 gives
         * 5. When no day is passed, it is today's date in the clock's zone, read at each call.
         * sessionCount has no default and must be passed.
         */
        fun new(
            previousStreakLength: Int,
            reviews: Int = 0,
            sections: Int = 0,
            length: Long = 0,
            clock: Clock,
            day: LocalDate = LocalDate.now(clock),
            freeze: Boolean = false,
            sessionCount: Int,
            crownType: CrownType? = null,
            dailyChallengeScore: Int? = null,
        ): StreakEntity =
            StreakEntity(
                day = day,
                reviewCount = reviews,
                sectionCount = sections,
                sessionLength = length,
                currentStreakLength = previousStreakLength + 1,
                lastChange = clock.instant(),
                freeze = freeze,
                sessionCount = sessionCount,
                crownType = crownType,
                dailyChallengeScore = dailyChallengeScore,
            )

        /**
         * A missing freeze becomes false and a missing sessionCount becomes 1. lastChange comes
         * from the caller, because the DTO has no such field.
         */
        fun from(
            dto: ProgressUpdateDataStreak,
            lastChange: Instant,
        ): StreakEntity =
            StreakEntity(
                day = dto.streakDay,
                currentStreakLength = dto.currentStreakLength,
                reviewCount = dto.reviewCount,
                sectionCount = dto.sectionCount,
                sessionLength = dto.sessionLength,
                freeze = dto.freeze ?: false,
                lastChange = lastChange,
                sessionCount = dto.sessionCount ?: 1,
                crownType = dto.crownType,
                dailyChallengeScore = dto.dailyChallengeScore,
            )
    }

    /**
     * Adds each delta to the running totals, so reviewCount 10 with reviews 3 gives 13. Every
     * delta defaults to 0, so a call with only a clock just restamps lastChange. Deltas are added
     * as given, without any range check.
     */
    fun add(
        reviews: Int = 0,
        sections: Int = 0,
        length: Long = 0,
        sessions: Int = 0,
        clock: Clock,
    ): StreakEntity =
        copy(
            reviewCount = reviewCount + reviews,
            sectionCount = sectionCount + sections,
            sessionLength = sessionLength + length,
            lastChange = clock.instant(),
            sessionCount = sessionCount + sessions,
        )

    /**
     * Sets the length to previous + 1, as new does, and resets sessionCount to 1. The review
     * count, section count and sessionLength are kept unchanged.
     */
    fun freeze(
        previousStreakLength: Int,
        clock: Clock,
    ): StreakEntity =
        copy(
            currentStreakLength = previousStreakLength + 1,
            lastChange = clock.instant(),
            freeze = true,
            sessionCount = 1,
        )

    /**
     * Replaces any earlier crown and score rather than combining them with the new ones.
     */
    fun addChallengeResult(
        crownType: CrownType,
        score: Int,
        clock: Clock,
    ): StreakEntity =
        copy(
            lastChange = clock.instant(),
            crownType = crownType,
            dailyChallengeScore = score,
        )

    /**
     * Stores the length exactly as given, with no + 1, unlike new and freeze.
     */
    fun fixLength(
        currentStreakLength: Int,
        clock: Clock,
    ): StreakEntity =
        copy(
            currentStreakLength = currentStreakLength,
            lastChange = clock.instant(),
        )

    /**
     * Works as the inverse of from. Passing the result back through from with the same lastChange
     * gives an equal entity.
     */
    fun toProgressUpdate(): ProgressUpdateDataStreak =
        ProgressUpdateDataStreak(
            sessionLength = sessionLength,
            sectionCount = sectionCount,
            reviewCount = reviewCount,
            currentStreakLength = currentStreakLength,
            streakDay = day,
            freeze = freeze,
            sessionCount = sessionCount,
            crownType = crownType,
            dailyChallengeScore = dailyChallengeScore,
        )
}
