/*
 * ReviewEntity holds one review item, with separate nullable content slots for each review type
 * plus the type to prefer, its source and its content depth. It is built in one of two ways.
 * fromDto copies a path DTO's content unchanged and marks it as coming from PATH. fromFacts builds
 * a match-pairs review from a group of at least three combination facts, marks it LINK_FACTS, and
 * reads its question and hint texts from the Context's string resources.
 */
package xyz.calvevan.repo.model

import android.content.Context
import java.util.UUID
import xyz.calvevan.R
import xyz.calvevan.dto.MatchPairDirection
import xyz.calvevan.dto.MatchPairDto
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.dto.path.MultiReviewDto

/**
 * Any content slot not given stays null, so a review carries content only for the types it was
 * given. As a data class, it compares equal to another only when every property matches, lists
 * included.
 */
data class ReviewEntity(
        val id: UUID,
        val preferredType: ReviewType,
        val reviewSource: ReviewSource,
        val activeRecallQuestion: List<String>? = null,
        val activeRecallAnswers: List<String>? = null,
        val binaryQuestion: List<String>? = null,
        val binaryCorrect: String? = null,
        val binaryIncorrect: String? = null,
        val multiChoiceQuestion: List<String>? = null,
        val multiChoiceCorrect: List<String>? = null,
        val multiChoiceIncorrect: List<String>? = null,
        val clozeQuestion: List<String>? = null,
        val clozeWords: List<String>? = null,
        val imageRecallQuestion: List<String>? = null,
        val imageRecallMediaId: UUID? = null,
        val imageRecallAnswers: List<String>? = null,
        val matchPairsQuestion: List<String>? = null,
        val matchPairsPairs: List<MatchPairDto>? = null,
        val matchPairsRecallQuestion: List<String>? = null,
        val matchPairsRecallPairs: List<MatchPairDto>? = null,
        val customHint: String? = null,
        val questionHint: String? = null,
        val contentDepth: ContentDepth
) {
    companion object {
        /**
         * preferredType is unwrapped with !!, so a DTO without one throws a NullPointerException.
         * customHint and questionHint are not copied from the DTO and stay null.
         */
        fun fromDto(dto: MultiReviewDto): ReviewEntity {
            return ReviewEntity(
                    id = dto.id,
                    preferredType = dto.preferredType!!,
                    reviewSource = ReviewSource.PATH,
                    activeRecallQuestion = dto.activeRecallQuestion,
                    activeRecallAnswers = dto.activeRecallAnswers,
                    binaryQuestion = dto.binaryQuestion,
                    binaryCorrect = dto.binaryCorrect,
                    binaryIncorrect = dto.binaryIncorrect,
                    multiChoiceQuestion = dto.multiChoiceQuestion,
                    multiChoiceCorrect = dto.multiChoiceCorrect,
                    multiChoiceIncorrect = dto.multiChoiceIncorrect,
                    clozeQuestion = dto.clozeQuestion,
                    clozeWords = dto.clozeWords,
                    imageRecallQuestion = dto.imageRecallQuestion,
                    imageRecallAnswers = dto.imageRecallAnswers,
                    imageRecallMediaId = dto.imageRecallMediaId,
                    matchPairsQuestion = dto.matchPairsQuestion,
                    matchPairsPairs = dto.matchPairsPairs,
                    matchPairsRecallQuestion = dto.matchPairsRecallQuestion,
                    matchPairsRecallPairs = dto.matchPairsRecallPairs,
                    contentDepth = dto.contentDepth
            )
        }

        /**
         * The check below counts facts, so two facts throw and three or more succeed.
         */
        fun fromFacts(id: UUID, facts: List<CombinationFactEntity>, context: Context): ReviewEntity {
            if (facts.size < 3) throw IllegalStateException("you can't create a combination question with less then 3 facts")
            // Every pair is built as LTR, whatever direction the fact itself has, and a fact's
            // direction only decides whether the recall fields are set. Both hint values come from
            // the first fact's linkPhrase, so a group whose facts have different link phrases
            // still shows only the first one.
            return ReviewEntity(
                    id = id,
                    preferredType = ReviewType.MATCH_PAIRS,
                    reviewSource = ReviewSource.LINK_FACTS,
                    matchPairsQuestion = listOf(context.getString(R.string.combination_fact_question_match_pairs)),
                    matchPairsPairs = facts.map { MatchPairDto(it.leftPhrase, it.rightPhrase, MatchPairDirection.LTR) },
                    // Recall is only added when no fact has direction NONE
                    matchPairsRecallQuestion = if (facts.none { it.direction == MatchPairDirection.NONE }) listOf(context.getString(R.string.combination_fact_question_match_pairs_recall)) else null,
                    matchPairsRecallPairs = if (facts.none { it.direction == MatchPairDirection.NONE }) facts.map { MatchPairDto(it.leftPhrase, it.rightPhrase, MatchPairDirection.LTR) } else null,
                    customHint = context.getString(R.string.combination_fact_question_match_pairs_hint, facts[0].linkPhrase),
                    questionHint = facts[0].linkPhrase,
                    contentDepth = ContentDepth.STANDARD
            )
        }
    }
}
