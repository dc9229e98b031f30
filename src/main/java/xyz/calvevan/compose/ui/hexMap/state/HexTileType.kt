/*
 * Lists the three values a HexTile's type can hold.
 */
package xyz.calvevan.compose.ui.hexMap.state

enum class HexTileType {
    NOT_STARTED,
    COMPLETED,
    IN_PROGRESS
}
