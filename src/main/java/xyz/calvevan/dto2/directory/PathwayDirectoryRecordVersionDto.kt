/*
 * Ties one major version of a record to a content item root and its version; a null minimum
 * content level is omitted from serialized JSON.
 */
package xyz.calvevan.dto2.directory

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID
import xyz.calvevan.dto2.content.release.ContentLevel

@JsonInclude(JsonInclude.Include.NON_NULL)
data class PathwayDirectoryRecordVersionDto(
    val recordId: UUID,
    val majorVersion: Int,
    val contentItemRoot: UUID,
    val contentItemRootVersion: Int,
    val contentRootMinContentLevel: ContentLevel?,
)
