/*
 * Six cube-coordinate unit steps to adjacent hexes, each summing to zero, listed clockwise from
 * top-right.
 */
package xyz.calvevan.util.hex2

enum class CubeNeighbourDirection(val vector: CubeVector) {
    TOP_RIGHT(CubeVector(1, -1, 0)),
    RIGHT(CubeVector(1, 0, -1)),
    BOTTOM_RIGHT(CubeVector(0, 1, -1)),
    BOTTOM_LEFT(CubeVector(-1, 1, 0)),
    LEFT(CubeVector(-1, 0, 1)),
    TOP_LEFT(CubeVector(0, -1, 1))
}
