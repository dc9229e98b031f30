/*
 * Color provider for text on highlight surfaces, always yielding null.
 */
package xyz.calvevan.components.markdown

import androidx.compose.ui.graphics.Color

internal object MarkdownOnHighlightSurfaceColor : () -> Color? {
    override fun invoke(): Color? = null
}
