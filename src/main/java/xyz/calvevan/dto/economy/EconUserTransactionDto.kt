/*
 * Records one change to a user's economy balance as a signed Long amount, optionally naming the
 * item type involved.
 */
package xyz.calvevan.dto.economy

import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto.item.ItemType

data class EconUserTransactionDto(
    val transactionType: UserTransactionType,
    val change: Long,
    val timestamp: Instant,
    val transactionId: UUID,
    val itemType: ItemType? = null,
)
