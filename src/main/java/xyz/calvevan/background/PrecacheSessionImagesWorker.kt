package xyz.calvevan.background

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.commonmark.node.Image
import org.commonmark.node.Node
import org.commonmark.parser.Parser
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.util.FileCache
import java.util.UUID

/**
 * Checks all the images in the texts of the given sections and fetches each of them through the
 * [FileCache].
 */
@HiltWorker
class PrecacheSessionImagesWorker @AssistedInject constructor(
        @Assisted private val appContext: Context,
        @Assisted private val workerParams: WorkerParameters,
        private val appDatabase: AppDatabase,
        private val fileCache: FileCache,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * You must provide section ids in the [Data].
         */
        const val PARAM_SECTION_IDS = "ids"
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun doWork(): Result {
        // A missing id array fails the work outright, while an empty array loops zero times and
        // succeeds.
        val sectionIdsStr = workerParams.inputData.getStringArray(PARAM_SECTION_IDS)
            ?: return Result.failure()

        val parser = Parser.builder().build()

        try {
            for (idStr in sectionIdsStr) {
                // A malformed id throws here and ends the whole run through the catch below,
                // skipping any later ids.
                val sectionId = UUID.fromString(idStr)
                val s = appDatabase.section2().getSectionEntity(sectionId) ?: continue
                // Each non-null text variant is parsed separately, so an image used in several
                // variants is fetched once per occurrence.
                val contents = listOfNotNull(s.textContent, s.textEasy, s.textExpert)

                for (content in contents) {
                    val document = parser.parse(content)
                    extractMediaIds(document).forEach { mediaId ->
                        fileCache.getImage(mediaId, MediaSizeDto.LARGE, true)
                    }
                }
            }
        } catch (t: Throwable) {
            // Any failure stops the precaching, but the work still counts as successful
            return Result.success()
        }

        return Result.success()
    }

}

/**
 * For each of the descendants in the AST tree of the given node, if it is an image, return the
 * [UUID] of the image.
 */
private suspend fun extractMediaIds(node: Node): List<UUID> = withContext(Dispatchers.IO) {
    if (node is Image) {
        val destination = node.destination
        // Only destinations using the image scheme count, and the rest after the prefix must parse
        // as a UUID or this throws.
        if (destination.startsWith("image://")) {
            val uuidOnly = destination.substring("image://".length)
            // An image node returns just its own id; its children are not searched.
            return@withContext listOf<UUID>(UUID.fromString(uuidOnly))
        }
    }

    val list = mutableListOf<UUID>()

    // Walks direct children through the sibling links and recurses into each, so every descendant
    // is visited.
    var last: Node? = node.firstChild
    while (last != null) {
        list.addAll(extractMediaIds(last))
        last = last.next
    }

    list
}
