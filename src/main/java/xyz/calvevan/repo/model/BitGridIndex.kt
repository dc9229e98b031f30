/*
 * Tracks which cells of a hexagonal grid belong to each named island, holding each island as one
 * BitSet keyed by its name. Grid positions are (x, y) pairs turned into bit indices by indexPos
 * and back by gridPosition, and getNeighbourPosition supplies the offset-row hex neighbours that
 * every adjacency check uses. Callers add tiles with addToIndex, test placement with canHaveTile
 * or count neighbours, and ask freePosition for a cell that keeps a one-tile gap from everything
 * placed so far. toContinent merges all islands into one filled shape under a new name.
 */
package xyz.calvevan.repo.model

import androidx.compose.ui.unit.IntSize
import java.util.BitSet
import kotlin.random.Random

class BitGridIndex(screenSize: IntSize) {
  /**
   * Name of no real island: findPositionNextToIsland passes it as the island to ignore so that
   * every stored island counts as foreign, which is why checkIslandKey rejects it as a user key.
   */
  private val reservedIslandKey = "RESERVED"

  private fun checkIslandKey(key: String) {
    require(key != reservedIslandKey) { "$key is an internal identifier" }
  }

  /**
   * Unions every island, fills each row between its leftmost and rightmost occupied cells, and
   * stores the result under name, replacing any island already stored under that name.
   */
  fun toContinent(name: String) {
    val vision = BitSet()
    indices.forEach {
      vision.or(it.value)
    }
    // fill every row between its outermost occupied tiles
    (0..maxGridY).forEach { eachY ->
      val start = indexPos(0 to eachY)
      val end = indexPos(maxGridX to eachY)
      val nextSetBit = vision.nextSetBit(start)
      val previousSetBit = vision.previousSetBit(end)
      if (nextSetBit != -1 && nextSetBit <= end &&
        (nextSetBit == -1 || previousSetBit >= start) &&
        nextSetBit != -1 && previousSetBit >= start
      ) {
        // BitSet.set leaves out the upper bound, but that bit is the last occupied cell and is
        // already set, so the whole span ends up filled.
        vision.set(nextSetBit, previousSetBit)
      }
    }
    indices[name] = vision
  }

  /**
   * The lowest set bit is the leftmost tile of the topmost occupied row.
   */
  fun findFirstOutlineTile(island: String): Pair<Int, Int> =
    gridPosition(getIndex(island).nextSetBit(0))

  fun addToIndex(
    island: String,
    gridPosition: Pair<Int, Int>,
  ) {
    checkIslandKey(island)
    // getIndex creates the island's set on first use, so no separate registration is needed before
    // adding tiles.
    getIndex(island).apply {
      set(indexPos(gridPosition))
    }
  }

  fun freePosition(random: Random = Random.Default): Pair<Int, Int> {
    // Also true when no island exists yet. Example: a 100 by 60 size gives maxGridX 99 and
    // maxGridY 59, so the centre is (49, 29).
    if (indices.values.all { it.isEmpty() }) return maxGridX / 2 to maxGridY / 2
    val vision = BitSet()
    for (eachIsland in indices) vision.or(eachIsland.value)
    // fill every row between its outermost occupied tiles
    (0..maxGridY).forEach { eachY ->
      val start = indexPos(0 to eachY)
      val end = indexPos(maxGridX to eachY)
      val nextSetBit = vision.nextSetBit(start)
      val previousSetBit = vision.previousSetBit(end)
      if (nextSetBit != -1 && nextSetBit <= end &&
        (nextSetBit == -1 || previousSetBit >= start) &&
        nextSetBit != -1 && previousSetBit >= start
      ) {
        vision.set(nextSetBit, previousSetBit)
      }
    }
    // Searching the row-filled shape means cells inside an island's outline are never offered as
    // free.
    val free = findPositionBordering(vision, random)
      ?: error("Not a single position found!")
    return free
  }

