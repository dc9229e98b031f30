/*
 * Data-class equality lets identical base, string and alpha triples share one cached result.
 */
package xyz.calvevan.util.colour

import androidx.compose.ui.graphics.Color

data class UnparsedColor(val baseColor: Color, val colorString: String, val alpha: Float)
