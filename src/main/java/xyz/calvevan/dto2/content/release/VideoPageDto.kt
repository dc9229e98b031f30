/*
 * Carries a released video page's content data, version and content level, plus an optional list
 * of MultiReviewDto reviews, and implements OrbContent.
 */
package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonInclude

import java.util.UUID

import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.VideoDataContentDto

/**
 * When reviews is null, Jackson omits the reviews key instead of writing null.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@RequiresContentLevel(ContentLevel.VIDEO_STREAMING)
data class VideoPageDto(
    override val id: UUID,
    override val data: VideoDataContentDto,
        override val type: ContentItemType = ContentItemType.VIDEO,
    override val maxContentLevel: ContentLevel,
    override val version: Int,
    val reviews: MutableList<MultiReviewDto>?
) : OrbContent
