package xyz.calvevan.engine.session

import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.PathwayStats2
import xyz.calvevan.repo.model.UserProfileEntity

/**
 * @property path The completed path.
 * @property stats The stats for the completed path.
 * @property user The user, if known.
 */
data class PathCompleteItem(
    val path: Pathway2,
    val stats: PathwayStats2,
    val user: UserProfileEntity?,
) : SessionCompleteItem
