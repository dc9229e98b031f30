package xyz.calvevan.dto2.directory

import com.fasterxml.jackson.annotation.JsonInclude
import xyz.calvevan.dto2.content.edits.ContentItemUserEditDto
import xyz.calvevan.dto2.content.meta.ContentItemDto

/**
 * A content root [item] together with its directory record, its continent and its open edits.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class PathwayContentRootDto(
    val item: ContentItemDto,
    val recordDto: BasicRecordDto?,
    val continentDto: ContinentDto?,
    val openEdits: List<ContentItemUserEditDto>,
    val hasMoreEdits: Boolean,
)
