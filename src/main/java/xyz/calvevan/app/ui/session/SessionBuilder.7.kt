package xyz.calvevan.app.ui.session

import androidx.compose.ui.graphics.Color
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.app.data.db.PreferenceProvider
import xyz.calvevan.components.session.SessionTask3HowWhy
import xyz.calvevan.components.session.SessionTask3IntroPage
import xyz.calvevan.components.session.SessionTask3MarkdownPage
import xyz.calvevan.components.session.SessionTask3SummaryPage
import xyz.calvevan.components.session.SessionTask3VideoPage
import xyz.calvevan.components.taskbar.TaskBar4IndicatorPencil
import xyz.calvevan.components.taskbar.TaskBar4IndicatorRing
import xyz.calvevan.components.taskbar.TaskBar4IndicatorSolidCircle
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.account.SessionEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.TileEntity

/**
 * Builds session tasks from stored content, reading each page entity by content id and attaching
 * the path color, orb, tile and pathway references that the task needs.
 */
class SessionBuilder(
    private val sessionEntity: SessionEntity,
    private val contentDatabase: ContentDatabase,
    private val preferenceProvider: PreferenceProvider,
) {
    companion object

    // Private suspend helpers that build the intro, video, markdown page, how-why and summary
    // session tasks from their content entities; each returns null when the entity is missing.
    private suspend fun createIntroTask(
        contentItemId: UUID,
        pathColor: Color,
        orbContentItemId: UUID,
        orbContentItemVersion: Int,
        tileEntity: TileEntity?,
        pathEntity: PathwayEntity?,
    ): SessionTask3IntroPage? = withContext(Dispatchers.IO) {
        // Queries run on Dispatchers.IO so callers may invoke these builders from the main thread.
        val entity = contentDatabase.introPageDao().get(contentItemId = contentItemId)
        return@withContext if (entity == null) {
            // A missing row yields null rather than throwing, so the caller can drop this task and
            // still build the rest of the session.
            null
        } else {
            val taskBarIndicator = TaskBar4IndicatorRing(
                color = pathColor
            )

            SessionTask3IntroPage(
                taskBarIndicator = taskBarIndicator,
                color = pathColor,
                introPageContentItemId = entity.contentItemId,
                introPageContentItemVersion = entity.contentItemVersion,
                orbContentItemId = orbContentItemId,
                orbContentItemVersion = orbContentItemVersion,
                tileContentItemId = tileEntity?.contentItemId,
                tileContentItemVersion = tileEntity?.contentItemVersion,
            )
        }
    }

    private suspend fun createVideoTask(
        contentItemId: UUID,
        pathColor: Color,
        indicatorColor: Color,
        pathEntity: PathwayEntity?,
    ): SessionTask3VideoPage? = withContext(Dispatchers.IO) {
        val entity = contentDatabase.videoPageDao().get(contentItemId = contentItemId)
        return@withContext if (entity == null) {
            null
        } else {
            SessionTask3VideoPage(
                taskBarIndicator = TaskBar4IndicatorSolidCircle(
                    showCheck = true,
                    color = indicatorColor
                ),
                color = pathColor,
                videoPageContentItemId = entity.contentItemId,
                videoPageContentItemVersion = entity.contentItemVersion,
            )
        }
    }

    /**
     * Unlike the other builders, this one requires a non-null orb and pathway, since their ids and
     * versions are copied into the page.
     */
    private suspend fun createMarkdownPageTask(
        contentItemId: UUID,
        pathColor: Color,
        tileEntity: TileEntity?,
        orbEntity: OrbEntity,
        pageIndex: Int,
        pages: Int,
        pathEntity: PathwayEntity,
    ): SessionTask3MarkdownPage? = withContext(Dispatchers.IO) {
        val entity = contentDatabase.markdownPageDao().get(contentItemId = contentItemId)
        return@withContext if (entity == null) {
            null
        } else {
            SessionTask3MarkdownPage(
                taskBarIndicator = TaskBar4IndicatorSolidCircle(
                    showCheck = true,
                    color = pathColor
                ),
                color = pathColor,
                markdownPageContentItemId = entity.contentItemId,
                markdownPageContentItemVersion = entity.contentItemVersion,
                pathwayContentItemId = pathEntity.contentItemId,
                pathwayContentItemVersion = pathEntity.contentItemVersion,
                orbContentItemId = orbEntity.contentItemId,
                orbContentItemVersion = orbEntity.contentItemVersion,
                tileContentItemId = tileEntity?.contentItemId,
                tileContentItemVersion = tileEntity?.contentItemVersion,
                pageNumber = pageIndex,
                totalPages = pages
            )
        }
    }

    private suspend fun createHowWhyTask(
        contentItemId: UUID,
        orbId: UUID,
        pathColor: Color,
        pathEntity: PathwayEntity?,
    ): SessionTask3HowWhy? = withContext(Dispatchers.IO) {
        val entity = contentDatabase.howWhyDao().get(contentItemId = contentItemId)
        return@withContext if (entity == null) {
            null
        } else {
            SessionTask3HowWhy(
                taskBarIndicator = TaskBar4IndicatorPencil(
                    color = pathColor,
                    activeColor = Color.White
                ),
                color = pathColor,
                howWhyContentItemId = entity.contentItemId,
                howWhyContentItemVersion = entity.contentItemVersion,
                pathContentItemId = pathEntity?.contentItemId,
                orbId = orbId,
                notificationPermissionGranted = preferenceProvider.areNotificationsEnabled(),
                showReadAndCloseIconButton = sessionEntity.completedIds.contains(element = entity.contentItemId),
            )
        }
    }

    private suspend fun createSummaryTask(
        contentItemId: UUID,
        pathColor: Color,
        orbContentItemId: UUID,
        orbContentItemVersion: Int,
        tileEntity: TileEntity?,
        pathEntity: PathwayEntity?,
    ): SessionTask3SummaryPage? = withContext(Dispatchers.IO) {
        val entity = contentDatabase.summaryPageDao().get(contentItemId = contentItemId)
        return@withContext if (entity == null) {
            null
        } else {
            SessionTask3SummaryPage(
                taskBarIndicator = TaskBar4IndicatorRing(
                    color = pathColor
                ),
                color = pathColor,
                summaryPageContentItemId = entity.contentItemId,
                summaryPageContentItemVersion = entity.contentItemVersion,
                orbContentItemId = orbContentItemId,
                orbContentItemVersion = orbContentItemVersion,
                tileContentItemId = tileEntity?.contentItemId,
                tileContentItemVersion = tileEntity?.contentItemVersion,
            )
        }
    }
}
