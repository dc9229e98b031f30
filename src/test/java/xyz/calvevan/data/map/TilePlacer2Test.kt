/*
 * Places two continents with TilePlacer2: one with paths of 6 and 4 tiles, one with a single path
 * of 5. addAll comes before build, and the cube coordinates are read back only after build. The
 * checks are: every tile gets a distinct cell, each path's cells form one connected group, cells
 * of different paths are more than 2 steps apart, the first path is anchored at the origin, and
 * its outline lies on its own cells.
 */
package xyz.calvevan.data.map

import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.data.map.placement.Continent
import xyz.calvevan.data.map.placement.CubeVector
import xyz.calvevan.data.map.placement.Hexagon
import xyz.calvevan.data.map.placement.Path
import xyz.calvevan.data.map.placement.TilePlacer2
import xyz.calvevan.dto2.content.data.PathwayShape

/** Hex map placement: every tile gets its own cell, paths are contiguous and kept apart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TilePlacer2Test {
    private fun path(order: Int, tiles: Int, shape: PathwayShape = PathwayShape.ANCHORED) =
        Path(UUID.randomUUID(), shape, order, List(tiles) { Hexagon(UUID.randomUUID(), it, null) }, null)

    /**
     * A flood fill. It starts from any cell and adds neighbours that belong to the set until a
     * pass adds nothing. The result equals the set only if every cell was reached. An empty set
     * throws on `first`.
     */
    private fun connected(cells: Set<CubeVector>): Boolean {
        val seen = mutableSetOf(cells.first())
        var grew = true
        while (grew) grew = seen.addAll(seen.flatMap { it.allNeighbours() }.filter { it in cells })
        return seen == cells
    }

    @Test
    fun placesEveryTileOnceWithContiguousPathsKeptApart() {
        val continents = listOf(
            Continent(UUID.randomUUID(), 0, listOf(path(0, 6), path(1, 4, PathwayShape.HORIZONTAL)), null, null, 0),
            Continent(UUID.randomUUID(), 1, listOf(path(0, 5, PathwayShape.CORNER)), null, null, 0),
        )
        val placer = TilePlacer2()
        placer.addAll(continents)
        placer.build()

        val paths = continents.flatMap { c -> c.paths.map { p -> p to p.positions.map { placer.getVector(c.id, p.id, it.id!!) }.toSet() } }
        // 6 + 4 + 5 = 15 tiles. Fewer distinct cells would mean two tiles share one.
        assertEquals(15, paths.flatMap { it.second }.toSet().size)
        paths.forEach { (_, cells) -> assertTrue(connected(cells)) }
        // `!==` compares identity, so each path is checked against every other path but not
        // against itself.
        for ((a, cellsA) in paths) for ((b, cellsB) in paths) if (a !== b) {
            // A distance of 3 or more leaves at least two cells between any two paths.
            assertTrue(cellsA.all { x -> cellsB.all { y -> x.distanceTo(y) > 2 } })
        }
        // Anchors are keyed by path id. The first path of the first continent sits at the origin.
        assertEquals(CubeVector(0, 0, 0), placer.getPathAnchors()[continents[0].paths[0].id])
        val first = continents[0]
        // The outline of the first path touches only cells of that path. paths[0] is that path
        // because flatMap keeps the order.
        assertTrue(placer.getPathOutline(first.id, first.paths[0].id).all { it.position in paths[0].second })
    }
}
