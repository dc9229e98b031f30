/*
 * Removes a pathway and every descendant it solely owns, or only clears their progress. It walks
 * item relationships from the pathway into toDelete, asks the server to delete that progress
 * unless localOnly, then changes the local database inside one transaction. Both lists persist
 * between calls, so an instance serves a single call.
 */
package xyz.calvevan.data.tools

import androidx.room.withTransaction
import java.time.Instant
import java.util.UUID
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.dto2.content.ContentItemType

class ContentDataDeleter2(
	private val contentDb: ContentDatabase,
	private val apiClient: CalvevanApiClient,
	private val localContentCache: LocalContentCache,
	private val localOnly: Boolean
) {
	/**
	 * The pathway comes first, then its descendants in post-order, so children come before their
	 * parent.
	 */
	private val toDelete = mutableListOf<Child>()
	/**
	 * Each entry counts one already-visited parent of a shared child.
	 */
	private val unlinkOnly = mutableListOf<ChildOf>()

	suspend fun deletePathway(pathwayId: UUID): Boolean {
		toDelete.add(Child(pathwayId, ContentItemType.PATHWAY))
		collectIds(pathwayId, ContentItemType.PATHWAY)

		if (toDelete.isEmpty()) return true

		if (!localOnly) {
			val result = apiClient.progress().deleteProgress(toDelete.map { it.id })
			// A server failure returns before any local row changes.
			if (result.result != ApiResultType.OK) return false
		}

		contentDb.withTransaction {
			for (it in toDelete) {
				contentDb.itemRelationshipDao().deleteAllForParent(it.id)
				localContentCache.invalidate(it.id, it.type)
				contentDb.getDaoForType(it.type).deleteItem(it.id)
			}
		}

		return true
	}

	suspend fun deleteProgressOnly(pathwayId: UUID): Boolean {
		toDelete.add(Child(pathwayId, ContentItemType.PATHWAY))
		collectIds(pathwayId, ContentItemType.PATHWAY)

		if (toDelete.isEmpty()) return true

		if (!localOnly) {
			val result = apiClient.progress().deleteProgress(toDelete.map { it.id })
			if (result.result != ApiResultType.OK) return false
		}

		contentDb.withTransaction {
			for (it in toDelete) {
				contentDb.getDaoForType(it.type).clearProgress(it.id, Instant.EPOCH)
			}
		}

		return true
	}

	private suspend fun collectIds(itemId: UUID, itemType: ContentItemType) {
		for (child in contentDb.itemRelationshipDao().getAllChildren(itemId)) {
			// A child with a parent outside this deletion is kept along with its subtree and only
			// recorded as a link to drop; one whose parents all lie in it goes at the last of them.
			if (contentDb.itemRelationshipDao().parentCount(child.childId) > 1 + unlinkOnly.count { it.childId == child.childId }) {
				unlinkOnly.add(
					ChildOf(child.childId, child.childType, itemId, itemType)
				)
			} else {
				collectIds(child.childId, child.childType)
				toDelete.add(Child(child.childId, child.childType))
			}
		}
	}
}
