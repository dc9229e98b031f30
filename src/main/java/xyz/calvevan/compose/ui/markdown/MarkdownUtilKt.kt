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
    // Keyed on every parameter: the remembered config is rebuilt whenever any of them
    // changes, and reused otherwise.
    return remember(
        fontScale,
        highlightSurface,
        onHighlightSurface,
        sectionBodyStyle,
        imageZoomIcon,
        zoomImagesInline,
        expandedImageBackground,
        imageLoadingFailedText,
        rememberImage,
    ) {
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
