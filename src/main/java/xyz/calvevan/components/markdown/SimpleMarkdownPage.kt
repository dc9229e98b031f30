package xyz.calvevan.components.markdown

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import xyz.calvevan.compose_components.R as ComponentsR
import java.util.UUID
import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.util.resource.LoadResult
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme

/**
 * Renders the given Markdown in a lazy list column with horizontal and vertical padding.
 */
@Composable
fun SimpleMarkdownPage(
    modifier: Modifier = Modifier,
    markdown: String,
    showZoomIcon: Boolean = true,
    allowLinks: Boolean = true,
    onLinkClick: (url: String) -> Unit = {},
    paddingHorizontal: Dp = dimensionResource(R.dimen.padding_horizontal_16),
    paddingVertical: Dp = dimensionResource(R.dimen.padding_vertical_24),
    header: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
) {
    // Parsing is keyed on markdown, so recomposing with the same text reuses the parsed nodes, and
    // only a changed string is parsed again.
    val rootNode = remember(markdown) { MarkdownUtil.rootNodeContent(markdown) }

    // When showZoomIcon is false the icon is null, and image loading is routed through
    // rememberMarkdownImage, so nodes never load images directly.
    val markdownConfig = rememberMarkdownConfig(
        imageZoomIcon = if (showZoomIcon) Icons.Default.ZoomIn else null,
        linkSupport = allowLinks,
        imageLoadingFailedText = stringResource(ComponentsR.string.error_loading_image),
        fontScale = LocalCalvevanSessionFontScale.current,
        openCalvevanUrl = onLinkClick,
        rememberImage = { rememberMarkdownImage(it) },
    )
    val lazyListState = rememberLazyListState()

    // MNode reads these locals, so the nodes must be composed inside this provider to pick up the
    // config and highlight colors.
    CompositionLocalProvider(
        LocalMarkdownConfig provides markdownConfig,
        LocalMarkdownHighlightSurfaceColor provides MaterialTheme.calvevanColorScheme.highlightTextContainer,
        LocalMarkdownOnHighlightSurfaceColor provides MaterialTheme.calvevanColorScheme.highlightTextContent,
    ) {
        SelectionContainer {
            // contentPadding only applies the horizontal padding. Vertical padding is added as
            // spacers inside the first and last items, so it scrolls away with the content.
            LazyColumn(
                modifier = modifier,
                state = lazyListState,
                contentPadding = PaddingValues(horizontal = paddingHorizontal),
            ) {
                // Header and footer each share a single lazy item with their spacer, so the top
                // spacer always sits directly above the header.
                item {
                    Spacer(modifier = Modifier.height(paddingVertical))
                    header()
                }
                // Each top-level node becomes its own lazy item, so only nodes near the viewport
                // are composed.
                items(rootNode) { node ->
                    MNode(node)
                }
                item {
                    footer()
                    Spacer(modifier = Modifier.height(paddingVertical))
                }
            }
        }
    }
}

/**
 * Renders the given Markdown in a non-scrollable column.
 */
@Composable
fun SimpleNonScrollableMarkdownPage(
    modifier: Modifier = Modifier,
    markdown: String,
    showZoomIcon: Boolean = true,
    allowLinks: Boolean = true,
    header: @Composable () -> Unit = {},
    onLinkClick: (url: String) -> Unit = {},
) {
    val rootNode = remember(markdown) { MarkdownUtil.rootNodeContent(markdown) }

    // This config matches the scrolling variant, so links, zoom icons and image failures behave
    // the same in both layouts.
    val markdownConfig = rememberMarkdownConfig(
        imageZoomIcon = if (showZoomIcon) Icons.Default.ZoomIn else null,
        linkSupport = allowLinks,
        imageLoadingFailedText = stringResource(ComponentsR.string.error_loading_image),
        fontScale = LocalCalvevanSessionFontScale.current,
        openCalvevanUrl = onLinkClick,
        rememberImage = { rememberMarkdownImage(it) },
    )

    CompositionLocalProvider(
        LocalMarkdownConfig provides markdownConfig,
        LocalMarkdownHighlightSurfaceColor provides MaterialTheme.calvevanColorScheme.highlightTextContainer,
        LocalMarkdownOnHighlightSurfaceColor provides MaterialTheme.calvevanColorScheme.highlightTextContent,
    ) {
        SelectionContainer {
            // Unlike the lazy variant, this composes every node at once, with no scrolling,
            // padding or footer of its own; any scrolling must come from the caller's modifier or
            // container.
            Column(modifier = modifier) {
                header()
                rootNode.forEach { node ->
                    MNode(node)
                }
            }
        }
    }
}

/** Markdown names a course image as "image://<uuid>"; it loads through the file cache. */
@Composable
private fun rememberMarkdownImage(url: String): State<LoadResult<ImageBitmap?>> =
    rememberCachedImageBitmap(runCatching { UUID.fromString(url.removePrefix("image://")) }.getOrNull(), MediaSizeDto.LARGE)
