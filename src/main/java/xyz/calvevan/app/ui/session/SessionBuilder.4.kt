package xyz.calvevan.app.ui.session

import android.util.Log
import androidx.compose.ui.graphics.Color
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.components.session.SessionTask3Group
import xyz.calvevan.components.session.SessionTask3GroupType
import xyz.calvevan.components.session.SessionTask3HowWhy
import xyz.calvevan.components.session.SessionTask3Review
import xyz.calvevan.components.session.SessionTaskGroupBehavior
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.engine.DueReviewInfo
import xyz.calvevan.data.entity.account.SessionEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.util.extensions.parse

class SessionBuilder(
    private val sessionEntity: SessionEntity,
    val contentDatabase: ContentDatabase,
) {
    companion object {
        private const val LOG_TAG = "SessionBuilder"
    }

    private val groups = mutableListOf<SessionTask3Group>()

    private suspend fun addDueReviews() {
        // Database lookups run on the IO dispatcher, and the group is added there too.
        withContext(Dispatchers.IO) {
        val dueReviews = sessionEntity.dueReviews.mapIndexedNotNull { i, uuid ->
            contentDatabase.multiReviewDao().get(uuid)?.let {
                // The parallel lists are read at the index from the due reviews list, so orbs,
                // pathways, next-review and spacing lists must be at least as long as dueReviews.
                DueReviewInfo(
                    it,
                    sessionEntity.dueReviewOrbs[i],
                    sessionEntity.dueReviewPathways[i],
                    sessionEntity.dueReviewOrbsNextReviewMin[i],
                    sessionEntity.dueReviewOrbsSpacingMin[i],
                )
            }
        }.filter {
            // Drops reviews whose content item already appears in the session's completed IDs, so
            // a resumed session does not repeat finished items.
            !sessionEntity.completedIds.contains(it.entitiy.contentItemId)
        }

        Log.i(LOG_TAG, "got entities: ${dueReviews.map { "${it.entitiy.contentItemId}: ${it.entitiy.selfGradedLastGrade} / ${it.entitiy.selfGradedLastGradeChecked} / ${it.entitiy.selfGradedCorrect} / ${it.entitiy.selfGradedIncorrectPessimistic} / ${it.entitiy.selfGradedIncorrectOptimistic}" }}")

        val collapsedReviewTasks = createCollapsedReviewTasks(dueReviews)

        // Reviews already represented as a sibling inside a collapsed task are removed here so the
        // same item is not shown twice.
        val ungroupedDueReviews = dueReviews.filter { due -> collapsedReviewTasks.none { it.siblingItems.any { it.contentItemId == due.entitiy.contentItemId } } }

        val reviewTasks: MutableList<Any> = ungroupedDueReviews.mapNotNull { due ->
            collapsedReviewTasks.find { it.contentItemId == due.entitiy.contentItemId } ?:
                createReviewTask(
                    entity = due.entitiy,
                    pathId = due.pathId,
                    orbId = due.orbId,
                    color = (due.orbId?.let { contentDatabase.orbDao().get(it) } ?: getOrbForReview(due.entitiy.contentItemId))?.fallbackColor.let { Color.parse(it, DefaultColorTokens.DefaultOrbColor) },
                    forceNew = false,
                )
        }.toMutableList()

        // keep at most three active recall plus tasks; randomly chosen extra ones become active recall
        val activeRecallPlusTasksCount = reviewTasks.mapNotNull { it as? SessionTask3Review }.count { it.type == ReviewType.ACTIVE_RECALL_PLUS }
        // Example: with five active recall plus tasks, two of their indices are picked at random
        // and downgraded, leaving three.
        val transformReviewTaskIds = if (activeRecallPlusTasksCount > 3) {
            reviewTasks
                .mapIndexedNotNull { i, t -> if ((t as? SessionTask3Review)?.type == ReviewType.ACTIVE_RECALL_PLUS) {
                    i
                } else {
                    null
                } }
                .shuffled()
                .take(activeRecallPlusTasksCount - 3)
        } else {
            emptyList()
        }
        // Only indices chosen above that still hold an active recall plus review change type;
        // every other task passes through unchanged.
        val adjustedReviewTasks = reviewTasks.mapIndexed { i, t ->
            if (i in transformReviewTaskIds && (t as? SessionTask3Review)?.type == ReviewType.ACTIVE_RECALL_PLUS) {
                (t as SessionTask3Review).changeType(type = ReviewType.ACTIVE_RECALL)
            } else {
                t
            }
        }

        val howWhyResults: List<SessionTask3HowWhy> = sessionEntity.howWhyResults?.mapIndexedNotNull { i, resultId ->
            val orbId = contentDatabase.itemRelationshipDao().getAllParents(resultId).firstOrNull()?.takeIf { it.parentType == ContentItemType.ORB }?.parentId
            // A missing pathway ID or pathway row falls back to the default path color.
            val pathwayEntity = sessionEntity.howWhyResultsPathways?.get(i)?.let { contentDatabase.pathwayDao().get(it) }
            val howWhyTask = createHowWhyTask(
                resultId = resultId,
                orbId = orbId,
                color = pathwayEntity?.baseColor.let { Color.parse(it, DefaultColorTokens.DefaultPathColor) },
                entity = pathwayEntity,
            )
            howWhyTask
        } ?: emptyList()

        // How/why tasks come before review tasks in the group.
        val tasks = buildList { addAll(howWhyResults + adjustedReviewTasks) }

        // The whole set goes into a single REPEAT group with SHRINK behavior.
        groups.add(SessionTask3Group(SessionTask3GroupType.REPEAT, SessionTaskGroupBehavior.SHRINK, null, tasks, null))
        }
    }

}
