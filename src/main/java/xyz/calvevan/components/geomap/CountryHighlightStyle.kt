/*
 * Groups the countries to draw with one fill color, border color and border width.
 */
package xyz.calvevan.components.geomap

import androidx.compose.ui.graphics.Color

data class CountryHighlightStyle(
    val countries: List<String>,
    val fillColor: Color,
    val borderColor: Color,
    val borderWidth: Float
)
