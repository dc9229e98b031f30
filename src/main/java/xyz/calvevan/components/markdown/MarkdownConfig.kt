package xyz.calvevan.components.markdown

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import xyz.calvevan.util.resource.LoadResult

/**
 * Carries the settings for rendering markdown: font scaling, link color and whether links are
 * active, image zoom behaviour and failure text. It also holds callbacks that open a URL and that
 * load an image as composable state.
 */
data class MarkdownConfig(
    val fontScale: Float,
    val linkColor: Color,
    val linkSupport: Boolean,
    val imageZoomIcon: ImageVector?,
    val zoomImagesInline: Boolean,
    val expandedImageBackground: Color,
    val imageLoadingFailedText: String,
    val openCalvevanUrl: (String) -> Unit,
    val rememberImage: @Composable (String) -> State<LoadResult<ImageBitmap?>>,
)
