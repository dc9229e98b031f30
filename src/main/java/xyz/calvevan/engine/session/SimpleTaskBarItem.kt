/*
 * Implements TaskBarItem by returning its stored color, id and width unchanged, with width
 * defaulting to 1 as the progress bar weight.
 */
package xyz.calvevan.engine.session

import androidx.compose.ui.graphics.Color

data class SimpleTaskBarItem(
    val color: Color,
    val id: String,
    val width: Int = 1
): TaskBarItem {
    override fun progressBarWidthWeight(): Int {
        return width
    }

    override fun progressBarColor(): Color {
        return color
    }

    override fun progressBarId(): String {
        return id
    }
}
