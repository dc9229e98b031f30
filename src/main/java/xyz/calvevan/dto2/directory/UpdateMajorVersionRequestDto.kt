/*
 * Request pairing a record with a content item root for a major-version update.
 */
package xyz.calvevan.dto2.directory

import java.util.UUID

data class UpdateMajorVersionRequestDto(
    val recordId: UUID,
    val contentItemRootId: UUID,
)
