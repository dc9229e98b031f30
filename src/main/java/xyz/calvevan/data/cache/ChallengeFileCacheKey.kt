/*
 * Describes the cached challenge for one date, kept seven days by default, either global or tied
 * to a team. The cache key encodes the date, the global flag and the team id.
 */
package xyz.calvevan.data.cache

import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import xyz.calvevan.data.entity.CacheObjectType

data class ChallengeFileCacheKey(
        override val type: CacheObjectType = CacheObjectType.CHALLENGE,
        override val defaultCacheDuration: Duration = Duration.ofDays(7),
        private val date: LocalDate,
        private val global: Boolean,
        private val teamId: UUID?
) : UrlBasedFileCacheKey {

    override fun cacheKey(): String {
        // A null teamId becomes "GLOBAL", so a global key reads "<date>-true-GLOBAL".
        return "$date-$global-${teamId ?: "GLOBAL"}"
    }

    override fun apiPath(): String {
        if (!global) {
            throw NotImplementedError("Team challenges not implemented on the server yet")
        }
        return "/challenge/global-challenge/${date}"
    }
}
