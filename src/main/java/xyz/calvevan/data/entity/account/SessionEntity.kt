/*
 * Holds the record of one learning session: what started it, its content, the due reviews queued
 * for it, its counters and flags, and whether it has been synced. New sessions come from
 * createNewSession. toDto turns a session into a SessionDto, deriving the earned stamp and filling
 * in a missing end time.
 */
package xyz.calvevan.data.entity.account

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import xyz.calvevan.dto2.activity.SessionDto

/**
 * All fields are vals, so any change is made with copy, which keeps the id and start unless they
 * are overridden.
 */
data class SessionEntity(
    val id: UUID,
    val origin: SessionOrigin,
    val contentType: SessionContentType,
    val localDate: LocalDate,
    val streakStart: LocalDate?,
    val stampStart: Boolean,

    val pathId: UUID?,
    val orbId: UUID?,

    val dueReviews: List<UUID>,
    val dueReviewPathways: List<UUID?>,
    val dueReviewOrbs: List<UUID?>,
    val dueReviewOrbsNextReviewMin: List<Instant?>,
    val dueReviewOrbsSpacingMin: List<Duration?>,
    val howWhyResults: List<UUID>?,
    val howWhyResultsPathways: List<UUID>?,

    val orbComplete: Boolean = false,
    val complete: Boolean = false,
    val cancelled: Boolean = false,
    val start: Instant,
    val end: Instant? = null,

    val learningTimeMillis: Long = 0,

    val newReviewCountCorrect: Int = 0,
    val newReviewCountIncorrect: Int = 0,
    val dueReviewCountCorrect: Int = 0,
    val dueReviewCountIncorrect: Int = 0,
    val pageCount: Int = 0,
    val videoCount: Int = 0,
    val completedIds: List<UUID> = emptyList(),

    // Whether this has been synced
    val synced: Boolean
) {
    /**
     * The stamp depends only on complete; orbComplete and cancelled have no effect on it.
     */
    fun stampEarned(): Boolean = complete

    fun toDto(): SessionDto {
        // This is computed once so that the streak-start gate and the DTO's stamp flag always
        // agree.
        val stampEarned = stampEarned()
        // The streak start is only reported when the stamp was earned
        val sstART = if (stampEarned) streakStart else null
        // Arguments are positional, so their order must match the SessionDto constructor. A null
        // end becomes the current time, so converting an unfinished session twice gives two
        // different end values. orbComplete is sent as a count of 1 or 0.
        return SessionDto(
            id, localDate, sstART, start, end ?: Instant.now(), stampEarned, learningTimeMillis,
            newReviewCountCorrect, newReviewCountIncorrect, dueReviewCountCorrect,
            dueReviewCountIncorrect,
            if (orbComplete) 1 else 0,
            pageCount, videoCount,
        )
    }

    companion object {
        /**
         * Each call makes a new random id and marks the session unsynced, with start set to now.
         */
        fun createNewSession(
            localDate: LocalDate,
            streakStart: LocalDate?,
            stampStart: Boolean,
            origin: SessionOrigin,
            contentType: SessionContentType,
            now: Instant,
            pathRef: UUID? = null,
            orbRef: UUID? = null,
            dueReviewRefs: List<UUID>,
            dueReviewPathRefs: List<UUID?>,
            dueReviewOrbRefs: List<UUID?>,
            dueReviewNextReviewMins: List<Instant?>,
            dueReviewSpacingMins: List<Duration?>,
        ): SessionEntity {
            // Counters start at zero, flags start false, end is null and completedIds is empty,
            // all from the defaults. The how/why results are null rather than empty lists.
            return SessionEntity(
                id = UUID.randomUUID(),
                origin = origin,
                contentType = contentType,
                localDate = localDate,
                streakStart = streakStart,
                stampStart = stampStart,

                pathId = pathRef,
                orbId = orbRef,

                dueReviews = dueReviewRefs,
                dueReviewPathways = dueReviewPathRefs,
                dueReviewOrbs = dueReviewOrbRefs,
                dueReviewOrbsNextReviewMin = dueReviewNextReviewMins,
                dueReviewOrbsSpacingMin = dueReviewSpacingMins,
                howWhyResults = null,
                howWhyResultsPathways = null,
                start = now,
                synced = false
            )
        }
    }
}
