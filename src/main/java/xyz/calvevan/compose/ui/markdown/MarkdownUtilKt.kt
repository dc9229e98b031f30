package xyz.calvevan.compose.ui.markdown

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import xyz.calvevan.compose.ui.util.BitmapLoadResult

@Composable
fun rememberMarkdownConfig(
    fontScale: Int=0,
    highlightSurface: Color = Color(0xFFEACF4B),
    onHighlightSurface: Color = Color.Black,
    sectionBodyStyle: TextStyle = MaterialTheme.typography.body1,
    imageZoomIcon: ImageVector? = null,
    zoomImagesInline: Boolean = true,
    expandedImageBackground: Color = MaterialTheme.colors.background,
    imageLoadingFailedText: String,
    rememberImage: @Composable (path: String) -> State<BitmapLoadResult>,

    ):MarkdownConfig{
    // Keyed only on fontScale: later changes to colors, styles, text or the image loader are
    // ignored until fontScale changes, because the remembered config is reused.
    return remember(fontScale) {
        MarkdownConfig(
            fontScale = fontScale,
            highlightSurface = highlightSurface,
            onHighlightSurface = onHighlightSurface,
            sectionBodyStyle = sectionBodyStyle,
            imageZoomIcon = imageZoomIcon,
            zoomImagesInline = zoomImagesInline,
            expandedImageBackground = expandedImageBackground,
            imageLoadingFailedText = imageLoadingFailedText,
            rememberImage = rememberImage,
        )
    }
}
