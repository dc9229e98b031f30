/*
 * Holds a crop rectangle as integer x, y, width and height.
 */
package xyz.calvevan.dto2.media

data class CropAreaDto(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int
)
