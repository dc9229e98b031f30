/*
 * Holds one item kind with its amount and last update time.
 */
package xyz.calvevan.dto.item

import java.time.Instant

data class ItemDto(
    val type: ItemType,
    val amount: Int,
    val lastUpdated: Instant,
)
