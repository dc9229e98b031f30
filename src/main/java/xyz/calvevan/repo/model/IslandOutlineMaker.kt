/*
 * Traces the border of an island of hex tiles and returns it as an ordered list of outline points.
 * buildOutline indexes the tiles under the course id and picks a border tile and vertex to start
 * from. addNextEdge then walks vertex by vertex, either staying on the current tile or stepping
 * onto a neighbour, until it reaches a point already collected or a step it cannot take. Each
 * stored point goes through convertToActual, which may re-express a vertex on another tile.
 * edgeAllowed decides which steps are open, and every lookup goes through the one shared
 * BitGridIndex.
 */
package xyz.calvevan.repo.model

import android.util.Log
import androidx.compose.ui.unit.IntSize
import java.util.UUID
import xyz.calvevan.util.hex2.HexagonVertex

class IslandOutlineMaker(gridSize: Int) {
    /**
     * A gridSize by gridSize grid that stores tiles per string key. This class only ever adds to
     * it, so repeated buildOutline calls with the same courseId also see the tiles of earlier
     * calls.
     */
    private val index = BitGridIndex(IntSize(gridSize, gridSize))

    /**
     * Adds every position to the index, then returns the outline with the starting point first.
     * Throws via error when positions is empty, when no tile has fewer than six indexed
     * neighbours, or when the chosen tile has all six of the neighbours checked below.
     */
    fun buildOutline(courseId: UUID, positions: List<Pair<Int, Int>>): List<OutlinePointEntity> {
        val key = courseId.toString()
        positions.forEach { index.addToIndex(key, it) }
        val result = mutableListOf<OutlinePointEntity>()
        // Among tiles with a free side, the one with the smallest first coordinate wins, and ties
        // go to the earliest in the list; e.g. for (2,1),(1,3),(1,4) this picks (1,3).
        val startingPoint = positions.filter { index.neighbourCount(key, it) < 6 }.minByOrNull { it.first } ?: error(
            "No tiles with no neighbours: $positions"
        )
        // Checks neighbours in a fixed order and maps the first missing one to a start vertex:
        // LEFT to TOP_LEFT, BOTTOM_LEFT to BOTTOM_LEFT, TOP_LEFT to TOP, RIGHT to BOTTOM_RIGHT,
        // BOTTOM_RIGHT to BOTTOM and TOP_RIGHT to TOP_RIGHT. Reordering the checks changes where
        // the outline begins.
        val vertex = if (index.getNeighbourAt(key, startingPoint, HexNeighbour.LEFT) == null) {
            HexagonVertex.TOP_LEFT
        } else if (index.getNeighbourAt(key, startingPoint, HexNeighbour.BOTTOM_LEFT) == null) {
            HexagonVertex.BOTTOM_LEFT
        } else if (index.getNeighbourAt(key, startingPoint, HexNeighbour.TOP_LEFT) == null) {
            HexagonVertex.TOP
        } else if (index.getNeighbourAt(key, startingPoint, HexNeighbour.RIGHT) == null) {
            HexagonVertex.BOTTOM_RIGHT
        } else if (index.getNeighbourAt(key, startingPoint, HexNeighbour.BOTTOM_RIGHT) == null) {
            HexagonVertex.BOTTOM
        } else if (index.getNeighbourAt(key, startingPoint, HexNeighbour.TOP_RIGHT) == null) {
            HexagonVertex.TOP_RIGHT
        } else {
            error("Starting tile is surrounded by other tiles!")
        }
        // Kept in raw tile-and-vertex form for the walk, while the list receives the converted
        // form; addNextEdge needs the raw form because its neighbour lookups start from this tile.
        val firstPoint = OutlinePointEntity(
            0,
            courseId = courseId,
            gridX = startingPoint.first,
            gridY = startingPoint.second,
            vertex = vertex
        )
        result.add(convertToActual(startingPoint, vertex, key, courseId))
        // Appends the rest of the outline in place. The walk ends once a converted point is
        // already in result, which is how it stops on returning to the start.
        addNextEdge(courseId, firstPoint, result)
        return result
    }

