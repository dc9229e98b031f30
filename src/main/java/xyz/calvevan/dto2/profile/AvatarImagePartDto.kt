/*
 * Describes one body image in a pack, linked to a media id.
 */
package xyz.calvevan.dto2.profile

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

/**
 * A null requiresPathwayRecordCompletion is left out of serialized JSON instead of written as
 * null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AvatarImagePartDto(
    val partId: String,
    val imageMediaId: UUID,
    val active: Boolean,
    val requiresPathwayRecordCompletion: UUID? = null,
)
