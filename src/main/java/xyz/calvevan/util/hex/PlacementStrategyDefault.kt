/*
 * Grows continents of hex cells as random-walk paths on a square grid of maxWidth cells, recording
 * every cell in one BitHexIndex shared by all calls. placeTiles picks candidate start cells, grows
 * one trial path from each until a trial reaches the requested length, then unsets the earlier
 * trials and fills the kept path's neighbours into the continent. startContinent adds border
 * blocks that completeContinent later clears before it rings the continent with empty cells. The
 * first successful start of each continent is remembered across calls.
 */
package xyz.calvevan.util.hex

import android.util.Log
import java.util.UUID
import kotlin.random.Random

/**
 * maxWidth sizes the index and fixes the center, so the default 40 puts the center at (20, 20).
 */
class PlacementStrategyDefault(private val maxWidth: Int = 40) {

    /**
     * The shuffles and the 1% choice draw from this seeded generator, but randomOrNull on free
     * directions uses Kotlin's default Random.
     */
    private val random = Random(3540063692)
    private val index = BitHexIndex(maxWidth)
    private val center = Position(maxWidth / 2, maxWidth / 2)

    /**
     * Holds the pathStart of the first full-length path per continent, written once and read only
     * by the 1% branch.
     */
    private val continentStartPositions = mutableMapOf<UUID, Position>()


    /**
     * Returns the first trial with tiles cells, or else the last trial tried, which may be shorter
     * or even empty when there are no candidates or no free neighbours.
     */
    fun placeTiles(
        continentId: UUID,
        pathId: UUID,
        tiles: Int
    ): List<Position> {

        // There are three cases: nothing placed anywhere, this continent still empty (outline
        // cells of everything placed, nearest the center first), or continent already started.
        val pathStarts = when {
            index.any().not() -> listOf(center) /*
                                                NOTE: first continent first path, just place anywhere near
                                                the center
                                                */

            index.anyInContinent(continentId).not() -> PlacementUtilities.findSomeOutlinePositions(
                positions = index.all(),
                index = index
            )
                .sortedBy { it.distanceTo(center) }     // favor center outlines

            else -> {
                val positions =
                    PlacementUtilities.findSomeOutlinePositions(
                        positions = index.allForContinent(
                            continentId
                        ),
                        index = index
                    )
                // This branch is reached only after the continent has cells, and the start is
                // stored only when a path is fully placed, so a continent whose first path fell
                // short may have no start yet.
                val start = continentStartPositions[continentId]
                // nextFloat is in [0, 1), so this favours the start on roughly 1 call in 100.
                if (random.nextFloat() < 0.01f && start != null) {
                    positions.sortedBy { it.distanceTo(start) }  // sometimes favor continent start
                } else {
                    // shuffle continent outlines
                    positions.shuffled(random)
                }
            }
        }

        var trialPositions: List<Position>
        var bestPositions: List<Position> = emptyList()
        // positions of abandoned attempts, removed from the index afterwards
        var discarded: List<Position> = emptyList()
        // Each candidate starts a fresh trial, and the loop stops at the first trial that reaches
        // tiles cells.
        for (pathStart in pathStarts) {
            index.clearPathIndex(pathId)

            trialPositions = emptyList()

            for (i in 0 until tiles) {
                val positions = place(continentId, pathId, trialPositions, pathStart)

                // place returns a list of unchanged size when no cell could be added, so the walk
                // stops early.
                if (positions.size == trialPositions.size) {
                    break
                }
                trialPositions = positions
            }

            // The previous best is always replaced by the newer trial, so with tiles 10 and trials
            // of 5 then 3 cells, the 5 are discarded and 3 are returned.
            discarded = discarded + bestPositions
            bestPositions = trialPositions

            if (trialPositions.size == tiles) {
                if (!continentStartPositions.containsKey(continentId)) {
                    continentStartPositions[continentId] = pathStart
                }
                break
            }
        }

        // Discarded cells are unset only once every trial is done.
        for (position in discarded) {
            index.unset(continentId, pathId, position)
        }

        val placed = bestPositions

        completePath(continentId, pathId, placed)

        if (placed.size != tiles) {
            Log.i("Calvevan", "unable to place all tiles for $pathId")
        }

        return placed
    }

