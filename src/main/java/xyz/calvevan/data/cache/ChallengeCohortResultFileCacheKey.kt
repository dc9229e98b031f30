package xyz.calvevan.data.cache

import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import xyz.calvevan.data.entity.CacheObjectType

data class ChallengeCohortResultFileCacheKey(
        override val type: CacheObjectType = CacheObjectType.CHALLENGE_COHORT_RESULT,
        override val defaultCacheDuration: Duration = Duration.ofMinutes(30),
        private val date: LocalDate,
        private val challengeId: UUID
) : UrlBasedFileCacheKey {

    /**
     * The date is part of the key, so results for different dates of one challenge are cached
     * separately.
     */
    override fun cacheKey(): String {
        return "${challengeId}_${date}"
    }

    override fun apiPath(): String {
        return "/challenge/cohort-results/${date}/${challengeId}"
    }
}
