/*
 * Holds an item type's current amount and when it last changed.
 */
package xyz.calvevan.repo.model

import java.time.Instant
import xyz.calvevan.dto.item.ItemType

data class ItemEntity(val type: ItemType, val amount: Int, val lastUpdated: Instant)
