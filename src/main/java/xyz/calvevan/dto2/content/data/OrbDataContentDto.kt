/*
 * Minimal orb content item: a required title, typed ORB by default.
 */
package xyz.calvevan.dto2.content.data

import xyz.calvevan.dto2.content.ContentItemType

data class OrbDataContentDto(
    override val type: ContentItemType = ContentItemType.ORB,
    val title: String,
) : DataContentItem
