package xyz.calvevan.util.hex2

/**
 * Pairs a cube with a mutable visited set and an optional origin cube.
 */
data class CubeVectorVisitState(val node: CubeVector, val visited: MutableSet<CubeVector>, val origin: CubeVector?)
