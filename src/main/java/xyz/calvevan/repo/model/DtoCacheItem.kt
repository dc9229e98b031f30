/*
 * One cached entry: its kind, id, optional content and search field, and expiry instant.
 */
package xyz.calvevan.repo.model

import java.time.Instant
import java.util.UUID

data class DtoCacheItem(
    val type: DtoCacheItemType,
    val itemId: UUID,
    val content: String?,
    val searchField: String? = null,
    val expiry: Instant
)
