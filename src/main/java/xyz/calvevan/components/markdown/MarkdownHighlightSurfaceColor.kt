package xyz.calvevan.components.markdown

import androidx.compose.ui.graphics.Color

/**
 * Always yields null, so no highlight surface color is applied.
 */
private object MarkdownHighlightSurfaceColor : () -> Color? {
    override fun invoke(): Color? = null
}
