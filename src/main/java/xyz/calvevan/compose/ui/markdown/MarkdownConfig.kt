package xyz.calvevan.compose.ui.markdown

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import xyz.calvevan.compose.ui.util.BitmapLoadResult

/**
 * Settings that markdown rendering reads; no default instance exists, so one must always be
 * provided.
 */
data class MarkdownConfig(
    val fontScale: Int,
    val highlightSurface: Color,
    val onHighlightSurface: Color,
    val sectionBodyStyle: TextStyle,

    /**
     * The image that is shown next to images to indicate zoomability.
     */
    val imageZoomIcon: ImageVector?,

    /**
     * Whether to show fullscreen overlay of image after click or do that inline, just making image larger.
     */
    val zoomImagesInline: Boolean,

    /**
     * The background of an expanded image
     */
    val expandedImageBackground: Color,

    /**
     * Error message to display when an image cannot be loaded
     */
    val imageLoadingFailedText: String,

    /**
     * How images are rendered from calvevan paths
     */
    val rememberImage: @Composable (path: String) -> State<BitmapLoadResult>,
)
