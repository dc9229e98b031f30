/*
 * Color provider for highlight surfaces; it always returns null.
 */
package xyz.calvevan.components.markdown

import androidx.compose.ui.graphics.Color

internal object MarkdownHighlightSurfaceColor : () -> Color? {
    override fun invoke(): Color? = null
}
