/*
 * Holds one daily-challenge round: its index, source dto, review entities, and questions keyed by
 * UUID. It also holds an optional selected path, which is resolved against the dto's pathways.
 */
package xyz.calvevan.data.content

import java.util.UUID
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.dto2.challenge.DailyChallengeRoundDto
import xyz.calvevan.dto2.content.data.MultiReviewDataContentItem
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.content.release.MultiReviewDto
import xyz.calvevan.dto2.content.release.ReviewType

data class DailyChallengeRound(
    val roundIndex: Int,
    val dto: DailyChallengeRoundDto,
    val reviewEntities: List<MultiReviewEntity> = emptyList(),
    val questions: Map<UUID, MultiReviewDto>,
    val selectedPath: UUID? = null
) {
    /**
     * Checks the multiple-choice question first, so an item that has both kinds yields
     * MULTIPLE_CHOICE. If neither kind is present, error throws an IllegalStateException.
     */
    fun chooseQuestionType(dto: MultiReviewDataContentItem): ReviewType {
        return if (!dto.multiChoiceQuestion.isNullOrEmpty()) {
            ReviewType.MULTIPLE_CHOICE
        } else if (!dto.binaryQuestion.isNullOrEmpty()) {
            ReviewType.BINARY_CHOICE
        } else {
            error("This should not happen (correct)!")
        }
    }

    /**
     * Returns null when no path is selected or when the selected id is not a key in dto.pathways.
     */
    fun getSelectedPathway(): PathwayDataContentDto? = selectedPath?.let { dto.pathways[it] }
}
