/*
 * Groups summary data into one immutable SessionCompleteItem; the user profile may be null, and
 * fullSession holds TaskBarItem entries.
 */
package xyz.calvevan.engine.session

import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.ui.learn.v3.EndOfSessionAction

data class SummaryCompleteItem(
    val user: UserProfileEntity?,
    val highlights: List<SessionHighlight>,
    val fullSession: List<TaskBarItem>,
    val buckets: List<Bucket>,
    val action: EndOfSessionAction
) : SessionCompleteItem
