package xyz.calvevan.app.ui.session

import java.time.Clock
import xyz.calvevan.app.data.db.PreferenceProvider
import xyz.calvevan.components.session.SessionTask3Group
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.entity.account.SessionEntity
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature

// Builds the session by running, in order, the steps that add orbs, due reviews and the session end.
class SessionBuilder(
    private val sessionEntity: SessionEntity,
    private val contentDatabase: ContentDatabase,
    private val accountDatabase: AccountDatabase,
    private val accountRepo: AccountRepo,
    private val localContentCache: LocalContentCache,
    private val preferenceProvider: PreferenceProvider,
    private val clock: Clock,
) {

    companion object {
        const val MAX_AR_PLUS_IN_SESSION = 3
    }

    suspend fun buildSession(): List<SessionTask3Group> {
        // The retention experiment flag picks which orb step runs; exactly one of them runs before
        // due reviews.
        if (accountRepo.hasExperimentalFeature(RetentionExperimentFeature.REVIEWS_BEFORE_SESSION)) {
            addOrbExp31()
        } else {
            addOrb()
        }
        addDueReviews()
        // Runs last so the session end follows every orb and review group.
        addSessionEnd()

        return groups
    }

    /**
     * Filled only by the add steps during buildSession; a second call on the same builder appends
     * to the earlier groups rather than starting empty.
     */
    private val groups = mutableListOf<SessionTask3Group>()
}
