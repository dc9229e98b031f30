/*
 * Tracks occupied hex grid positions as bits, with each position flattened to one bit index. It
 * keeps a global set, a mask set, and per-path and per-continent sets keyed by UUID. Setters mark
 * the global set plus the matching keyed sets, and lookups turn set bits back into positions.
 * Blocked areas make otherwise free positions unavailable to firstFree and isFree.
 */
package xyz.calvevan.util.hex

import java.util.BitSet
import java.util.UUID

class BitHexIndex(val maxGridX: Int = 50) : HexIndex {
    /**
     * Every occupied position, whether it holds a path tile, a continent fill or an empty marker;
     * free-space queries read only this set.
     */
    private val globalIndex = BitSet()
    /**
     * Rebuilt as a copy of globalIndex by clearMask; set and setEmpty mark it, but fillContinent
     * does not.
     */
    private val maskedIndex = BitSet()
    private val pathIndices = mutableMapOf<UUID, BitSet>()
    private val continentIndices = mutableMapOf<UUID, BitSet>()
    /**
     * Regions consulted by isBlocked; blockArea appends to the list, and clearMask or clearBlocks
     * empty it.
     */
    private val blockedAreas = mutableListOf<Area>()

    /**
     * Clearing before the or makes the mask an exact copy of globalIndex rather than a union with
     * its old bits.
     */
    fun clearMask() {
        maskedIndex.clear()
        blockedAreas.clear()
        maskedIndex.or(globalIndex)
    }

    fun blockArea(area: Area) {
        blockedAreas.add(area)
    }

    fun clearBlocks() {
        blockedAreas.clear()
    }

    fun any(): Boolean {
        return !globalIndex.isEmpty
    }

    /**
     * Querying an unknown id stores a new empty BitSet for it, so these reads also grow the map.
     */
    fun anyInContinent(id: UUID): Boolean {
        return !getOrCreateContinentIndex(id).isEmpty
    }

    fun anyInPath(id: UUID): Boolean {
        return !getOrCreatePathIndex(id).isEmpty
    }

    fun fillContinent(continentId: UUID, position: Position) {
        val index = toIndex(position)
        globalIndex[index] = true
        getOrCreateContinentIndex(continentId).set(index)
    }

    fun set(continentId: UUID, pathId: UUID, position: Position) {
        val index = toIndex(position)
        globalIndex[index] = true
        maskedIndex[index] = true
        getOrCreatePathIndex(pathId).set(index)
        getOrCreateContinentIndex(continentId).set(index)
    }

    fun setEmpty(position: Position) {
        val index = toIndex(position)
        globalIndex[index] = true
        maskedIndex[index] = true
    }

    fun unset(continentId: UUID, pathId: UUID, position: Position) {
        val index = toIndex(position)
        globalIndex[index] = false
        maskedIndex[index] = false
        getOrCreatePathIndex(pathId).set(index, false)
        getOrCreateContinentIndex(continentId).set(index, false)
    }

    fun clearPathIndex(pathId: UUID) {
        getOrCreatePathIndex(pathId).clear()
    }

    private fun getOrCreateContinentIndex(id: UUID): BitSet {
        return continentIndices.computeIfAbsent(id) { BitSet() }
    }

    private fun getOrCreatePathIndex(id: UUID): BitSet {
        return pathIndices.computeIfAbsent(id) { BitSet() }
    }

    fun allForPath(id: UUID): List<Position> {
        return collectAllSet(getOrCreatePathIndex(id)).map { toPosition(it) }
    }

    fun allForContinent(id: UUID): List<Position> {
        return collectAllSet(getOrCreateContinentIndex(id)).map { toPosition(it) }
    }

    fun all(): List<Position> {
        return collectAllSet(globalIndex).map { toPosition(it) }
    }

    fun isSetForPath(id: UUID, position: Position): Boolean {
        return getOrCreatePathIndex(id).get(toIndex(position))
    }

    /**
     * Walks the set bits with nextSetBit from fromIndex, so bits 3 and 108 yield [3, 108] in
     * ascending order.
     */
    private fun collectAllSet(bitSet: BitSet, fromIndex: Int = 0, recursion: Int = 0): List<Int> {
        val indexes = mutableListOf<Int>()
        var i = bitSet.nextSetBit(fromIndex)
        while (i != -1) {
            indexes.add(i)
            i = bitSet.nextSetBit(i + 1)
        }
        return indexes.toList()
    }

    fun firstFree(from: Position? = null): Position {
        // With nothing placed yet and the default maxGridX of 50, this returns the centre
        // Position(25, 25).
        if (globalIndex.isEmpty) return Position(maxGridX / 2, maxGridX / 2)

        val start = from?.let { toIndex(it) } ?: 0
        // Scans the clear bits of globalIndex upward from start and skips any position inside a
        // blocked area; the mask and keyed sets are not consulted.
        var i = globalIndex.nextClearBit(start)
        while (true) {
            val position = toPosition(i)
            if (!isBlocked(position)) return position
            i = globalIndex.nextClearBit(i + 1)
        }
    }

    fun isFree(position: Position, ignoreBlocks: Boolean = false): Boolean {
        val isFree = !globalIndex.get(toIndex(position))
        return if (ignoreBlocks) {
            isFree
        } else {
            isFree && !isBlocked(position)
        }
    }

    private fun isBlocked(position: Position): Boolean {
        return blockedAreas.any { it.contains(position) }
    }


    // each row is maxGridX + 2 bits wide and x is shifted by one, so x = -1 still maps into its row
    private fun toIndex(position: Position): Int {
        // With maxGridX 50 the row width is 52, so Position(3, 2) becomes 2 * 52 + 3 + 1 = 108.
        return position.y * (maxGridX + 2) + position.x + 1
    }

    private fun toPosition(indexPosition: Int): Position {
        // This inverts toIndex: 108 / 52 gives y = 2, then 108 - 104 - 1 gives x = 3.
        val y = indexPosition / (maxGridX + 2)
        val x = indexPosition - y * (maxGridX + 2) - 1
        return Position(x, y)
    }

    fun isValid(pos: Position): Boolean {
        // Accepts columns 0 through maxGridX inclusive and any non-negative row, with no upper
        // bound on y.
        return pos.x in 0..maxGridX && pos.y >= 0
    }
}
