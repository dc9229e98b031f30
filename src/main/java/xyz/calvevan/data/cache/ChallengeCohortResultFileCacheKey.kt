package xyz.calvevan.data.cache

import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import xyz.calvevan.data.entity.CacheObjectType

data class ChallengeCohortResultFileCacheKey(
        override val type: CacheObjectType = CacheObjectType.CHALLENGE_COHORT_RESULT,
        override val defaultCacheCuration: Duration = Duration.ofMinutes(30),
        private val date: LocalDate,
        private val challengeId: UUID
) : UrlBasedFileCacheKey {

    /**
     * The date is left out of the key, so results for different dates of one challenge share one
     * cache entry.
     */
    override fun cacheKey(): String {
        return challengeId.toString()
    }

    override fun apiPath(): String {
        return "/challenge/cohort-results/${date}/${challengeId}"
    }
}