    /**
     * Fills every valid neighbour of each placed cell into the continent, so shared neighbours are
     * filled more than once.
     */
    private fun completePath(
        continentId: UUID,
        pathId: UUID,
        placed: List<Position>
    ) {
        for (p in placed) {
            for (position in p.getAllNeighbours()) {
                index.fillContinent(continentId, position)
            }
        }
    }

    /**
     * Adds at most one cell and returns the input list when nothing fits.
     */
    private fun place(
        continentId: UUID,
        pathId: UUID,
        trialPositions: List<Position>,
        pathStart: Position
    ): List<Position> {
        // The first cell is a random free neighbour of pathStart, and pathStart itself is never
        // added.
        return if (trialPositions.isEmpty()) {
            val free = pathStart.getFreeNeighbours()
            val direction = free.randomOrNull()
            if (direction != null) {
                val position = PlacementUtilities.neighbourPosition(pathStart, direction)
                index.set(continentId, pathId, position)
                listOf(position)
            } else {
                trialPositions
            }
        } else {
            findNextPathPos(continentId, pathId, trialPositions)
        }
    }

    /**
     * Blocks three border strips: rows up to y 2 across the full width, columns up to x 2, and
     * columns from maxWidth − 2 (38 with the default width).
     */
    fun startContinent(continentId: UUID, idx: Int, totalContinents: Int, tileCount: Int) {
        // should disallow anything in left and right columns, and top rows
        index.blockArea(Rectangle(maxX = maxWidth, minY = 0, maxY = 2))
        index.blockArea(Rectangle(maxX = 2))
        index.blockArea(Rectangle(minX = maxWidth - 2, maxX = maxWidth))
    }

    /*
    * A continent is completed by surrounding it with rings of empty positions
    * */
    fun completeContinent(continentId: UUID) {
        // Lifts the border blocks first, so the rings may extend into those strips.
        index.clearBlocks()

        val positions = index.allForContinent(continentId)
        val terrain = positions.toMutableList()
        // terrain grows with each ring, so each of the three passes starts from the cells added by
        // the pass before.
        repeat(3) {
            val withFreeNeighbours = PlacementUtilities.findPositionsWithFreeNeighbours(terrain, index)
            val neighbours = withFreeNeighbours.map { it.getAllNeighbours() }.flatten()
            neighbours.forEach { index.setEmpty(it) }
            terrain.addAll(neighbours)
        }
        index.clearMask()
    }

    /**
     * minOf and maxOf throw NoSuchElementException on an empty list.
     */
    private fun List<Position>.bounds(): Bounds {
        val minX = minOf(Position::x)
        val maxX = maxOf(Position::x)
        val minY = minOf(Position::y)
        val maxY = maxOf(Position::y)
        return Bounds(minX, maxX, minY, maxY)
    }

    /**
     * Walks the top edge (least y per column), then the right edge, the bottom edge reversed and
     * the left edge reversed; empty columns or rows fall back to the overall bounds.
     */
    private fun List<Position>.outlinePositions(): List<Position> {
        val minX = minOf(Position::x)
        val maxX = maxOf(Position::x)
        var minY = minOf(Position::y)
        var maxY = maxOf(Position::y)

        val miny = (minX..maxX).map { x ->
            Position(x, filter { it.x == x }.minOfOrNull(Position::y) ?: minY)
        }

        val maxy = (minX..maxX).map { x ->
            Position(x, filter { it.x == x }.maxOfOrNull(Position::y) ?: maxY)
        }
        // After this shift the side walks cover rows from the old minY + 1 up to the old maxY − 2,
        // so y 0..5 gives rows 1..3.
        minY += 1
        maxY += -1

        val minx = (minY until maxY).map { y ->
            Position(filter { it.y == y }.minOfOrNull(Position::x) ?: minX, y)
        }

        val maxx = mutableListOf<Position>()
        for (y in (minY until maxY)) {
            val x1 = filter { it.y == y - 1 }.maxOfOrNull(Position::x) ?: maxX
            val x2 = filter { it.y == y }.maxOfOrNull(Position::x) ?: maxX
            // The span between this row's and the previous row's rightmost x is added in ascending
            // order, which fills horizontal gaps along the right edge.
            if (x1 < x2) {
                maxx.addAll((x1..x2).map { x -> Position(x, y) })
            } else {
                maxx.addAll((x2..x1).map { x -> Position(x, y) })
            }
        }

        val output = miny + maxx + maxy.reversed() + minx.reversed()
        return output
    }

