/*
 * Immutable SessionCompleteItem for a finished tile, pairing its stats and pathway with time spent
 * in milliseconds; user may be null.
 */
package xyz.calvevan.engine.session

import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.TileAndStats
import xyz.calvevan.repo.model.UserProfileEntity

data class TileCompleteItem(
    val tile: TileAndStats,
    val path: Pathway2,
    val timeSpentMillis: Long,
    val user: UserProfileEntity?
) : SessionCompleteItem
