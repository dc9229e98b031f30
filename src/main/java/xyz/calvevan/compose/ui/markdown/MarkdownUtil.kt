/*
 * Parses markdown with one shared commonmark parser that knows == highlights and
 * CalvevanImageAttributeExtension, and returns the top-level blocks as a list.
 * rememberMarkdownConfig builds a MarkdownConfig during composition with defaults taken from the
 * theme. It keeps the same instance until one of its arguments changes.
 */
package xyz.calvevan.compose.ui.markdown

import org.commonmark.node.Node
import org.commonmark.parser.Parser
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import xyz.calvevan.compose.ui.util.BitmapLoadResult

internal object MarkdownUtil {
    /**
     * Built once, then reused by every call to rootNodeContent.
     */
    private val parser = Parser
        .builder()
        .extensions(
            listOf(
                HighlightExtension(),
                CalvevanImageAttributeExtension()
            )
        )
        .build()

    fun rootNodeContent(markdown: String): List<Node> = childrenOf(parser.parse(markdown))

    /**
     * Walks the sibling chain from firstChild through next, so only direct children are returned,
     * in document order. A node with no children gives an empty list.
     */
    fun childrenOf(node: Node): List<Node> {
        val rootChildren = mutableListOf<Node>()
        var child = node.firstChild
        while (child != null) {
            rootChildren.add(child)
            child = child.next
        }
        return rootChildren
    }
}

/**
 * imageLoadingFailedText and rememberImage have no defaults and must be supplied. The other
 * defaults read MaterialTheme, so they follow the current theme.
 */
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
