/*
 * Renders a markdown string as a scrolling, selectable page. The text is parsed once per distinct
 * string into top-level nodes. A markdown config is built from the theme, the font scale and an
 * image resolver, and is provided to every node through a composition local. The page is laid out
 * lazily as the header, then one item per node, then the footer.
 */
package xyz.calvevan.ui.content

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import java.util.UUID
import xyz.calvevan.R
import xyz.calvevan.compose.ui.markdown.LocalMarkdownConfig
import xyz.calvevan.compose.ui.markdown.MNode
import xyz.calvevan.compose.ui.markdown.MarkdownUtil
import xyz.calvevan.compose.ui.markdown.rememberMarkdownConfig
import xyz.calvevan.compose.ui.util.BitmapLoadResult
import xyz.calvevan.compose.ui.util.LoadState
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.ui.common.rememberCourseImageBitmap
import xyz.calvevan.ui.common.staticStateOf
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanTypography

@Composable
fun CalvevanMarkdownPage(
    modifier: Modifier = Modifier,
    markdown: String,
    nestedScrollConnection: NestedScrollConnection? = null,
    fontSizeModifier: Int = 0,
    showZoomIcon: Boolean = true,
    header: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
) {
    // Keyed on the markdown text, so recomposition re-parses only when the string itself changes.
    val rootNodeChildren = remember(markdown) { MarkdownUtil.rootNodeContent(markdown) }
    // The zoom icon becomes null when showZoomIcon is false. The resolver below is called once for
    // each image reference.
    val config = rememberMarkdownConfig(
        fontScale = fontSizeModifier,
        highlightSurface = MaterialTheme.calvevanColors.highlightSurface,
        onHighlightSurface = MaterialTheme.calvevanColors.onHighlightSurface,
        sectionBodyStyle = MaterialTheme.calvevanTypography.sectionBody,
        imageZoomIcon = if (showZoomIcon) Icons.Default.ZoomIn else null,
        imageLoadingFailedText = stringResource(R.string.error_loading_image),
        rememberImage = {
            // Only "image://<uuid>" references resolve to course images; anything else shows the failed state
            val id = try {
                when {
                    it.startsWith("image://") -> UUID.fromString(it.substring("image://".length))
                    else -> null
                }
            } catch (_: Throwable) {
                null
            }
            id?.let { rememberCourseImageBitmap(it, MediaSizeDto.LARGE) }
                ?: staticStateOf(BitmapLoadResult(LoadState.FAILED, null))
        }
    )
    CompositionLocalProvider(LocalMarkdownConfig provides config) {
        SelectionContainer {
            // Appending a plain Modifier when no connection is given leaves the caller's modifier
            // unchanged.
            LazyColumn(modifier = modifier.then(if (nestedScrollConnection != null) Modifier.nestedScroll(nestedScrollConnection) else Modifier)) {
                item {
                    header()
                }
                // The header and footer are separate items, so the index here maps straight into
                // rootNodeChildren. Three nodes give five list items.
                items(rootNodeChildren.size) {
                    MNode(child = rootNodeChildren[it])
                }
                item {
                    footer()
                }
            }
        }
    }
}
