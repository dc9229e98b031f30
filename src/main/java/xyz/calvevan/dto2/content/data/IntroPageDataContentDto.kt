/*
 * Intro-page content item tagged INTRO_PAGE; Jackson omits a null title from output, while the
 * list of intro lines is required.
 */
package xyz.calvevan.dto2.content.data

import com.fasterxml.jackson.annotation.JsonInclude

import xyz.calvevan.dto2.content.ContentItemType

@JsonInclude(JsonInclude.Include.NON_NULL)
data class IntroPageDataContentDto(
    override val type: ContentItemType = ContentItemType.INTRO_PAGE,
    val title: String? = null,
    val intro: List<String>,
) : DataContentItem
