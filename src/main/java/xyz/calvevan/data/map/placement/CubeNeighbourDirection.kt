/*
 * Six cube-coordinate unit offsets, each summing to zero; declaration order decides which free
 * neighbour is tried first.
 */
package xyz.calvevan.data.map.placement

enum class CubeNeighbourDirection(val vector: CubeVector) {
    TOP_RIGHT(CubeVector(1, -1, 0)),
    RIGHT(CubeVector(1, 0, -1)),
    BOTTOM_RIGHT(CubeVector(0, 1, -1)),
    BOTTOM_LEFT(CubeVector(-1, 1, 0)),
    LEFT(CubeVector(-1, 0, 1)),
    TOP_LEFT(CubeVector(0, -1, 1))
}
