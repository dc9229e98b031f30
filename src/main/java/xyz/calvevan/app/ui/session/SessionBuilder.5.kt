package xyz.calvevan.app.ui.session

import androidx.compose.ui.graphics.Color
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.ThreadLocalRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.app.data.db.PreferenceProvider
import xyz.calvevan.components.session.SessionTask3
import xyz.calvevan.components.session.SessionTask3Complete
import xyz.calvevan.components.session.SessionTask3Exp13Score
import xyz.calvevan.components.session.SessionTask3Exp29Reward
import xyz.calvevan.components.session.SessionTask3Group
import xyz.calvevan.components.session.SessionTask3GroupType
import xyz.calvevan.components.session.SessionTask3PathComplete
import xyz.calvevan.components.session.SessionTask3PracticeReminder
import xyz.calvevan.components.session.SessionTask3StampEarned
import xyz.calvevan.components.session.SessionTask3TileComplete
import xyz.calvevan.components.session.SessionTask3UnlockedPathwayFeatures
import xyz.calvevan.components.session.SessionTaskAction
import xyz.calvevan.components.session.SessionTaskGroupBehavior
import xyz.calvevan.components.taskbar.TaskBar4IndicatorInvisible
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.account.SessionEntity
import xyz.calvevan.data.entity.account.SessionOrigin
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.util.extensions.parse

