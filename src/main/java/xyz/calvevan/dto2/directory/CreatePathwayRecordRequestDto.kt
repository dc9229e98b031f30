/*
 * Pairs a content root id with a continent id; Jackson leaves status out of the JSON while it is
 * null.
 */
package xyz.calvevan.dto2.directory

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

@JsonInclude(JsonInclude.Include.NON_NULL)
data class CreatePathwayRecordRequestDto(
    val contentItemRootId: UUID,
    val continentId: UUID,
    val status: PathwayDirectoryRecordStatus? = null,
)
