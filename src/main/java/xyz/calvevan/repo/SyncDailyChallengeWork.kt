/*
 * Replaces the stored copy of one daily challenge. run first deletes the challenge's old review
 * links and challenge row, then inserts each given review only if it is absent. It then writes one
 * link row per review in each round, and finally writes the challenge row itself.
 */
package xyz.calvevan.repo

import xyz.calvevan.dto.challenge.DailyChallengeDto
import xyz.calvevan.repo.model.DailyChallengeEntity
import xyz.calvevan.repo.model.DailyChallengeReviewEntity
import xyz.calvevan.repo.model.ReviewEntity

/**
 * Stores a [DailyChallengeDto] with all related [ReviewEntity]s into the db.
 */
class SyncDailyChallengeWork(
    private val repo: SyncRepo,
    private val challengeDto: DailyChallengeDto,
    private val reviews: List<ReviewEntity>,
) {
    suspend fun run() {
        // remove any previously stored copy of this challenge first
        repo.database.challenge().deleteAllChallengeReviewsForChallenge(challengeDto.challengeId)
        repo.database.challenge().deleteChallenge(challengeDto.challengeId)

        for (reviewEntity in reviews) {
            repo.database.reviewDao2().insertIfNotPresent(reviewEntity)
        }

        // roundIndex is the zero-based position of the round in challengeDto.rounds, so the first
        // round's links are stored with 0.
        challengeDto.rounds.forEachIndexed { roundIndex, round ->
            for ((reviewId, reviewDto) in round.reviews) {
                repo.database.challenge().insertEntity(
                    DailyChallengeReviewEntity.from(challengeDto.challengeId, reviewDto.id, roundIndex, reviewId)
                )
            }
        }

        repo.database.challenge().insertEntity(DailyChallengeEntity.fromDto(challengeDto))
    }
}
