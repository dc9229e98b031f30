/*
 * Finds which hex cells border free space and traces a clockwise outline through those cells.
 * findPositionsWithFreeNeighbours tags each position with the directions whose neighbour is valid
 * and free, and drops positions that have none. The outline walk and centerOfMass both read those
 * tags, so positions should pass through it first. Every neighbour lookup uses neighbourPosition's
 * odd-row offset layout.
 */
package xyz.calvevan.util.hex

object PlacementUtilities {
    fun findPositionsWithFreeNeighbours(positions: List<Position>, index: BitHexIndex): List<Position> {
        val withDirections = positions.map { position ->
            position.copy(knownFreeDirections = getFreeNeighbourDirections(position, index))
        }

        // A position with no free neighbour gets an empty list and is dropped; a null list would
        // be treated the same way.
        return withDirections.filter { !(it.knownFreeDirections?.isEmpty() ?: true) }
    }

    fun findSomeOutlinePositions(positions: List<Position>, index: BitHexIndex): List<Position> {
        val positionsWithDirections = findPositionsWithFreeNeighbours(positions, index)
        // Starts from the leftmost cell, taking the first in list order on ties; if no tagged
        // positions remain there is no start cell and this call fails.
        val start = positionsWithDirections.minBy { it.x }
        val outlinePositions = mutableListOf(start!!)

        var previous: Position? = null
        var next = outlinePositions.lastOrNull()

        // Stops when no next cell is found or the walk reaches a cell already collected, so each
        // cell appears in the list once.
        while (true) {
            next = nextOutlinePosition(previous, next!!, positionsWithDirections, index)

            if (next == null || outlinePositions.contains(next)) {
                break
            }

            // The cell just left becomes previous, so the next step cannot turn straight back into
            // it.
            previous = outlinePositions.last()
            outlinePositions.add(next)
        }


        return outlinePositions
    }

    private fun nextOutlinePosition(
        previousPosition: Position?,
        current: Position,
        positionsWithDirections: List<Position>,
        index: BitHexIndex
    ): Position? {
        val freeDirections = current.knownFreeDirections!!
        val previousDirection = if (previousPosition == null) {
            null
        } else {
            directionTo(current, previousPosition)
        }

        // Directions are checked clockwise from TOP_LEFT. Each branch steps into the non-free
        // neighbour that follows a free one, and the first match wins. With free directions
        // {TOP_LEFT} and no previous cell, the first branch moves TOP_RIGHT.
        var nextPosition: Position? = null
        when {
            previousDirection != HexDirection.TOP_RIGHT
                    && freeDirections.contains(HexDirection.TOP_LEFT)
                    && !freeDirections.contains(HexDirection.TOP_RIGHT) -> {
                nextPosition = neighbourPosition(current, HexDirection.TOP_RIGHT)
            }
            previousDirection != HexDirection.RIGHT
                    && freeDirections.contains(HexDirection.TOP_RIGHT)
                    && !freeDirections.contains(HexDirection.RIGHT) -> {
                nextPosition = neighbourPosition(current, HexDirection.RIGHT)
            }
            previousDirection != HexDirection.BOTTOM_RIGHT
                    && freeDirections.contains(HexDirection.RIGHT)
                    && !freeDirections.contains(HexDirection.BOTTOM_RIGHT) -> {
                nextPosition = neighbourPosition(current, HexDirection.BOTTOM_RIGHT)
            }
            previousDirection != HexDirection.BOTTOM_LEFT
                    && freeDirections.contains(HexDirection.BOTTOM_RIGHT)
                    && !freeDirections.contains(HexDirection.BOTTOM_LEFT) -> {
                nextPosition = neighbourPosition(current, HexDirection.BOTTOM_LEFT)
            }
            previousDirection != HexDirection.LEFT
                    && freeDirections.contains(HexDirection.BOTTOM_LEFT)
                    && !freeDirections.contains(HexDirection.LEFT) -> {
                nextPosition = neighbourPosition(current, HexDirection.LEFT)
            }
            previousDirection != HexDirection.TOP_LEFT
                    && freeDirections.contains(HexDirection.LEFT)
                    && !freeDirections.contains(HexDirection.TOP_LEFT) -> {
                nextPosition = neighbourPosition(current, HexDirection.TOP_LEFT)
            }
        }

        // Looking the neighbour up in the tagged list returns it with its free directions; a
        // neighbour missing from that list ends the walk.
        return nextPosition?.let { next ->
            positionsWithDirections.find { it.x == next.x && it.y == next.y }
        }
    }

    fun getFreeNeighbourDirections(position: Position, index: BitHexIndex): List<HexDirection> {
        // The result follows the enum's declaration order.
        return HexDirection.values().filter {
            val positionToCheck = neighbourPosition(position, it)
            index.isValid(positionToCheck) && index.isFree(positionToCheck, true)
        }
    }

    fun directionTo(base: Position, other: Position): HexDirection? {
        for (direction in HexDirection.values()) {
            val target = neighbourPosition(base, direction)
            // Compares coordinates only, so a tagged position matches an untagged one.
            if (target.sameCoordinates(other)) {
                return direction
            }
        }

        return null
    }

    // Odd rows sit half a tile to the right of even rows.
    fun neighbourPosition(position: Position, direction: HexDirection): Position {
        // Row parity sets the diagonal x offset: from (3,1), TOP_RIGHT gives (4,0) and TOP_LEFT
        // gives (3,0); from (3,2) they give (3,1) and (2,1). The returned positions carry no free
        // directions.
        return when (direction) {
            HexDirection.TOP_RIGHT -> {
                val x = position.x + position.y % 2
                val y = position.y - 1
                Position(x, y)
            }
            HexDirection.RIGHT -> {
                Position(position.x + 1, position.y)
            }
            HexDirection.BOTTOM_RIGHT -> {
                val x = position.x + position.y % 2
                val y = position.y + 1
                Position(x, y)
            }
            HexDirection.TOP_LEFT -> {
                val x = position.x - (1 - position.y % 2)
                val y = position.y - 1
                Position(x, y)
            }
            HexDirection.LEFT -> {
                Position(position.x - 1, position.y)
            }
            HexDirection.BOTTOM_LEFT -> {
                val x = position.x - (1 - position.y % 2)
                val y = position.y + 1
                Position(x, y)
            }
        }
    }

    fun centerOfMass(positions: List<Position>): Position {
        val maxDegree = HexDirection.values().size
        // Each cell is weighted by its number of non-free neighbours, with null counting as none
        // free, and the mean truncates: weights 0, 4 and 2 at x 0, 4 and 2 give 20 / 6 = 3. A zero
        // total weight, as with an empty list, throws on division.
        val centerX = positions.map { it.x * (maxDegree - (it.knownFreeDirections?.size ?: 0)) }.sum() / positions.map { maxDegree - (it.knownFreeDirections?.size ?: 0) }.sum()
        val centerY = positions.map { it.y * (maxDegree - (it.knownFreeDirections?.size ?: 0)) }.sum() / positions.map { maxDegree - (it.knownFreeDirections?.size ?: 0) }.sum()
        return Position(centerX, centerY)
    }
}
