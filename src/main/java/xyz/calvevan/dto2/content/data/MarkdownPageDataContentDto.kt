/*
 * Markdown-page content item tagged MARKDOWN_PAGE, holding required markdown text and a nullable
 * audio media id; Jackson drops a null title or audio id on output.
 */
package xyz.calvevan.dto2.content.data

import com.fasterxml.jackson.annotation.JsonInclude

import java.util.UUID

import xyz.calvevan.dto2.content.ContentItemType

@JsonInclude(JsonInclude.Include.NON_NULL)
data class MarkdownPageDataContentDto(
    override val type: ContentItemType = ContentItemType.MARKDOWN_PAGE,
    @Deprecated("Titles are optional and currently ignored in apps")
    val title: String? = null,
    val markdownContent: String,
    val audioMediaId: UUID?,
) : DataContentItem