class SessionBuilder(
    // The current session being built.
    private val sessionEntity: SessionEntity,
    // Provides access to orb and tile data.
    internal val contentDatabase: ContentDatabase,
    // Provides access to account, activity and experiment feature data.
    private val accountDatabase: AccountDatabase,
    // Provides access to look up account information.
    private val accountRepo: AccountRepo,
    // Provides access to read user preferences.
    private val preferenceProvider: PreferenceProvider,
    // Provides the current date.
    private val clock: Clock,
    private val groups: MutableList<SessionTask3Group>,
) {

    companion object

    // Add the session end summary group, pulling in data
    // from the content and account databases as needed.
    private suspend fun addSessionEnd() {
        withContext(Dispatchers.IO) {
            val account = accountDatabase.accountDao().getAccount()

            val path = sessionEntity.pathId?.let { getPathData(it) }
            val orb = sessionEntity.orbId?.let {
                contentDatabase.orbDao().get(it)
            }
            val tile = when {
                sessionEntity.pathId != null && sessionEntity.orbId != null -> {
                    contentDatabase.tileDao().getTileForOrbInPath(
                        sessionEntity.orbId!!,
                        sessionEntity.pathId!!,
                    )
                }
                sessionEntity.orbId != null -> {
                    // No path is known, so use the tile that orb
                    // is in within the first path.
                    contentDatabase.tileDao().getTileForOrbInFirstPath(sessionEntity.orbId!!)
                }
                else -> null
            }
            // The current orb is excluded from the check because its progress may not yet read 1.0
            // when the session ends; every other orb in the tile must be fully complete. A tile
            // whose only orb is the current one counts as completed.
            val orbCompleted = orb != null && tile != null &&
                contentDatabase.orbDao().getAllForTile(tile.contentItemId)
                .filter { it.contentItemId != sessionEntity.orbId }
                .all { it.progress == 1.0f }

            // A path can only be complete when the tile just finished completes it, so the same
            // exclusion is applied to the current tile.
            val pathCompleted = orbCompleted && path?.entity != null && tile != null &&
                contentDatabase.tileDao().getAllForPathway(path.entity.contentItemId)
                .filter { it.contentItemId != tile.contentItemId }
                .all { it.progress == 1.0f }

            // The path totals are queried only when the path celebration will be shown; otherwise
            // 0 avoids two extra queries.
            val pathTileCount = if (pathCompleted) {
                contentDatabase.tileDao()
                    .getAllForPathway(path!!.entity.contentItemId).size
            } else {
                0
            }
            val pathOrbCount = if (pathCompleted) {
                contentDatabase.orbDao()
                    .getCountForPath(path!!.entity.contentItemId)
            } else {
                0
            }

            val sessionEndAction = determineSessionEndAction()
            val tasks = mutableListOf<SessionTask3>()

            // These two screens are appended rather than inserted at the front, so they stay last
            // in the list and come after the tile screen.
            if (pathCompleted && path?.entity != null) {
                // Show a screen announcing the features unlocked for this pathway
                // before the path completion celebration.
                tasks.add(
                    SessionTask3UnlockedPathwayFeatures(
                        indicator = TaskBar4IndicatorInvisible(),
                        color = Color.parse(
                            path.data.baseColor,
                            DefaultColorTokens.DefaultPathColor,
                        ),
                        featureImageSquare = path.data.featureImageSquare,
                        true,
                    ),
                )
                // Payoff celebration that they really did the whole pathway.
                tasks.add(
                    SessionTask3PathComplete(
                        indicator = TaskBar4IndicatorInvisible(),
                        color = Color.parse(path.entity.baseColor),
                        pathId = path.entity.contentItemId,
                        pathVersion = path.entity.contentItemVersion,
                        pathUniqueContentId = path.entity.contentItemId,
                        polishedUniqueContentId = null,
                        totalTiles = pathTileCount,
                        totalOrbs = pathOrbCount,
                        totalTimeSpentMillis = path.entity.totalTimeSpentMillis,
                        pathSecondCompletion = false,
                    ),
                )
            }

            // Every later screen is inserted at index 0, so the final list runs in reverse order
            // of insertion: session complete first, then stamp, rewards, reminder, tile, and the
            // path screens last.
            if (orbCompleted && tile != null) {
                // Payoff celebration that they did all the orbs in a tile.
                tasks.add(
                    0,
                    SessionTask3TileComplete(
                        indicator = TaskBar4IndicatorInvisible(),
                        color = Color.parse(
                            path?.entity?.baseColor,
                            DefaultColorTokens.DefaultPathColor,
                        ),
                        tileId = tile.contentItemId,
                        tileVersion = tile.contentItemVersion,
                        pathId = path?.entity?.contentItemId,
                        pathVersion = path?.entity?.contentItemVersion,
                        reachedEndOfPath = tasks.isEmpty(),
                    ),
                )
            }
            // Shown only once, for smart sessions, when the account has the practice reminder
            // turned off or the system has notifications disabled. A null account fails the first
            // half of that check, so only disabled notifications can trigger it.
            if (preferenceProvider.practiceReminderShown.value == false &&
                sessionEntity.origin == SessionOrigin.SMART &&
                (account?.practiceReminderNotification == false ||
                    !preferenceProvider.areNotificationsEnabled())
            ) {
                tasks.add(0, SessionTask3PracticeReminder(TaskBar4IndicatorInvisible(), tasks.isEmpty()))
            }
            // Show the fitness score screen when that experiment is active.
            if (accountDatabase.experimentalFeatures().getFeatureExists(RetentionExperimentFeature.FITNESS_SCORE) != 0) {
                val stampCount = accountDatabase.activity().getStampCount()
                if (!sessionEntity.stampStart || stampCount > 3) {
                    // The stamp-count check runs only when stampStart is true; a session that did
                    // not start with a stamp shows the score regardless of how many stamps exist.
                    tasks.add(0, SessionTask3Exp13Score(TaskBar4IndicatorInvisible(), tasks.isEmpty()))
                }
            }

            // Show a koin reward for the first sessions of the day if content gating is enabled.
            val sessionNumber = accountRepo.getSessionCount(LocalDate.now(clock))
            if (accountDatabase.experimentalFeatures().getFeatureExists(RetentionExperimentFeature.CONTENT_GATING_KOINS) != 0 &&
                sessionNumber < 3
            ) {
                // nextInt's upper bound is exclusive: session 0 gives 3 to 6 koins, session 2
                // gives 1 to 3, and session 1 always gives 1.
                val koinCount =
                    when (sessionNumber) {
                        0 -> ThreadLocalRandom.current().nextInt(3, 7)
                        2 -> ThreadLocalRandom.current().nextInt(1, 4)
                        else -> 1
                    }
                tasks.add(0, SessionTask3Exp29Reward(TaskBar4IndicatorInvisible(), koinCount, tasks.isEmpty()))
            }

            // A session that started without a stamp is the one that earns today's stamp, so the
            // stamp celebration goes here.
            if (!sessionEntity.stampStart) {
                // If the first-7-cranes gating experiment is active, add its progress celebration.
                if (accountDatabase.experimentalFeatures().getFeatureExists(RetentionExperimentFeature.GATING_FIRST_7_CRANES) != 0) {
                    // Called before the stamp screen is inserted, so whatever it adds ends up
                    // after the stamp screen in the final order.
                    addExp20(tasks)
                }
                // They just earned a stamp, so finish with a payoff celebration for that.
                tasks.add(
                    0,
                    SessionTask3StampEarned(
                        indicator = TaskBar4IndicatorInvisible(),
                        date = sessionEntity.start.atZone(ZoneId.systemDefault()).toLocalDate(),
                        reachedEndOfPath = tasks.isEmpty(),
                    ),
                )
            }

            // Always inserted last at index 0, so the summary group never lacks a session-complete
            // screen and always opens with it.
            tasks.add(
                0,
                SessionTask3Complete(
                    indicator = TaskBar4IndicatorInvisible(),
                    sessionId = sessionEntity.id,
                    orbId = sessionEntity.orbId,
                    pathId = sessionEntity.pathId,
                    orbColor = Color.parse(orb?.fallbackColor, DefaultColorTokens.DefaultOrbColor),
                    pathColor = Color.parse(path?.entity?.baseColor, DefaultColorTokens.DefaultPathColor),
                    reviewCount = sessionEntity.dueReviews.size,
                    origin = sessionEntity.origin,
                    type = sessionEntity.contentType,
                    reachedEndOfPath = tasks.isEmpty(),
                    sessionEndAction = sessionEndAction,
                ),
            )

            groups.add(
                SessionTask3Group(
                    type = SessionTask3GroupType.SUMMARY,
                    groupBehavior = SessionTaskGroupBehavior.INVISIBLE,
                    null,
                    tasks = tasks.toList(),
                ),
            )
        }
    }
}
