/*
 * Pairs a markdown page entity with its page content data, compared by both fields as a data
 * class.
 */
package xyz.calvevan.data.content

import xyz.calvevan.data.entity.content.MarkdownPageEntity
import xyz.calvevan.dto2.content.data.MarkdownPageDataContentDto

data class PageWithData(
    val entity: MarkdownPageEntity,
    val data: MarkdownPageDataContentDto,
)
