/*
 * Recomputes the stored progress of content items above a set of changed children, all in one Room
 * transaction on the IO dispatcher. update first walks upward from each changed child and flags
 * every ancestor as needing a progress update, then recomputes each direct parent. updateItem
 * refreshes flagged children first, combines their values through calculateProgress, writes any
 * change, and then climbs to flagged parents. Counters on the instance track marked, updated and
 * unmarked items for the closing log line.
 */
package xyz.calvevan.data.tools

import android.util.Log
import androidx.room.withTransaction
import java.time.Clock
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.content.ContentItemEntity
import xyz.calvevan.dto2.content.ContentItemType

class ProgressUpdater(
	private val contentDatabase: ContentDatabase,
	private val changed: List<Child>,
	private val clock: Clock,
	private val force: Boolean = false,
) {
	suspend fun update() {
		withContext(Dispatchers.IO) {
			Log.i(TAG, "Starting progress updates for: ${changed.size}")
			val updateStart = System.currentTimeMillis()
			contentDatabase.withTransaction {
				for (changedChild in changed) {
					// Marking runs before any recompute, so updateItem can use the flag to tell
					// which children are stale.
					markAncestors(changedChild.id)
				}

				val parents = changed.flatMap { changedItem ->
					contentDatabase.itemRelationshipDao().getAllParents(changedItem.id)
				}.filter { relationship ->
					val dao = contentDatabase.getDaoForType((relationship.parentType))
					dao.needsProgressUpdate(relationship.parentId)
				}

				parents.forEach {
					updateItem(it.parentId, it.parentType)
				}
			}
			Log.i(
				TAG,
				"Finished Progress updates: updated: $itemsUpdated / marked: $itemsMarked / unmarked: $itemsUnmarked / took: ${(System.currentTimeMillis() - updateStart) / 1000f} seconds"
			)
		}
	}

	private suspend fun updateItem(id: UUID, type: ContentItemType): ContentItemEntity {
		val children = contentDatabase.itemRelationshipDao().getAllChildren(id)
		val childEntities = children.map { child ->
			val childEntity = contentDatabase.getDaoForType(child.childType).get(child.childId)
				?: throw NullPointerException("Child entity (${child.childId} / ${child.childType}) is null for parent ($id / $type)")
			// A still-flagged child is recomputed first, so the parent combines fresh values; the
			// recursion stops at children without the flag.
			if (childEntity.needsProgressUpdate) {
				updateItem(child.childId, child.childType)
			} else {
				childEntity
			}
		}
		val childProgress = childEntities.map {
			ChildProgress(
				type = it.type,
				suspended = it.isSuspended,
				progress = it.progress,
				progressExcludingSuspended = it.progressExcludingSuspended,
				totalTimeMillis = it.totalTimeSpentMillis
			)
		}
		val dao = contentDatabase.getDaoForType(type)
		val entity = dao.get(id)!!
		val progress = entity.calculateProgress(childProgress)

		// Progress is written only when a value differs, or when force is set; otherwise the item
		// just has its flag cleared.
		return if (
			force ||
			progress.progress != entity.progress ||
			progress.progressExcludingSuspended != entity.progressExcludingSuspended ||
			progress.totalTimeMillis != entity.totalTimeSpentMillis
		) {
			itemsUpdated++
			dao.updateProgress(
				id,
				progress.progress,
				progress.progressExcludingSuspended,
				progress.totalTimeMillis,
				clock.instant()
			)
			// Completion is recorded only on the step from below 1.0 to exactly 1.0, so
			// recomputing an item already at 1.0 does not mark it again.
			if (progress.progressExcludingSuspended == 1.0f && entity.progressExcludingSuspended < 1.0f) {
				dao.markCompleted(id, clock.instant())
			}
			if (progress.progress < entity.progress) {
				Log.i(TAG, "reducing progress from ${entity.progress} to ${progress.progress}")
			}

			// A changed item pushes the work upward right away, but only into parents that are
			// still flagged.
			val parents = contentDatabase.itemRelationshipDao().getAllParents(id)
			parents.forEach { relationship ->
				val parentDao = contentDatabase.getDaoForType(relationship.parentType)
				if (parentDao.needsProgressUpdate(relationship.parentId)) {
					updateItem(relationship.parentId, relationship.parentType)
				}
			}

			// The entity is read again so the caller sees the values just stored.
			dao.get(id)!!
		} else {
			itemsUnmarked++
			dao.markNeedsProgressUpdate(id, false)
			dao.get(id)!!
		}
	}

	private suspend fun markAncestors(childId: UUID) {
		val parents = contentDatabase.itemRelationshipDao().getAllParents(childId)
		parents.forEach { relationship ->
			val dao = contentDatabase.getDaoForType(relationship.parentType)
			// An ancestor that is already flagged stops the walk. For example, when two siblings
			// change, the second walk ends at their shared parent.
			if (!dao.needsProgressUpdate(relationship.parentId)) {
				itemsMarked++
				dao.markNeedsProgressUpdate(relationship.parentId)
				markAncestors(relationship.parentId)
			}
		}
	}

	companion object {
		private const val TAG = "ProgressUpdater"
	}

	/**
	 * These counters are never reset, so a second call to update logs running totals.
	 */
	private var itemsMarked = 0
	private var itemsUpdated = 0
	private var itemsUnmarked = 0
}
