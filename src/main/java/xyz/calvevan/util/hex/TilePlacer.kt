/*
 * Groups tile ids into paths and paths into continents, then asks a placement strategy for a
 * position for each tile. Callers register paths with addTiles, call build to assign positions,
 * then read them back with getPosition. getContinent reads from the strategy instead of the stored
 * continents.
 */
package xyz.calvevan.util.hex

import android.util.Log
import java.util.UUID

class TilePlacer(
    private val maxWidth: Int = 40
) {

    private var strategy: PlacementStrategyDefault =
        PlacementStrategyDefault(maxWidth)
    private var continents: List<Continent> = emptyList()

    /**
     * Every !! throws NullPointerException when the path, tile or position is missing, so this
     * works only after a successful build.
     */
    fun getPosition(pathId: UUID, tileId: UUID): Position {
        val continent = continents.firstOrNull { continent ->
            continent.paths.any { path ->
                path.id == pathId
            }
        }!!

        val path = continent.paths.firstOrNull { path ->
            path.id == pathId
        }!!

        val tile = path.tiles.firstOrNull { tile ->
            tile.id == tileId
        }!!

        return tile.position!!
    }

    fun getContinent(continentId: UUID): List<Position> {
        return strategy.getContinentPositions(continentId)
    }

    fun addTiles(pathId: UUID, continentId: UUID, tiles: List<UUID>) {
        val path = Path(
            id = pathId,
            tiles = tiles.map { tileId ->
                Tile(id = tileId)
            }
        )

        // A new continent is added on first mention so the map below has something to append to;
        // repeating a pathId adds a second path.
        if (continents.none { it.id == continentId }) {
            continents += Continent(id = continentId, paths = emptyList())
        }

        continents = continents.map { continent ->
            if (continent.id == continentId) {
                continent.copy(paths = continent.paths + path)
            } else continent
        }
    }

    fun build() {
        val start = System.currentTimeMillis()
        val totalPaths = continents.sumOf { it.paths.size }
        Log.i("Calvevan", "placing Tiles: ${continents.size} continents, $totalPaths paths")

        var result = runCatching {
            continents = continents.filter {
                it.paths.isNotEmpty()
            }.mapIndexed { i, continent ->
                val totalTiles = continent.paths.sumOf { path ->
                    path.tiles.size
                }

                // Here continents still means the unfiltered list, since the assignment finishes
                // only after mapping, so empty continents count in the total.
                strategy.startContinent(continent.id, i, continents.size, totalTiles)
                continent.copy(
                    paths = continent.paths.map { path ->
                        val pathPositions = strategy.placeTiles(
                            continentId = continent.id,
                            pathId = path.id,
                            tiles = path.tiles.size
                        )

                        // If the strategy returns a different count, the whole path keeps null
                        // positions, which the check below reports.
                        if (path.tiles.size == pathPositions.size) {
                            path.copy(
                                tiles = path.tiles.mapIndexed { i, tile ->
                                    tile.copy(position = pathPositions[i])
                                }
                            )
                        } else path
                    }
                ).also {
                    strategy.completeContinent(continent.id)
                }
            }
        }

        val placementIssues =
            continents
                .flatMap { it.paths }
                .flatMap { it.tiles }
                .count { it.position == null }


        // An exception inside runCatching leaves continents unchanged and is replaced by this
        // IllegalStateException.
        if (result.isFailure || placementIssues > 0) {
            Log.i("Calvevan", "placement failed")
            Log.i("Calvevan", "tile placement issues; $placementIssues")
            throw IllegalStateException("Unable to place all tiles in continent")
        }

        // Integer division truncates, so 1999 ms logs as 1 second.
        Log.i("Calvevan", "built map in: ${(System.currentTimeMillis() - start) / 1000} seconds")
    }
}