    /**
     * Re-expresses a vertex of the tile at position as a vertex of another tile when the neighbour
     * named by a branch is present under indexKey, and otherwise returns it unchanged. Branches
     * are tried in order, so TOP_RIGHT with both a TOP_RIGHT and a RIGHT neighbour takes the first
     * rule; the same holds for the paired rules of BOTTOM_LEFT, TOP and BOTTOM_RIGHT. Converted
     * points pass an extra argument 2 that the fallback omits.
     */
    private fun convertToActual(
        position: Pair<Int, Int>,
        vertex: HexagonVertex,
        indexKey: String,
        pathId: UUID
    ): OutlinePointEntity {
        return if (vertex == HexagonVertex.TOP_RIGHT && index.getNeighbourAt(
                indexKey,
                position,
                HexNeighbour.TOP_RIGHT
            ) != null
        ) {
            // Example: TOP_RIGHT of (3,4) with a TOP_RIGHT neighbour becomes BOTTOM_RIGHT of the
            // position getNeighbourPosition gives for TOP_LEFT of (3,4). That position is computed
            // without the island key, so it is not looked up in the island's tiles.
            val neighbour = index.getNeighbourPosition(position, HexNeighbour.TOP_LEFT)
            OutlinePointEntity(
                0,
                courseId = pathId,
                gridX = neighbour.first,
                gridY = neighbour.second,
                vertex = HexagonVertex.BOTTOM_RIGHT,
                2
            )
        } else if (vertex == HexagonVertex.BOTTOM && index.getNeighbourAt(
                indexKey,
                position,
                HexNeighbour.BOTTOM_RIGHT
            ) != null
        ) {
            val neighbour = index.getNeighbourPosition(position, HexNeighbour.RIGHT)
            OutlinePointEntity(
                0,
                courseId = pathId,
                gridX = neighbour.first,
                gridY = neighbour.second,
                vertex = HexagonVertex.BOTTOM_LEFT,
                2
            )
        } else if (vertex == HexagonVertex.BOTTOM_RIGHT && index.getNeighbourAt(
                indexKey,
                position,
                HexNeighbour.RIGHT
            ) != null
        ) {
            val neighbour = index.getNeighbourPosition(position, HexNeighbour.TOP_RIGHT)
            OutlinePointEntity(
                0,
                courseId = pathId,
                gridX = neighbour.first,
                gridY = neighbour.second,
                vertex = HexagonVertex.BOTTOM,
                2
            )
        } else if (vertex == HexagonVertex.BOTTOM_LEFT && index.getNeighbourAt(
                indexKey,
                position,
                HexNeighbour.LEFT
            ) != null
        ) {
            val neighbour = index.getNeighbourPosition(position, HexNeighbour.TOP_LEFT)
            OutlinePointEntity(
                0,
                courseId = pathId,
                gridX = neighbour.first,
                gridY = neighbour.second,
                vertex = HexagonVertex.BOTTOM,
                2
            )
        } else if (vertex == HexagonVertex.TOP_LEFT && index.getNeighbourAt(
                indexKey,
                position,
                HexNeighbour.LEFT
            ) != null
        ) {
            val neighbour = index.getNeighbourPosition(position, HexNeighbour.BOTTOM_LEFT)
            OutlinePointEntity(
                0,
                courseId = pathId,
                gridX = neighbour.first,
                gridY = neighbour.second,
                vertex = HexagonVertex.TOP,
                2
            )
        } else if (vertex == HexagonVertex.TOP_RIGHT && index.getNeighbourAt(
                indexKey,
                position,
                HexNeighbour.RIGHT
            ) != null
        ) {
            val neighbour = index.getNeighbourPosition(position, HexNeighbour.BOTTOM_RIGHT)
            OutlinePointEntity(
                0,
                courseId = pathId,
                gridX = neighbour.first,
                gridY = neighbour.second,
                vertex = HexagonVertex.TOP,
                2
            )
        } else if (vertex == HexagonVertex.BOTTOM_LEFT && index.getNeighbourAt(
                indexKey,
                position,
                HexNeighbour.BOTTOM_LEFT
            ) != null
        ) {
            val neighbour = index.getNeighbourPosition(position, HexNeighbour.BOTTOM_RIGHT)
            OutlinePointEntity(
                0,
                courseId = pathId,
                gridX = neighbour.first,
                gridY = neighbour.second,
                vertex = HexagonVertex.TOP_LEFT,
                2
            )
        } else if (vertex == HexagonVertex.TOP && index.getNeighbourAt(
                indexKey,
                position,
                HexNeighbour.TOP_RIGHT
            ) != null
        ) {
            val neighbour = index.getNeighbourPosition(position, HexNeighbour.RIGHT)
            OutlinePointEntity(
                0,
                courseId = pathId,
                gridX = neighbour.first,
                gridY = neighbour.second,
                vertex = HexagonVertex.TOP_LEFT,
                2
            )
        } else if (vertex == HexagonVertex.TOP && index.getNeighbourAt(
                indexKey,
                position,
                HexNeighbour.TOP_LEFT
            ) != null
        ) {
            val neighbour = index.getNeighbourPosition(position, HexNeighbour.LEFT)
            OutlinePointEntity(
                0,
                courseId = pathId,
                gridX = neighbour.first,
                gridY = neighbour.second,
                vertex = HexagonVertex.TOP_RIGHT,
                2
            )
        } else if (vertex == HexagonVertex.BOTTOM_RIGHT && index.getNeighbourAt(
                indexKey,
                position,
                HexNeighbour.BOTTOM_RIGHT
            ) != null
        ) {
            val neighbour = index.getNeighbourPosition(position, HexNeighbour.BOTTOM_LEFT)
            OutlinePointEntity(
                0,
                courseId = pathId,
                gridX = neighbour.first,
                gridY = neighbour.second,
                vertex = HexagonVertex.TOP_RIGHT,
                2
            )
        } else {
            // No rule matched, so the point stays on its own tile and vertex.
            OutlinePointEntity(
                0,
                courseId = pathId,
                gridX = position.first,
                gridY = position.second,
                vertex = vertex
            )
        }
    }

