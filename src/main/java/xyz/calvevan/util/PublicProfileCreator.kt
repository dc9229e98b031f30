/*
 * Builds the public view of a user's profile from their stored profile entity plus figures read
 * from streak, tile, path and rating repositories. The one suspend call copies the entity's
 * identity, avatar and visibility fields, then queries the repositories for streak, crowns,
 * challenge totals and read tiles. Path and rating data are added only when the entity's public
 * flags allow it.
 */
package xyz.calvevan.util

import java.time.OffsetTime

import xyz.calvevan.dto.challenge.CrownType
import xyz.calvevan.dto.profile.PublicPathDataDto
import xyz.calvevan.dto.profile.PublicProfileDto
import xyz.calvevan.repo.PathRatingRepository
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.StreakRepository
import xyz.calvevan.repo.TileRepository
import xyz.calvevan.repo.model.UserProfileEntity

/**
 * Holds only the repositories, so one instance keeps no per-call state.
 */
class PublicProfileCreator(
    private val streakRepository: StreakRepository,
    private val tileRepository: TileRepository,
    private val pathRepository: PathRepository,
    private val ratingRepository: PathRatingRepository,
) {
    suspend fun create(privateProfileEntity: UserProfileEntity): PublicProfileDto? {
        // An entity without a handle yields null before any repository is queried.
        val handle = privateProfileEntity.handle ?: return null
        return with(privateProfileEntity) {
            // Fall back to yesterday's streak when today has none yet
            val streak = streakRepository.getStreakRelativeToToday(0) ?: streakRepository.getStreakRelativeToToday(-1)
            // With no streak on either day the length falls back to 0 and the day and frozen
            // fields stay null; a found day becomes an instant at the current time of day.
            PublicProfileDto(
                userId = id,
                handle = handle,
                created = created,
                avatarBody = avatarBody,
                avatarGear = avatarGear,
                avatarBackgroundGradient = avatarBackgroundGradient,
                pathwaysPublic = pathwaysPublic,
                ratingsPublic = ratingsPublic,
                currentStreakLength = streak?.currentStreakLength ?: 0,
                currentStreakDay = streak?.day?.atTime(OffsetTime.now())?.toInstant(),
                currentStreakFrozen = streak?.freeze,
                pathwayData = if (pathwaysPublic) {
                    // Enrolled ids with no stats are dropped, so the list can be shorter than the
                    // enrolled paths.
                    pathRepository.getAllEnrolledPathIds()
                        .mapNotNull { pathRepository.getPathStats(it) }
                        .let { paths ->
                            if (ratingsPublic) {
                                // Only rated paths get a map entry, so an unrated path later gets
                                // a null rating.
                                val ratings = pathRepository.getAllEnrolledPathIds()
                                    .mapNotNull { pathId -> ratingRepository.getMyRating(pathId)?.let { pathId to it } }
                                    .toMap()
                                // The rating map is null when ratings are private, so the lookup
                                // below works the same either way.
                                paths to ratings
                            } else paths to null
                        }.let { (paths, ratings) ->
                            paths.map {
                                // With ratings private, every entry's rating is null, while
                                // completion and mastery rates still come from the stats.
                                PublicPathDataDto(
                                    pathId = it.pathId,
                                    rating = ratings?.get(it.pathId),
                                    completionRate = it.completionRate(),
                                    masteryRate = it.masteryRate(),
                                )
                            }
                        }
                } else null,
                longestStreak = streakRepository.getMaxStreak(),
                challengeCrownsGold = streakRepository.getCrownCount(CrownType.GOLD),
                challengeCrownsDiamond = streakRepository.getCrownCount(CrownType.DIAMOND),
                challengeParticipationCount = streakRepository.getChallengeParticipationCount(),
                challengeCumulativeScore = streakRepository.getChallengeCumulativeScore(),
                completedTiles = tileRepository.getFullyReadTilesCount(),
            )
        }
    }
}
