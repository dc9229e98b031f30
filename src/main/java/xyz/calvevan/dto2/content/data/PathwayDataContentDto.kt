/*
 * Pathway content item tagged PATHWAY, with display fields, a square feature image id and a shape
 * preference; content suspension and edits default to allowed, editors' choice to false.
 */
package xyz.calvevan.dto2.content.data

import java.util.UUID

import xyz.calvevan.dto2.content.ContentItemType

data class PathwayDataContentDto(
    override val type: ContentItemType = ContentItemType.PATHWAY,
    val title: String,
    val tagline: String,
    val description: String,
    val featureImageSquare: UUID,
    val baseColor: String,
    val emoji: String,
    val shapePreference: PathwayShape,
    val allowContentSuspension: Boolean = true,
    val allowContentEdits: Boolean = true,
    val editorsChoice: Boolean = false,
) : DataContentItem