  private fun findPositionBordering(
    index: BitSet,
    random: Random,
  ): Pair<Int, Int>? {
    var result: Pair<Int, Int>? = null
    // Occupied tiles are tried in shuffled order, and for each tile the first direction whose cell
    // two steps away passes the spacing check wins.
    allSetBits(index)
      .shuffled(random)
      .firstNotNullOfOrNull { eachOccupied ->
        val position = gridPosition(eachOccupied)
        val neighbour = HexNeighbour
          .entries
          .firstNotNullOfOrNull { eachNeighbour ->
            val neighbourPosition = getNeighbourPosition(position, eachNeighbour)
            val double = HexNeighbour
              .entries
              .firstNotNullOfOrNull { eachDouble ->
                val doublePosition = getNeighbourPosition(neighbourPosition, eachNeighbour)
                doublePosition.takeIf { canHaveTileWithOneTileSpaceInAllDirections(index, doublePosition) }
              }
            double
          }
        result = neighbour
        neighbour
      }
    return result
  }

  private fun findPositionNextToIsland(
    island: String,
    random: Random,
  ): Pair<Int, Int>? {
    // Returns null for an unknown island; candidates are checked with canHaveTile, so no cell of
    // any stored island may touch them.
    val islandIndex = indices[island] ?: return null
    var result: Pair<Int, Int>? = null
    allSetBits(islandIndex)
      .shuffled(random)
      .firstNotNullOfOrNull { eachOccupied ->
        val position = gridPosition(eachOccupied)
        val neighbour = HexNeighbour
          .entries
          .firstNotNullOfOrNull { eachNeighbour ->
            val neighbourPosition = getNeighbourPosition(position, eachNeighbour)
            val double = HexNeighbour
              .entries
              .firstNotNullOfOrNull { eachDouble ->
                val doublePosition = getNeighbourPosition(neighbourPosition, eachNeighbour)
                doublePosition.takeIf { canHaveTile(reservedIslandKey, doublePosition) }
              }
            double
          }
        result = neighbour
        neighbour
      }
    return result
  }

  /**
   * Collects indices in ascending order by walking nextSetBit until it returns -1.
   */
  private fun allSetBits(bitSet: BitSet): List<Int> {
    val eachOccupied = mutableListOf<Int>()
    var eachBit = bitSet.nextSetBit(0)
    while (eachBit != -1) {
      eachOccupied += eachBit
      eachBit = bitSet.nextSetBit(eachBit + 1)
    }
    return eachOccupied
  }

  fun getNeighbourAt(
    island: String,
    gridPosition: Pair<Int, Int>,
    position: HexNeighbour,
  ): Pair<Int, Int>? {
    val neighbourPosition = getNeighbourPosition(gridPosition, position)
    return neighbourPosition.takeIf { hasTile(island, it) }
  }

  /**
   * Counts the HexNeighbour directions whose neighbouring cell is on the grid and set in this
   * island.
   */
  fun neighbourCount(
    island: String,
    gridPosition: Pair<Int, Int>,
  ): Int = HexNeighbour.entries.count { getNeighbourAt(island, gridPosition, it) != null }

  private fun hasTile(
    island: String,
    gridPosition: Pair<Int, Int>,
  ): Boolean {
    // Positions outside 0..maxGridX and 0..maxGridY are rejected before indexPos is used.
    if (!isValid(gridPosition)) return false
    // Looking up an unknown island registers it with an empty set.
    return getIndex(island)[indexPos(gridPosition)]
  }

  private fun isValid(gridPosition: Pair<Int, Int>): Boolean =
    (0..maxGridX).contains(gridPosition.first) &&
      (0..maxGridY).contains(gridPosition.second)

