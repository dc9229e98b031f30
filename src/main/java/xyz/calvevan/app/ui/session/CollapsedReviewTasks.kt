/*
 * Builds collapsed review tasks from due reviews whose entity lists collapsing siblings. Reviews
 * are visited in list order, and the first qualifying one becomes the task's main item. A review
 * is used only if it has a last review and is not already a sibling of an earlier task. Its
 * sibling cards are then loaded through the multi-review DAO, and the task is added only if every
 * sibling has a last review. Each added task is colored by its orb's fallback color.
 */
package xyz.calvevan.app.ui.session

import androidx.compose.ui.graphics.Color
import xyz.calvevan.components.session.SessionTask3CollapsedReview
import xyz.calvevan.components.taskbar.TaskBar4IndicatorSimpleShield
import xyz.calvevan.data.engine.DueReviewInfo
import xyz.calvevan.data.tools.ContentItemVersion
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.util.extensions.parse

internal suspend fun SessionBuilder.collapsedReviewTasks(
    reviews: List<DueReviewInfo>
): List<SessionTask3CollapsedReview> {
    val collapsedReviewTasks = arrayListOf<SessionTask3CollapsedReview>()


    reviews.filter { it.entity.collapsingSiblings != null && it.entity.collapsingSiblings!!.isNotEmpty() }
        .forEach { dueReviewInfo ->


            if (dueReviewInfo.entity.lastReview == null) { // at the moment only cards with successful review can be grouped
                return@forEach
            }

            // tasks we added in previous iterations may have the current dueCard as a sibling item
            if (collapsedReviewTasks.any {
                    // Skipping reviews already listed as siblings of an earlier task keeps one
                    // task per group.
                    it.siblingItems.any { contentVersion -> contentVersion.contentItemId == dueReviewInfo.entity.contentItemId }
                }) {
                return@forEach
            }


            val collapsedSiblingCards = dueReviewInfo.entity.collapsingSiblings?.map {
                // A lookup that returns null counts as unreviewed in the all check below, so one
                // missing sibling blocks the whole group.
                contentDatabase.multiReviewDao().get(it)
            }


            // if all cards are sucessfully reviewed we can build collapsed task
            if (collapsedSiblingCards != null && collapsedSiblingCards.all { it?.lastReview != null }) {
                // An explicit orb id is preferred, with getOrbForReview as the fallback; if no orb
                // is found, the color falls back to the default token.
                val orb = (dueReviewInfo.orbId?.let {
                    contentDatabase.orbDao().get(it)
                } ?: getOrbForReview(dueReviewInfo.entity.contentItemId))
                val shieldColor = Color.parse(
                    orb?.fallbackColor,
                    fallback = DefaultColorTokens.DefaultOrbColor
                )

                collapsedReviewTasks.add(
                    SessionTask3CollapsedReview(
                        indicator = TaskBar4IndicatorSimpleShield(
                            color = shieldColor
                        ),
                        pathColor = shieldColor,
                        contentItemId = dueReviewInfo.entity.contentItemId,
                        contentItemVersion = dueReviewInfo.entity.contentItemVersion,
                        siblingItems = collapsedSiblingCards.filterNotNull()
                            .filter { multicard -> multicard.contentItemId != dueReviewInfo.entity.contentItemId }
                            .map {
                                ContentItemVersion(
                                    it.contentItemId,
                                    it.contentItemVersion
                                )
                            }
                    )
                )
            }
        }

    return collapsedReviewTasks;
}