    /**
     * Appends the points after currentPosition to outlineEntity by recursion, one call per new
     * point, so the call depth grows with the length of the outline. currentPosition must be in
     * raw form: the raw form of each new point is passed on, while its converted form is stored.
     */
    private fun addNextEdge(
        courseId: UUID,
        currentPosition: OutlinePointEntity,
        outlineEntity: MutableList<OutlinePointEntity>
    ) {
        val key = courseId.toString()
        // The first choice is the next vertex counterclockwise on the same tile, taken when
        // edgeAllowed says that vertex is free. Only when it is blocked does the walk try to cross
        // to a neighbouring tile.
        val advancedCcw = if (edgeAllowed(
                key,
                currentPosition.gridX to currentPosition.gridY,
                currentPosition.vertex.nextCcw()
            )
        ) {
            OutlinePointEntity(
                0,
                courseId = courseId,
                gridX = currentPosition.gridX,
                gridY = currentPosition.gridY,
                vertex = currentPosition.vertex.nextCcw()
            )
        } else if (currentPosition.vertex == HexagonVertex.BOTTOM) {
            // The next edge on this tile is blocked: continue on the neighbouring tile
            val neighbour =
                index.getNeighbourAt(key, currentPosition.gridX to currentPosition.gridY, HexNeighbour.BOTTOM_RIGHT)
            // A null result ends the walk, because either the neighbour tile is not indexed or its
            // target vertex is blocked too. Example: at BOTTOM of a tile whose BOTTOM_RIGHT
            // neighbour exists, the walk moves to that neighbour's BOTTOM_LEFT only if the
            // neighbour itself has no LEFT neighbour.
            if (neighbour == null || !edgeAllowed(key, neighbour, HexagonVertex.BOTTOM_LEFT)) {
                null
            } else {
                OutlinePointEntity(
                    0,
                    courseId = courseId,
                    gridX = neighbour.first,
                    gridY = neighbour.second,
                    vertex = HexagonVertex.BOTTOM_LEFT
                )
            }
        } else if (currentPosition.vertex == HexagonVertex.BOTTOM_RIGHT) {
            // Same kind of step: from BOTTOM_RIGHT to the BOTTOM of the RIGHT neighbour, if that
            // vertex is free there.
            val neighbour = index.getNeighbourAt(key, currentPosition.gridX to currentPosition.gridY, HexNeighbour.RIGHT)
            if (neighbour == null || !edgeAllowed(key, neighbour, HexagonVertex.BOTTOM)) {
                null
            } else {
                OutlinePointEntity(
                    0,
                    courseId = courseId,
                    gridX = neighbour.first,
                    gridY = neighbour.second,
                    vertex = HexagonVertex.BOTTOM
                )
            }
        } else if (currentPosition.vertex == HexagonVertex.TOP_RIGHT) {
            val neighbour =
                index.getNeighbourAt(key, currentPosition.gridX to currentPosition.gridY, HexNeighbour.TOP_RIGHT)
            if (neighbour == null || !edgeAllowed(key, neighbour, HexagonVertex.BOTTOM_RIGHT)) {
                null
            } else {
                OutlinePointEntity(
                    0,
                    courseId = courseId,
                    gridX = neighbour.first,
                    gridY = neighbour.second,
                    vertex = HexagonVertex.BOTTOM_RIGHT
                )
            }
        } else if (currentPosition.vertex == HexagonVertex.TOP) {
            val neighbour =
                index.getNeighbourAt(key, currentPosition.gridX to currentPosition.gridY, HexNeighbour.TOP_LEFT)
            if (neighbour == null || !edgeAllowed(key, neighbour, HexagonVertex.TOP_RIGHT)) {
                null
            } else {
                OutlinePointEntity(
                    0,
                    courseId = courseId,
                    gridX = neighbour.first,
                    gridY = neighbour.second,
                    vertex = HexagonVertex.TOP_RIGHT
                )
            }
        } else if (currentPosition.vertex == HexagonVertex.TOP_LEFT) {
            val neighbour = index.getNeighbourAt(key, currentPosition.gridX to currentPosition.gridY, HexNeighbour.LEFT)
            if (neighbour == null || !edgeAllowed(key, neighbour, HexagonVertex.TOP)) {
                null
            } else {
                OutlinePointEntity(
                    0,
                    courseId = courseId,
                    gridX = neighbour.first,
                    gridY = neighbour.second,
                    vertex = HexagonVertex.TOP
                )
            }
        } else if (currentPosition.vertex == HexagonVertex.BOTTOM_LEFT) {
            val neighbour =
                index.getNeighbourAt(key, currentPosition.gridX to currentPosition.gridY, HexNeighbour.BOTTOM_LEFT)
            if (neighbour == null || !edgeAllowed(key, neighbour, HexagonVertex.TOP_LEFT)) {
                null
            } else {
                OutlinePointEntity(
                    0,
                    courseId = courseId,
                    gridX = neighbour.first,
                    gridY = neighbour.second,
                    vertex = HexagonVertex.TOP_LEFT
                )
            }
        } else {
            Log.i(this::class.java.simpleName, "No when match")
            null
        }
        // Compares the converted form with the stored list, so a point reached again in the same
        // raw form is found here.
        val actual = advancedCcw?.let { convertToActual(it.gridX to it.gridY, it.vertex, key, courseId) }
        // Stopping on a repeat keeps the walk from circling the island again once it is back at
        // the start.
        if (advancedCcw != null && actual != null && !outlineEntity.contains(actual)) {
            outlineEntity.add(actual)
            addNextEdge(courseId, advancedCcw, outlineEntity)
        }
    }