    /**
     * Keeps a cell of a row's x span only if it also lies within its column's y span.
     */
    private fun List<Position>.filled(): List<Position> {
        val output = mutableListOf<Position>()
        val minX = minOf(Position::x)
        val maxX = maxOf(Position::x)

        val minY = minOf(Position::y)
        val maxY = maxOf(Position::y)

        val ranges = mutableMapOf<Int, Pair<Int, Int>>()
        (minX..maxX).forEach { x ->
            val minYY = filter { it.x == x }.minOfOrNull(Position::y) ?: minY
            val maxYY = filter { it.x == x }.maxOfOrNull(Position::y) ?: maxX
            ranges[x] = minYY to maxYY
        }

        (minY..maxY).forEach { y ->

            val minXX = filter { it.y == y }.minOfOrNull(Position::x) ?: minX
            val maxXX = filter { it.y == y }.maxOfOrNull(Position::x) ?: maxX
            (minXX..maxXX).forEach { x ->
                val range = ranges[x]

                // A column with no stored range accepts any y from 0 to Int.MAX_VALUE.
                if ((range?.first ?: 0) <= y && (range?.second ?: Int.MAX_VALUE) >= y) {
                    output.add(Position(x, y))
                }
            }
        }

        return output
    }

    /**
     * Extends from the first cell in shuffled order that still has a free neighbour, appends the
     * new cell, and returns the trial in that shuffled order.
     */
    private fun findNextPathPos(
        continentId: UUID,
        pathId: UUID,
        trialPositions: List<Position>
    ): List<Position> {
        var next: Position? = null
        // next is captured by the lambda, so once it is set the remaining cells pass through
        // unchecked.
        return trialPositions.shuffled(random).mapTo(ArrayList(trialPositions.size)) { position ->

            var pos = position

            if (next == null) {
                // position is either new (null) or still has free directions
                if (pos.knownFreeDirections == null || pos.knownFreeDirections.isNotEmpty()) {
                    val free: List<HexDirection> = position.getFreeNeighbours()
                    val direction = free.randomOrNull()
                    next = direction?.let {
                        PlacementUtilities.neighbourPosition(
                            position,
                            it
                        )
                    }

                    next?.let {
                        index.set(continentId, pathId, it)
                    }

                    // Storing the free directions lets later steps skip cells whose list came back
                    // empty.
                    pos = pos.copy(
                        knownFreeDirections = free
                    )
                }
            }
            pos
        }
            .let { positions -> next?.let { positions + it } ?: positions }
    }

    private fun findPathStartPos(from: Position? = null): Position? {
        return index.firstFree(from)
    }

    /**
     * Cells that isValid rejects are dropped, so cells on the grid edge get fewer than all
     * directions.
     */
    private fun Position.getAllNeighbours(): List<Position> {
        return HexDirection.values()
            .map { PlacementUtilities.neighbourPosition(this, it) }
            .filter(index::isValid)
    }

    /**
     * ignoreBlocks is passed straight to isFree.
     */
    private fun Position.getFreeNeighbours(ignoreBlocks: Boolean = false): List<HexDirection> {
        return HexDirection.values().filter { direction ->
            val position = PlacementUtilities.neighbourPosition(this, direction)
            index.isValid(position) && index.isFree(position, ignoreBlocks)
        }
    }

    private fun Position.getPlacedNeighbours(): List<HexDirection> {
        return HexDirection.values().filter { direction ->
            val position = PlacementUtilities.neighbourPosition(this, direction)
            index.isValid(position) && index.isFree(position).not()
        }
    }

    /**
     * Returns the continent's cells as the index reports them.
     */
    fun getContinentPositions(continentId: UUID): List<Position> {
        return index.allForContinent(continentId)
    }
}

private data class Bounds(val minX: Int, val maxX: Int, val minY: Int, val maxY: Int)
