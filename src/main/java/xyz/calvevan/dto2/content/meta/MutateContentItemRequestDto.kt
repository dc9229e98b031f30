/*
 * Request payload for a partial change to one content item; itemId is required and every other
 * field is nullable with a null default.
 */
package xyz.calvevan.dto2.content.meta

import io.swagger.v3.oas.annotations.media.Schema
import java.util.UUID

import xyz.calvevan.dto2.content.data.DataContentItem

/**
 * Children membership and children order are separate optional lists, so either can be sent
 * without the other.
 */
@Schema(description = "Content item and its children", requiredMode = Schema.RequiredMode.REQUIRED)
public data class MutateContentItemRequestDto(
    val itemId: UUID,
    val updateContentData: DataContentItem? = null,
    // Id of the data resource the caller expects to be the current one
    val expectedDataResourceS3Id: UUID? = null,
    val updateChildren: List<UUID>? = null,
    val updateChildrenOrder: List<UUID>? = null,
    val updateOutboundLinks: List<UUID>? = null,
    val updatePublicRead: Boolean? = null,
    val updateImageMediaIds: List<UUID>? = null
)
