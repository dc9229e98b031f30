package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.OrbDataContentDto

/**
 * Class which represents a transfer object for the `Orb`.
 *
 * @property id: [UUID] which uniquely identifies this `Orb`.
 * @property data: [OrbDataContentDto] holding the data of the `Orb`.
 * @property type: [ContentItemType] of this `Orb`, [ContentItemType.ORB] by default.
 * @property version: Version number of the `Orb`.
 * @property maxContentLevel: [ContentLevel] of the `Orb`.
 * @property summaryPage: Optional [SummaryPageDto] representing the summary page of the `Orb`.
 * @property introPage: Optional [IntroPageDto] representing the intro page of the `Orb`.
 * @property pages: List of [OrbContent] representing different pages of the `Orb`.
 * @property howWhy: Optional list of [HowWhyDto]
 * @property reviews: Optional list of [MultiReviewDto]
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@RequiresContentLevel(ContentLevel.BASIC_PATHWAYS)
data class OrbDto(
    override val id: UUID,
    override val data: OrbDataContentDto,
    override val type: ContentItemType = ContentItemType.ORB,
    override val version: Int,
    override val maxContentLevel: ContentLevel,
    val summaryPage: SummaryPageDto?,
    val introPage: IntroPageDto?,
    val pages: List<OrbContent>,
    val howWhy: List<HowWhyDto>?,
    val reviews: List<MultiReviewDto>?
) : ReleasedContentItem
