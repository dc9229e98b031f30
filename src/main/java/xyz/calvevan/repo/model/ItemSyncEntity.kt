/*
 * Records one change in amount for an item type, with its id and timestamp.
 */
package xyz.calvevan.repo.model

import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto.item.ItemType

data class ItemSyncEntity(val id: UUID, val type: ItemType, val change: Int, val timestamp: Instant)
