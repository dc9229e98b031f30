/*
 * Summary-page content item with an optional title and a list of summary lines; a null title is
 * left out of JSON.
 */
package xyz.calvevan.dto2.content.data

import com.fasterxml.jackson.annotation.JsonInclude

import xyz.calvevan.dto2.content.ContentItemType

@JsonInclude(JsonInclude.Include.NON_NULL)
data class SummaryPageDataContentDto(
    override val type: ContentItemType = ContentItemType.SUMMARY_PAGE,
    val title: String? = null,
    val summary: List<String>,
): DataContentItem
