/*
 * Holds the data of a review content item as one flat record, with a group of optional properties
 * for each question format: active recall and its plus variant, binary, multiple choice, cloze,
 * image recall, match pairs, ordering, country selection and map markers. Only type and spacing
 * behaviour have non-null defaults, REVIEW and SUPERMEMO. Every other property defaults to null,
 * so a caller sets just the fields it needs and leaves the rest out. The class takes part in the
 * DataContentItem type by overriding its type property.
 */
package xyz.calvevan.dto2.content.data

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.release.ReviewSpacingBehaviour
import xyz.calvevan.dto2.content.release.ReviewType

/**
 * Jackson skips every null property when writing JSON. For example, an item built with only
 * clozeQuestion and clozeWords is written with those two fields plus type and spacingBehaviour,
 * which are never null. The deprecated reviewType is left out as well unless it is set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class MultiReviewDataContentItem(
    override val type: ContentItemType = ContentItemType.REVIEW,
    @Deprecated("use evolving behavior instead") val reviewType: ReviewType? = null,
    val evolvingBehavior: EvolvingBehavior? = null,
    val spacingBehaviour: ReviewSpacingBehaviour = ReviewSpacingBehaviour.SUPERMEMO,
    val collapsingSiblings: List<UUID>? = null,
    val activeRecallQuestion: List<String>? = null,
    val activeRecallAnswers: List<String>? = null,
    val activeRecallReversedQuestion: List<String>? = null,
    val activeRecallReversedAnswers: List<String>? = null,
    val activeRecallPlusPromptType: ActiveRecallPlusPromptType? = null,
    val activeRecallPlusMarkScheme: String? = null,
    val activeRecallPlusTopic: String? = null,
    val binaryQuestion: List<String>? = null,
    val binaryCorrect: List<String>? = null,
    val binaryIncorrect: List<String>? = null,
    val multiChoiceQuestion: List<String>? = null,
    val multiChoiceCorrect: List<String>? = null,
    val multiChoiceIncorrect: List<String>? = null,
    val multiChoiceImageMediaId: UUID? = null,
    val multiChoiceMultiSelect: Boolean? = null,
    val multiChoiceRevealAnswerOption: Boolean? = null,
    val clozeQuestion: List<String>? = null,
    val clozeWords: List<String>? = null,
    val imageRecallQuestion: List<String>? = null,
    val imageRecallMediaId: UUID? = null,
    val imageRecallAnswers: List<String>? = null,
    val matchPairsQuestion: List<String>? = null,
    val matchPairsPairs: List<MatchPairDto>? = null,
    val matchPairsShowExamples: Boolean? = null,
    val matchPairsRecallQuestion: List<String>? = null,
    val matchPairsRecallPairs: List<MatchPairDto>? = null,
    val orderAxisType: ReviewOrderAxisType? = null,
    val orderQuestion: List<String>? = null,
    val orderItems: List<ReviewOrderItemDto>? = null,
    val geoCountryQuestion: List<String>? = null,
    val geoCountryAcceptedAdm3: List<String>? = null,
    val geoCountrySelectionCount: Int? = null,
    val geoMarkerQuestion: List<String>? = null,
    val geoMarkerMarkers: List<GeoMarkerDto>? = null,
) : DataContentItem
