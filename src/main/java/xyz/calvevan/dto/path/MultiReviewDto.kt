/*
 * Carries one review's content in several formats at once. Each format has an optional question
 * list plus answer data, and the answer lists default to empty. It also holds an optional
 * preferred ReviewType and a content depth that defaults to STANDARD.
 */
package xyz.calvevan.dto.path

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID
import xyz.calvevan.dto.MatchPairDto
import xyz.calvevan.dto.ReviewType

/**
 * Jackson's NON_NULL setting on the match-pairs question fields leaves them out of the JSON when
 * they are null. Other null properties follow the mapper's inclusion setting. id is the only
 * property without a default.
 */
data class MultiReviewDto(
    val id: UUID,
    val activeRecallQuestion: List<String>? = null,
    val activeRecallAnswers: List<String> = listOf(),
    val binaryQuestion: List<String>? = null,
    val binaryCorrect: String? = null,
    val binaryIncorrect: String? = null,
    val multiChoiceQuestion: List<String>? = null,
    val multiChoiceCorrect: List<String> = listOf(),
    val multiChoiceIncorrect: List<String> = listOf(),
    val clozeQuestion: List<String>? = null,
    val clozeWords: List<String> = listOf(),
    val imageRecallQuestion: List<String>? = null,
    val imageRecallMediaId: UUID? = null,
    val imageRecallAnswers: List<String> = listOf(),
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val matchPairsQuestion: List<String>? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val matchPairsPairs: List<MatchPairDto> = listOf(),
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val matchPairsRecallQuestion: List<String>? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val matchPairsRecallPairs: List<MatchPairDto> = listOf(),
    val preferredType: ReviewType? = null,
    val contentDepth: ContentDepth = ContentDepth.STANDARD,
)
