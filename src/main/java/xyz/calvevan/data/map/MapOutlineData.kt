/*
 * Immutable value describing one outlined map entry: display flags, progress, two colours, and its
 * boundary as CubeOutlinePoint values; data-class equality compares the outline list element by
 * element.
 */
package xyz.calvevan.data.map

import java.util.UUID
import xyz.calvevan.data.map.placement.CubeOutlinePoint

data class MapOutlineData(
    val id: UUID,
    val label: String,
    val noBlur: Boolean,
    val progress: Float,
    val enrolled: Boolean,
    val colour: String,
    val continentColor: String,
    val editorsChoice: Boolean,
    val outline: List<CubeOutlinePoint>,
)
