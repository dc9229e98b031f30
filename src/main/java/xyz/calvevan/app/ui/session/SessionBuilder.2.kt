package xyz.calvevan.app.ui.session

import androidx.compose.ui.graphics.Color
import java.time.Clock
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.components.session.SessionTask3
import xyz.calvevan.components.session.SessionTask3Group
import xyz.calvevan.components.session.SessionTask3GroupType
import xyz.calvevan.components.session.SessionTaskGroupBehavior
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.account.SessionEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.tools.Child
import xyz.calvevan.data.tools.ProgressUpdater
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.util.extensions.parse

data class SessionBuilder(
  private val sessionEntity: SessionEntity,
  val contentDatabase: ContentDatabase,
  private val clock: Clock,
  private val groups: MutableList<SessionTask3Group>,
) {
  companion object

  // Gathers the session tasks for the current orb and adds them as one group.
  private suspend fun addOrbExp31() = withContext(Dispatchers.IO) {
    // Nothing is added for a completed orb or a session without an orb; orbId is then known
    // non-null, so the !! below cannot throw.
    if (sessionEntity.orbComplete || sessionEntity.orbId == null) return@withContext
    val orbIdToUse = sessionEntity.orbId!!
    val orb = contentDatabase.orbDao().get(orbIdToUse) ?: return@withContext
    val pathway: PathwayEntity =
      sessionEntity.pathId?.let { getPathEntity(it) } ?: getPathEntityForOrb(orb.contentItemId)!!
    val tile = getTileEntityForOrb(orb.contentItemId)
    val backgroundColor = Color.parse(pathway.baseColor, DefaultColorTokens.DefaultOrbColor)
    val tasks = mutableListOf<SessionTask3>()
    val relationships = contentDatabase.itemRelationshipDao().getAllChildren(orb.contentItemId)
    val markdownPages =
      relationships.filter { it.childType == ContentItemType.MARKDOWN_PAGE || it.childType == ContentItemType.VIDEO }
    // The intro page counts as read once the orb is opened.
    relationships.firstOrNull { it.childType == ContentItemType.INTRO_PAGE }?.let { introRelationship ->
      with(contentDatabase.introPageDao()) {
        // A missing intro page skips only the read marking and progress update; the other tasks
        // are still built.
        val introPage =
          introRelationship.run { this@SessionBuilder.contentDatabase.introPageDao().get(childId) }
            ?: return@let
        // A zero-length read is recorded at the current clock time, then progress is recomputed
        // for the intro page.
        introPage.addRead(Duration.ofMillis(0), clock.instant()).run { update(this) }
        ProgressUpdater(
          contentDatabase,
          listOf(Child(introPage.contentItemId, ContentItemType.INTRO_PAGE)),
          clock,
        ).update()
      }
    }
    for (markdownPage in markdownPages) {
      with(contentDatabase.multiReviewDao()) {
        // Review tasks from every markdown page and video come first, in page order, ahead of the
        // orb's direct review children.
        getAllForParent(markdownPage.childId).mapNotNull { entity ->
          createReviewTask(
            entity,
            pathway.contentItemId,
            sessionEntity.orbId,
            backgroundColor,
            true
          )
        }.forEach { tasks += it }
      }
    }
    run {
      for (child in relationships.filter { it.childType == ContentItemType.REVIEW }) {
        createReviewTask(
          child.childId,
          sessionEntity.orbId,
          pathway.contentItemId,
          backgroundColor,
          true
        )?.let { task -> tasks += task }
      }
    }
    // Videos and pages are added in relationship order; a page's position and the count are taken
    // among pages and videos together, so with two videos and one page the page can be index 2 of
    // 3.
    for (child in relationships) {
      when (child.childType) {
        ContentItemType.VIDEO -> {
          createVideoTask(
            child.childId,
            backgroundColor,
            DefaultColorTokens.OnOrbPillColorOnDark,
            pathway
          )?.let { tasks += it }
        }

        ContentItemType.MARKDOWN_PAGE -> {
          createMarkdownPageTask(
            child.childId,
            backgroundColor,
            tile,
            orb,
            markdownPages.indexOf(child),
            markdownPages.size,
            pathway
          )?.let { tasks += it }
        }

        else -> {}
      }
    }
    // At most one how-why task and one summary task are added, always after all other tasks.
    run {
      relationships.firstOrNull { it.childType == ContentItemType.HOW_WHY }?.let { howWhy ->
        createHowWhyTask(howWhy.childId, orb.contentItemId, backgroundColor, pathway)?.let { task ->
          tasks += task
        }
      }
    }
    run {
      relationships.firstOrNull { it.childType == ContentItemType.SUMMARY_PAGE }?.let { summaryPage ->
        createSummaryTask(
          summaryPage.childId,
          backgroundColor,
          orb.contentItemId,
          orb.contentItemVersion,
          tile,
          pathway
        )?.let { task -> tasks += task }
      }
    }
    // No group is added when no task was created, so an orb with no usable children adds nothing
    // to the session.
    if (tasks.isEmpty()) return@withContext
    groups += SessionTask3Group(
      SessionTask3GroupType.ORB,
      SessionTaskGroupBehavior.FIXED_SIZE,
      backgroundColor,
      tasks,
    )
  }

}
