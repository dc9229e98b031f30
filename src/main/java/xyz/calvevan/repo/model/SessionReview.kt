/*
 * Holds one review item's content for several question formats alongside its spaced-repetition
 * counters, and decides how that item should be shown. supportedTypes is the base of every choice:
 * a format counts only when all of its fields are present and non-empty. determineType, chooseType
 * and canEvolve each select from that set. computeCurrentEvolvingLevel and computeRenderType then
 * map an evolving level onto a concrete format. recallLikelihood is a standalone exponential decay
 * over days since the last review.
 */
package xyz.calvevan.repo.model

import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlin.math.exp

import xyz.calvevan.dto.MatchPairDto
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.dto.path.ContentDepth

data class SessionReview(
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
    val contentDepth: ContentDepth,
    val repetitionInterval: Float?,
    val totalCorrectCount: Int?,
    val totalIncorrectCount: Int?,
    val nemesisLevel: Int?,
    val currentIncorrectCount: Int?,
    val currentCorrectCount: Int?,
    val level: Int?,
    val evolvingLevel: Int?,
    val nextReview: Instant?,
    val lastReview: Instant?,
    val repetitionNumber: Int?,
    val tileId: UUID?,
    val sectionId: UUID?,
) {
    /**
     * Builds the set in a fixed insertion order, so first() elsewhere prefers ACTIVE_RECALL, then
     * BINARY_CHOICE, and so on down this list. A format with a question but an empty answer list
     * is left out.
     */
    fun supportedTypes(): Set<ReviewType> {
        val set = mutableSetOf<ReviewType>()
        if (!activeRecallQuestion.isNullOrEmpty() && !activeRecallAnswers.isNullOrEmpty()) set += ReviewType.ACTIVE_RECALL
        if (!binaryQuestion.isNullOrEmpty() && binaryCorrect != null && binaryIncorrect != null) set += ReviewType.BINARY_CHOICE
        if (!multiChoiceQuestion.isNullOrEmpty() && !multiChoiceCorrect.isNullOrEmpty() && !multiChoiceIncorrect.isNullOrEmpty()) set += ReviewType.MULTIPLE_CHOICE
        if (!clozeQuestion.isNullOrEmpty() && !clozeWords.isNullOrEmpty()) set += ReviewType.CLOZE
        if (!imageRecallQuestion.isNullOrEmpty() && imageRecallMediaId != null && !imageRecallAnswers.isNullOrEmpty()) set += ReviewType.IMAGE_RECALL
        if (!matchPairsQuestion.isNullOrEmpty() && !matchPairsPairs.isNullOrEmpty()) set += ReviewType.MATCH_PAIRS
        if (!matchPairsRecallQuestion.isNullOrEmpty() && !matchPairsRecallPairs.isNullOrEmpty()) set += ReviewType.MATCH_PAIRS_RECALL
        return set
    }

    /**
     * With supported {ACTIVE_RECALL, CLOZE}, a preferredType of CLOZE returns CLOZE. A
     * preferredType of IMAGE_RECALL falls back to ACTIVE_RECALL, the first supported entry.
     */
    fun determineType(): ReviewType {
        val types = supportedTypes()
        if (types.isEmpty()) return ReviewType.UNKNOWN
        if (types.contains(preferredType)) return preferredType
        return types.first()
    }

    /**
     * Walks the supported set in its own order, not the order of preferred. For example, preferred
     * [CLOZE, ACTIVE_RECALL] with both supported yields ACTIVE_RECALL.
     */
    fun chooseType(preferred: List<ReviewType>): ReviewType {
        val supported = supportedTypes()
        return supported.firstOrNull { preferred.contains(it) } ?: supported.firstOrNull() ?: ReviewType.UNKNOWN
    }

    /**
     * Keeps only the paths whose requiredTypes are all supported and returns the one with the
     * largest priority. sortedBy is stable, so among equal priorities the later enum entry wins.
     * Returns null when no path qualifies.
     */
    fun canEvolve(): EvolvingPath? {
        val supported = supportedTypes()
        return EvolvingPath.values()
            .filter { supported.containsAll(it.requiredTypes) }
            .sortedBy { it.priority }          // ascending by priority
            .lastOrNull()                      // the highest priority path wins
    }

    /**
     * Null counters count as zero.
     */
    fun totalTimesAnswered(): Int {
        return (totalCorrectCount ?: 0) + (totalIncorrectCount ?: 0)
    }

    fun questionText(type: ReviewType): List<String> = when (type) {
        ReviewType.ACTIVE_RECALL -> activeRecallQuestion ?: emptyList()
        ReviewType.MULTIPLE_CHOICE -> multiChoiceQuestion ?: emptyList()
        ReviewType.CLOZE -> clozeQuestion ?: emptyList()
        ReviewType.BINARY_CHOICE -> binaryQuestion ?: emptyList()
        ReviewType.IMAGE_RECALL -> imageRecallQuestion ?: emptyList()
        ReviewType.MATCH_PAIRS -> matchPairsQuestion ?: emptyList()
        ReviewType.MATCH_PAIRS_RECALL -> matchPairsRecallQuestion ?: emptyList()
        ReviewType.UNKNOWN -> emptyList()
    }

    fun correctAnswers(type: ReviewType): List<String> = when (type) {
        ReviewType.ACTIVE_RECALL -> activeRecallAnswers ?: emptyList()
        ReviewType.MULTIPLE_CHOICE -> multiChoiceCorrect ?: emptyList()
        ReviewType.CLOZE -> clozeWords ?: emptyList()
        ReviewType.BINARY_CHOICE -> if (binaryCorrect != null) listOf(binaryCorrect) else emptyList()
        ReviewType.IMAGE_RECALL -> imageRecallAnswers ?: emptyList()
        // Pairs are flattened to "left -> right" strings, so callers comparing answers see that
        // text rather than MatchPairDto objects.
        ReviewType.MATCH_PAIRS -> matchPairsPairs?.map { it.left + " -> " + it.right } ?: emptyList()
        ReviewType.MATCH_PAIRS_RECALL -> matchPairsRecallPairs?.map { it.left + " -> " + it.right } ?: emptyList()
        ReviewType.UNKNOWN -> emptyList()
    }

    /**
     * Only multiple choice and binary choice carry distractors; every other format yields an empty
     * list.
     */
    fun inCorrectAnswers(type: ReviewType): List<String> = when (type) {
        ReviewType.ACTIVE_RECALL -> emptyList()
        ReviewType.MULTIPLE_CHOICE -> multiChoiceIncorrect ?: emptyList()
        ReviewType.CLOZE -> emptyList()
        ReviewType.BINARY_CHOICE -> if (binaryIncorrect != null) listOf(binaryIncorrect) else emptyList()
        ReviewType.IMAGE_RECALL -> emptyList()
        ReviewType.MATCH_PAIRS -> emptyList()
        ReviewType.MATCH_PAIRS_RECALL -> emptyList()
        ReviewType.UNKNOWN -> emptyList()
    }

    // --- Evolving helpers ---
    fun computeCurrentEvolvingLevel(useEvolvingLevel: Int? = null): Int? {
        val path = canEvolve()
        val type = determineType()
        // An explicit level is only honoured when the review can evolve
        return (if (path != null) useEvolvingLevel else null)
            ?: evolvingLevel
            ?: when {
                // A review never answered starts any path at level zero.
                lastReview == null && path != null -> 0
                // Reached only once lastReview is set. For example, with no stored level and
                // determineType giving MULTIPLE_CHOICE, the result is 1.
                path == EvolvingPath.BINARY_TO_ACTIVE -> when (type) {
                    ReviewType.BINARY_CHOICE -> 0
                    ReviewType.MULTIPLE_CHOICE -> 1
                    ReviewType.ACTIVE_RECALL -> 2
                    else -> 0
                }
                path != null -> 0
                else -> null
            }
    }

    /**
     * The evolving level overrides determineType only for the two known paths. Any other path, or
     * none, keeps the base type.
     */
    fun computeRenderType(): ReviewType {
        var base = determineType()
        val path = canEvolve()
        when (path) {
            EvolvingPath.BINARY_TO_ACTIVE -> {
                val level = computeCurrentEvolvingLevel()
                if (level != null) {
                    // Any level other than 0 or 1, including negatives, renders as active recall.
                    base = when (level) {
                        0 -> ReviewType.BINARY_CHOICE
                        1 -> ReviewType.MULTIPLE_CHOICE
                        else -> ReviewType.ACTIVE_RECALL
                    }
                }
            }
            EvolvingPath.MATCH_TO_MATCH_RECALL -> {
                val level = computeCurrentEvolvingLevel()
                if (level != null) {
                    // Every level except zero renders the recall variant.
                    base = if (level == 0) ReviewType.MATCH_PAIRS else ReviewType.MATCH_PAIRS_RECALL
                }
            }
            else -> Unit
        }
        return base
    }

    /**
     * Changes only evolvingLevel. The data-class copy keeps every other field as it is.
     */
    fun withEvolvingLevel(level: Int?): SessionReview = copy(evolvingLevel = level)

    companion object {
        // Returns exp(-days/stability), where stability grows with correctCount. For example, 27
        // days at correctCount 2 gives exp(-1) ≈ 0.37, and 0 days always gives 1.0.
        fun recallLikelihood(now: Instant, lastReviewed: Instant, correctCount: Int): Float {
            // toDays truncates partial days. The clamp makes a lastReviewed later than now behave
            // as 0 days.
            val daysSince = Duration.between(lastReviewed, now).toDays().coerceAtLeast(0)
            // Any count above 6, and also any negative count, falls through to the largest
            // stability.
            val stability = when (correctCount) {
                0 -> 1.0
                1 -> 4.5
                2 -> 27.0
                3 -> 72.0
                4 -> 202.0
                5 -> 590.0
                6 -> 1770.0
                else -> 5470.0
            }
            return exp(-daysSince / stability).toFloat()
        }

    }
}
