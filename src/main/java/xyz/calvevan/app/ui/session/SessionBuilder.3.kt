package xyz.calvevan.app.ui.session

import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.components.session.SessionTask3
import xyz.calvevan.components.session.SessionTask3Group
import xyz.calvevan.components.session.SessionTask3GroupType
import xyz.calvevan.components.session.SessionTaskGroupBehavior
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.account.SessionEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.util.extensions.parse

class SessionBuilder(
    private val sessionEntity: SessionEntity,
    val contentDatabase: ContentDatabase
) {
    companion object

    private val groups: MutableList<SessionTask3Group> = mutableListOf()

    // Collects the tasks of the session's current orb into one ORB group.
    suspend fun addOrb() {
        // Database reads run on the IO dispatcher; the early returns leave only the withContext
        // block, so nothing after it in this method runs.
        withContext(Dispatchers.IO) {
            // A finished orb, or a session without one, adds no group at all.
            if (sessionEntity.orbComplete == true) return@withContext
            if (sessionEntity.orbId == null) return@withContext

            // An orb id with no matching row is treated like no orb rather than an error.
            val orb = contentDatabase.orbDao().get(sessionEntity.orbId!!) ?: return@withContext
            // A path id on the session takes priority; otherwise the path is looked up from the
            // orb, and that lookup must find one or this throws.
            val path = sessionEntity.pathId?.let { getPathEntity(it) } ?:
                       getPathEntityForOrb(orb.contentItemId)!!

            val tile = getTileEntityForOrb(orb.contentItemId)
            val pathBaseColor = Color.parse(path.baseColor, DefaultColorTokens.DefaultOrbColor)
            val tasks = mutableListOf<SessionTask3>()

            val childRelations = contentDatabase.itemRelationshipDao().getAllChildren(orb.contentItemId)

            // Only the first intro page is used even if several are linked; the same holds for
            // how-why and summary below.
            val introChild = childRelations.firstOrNull {
                it.childType == ContentItemType.INTRO_PAGE
            }
            introChild?.let {
                val task = createIntroTask(
                    contentItemId = it.childId,
                    pathBaseColor = pathBaseColor,
                    orbId = orb.contentItemId,
                    orbVersion = orb.contentItemVersion,
                    tile = tile,
                    path = path
                )
                // Builders may return null, in which case that step is silently dropped rather
                // than failing the whole orb.
                task?.let { t -> tasks.add(t) }
            }

            val children = childRelations.filter {
                it.childType == ContentItemType.MARKDOWN_PAGE ||
                it.childType == ContentItemType.VIDEO
            }

            // Walks children in stored order so each video or markdown page is followed directly
            // by the multi-reviews attached to it, keeping reviews next to the content they test.
            childRelations.forEach {
                when (it.childType) {
                    ContentItemType.VIDEO -> {
                        val task = createVideoTask(
                            contentItemId = it.childId,
                            pathBaseColor = pathBaseColor,
                            colorOnPathBaseColor = DefaultColorTokens.OnOrbPillColorOnDark,
                            path = path
                        )
                        task?.let { t -> tasks.add(t) }

                        contentDatabase.multiReviewDao().getAllForParent(it.childId).forEach { review ->
                            val reviewTask = createReviewTask(
                                reviewEntity = review,
                                orbId = sessionEntity.orbId,
                                pathId = path.contentItemId,
                                pathBaseColor = pathBaseColor,
                                isOrbSummary = false
                            )
                            reviewTask?.let { t -> tasks.add(t) }
                        }
                    }
                    ContentItemType.MARKDOWN_PAGE -> {
                        // Page number is the position among markdown and video children together,
                        // so videos consume indices; an example is page, video, page, which gives
                        // the pages 0 and 2 with a count of 3.
                        val index = children.indexOf(it)
                        val task = createMarkdownPageTask(
                            contentItemId = it.childId,
                            pathBaseColor = pathBaseColor,
                            tile = tile,
                            orbEntity = orb,
                            pageNumber = index,
                            pageCount = children.size,
                            pathEntity = path
                        )
                        task?.let { t -> tasks.add(t) }

                        contentDatabase.multiReviewDao().getAllForParent(it.childId).forEach { review ->
                            val reviewTask = createReviewTask(
                                reviewEntity = review,
                                orbId = sessionEntity.orbId,
                                pathId = path.contentItemId,
                                pathBaseColor = pathBaseColor,
                                isOrbSummary = false
                            )
                            reviewTask?.let { t -> tasks.add(t) }
                        }
                    }
                    else -> {}
                }
            }

            // Reviews that hang directly off the orb come after all pages and videos and their
            // attached reviews, and before the how-why and summary tasks.
            childRelations
                .filter { it.childType == ContentItemType.REVIEW }
                .forEach { review ->
                    val task = createReviewTask(
                        reviewEntity = review.childId,
                        orbId = sessionEntity.orbId,
                        pathId = path.contentItemId,
                        pathBaseColor = pathBaseColor,
                        isOrbSummary = false
                    )
                    task?.let { tasks.add(it) }
                }

            val howWhyChild = childRelations.firstOrNull { it.childType == ContentItemType.HOW_WHY }
            howWhyChild?.let {
                val task = createHowWhyTask(
                    orbId = orb.contentItemId,
                    contentItemId = it.childId,
                    pathBaseColor = pathBaseColor,
                    pathEntity = path
                )
                task?.let { t -> tasks.add(t) }
            }

            childRelations.firstOrNull {
                it.childType == ContentItemType.SUMMARY_PAGE
            }?.let {
                val task = createSummaryTask(
                    contentItemId = it.childId,
                    pathBaseColor = pathBaseColor,
                    orbId = orb.contentItemId,
                    orbVersion = orb.contentItemVersion,
                    tile = tile,
                    path = path
                )
                task?.let { t -> tasks.add(t) }
            }

            // A group is only added when at least one task was built, so an orb with no usable
            // children leaves groups unchanged.
            if (tasks.isEmpty()) return@withContext

            // The ORB group takes the path colour, which falls back to the default orb colour when
            // the path's colour string does not parse.
            groups.add(
                SessionTask3Group(
                    type = SessionTask3GroupType.ORB,
                    behavior = SessionTaskGroupBehavior.FIXED_SIZE,
                    color = pathBaseColor,
                    tasks = tasks
                )
            )
        }
    }
}
