/*
 * Parses markdown into its top-level commonmark nodes with one shared parser that understands ==
 * highlights and an image-attribute extension. It also offers a composable that builds and caches
 * a MarkdownConfig. rootNodeContent parses the text, then passes the document node to childrenOf,
 * which follows sibling links to flatten one level.
 */
package xyz.calvevan.components.markdown

import org.commonmark.node.Node
import org.commonmark.parser.Parser
import xyz.calvevan.compose.ui.markdown.CalvevanImageAttributeExtension
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import xyz.calvevan.util.resource.LoadResult

object MarkdownUtil {
    /**
     * The parser is built once and reused for every parse; its extensions are fixed when it is
     * built.
     */
    private val parser: Parser = Parser
        .builder()
        .extensions(listOf(HighlightExtension(), CalvevanImageAttributeExtension()))
        .build()

    fun rootNodeContent(markdown: String): List<Node> {
        return childrenOf(parser.parse(markdown))
    }

    /**
     * Collects only the direct children, in order, by following next pointers from firstChild.
     * Grandchildren stay nested, and a node without children gives an empty list.
     */
    fun childrenOf(node: Node): List<Node> {
        val children = mutableListOf<Node>()

        var currentChild = node.firstChild

        while (currentChild != null) {
            children.add(currentChild)
            currentChild = currentChild.next
        }

        return children
    }
}

/**
 * The theme-based defaults read MaterialTheme, so this must run inside a composition. Callers must
 * always supply the failure text and both callbacks.
 */
@Composable
fun rememberMarkdownConfig(
    fontScale: Float = 1.0f,
    linkColor: Color = MaterialTheme.colorScheme.primary,
    linkSupport: Boolean = true,
    imageZoomIcon: ImageVector? = null,
    zoomImagesInline: Boolean = true,
    expandedImageBackground: Color = MaterialTheme.colorScheme.background,
    imageLoadingFailedText: String,
    openCalvevanUrl: (String) -> Unit,
    rememberImage: @Composable (String) -> State<LoadResult<ImageBitmap?>>
): MarkdownConfig {
    // Keyed on every argument, so a change to any of them rebuilds the config.
    return remember(
        fontScale,
        linkColor,
        linkSupport,
        imageZoomIcon,
        zoomImagesInline,
        expandedImageBackground,
        imageLoadingFailedText,
        openCalvevanUrl,
        rememberImage,
    ) {
        MarkdownConfig(
            fontScale = fontScale,
            linkColor = linkColor,
            linkSupport = linkSupport,
            imageZoomIcon = imageZoomIcon,
            zoomImagesInline = zoomImagesInline,
            expandedImageBackground = expandedImageBackground,
            imageLoadingFailedText = imageLoadingFailedText,
            openCalvevanUrl = openCalvevanUrl,
            rememberImage = rememberImage,
        )
    }
}