    /**
     * True when the vertex on this tile is free, meaning the one neighbour tied to it in the when
     * is not indexed under island. For example, BOTTOM_LEFT is free only with no LEFT neighbour,
     * and TOP_RIGHT only with no RIGHT neighbour.
     */
    private fun edgeAllowed(island: String, gridPosition: Pair<Int, Int>, vertex: HexagonVertex): Boolean {
        return when (vertex) {
            HexagonVertex.BOTTOM -> index.getNeighbourAt(island, gridPosition, HexNeighbour.BOTTOM_LEFT) == null
            HexagonVertex.BOTTOM_RIGHT -> index.getNeighbourAt(island, gridPosition, HexNeighbour.BOTTOM_RIGHT) == null
            HexagonVertex.TOP_RIGHT -> index.getNeighbourAt(island, gridPosition, HexNeighbour.RIGHT) == null
            HexagonVertex.TOP -> index.getNeighbourAt(island, gridPosition, HexNeighbour.TOP_RIGHT) == null
            HexagonVertex.TOP_LEFT -> index.getNeighbourAt(island, gridPosition, HexNeighbour.TOP_LEFT) == null
            HexagonVertex.BOTTOM_LEFT -> index.getNeighbourAt(island, gridPosition, HexNeighbour.LEFT) == null
        }
    }
}
