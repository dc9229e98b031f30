/*
 * Pairs a content item's UUID with its integer version number.
 */
package xyz.calvevan.data.tools

import java.util.UUID

data class ContentItemVersion(
    val contentItemId: UUID,
    val contentItemVersion: Int
)
