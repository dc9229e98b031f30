/*
 * Combines each stored pre/post test with its pathway and session reviews to build a PrePostTest
 * model, and writes status changes back through the test DAO. Every method runs on the IO
 * dispatcher, and every timestamp comes from the injected clock. The read methods skip a test when
 * its pathway lookup returns null. Loading pre-tests also writes: a pre-test whose path already
 * has read sections is cancelled and stored instead of being returned.
 */
package xyz.calvevan.repo

import java.time.Clock
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.repo.db.PathwayDao2
import xyz.calvevan.repo.db.PrePostTestDao
import xyz.calvevan.repo.db.ReviewDao2
import xyz.calvevan.repo.model.PrePostTest

class PrePostTestRepository(
  private val dao: PrePostTestDao,
  private val pathDao: PathwayDao2,
  private val reviewDao2: ReviewDao2,
  private val clock: Clock
) {
  suspend fun getTest(pathId: UUID): PrePostTest? = withContext(Dispatchers.IO) {
    dao.getPrePostTest(pathId)?.let { entity ->
      val pathway = pathDao.getPath(entity.pathId) ?: return@withContext null
      val sessionReviews = reviewDao2.getSessionReviewsForPrePostTest(entity.pathId)
      PrePostTest.from(pathway, entity, sessionReviews)
    }
  }

  suspend fun getAllPreTests(): List<PrePostTest> = withContext(Dispatchers.IO) {
    buildList {
      dao.getAllPreTests().forEach { entity ->
        // A pre-test for a path that already has read sections is cancelled instead of returned
        if (pathDao.getPathStats(entity.pathId, ContentDepth.STANDARD, clock.instant())
            ?.let { stats -> stats.sectionReadCount > 0 } == true
        ) {
          dao.update(entity.cancelled(clock.instant()))
        } else {
          pathDao.getPath(entity.pathId)?.let { pathway ->
            val sessionReviews = reviewDao2.getSessionReviewsForPrePostTest(entity.pathId)
            add(PrePostTest.from(pathway, entity, sessionReviews))
          }
        }
      }
    }
  }

  suspend fun getAllDuePostTests(): List<PrePostTest> = withContext(Dispatchers.IO) {
    buildList {
      // The DAO decides which post-tests are due, measured against the current clock instant.
      dao.getAllDuePostTests(clock.instant()).forEach { entity ->
        pathDao.getPath(entity.pathId)?.let { pathway ->
          val sessionReviews = reviewDao2.getSessionReviewsForPrePostTest(entity.pathId)
          add(PrePostTest.from(pathway, entity, sessionReviews))
        }
      }
    }
  }

  suspend fun cancelTest(pathId: UUID) {
    withContext(Dispatchers.IO) {
      // Does nothing when no test exists for the path.
      dao.getPrePostTest(pathId)?.also { test ->
        dao.update(test.cancelled(clock.instant()))
      }
    }
  }

  suspend fun completePreTest(pathId: UUID, score: Float) {
    withContext(Dispatchers.IO) {
      dao.getPrePostTest(pathId)?.also { test ->
        val now = clock.instant()
        dao.update(
          test.copy(
            preTestCompleted = now,
            cancelled = false,
            scorePreTest = score,
            lastUserChange = clock.instant()
          )
        )
      }
    }
  }

  suspend fun completePostTest(pathId: UUID, score: Float) {
    withContext(Dispatchers.IO) {
      // Only the score and lastUserChange change here; no post-test completion time is recorded.
      dao.getPrePostTest(pathId)?.also { test ->
        dao.update(
          test.copy(
            scorePostTest = score,
            lastUserChange = clock.instant()
          )
        )
      }
    }
  }

  suspend fun tileCompleted(tileId: UUID) {
    withContext(Dispatchers.IO) {
      // Does nothing when no post-test is linked to this tile.
      dao.getPostTestTriggeredByTile(tileId)?.also { postTest ->
        dao.update(postTest.triggered(clock.instant()))
      }
    }
  }
}
