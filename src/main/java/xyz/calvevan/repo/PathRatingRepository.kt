/*
 * Serves pathway rating data: shared rating totals held in memory, and the user's own rating kept
 * in a DTO cache. refresh fills a StateFlow map keyed by path id, under a mutex so that concurrent
 * callers load it only once. ratePathway sends a rating, weighted by local path stats, and then
 * drops the cached own rating, so the next getMyRating call fetches it again. getMyRating reads
 * the cache first, and on a miss it asks the API and caches the answer for seven days. All work
 * runs on Dispatchers.IO.
 */
package xyz.calvevan.repo

import com.fasterxml.jackson.databind.ObjectMapper
import java.time.Clock
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.dto.rating.PathRatingDto
import xyz.calvevan.dto.rating.PathRatingTotalsDto
import xyz.calvevan.repo.db.DtoCacheDao
import xyz.calvevan.repo.db.PathwayDao2
import xyz.calvevan.repo.model.DtoCacheItem
import xyz.calvevan.repo.model.DtoCacheItemType.MY_PATHWAY_RATING
import xyz.calvevan.util.atLocalMidnight

class PathRatingRepository(
    private val api: CalvevanApi,
    private val pathwayDao2: PathwayDao2,
    private val dtoCacheDao: DtoCacheDao,
    private val objectMapper: ObjectMapper,
    private val clock: Clock
) {
  private val _pathwayRatings = MutableStateFlow<Map<UUID, PathRatingTotalsDto>>(emptyMap())
  val pathwayRatings: StateFlow<Map<UUID, PathRatingTotalsDto>> = _pathwayRatings
  private var mutex: Mutex = Mutex()

  // Totals are only fetched while nothing has been loaded yet.
  suspend fun refresh() =
      withContext(Dispatchers.IO) {
        mutex.withLock {
          // A null payload leaves the map empty, so a later call tries the fetch again.
          if (_pathwayRatings.value.isEmpty()) {
            api.path.getPathwayRatings().payload?.let {
              // If a path id appears more than once, the last entry wins.
              _pathwayRatings.value = it.associateBy { it.pathId }
            }
          }
        }
      }

  suspend fun ratePathway(id: UUID, rating: Int, comment: String? = null): Unit =
      withContext(Dispatchers.IO) {
        val weight = getRatingWeight(id)
        api.path.ratePathway(id, weight, rating, comment)
        // This runs only after the API call returns, so a rating call that throws leaves the
        // cached rating in place.
        dtoCacheDao.invalidate(MY_PATHWAY_RATING, id)
      }

  suspend fun getMyRating(pathId: UUID): PathRatingDto? =
      withContext(Dispatchers.IO) {
        val cached = dtoCacheDao.get(MY_PATHWAY_RATING, pathId)
        if (cached != null) {
          // An entry with null content comes from an earlier failed lookup, so this returns null
          // without calling the API. Content that cannot be parsed also gives null.
          return@withContext cached.content?.let {
            runCatching { objectMapper.readValue(it, PathRatingDto::class.java) }.getOrNull()
          }
        }

        val response = api.path.getMyPathwayRating(pathId)
        val dtoCacheItem =
            if (response.result == ApiResultType.SUCCESS && response.payload != null) {
              val s = objectMapper.writeValueAsString(response.payload)
              DtoCacheItem(
                  type = MY_PATHWAY_RATING,
                  itemId = pathId,
                  content = s,
                  expiry = clock.instant().plusMillis(Duration.ofDays(7).toMillis()))
            } else {
              DtoCacheItem(
                  type = MY_PATHWAY_RATING,
                  itemId = pathId,
                  content = null,
                  expiry = clock.instant().plusMillis(Duration.ofDays(7).toMillis()))
            }
        dtoCacheDao.invalidate(MY_PATHWAY_RATING, pathId)
        dtoCacheDao.insert(dtoCacheItem)
        // Returns the payload even when the result isn't SUCCESS, although the cache stored null
        // for that case.
        response.payload
      }

  // Weight grows with the path's completion rate and is clamped to 1..5.
  private suspend fun getRatingWeight(pathId: UUID): Float =
      withContext(Dispatchers.IO) {
        // For example, a completion rate of 0.5 gives 2.5 and 0.1 gives 0.5, which is raised to 1.
        // Missing stats count as 0 and so also give 1.
        val pathStats =
            pathwayDao2.getPathStats(
                pathId, ContentDepth.STANDARD, clock.instant().atLocalMidnight())
        (pathStats?.completionRate() ?: 0f).times(5).coerceIn(1f, 5f)
      }
}
