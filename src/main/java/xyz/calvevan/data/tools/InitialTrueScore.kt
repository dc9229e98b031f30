package xyz.calvevan.data.tools

import android.util.Log
import xyz.calvevan.dto2.certification.CertificationDefinitionDto
import xyz.calvevan.irt.IrtAbilityDistributionDto
import xyz.calvevan.irt.IrtResponseDto
import xyz.calvevan.irt.TrueScore

/**
 * Calibrate the initial score of this certification based on the initial ability estimate before any content is seen.
 * Simulate the first 5 orbs of each pathway in the first (introductory) milestone having a score of 0.
 *
 * If there's no introductory milestone, or the introductory milestone has no content, then return 0.
 */
suspend fun initialTrueScore(
    certificationDefinitionDto: CertificationDefinitionDto,
    initialAbility: IrtAbilityDistributionDto,
    certificationUpdateService: CertificationUpdateService
): Float {
    val firstMilestone = certificationDefinitionDto.milestones.firstOrNull()
    // No milestones at all yields 0 here, before any database lookups.
    val content = firstMilestone?.content ?: return 0f
    // Content whose pathway record isn't found is dropped silently rather than failing.
    val pathways = content.mapNotNull {
        certificationUpdateService.contentDatabase.pathwayDao().getForRecord(it.pathwayRecordId)
    }
    val orbs = pathways.flatMap {
        // Only the first five orbs per pathway feed the estimate, in the order the DAO returns
        // them.
        certificationUpdateService.contentDatabase.orbDao().getOrbsForPath(it.contentItemId).take(5)
    }
    val multiReviews = orbs.flatMap {
        certificationUpdateService.contentDatabase.multiReviewDao().getAllForOrb(it.contentItemId)
    }
    // Orbs without reviews leave nothing to score, which also gives 0.
    if (multiReviews.isEmpty()) return 0f
    // Every review is treated as answered wrongly, so the score reflects the starting ability
    // facing unseen items.
    val stubResponses = multiReviews.map {
        val irtParams = certificationUpdateService.getIrtParamsForReview(it)
        IrtResponseDto(
            difficulty = irtParams.difficulty, discrimination = irtParams.discrimination, correct = 0
        )
    }
    Log.i(
        "CertificationUpdateService",
        "Calculating initial score (ability: ${initialAbility.mean}): $stubResponses"
    )
    return TrueScore.calculate(initialAbility.mean, stubResponses)
}
