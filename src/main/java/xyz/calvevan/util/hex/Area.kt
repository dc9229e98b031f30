/*
 * Contract for a region that answers whether a grid position lies inside it.
 */
package xyz.calvevan.util.hex

interface Area {
    fun contains(position: Position): Boolean
}