  fun canHaveTile(
    island: String,
    gridPosition: Pair<Int, Int>,
  ): Boolean {
    // The cell must be on the grid and free everywhere, and each neighbour must be on the grid and
    // free of other islands; touching the same island is allowed, so cells on the grid edge are
    // always refused.
    if (!isValid(gridPosition)) return false
    // is occupied by this island
    if (getIndex(island)[indexPos(gridPosition)]) return false
    // is occupied by any other island
    if (!isEmptyInAllIndices(island, gridPosition)) return false
    // no tile of another island may neighbour this tile
    HexNeighbour.BOTTOM_RIGHT
      .iterateUntilBackAtStart { position ->
        val neighbour = getNeighbourPosition(gridPosition, position)
        // must exist
        if (!isValid(neighbour)) return false
        // must not belong to another island
        if (!isEmptyInAllIndices(island, neighbour)) return false
      }
    return true
  }

  fun canHaveTileWithOneTileSpaceInAllDirections(
    index: BitSet,
    gridPosition: Pair<Int, Int>,
  ): Boolean {
    // Same spacing test as canHaveTile, but against a single set, so any occupied neighbour blocks
    // the cell.
    if (!isValid(gridPosition)) return false
    // is occupied in the given index
    if (index[indexPos(gridPosition)]) return false
    // there must be no other tile neighbouring this tile
    HexNeighbour.BOTTOM_RIGHT
      .iterateUntilBackAtStart { position ->
        val neighbour = getNeighbourPosition(gridPosition, position)
        // must exist
        if (!isValid(neighbour)) return false
        // must be empty
        if (index[indexPos(neighbour)]) return false
      }
    return true
  }

  /**
   * One column per unit of width and one row per unit of height.
   */
  private val maxGridX: Int = (screenSize.width - 1)
  private val maxGridY: Int = (screenSize.height - 1)
  private val indices = mutableMapOf<String, BitSet>()

  private fun isEmptyInAllIndices(
    ignore: String,
    gridPosition: Pair<Int, Int>,
  ): Boolean {
    // The bit index is computed once and checked in every island except the ignored one.
    val indexPos = indexPos(gridPosition)
    indices.forEach { (island, index) ->
      if (island != ignore) {
        if (index[indexPos]) {
          return false
        }
      }
    }
    return true
  }

  fun getNeighbourPosition(
    gridPosition: Pair<Int, Int>,
    neighbour: HexNeighbour,
  ): Pair<Int, Int> =
    when (neighbour) {
      // Odd rows sit half a cell to the right: BOTTOM_RIGHT from (4, 1) gives (5, 2), but from (4,
      // 2) gives (4, 3).
      HexNeighbour.BOTTOM_RIGHT -> gridPosition.first + gridPosition.second % 2 to gridPosition.second + 1
      HexNeighbour.RIGHT -> gridPosition.first + 1 to gridPosition.second
      HexNeighbour.TOP_RIGHT -> gridPosition.first + gridPosition.second % 2 to gridPosition.second - 1
      // TOP_LEFT from (4, 2) gives (3, 1), while from (4, 1) it gives (4, 0).
      HexNeighbour.TOP_LEFT -> gridPosition.first - (1 - gridPosition.second % 2) to gridPosition.second - 1
      HexNeighbour.LEFT -> gridPosition.first - 1 to gridPosition.second
      HexNeighbour.BOTTOM_LEFT -> gridPosition.first - (1 - gridPosition.second % 2) to gridPosition.second + 1
    }

  private fun indexPos(gridPosition: Pair<Int, Int>): Int {
    // Each row has a padding slot before x = 0 and one after maxGridX, so the row stride is
    // maxGridX + 2; with maxGridX 9, (3, 2) maps to 11 * 2 + 4 = 26.
    val x = +1 + gridPosition.first
    return (maxGridX + 2) * gridPosition.second + x
  }

  private fun gridPosition(indexPosition: Int): Pair<Int, Int> {
    // Reverses indexPos: 26 / 11 gives row 2, the remainder 4 minus the padding offset gives x 3.
    val every = indexPosition / (maxGridX + 2)
    val restWithOneOffset = indexPosition - (maxGridX + 2) * every
    val x = restWithOneOffset - 1
    return x to every
  }

  private fun getIndex(island: String): BitSet = indices.getOrPut(island, { BitSet() })
}
