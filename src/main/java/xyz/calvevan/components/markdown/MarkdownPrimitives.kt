package xyz.calvevan.components.markdown

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import xyz.calvevan.components.basic.dashedBorder
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.image.ExpandableImage
import xyz.calvevan.components.image.ZoomableImage
import xyz.calvevan.compose.ui.markdown.CalvevanImageAttributes
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.resource.LoadState
import org.commonmark.node.BlockQuote
import org.commonmark.node.BulletList
import org.commonmark.node.Code
import org.commonmark.node.Document
import org.commonmark.node.Emphasis
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.Image as MarkdownImage
import org.commonmark.node.Link
import org.commonmark.node.ListBlock
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text

/**
 * This is the inline-content id for images appended inside text.
 */
private const val TAG_IMAGE_URL = "imageUrl"

/**
 * Configuration for markdown rendering. Must be provided by the caller; reading it
 * without a provider throws.
 */
val LocalMarkdownConfig =
    staticCompositionLocalOf<MarkdownConfig> {
        // Reading this with no provider throws, so the markdown composables must run under a
        // provider.
        error("LocalMarkdownConfig not yet present")
    }

/**
 * Background and text colours for `==highlight==` spans.
 */
val LocalMarkdownHighlightSurfaceColor = staticCompositionLocalOf<Color> { MarkdownHighlightSurfaceColor() ?: Color.Unspecified }

val LocalMarkdownOnHighlightSurfaceColor = staticCompositionLocalOf<Color> { MarkdownOnHighlightSurfaceColor() ?: Color.Unspecified }

/**
 * Render the sub-tree rooted at [child]. Block types are matched explicitly;
 * unknown nodes render nothing.
 */
@Composable
fun MNode(child: Node) {
    // Inline node types and unmatched block types render nothing here.
    when (child) {
        is Heading -> MDHeading(child)
        is BlockQuote -> MDBlockQuote(child)
        is Paragraph -> MDParagraph(child)
        is MarkdownImage -> MDImage(child)
        is BulletList -> MDBulletList(child)
        is OrderedList -> MDOrderedList(child)
        else -> Unit
    }
}

/**
 * Markdown heading. Levels 1–3 map to h1–h3, everything deeper to h4. When the
 * heading is a top-level child of the document (`parent is Document`) it gets
 * 16dp bottom padding; nested headings skip it.
 */
@Composable
fun MDHeading(heading: Heading) {
    // Levels 4 and above, including any value over 6, fall back to h4.
    val baseStyle = when (heading.level) {
        1 -> MaterialTheme.calvevanTypography.h1
        2 -> MaterialTheme.calvevanTypography.h2
        3 -> MaterialTheme.calvevanTypography.h3
        4 -> MaterialTheme.calvevanTypography.h4
        else -> MaterialTheme.calvevanTypography.h4
    }
    val config = LocalMarkdownConfig.current
    val style = rememberScaledFont(baseStyle, config.fontScale)
    // Only a heading that is a direct child of the document gets the bottom gap.
    val isDocumentBlock = heading.parent is Document
    val bottomPadding = when {
        isDocumentBlock -> dimensionResource(R.dimen.padding_vertical_16)
        else -> 0.dp
    }
    Box(
        modifier = Modifier.padding(bottom = bottomPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        // Headings push no span style; the scaled style reaches the text only through
        // MarkdownText.
        val s =
            buildAnnotatedString {
                appendMarkdownChildren(
                    parent = heading,
                    linkSupport = config.linkSupport,
                    linkColor = config.linkColor,
                    highlightSurfaceColor = LocalMarkdownHighlightSurfaceColor.current,
                    onHighlightSurfaceColor = LocalMarkdownOnHighlightSurfaceColor.current,
                )
            }
        MarkdownText(text = s, style = style)
    }
}

/**
 * Block quote: a 24dp spacer followed by the children, each rendered via [MNode]
 * with a 0.7-alpha `LocalContentColor` to dim the text. Top-level quotes get
 * 24dp bottom padding; nested quotes are indented instead.
 */
@Composable
fun MDBlockQuote(blockQuote: BlockQuote) {
    val isDocumentBlock = blockQuote.parent is Document
    // Top-level quotes get 24dp of space below; nested quotes skip it.
    val topPadding = when {
        isDocumentBlock -> dimensionResource(R.dimen.padding_vertical_24)
        else -> 0.dp
    }
    // Nested quotes get one indent unit.
    val startIndent = when {
        isDocumentBlock -> 0.dp
        else -> dimensionResource(R.dimen.padding_horizontal_8)
    }
    // IntrinsicSize.Max measures the row to the intrinsic height of its tallest child.
    Row(
        modifier =
            Modifier
                .padding(start = startIndent, bottom = topPadding)
                .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // This 24dp spacer is the quote's left inset and holds no content.
        Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_24)))
        CompositionLocalProvider(
            LocalContentColor provides LocalContentColor.current.copy(alpha = 0.7f),
        ) {
            Column {
                MarkdownUtil.childrenOf(blockQuote).forEach { child -> MNode(child) }
            }
        }
    }
}

/**
 * `Paragraph` rendering. A paragraph whose only child is an image is rendered
 * as a block-level [MDImage] instead of inline text.
 *
 * Otherwise the paragraph's inline content is rendered as text in the scaled
 * `p1` style.
 */
@Composable
fun MDParagraph(paragraph: Paragraph) {
    val first = paragraph.firstChild
    val last = paragraph.lastChild
    // A paragraph counts as a lone image only when its first and last child are the same image
    // node. Text beside the image, or an empty paragraph (first child null), falls through to the
    // text branch.
    if (first is MarkdownImage && first == last) {
        MDImage(first)
    } else {
        val isDocumentBlock = paragraph.parent is Document
        val bottomPadding =
            when {
                isDocumentBlock -> dimensionResource(R.dimen.padding_vertical_24)
                else -> 0.dp
            }
        val baseStyle = MaterialTheme.calvevanTypography.p1
        val config = LocalMarkdownConfig.current
        val style = rememberScaledFont(baseStyle, config.fontScale)
        Box(
            modifier = Modifier.padding(bottom = bottomPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            val s =
                buildAnnotatedString {
                    // This span covers the whole string and must be balanced by the pop() below
                    // it.
                    pushStyle(style.toSpanStyle())
                    appendMarkdownChildren(
                        parent = paragraph,
                        linkSupport = config.linkSupport,
                        linkColor = config.linkColor,
                        highlightSurfaceColor = LocalMarkdownHighlightSurfaceColor.current,
                        onHighlightSurfaceColor = LocalMarkdownOnHighlightSurfaceColor.current,
                    )
                    pop()
                }
            MarkdownText(text = s, style = style)
        }
    }
}

/**
 * Renders [text] with [ClickableText] in the current content colour. A tap on a
 * `link` annotation opens `calvevan://` URLs through [MarkdownConfig.openCalvevanUrl]
 * and any other URL with an `ACTION_VIEW` intent; failures to start the activity
 * are ignored.
 */
@Composable
fun MarkdownText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    style: TextStyle,
) {
    val context = LocalContext.current
    val config = LocalMarkdownConfig.current
    // The current content colour overrides any colour in the style, which is how the block-quote
    // dimming reaches this text.
    val mergedStyle = style.copy(color = LocalContentColor.current)
    // The handler is rebuilt only when the text, config or context changes. It captures all three.
    val handler: (Int) -> Unit =
        remember(text, config, context) {
            { offset: Int ->
                val annotation = text.getStringAnnotations(offset, offset).firstOrNull { it.tag == "link" }
                if (annotation != null) {
                    if (annotation.item.startsWith("calvevan://")) {
                        config.openCalvevanUrl(annotation.item)
                    } else {
                        // startActivity throws when no activity can handle the URI. runCatching
                        // drops that and any other exception, so a tap then does nothing.
                        runCatching {
                            val intent =
                                Intent(Intent.ACTION_VIEW)
                                    .setData(Uri.parse(annotation.item))
                            context.startActivity(intent)
                        }
                    }
                }
            }
        }
    // Routes clicks onto `link` string annotations.
    ClickableText(
        text = text,
        modifier = modifier,
        style = mergedStyle,
        onClick = handler,
    )
}

/**
 * Bullet list: each item's inline content is rendered after a `•` glyph.
 */
@Composable
fun MDBulletList(bulletList: BulletList) {
    val baseStyle = MaterialTheme.calvevanTypography.p1
    val config = LocalMarkdownConfig.current
    val fontStyle = rememberScaledFont(baseStyle, config.fontScale)
    // [MDListItems] calls this once for each non-list child of every item.
    MDListItems(bulletList) { child ->
        val s =
            buildAnnotatedString {
                appendMarkdownChildren(
                    parent = child,
                    linkSupport = config.linkSupport,
                    linkColor = config.linkColor,
                    highlightSurfaceColor = LocalMarkdownHighlightSurfaceColor.current,
                    onHighlightSurfaceColor = LocalMarkdownOnHighlightSurfaceColor.current,
                )
            }
        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = "• ",
                color = LocalContentColor.current,
                style = fontStyle,
            )
            // The weight gives the text the remaining row width, so wrapped lines stay to the
            // right of the bullet.
            MarkdownText(modifier = Modifier.weight(1f), text = s, style = fontStyle)
        }
    }
}

/**
 * Ordered list: each item is prefixed with its number and the list's delimiter.
 */
@Composable
fun MDOrderedList(orderedList: OrderedList) {
    val baseStyle = MaterialTheme.calvevanTypography.p1
    val config = LocalMarkdownConfig.current
    val fontStyle = rememberScaledFont(baseStyle, config.fontScale)
    var startingIndex = orderedList.startNumber
    val delimiter = orderedList.delimiter
    MDListItems(orderedList) { child ->
        val s =
            buildAnnotatedString {
                appendMarkdownChildren(
                    parent = child,
                    linkSupport = config.linkSupport,
                    linkColor = config.linkColor,
                    highlightSurfaceColor = LocalMarkdownHighlightSurfaceColor.current,
                    onHighlightSurfaceColor = LocalMarkdownOnHighlightSurfaceColor.current,
                )
            }
        // The counter is a plain local, so it restarts at startNumber on every recomposition and
        // advances once per list item, on the item's first child. With startNumber 3 and
        // delimiter '.', the prefixes run "3. ", "4. ", and so on.
        val indexText = if (child.previous == null) "${startingIndex++}$delimiter " else ""
        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = indexText,
                color = LocalContentColor.current,
                style = fontStyle,
            )
            MarkdownText(modifier = Modifier.weight(1f), text = s, style = fontStyle)
        }
    }
}

/**
 * Lays out the items of [listBlock] in a column. Nested lists render
 * recursively; every other child of a list item is passed to [item].
 *
 * Top-level lists get 24dp bottom padding; nested lists skip it and are
 * indented by `padding_horizontal_8` instead.
 */
@Composable
fun MDListItems(listBlock: ListBlock, item: @Composable (Node) -> Unit) {
    val isDocumentBlock = listBlock.parent is Document
    // Top-level lists get 24dp of space below; nested lists skip it.
    val topPadding = when {
        isDocumentBlock -> dimensionResource(R.dimen.padding_vertical_24)
        else -> 0.dp
    }
    // Nested lists are stepped in by `padding_horizontal_8`.
    val startIndent = when {
        isDocumentBlock -> 0.dp
        else -> dimensionResource(R.dimen.padding_horizontal_8)
    }
    Column(
        modifier = Modifier.padding(start = startIndent, bottom = topPadding),
    ) {
        // Each child of the list block is an item, and the item's own children are what get
        // rendered. Nested lists are handled here, so [item] never receives a list.
        var childItem = listBlock.firstChild
        while (childItem != null) {
            // Descend one level into each list item.
            var grandChild = childItem.firstChild
            while (grandChild != null) {
                when (grandChild) {
                    is BulletList -> MDBulletList(grandChild)
                    is OrderedList -> MDOrderedList(grandChild)
                    else -> item(grandChild)
                }
                grandChild = grandChild.next
            }
            childItem = childItem.next
        }
    }
}

/**
 * Block-level image. The optional `link` attribute of the image's
 * [CalvevanImageAttributes] makes the caption open that URL.
 */
@Composable
fun MDImage(image: MarkdownImage) {
    // Only the first CalvevanImageAttributes child is read. Without one, linkUrl stays null.
    val calvevanAttrs = MarkdownUtil.childrenOf(image).firstNotNullOfOrNull { it as? CalvevanImageAttributes }
    val linkUrl = calvevanAttrs?.attributes?.get("link")
    MDCachedImage(
        url = image.destination,
        title = image.title,
        linkUrl = linkUrl,
    )
}

/**
 * Shows the image loaded through [MarkdownConfig.rememberImage], either zoomable
 * inline or expandable depending on [MarkdownConfig.zoomImagesInline]. Until it
 * has loaded, a placeholder with a dashed border shows a spinner while loading
 * and [MarkdownConfig.imageLoadingFailedText] on failure. The optional [title]
 * is shown as a caption below.
 */
@Composable
fun MDCachedImage(
    url: String,
    title: String?,
    linkUrl: String?,
) {
    val config = LocalMarkdownConfig.current
    val state = config.rememberImage(url)
    val context = LocalContext.current
    // End alignment puts the caption row at the right edge.
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
        when {
            // Order matters here. When the image has loaded and zoomImagesInline is set, this
            // branch wins over the expandable one.
            state.value.payload != null && config.zoomImagesInline -> {
                ZoomableImage(
                    contentDescription = title,
                    bitmap = state.value.payload!!,
                    expandIcon =
                        config.imageZoomIcon?.let { icon ->
                            {
                                Icon(icon, "zoom image", tint = MaterialTheme.colorScheme.primary)
                            }
                        },
                )
            }
            state.value.payload != null -> {
                ExpandableImage(
                    imageBitmap = state.value.payload!!,
                    imageDescription = title,
                    backgroundColor = config.expandedImageBackground,
                )
            }
            else -> {
                // Placeholder with a dashed border in the content colour; its
                // content follows the load state.
                val placeholderModifier =
                    Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(xyz.calvevan.compose_components.R.dimen.markdown_image_placeholder_height))
                        .padding(top = dimensionResource(R.dimen.padding_vertical_8))
                val borderWidth = 6.dp
                val borderColor = LocalContentColor.current
                Box(
                    modifier = placeholderModifier.dashedBorder(borderWidth, borderColor, 1.dp, alpha = 0.7f),
                    contentAlignment = Alignment.Center,
                ) {
                    // Any state other than LOADING or FAILED leaves the dashed border with no
                    // content.
                    when (state.value.state) {
                        LoadState.LOADING ->
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                color = MaterialTheme.colorScheme.primary,
                            )
                        LoadState.FAILED ->
                            Text(
                                text = config.imageLoadingFailedText,
                                style = MaterialTheme.calvevanTypography.caption,
                            )
                        else -> Unit
                    }
                }
            }
        }
        if (title != null) {
            // Tapping the caption opens [linkUrl], if any, with an ACTION_VIEW intent.
            val onTitleClick: () -> Unit =
                remember(linkUrl, context) {
                    {
                        // Without a linkUrl the caption is still clickable, but a tap does
                        // nothing.
                        linkUrl?.let { url ->
                            runCatching {
                                val intent =
                                    android.content.Intent(android.content.Intent.ACTION_VIEW)
                                        .setData(android.net.Uri.parse(url))
                                context.startActivity(intent)
                            }
                        }
                    }
                }
            val captionStyle = rememberScaledFont(MaterialTheme.calvevanTypography.p4, config.fontScale)
            Row(
                modifier =
                    Modifier
                        .clickable(onClick = onTitleClick)
                        .padding(top = dimensionResource(R.dimen.padding_vertical_4)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title,
                    style = captionStyle,
                    textAlign = TextAlign.End,
                )
                if (linkUrl != null) {
                    Icon(
                        imageVector = Icons.Default.OpenInNew,
                        contentDescription = "Open link",
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_horizontal_2)),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
        // This spacing is always added, whether or not the image is nested.
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_24)))
    }
}

/**
 * Appends the inline content of a markdown [parent] node into the calling
 * [AnnotatedString.Builder]. Paragraphs are appended in their inline form
 * (children flattened, no paragraph-style wrapper). Unsupported nodes are
 * skipped. Links get a `link` string annotation only when [linkSupport] is set
 * and a [linkColor] is given.
 */
fun AnnotatedString.Builder.appendMarkdownChildren(
    parent: Node,
    linkSupport: Boolean = false,
    linkColor: Color? = null,
    highlightSurfaceColor: Color? = null,
    onHighlightSurfaceColor: Color? = null,
) {
    // The loop walks the direct children in sibling order, and any nesting recurses. A parent with
    // no children appends nothing.
    var child = parent.firstChild
    while (child != null) {
        when (child) {
            is Paragraph -> {
                appendMarkdownChildren(
                    child,
                    linkSupport,
                    linkColor,
                    highlightSurfaceColor,
                    onHighlightSurfaceColor,
                )
            }
            is Text -> {
                append(child.literal)
            }
            is MarkdownImage -> {
                // This writes inline-content id TAG_IMAGE_URL with the image destination as the
                // alternate text.
                appendInlineContent(TAG_IMAGE_URL, child.destination)
            }
            is Emphasis -> {
                pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
                appendMarkdownChildren(
                    child,
                    linkSupport,
                    linkColor,
                    highlightSurfaceColor,
                    onHighlightSurfaceColor,
                )
                pop()
            }
            is Highlight -> {
                // Each colour is applied only when provided.
                if (highlightSurfaceColor != null) {
                    pushStyle(SpanStyle(background = highlightSurfaceColor))
                }
                if (onHighlightSurfaceColor != null) {
                    pushStyle(SpanStyle(color = onHighlightSurfaceColor))
                }
                appendMarkdownChildren(
                    child,
                    linkSupport,
                    linkColor,
                    highlightSurfaceColor,
                    onHighlightSurfaceColor,
                )
                // pop() always removes the top style, so only the number of pops has to match the
                // number of pushes above. With both colours given, two pushes are followed by two
                // pops.
                if (highlightSurfaceColor != null) {
                    pop()
                }
                if (onHighlightSurfaceColor != null) {
                    pop()
                }
            }
            is StrongEmphasis -> {
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                appendMarkdownChildren(
                    child,
                    linkSupport,
                    linkColor,
                    highlightSurfaceColor,
                    onHighlightSurfaceColor,
                )
                pop()
            }
            is Code -> {
                // Only the monospace font family carries over from this TextStyle into the span.
                pushStyle(TextStyle(fontFamily = FontFamily.Monospace).toSpanStyle())
                append(child.literal)
                pop()
            }
            is Link -> {
                val url = child.destination
                // The link's child nodes are appended with their formatting; a link with no
                // children shows its destination.
                val title = url
                // A link with a null destination appends nothing at all, not even its text.
                if (url != null) {
                    if (linkSupport && linkColor != null) {
                        pushStyle(
                            TextStyle(
                                color = linkColor,
                                textDecoration = TextDecoration.Underline,
                            ).toSpanStyle(),
                        )
                        pushStringAnnotation(tag = "link", annotation = url)
                        if (child.firstChild != null) {
                            appendMarkdownChildren(child, linkSupport, linkColor, highlightSurfaceColor, onHighlightSurfaceColor)
                        } else {
                            append(title)
                        }
                        // The annotation was pushed last, so it is popped first, then the link
                        // style.
                        pop()
                        pop()
                    } else {
                        // Without link support only the link text is appended.
                        if (child.firstChild != null) {
                            appendMarkdownChildren(child, linkSupport, linkColor, highlightSurfaceColor, onHighlightSurfaceColor)
                        } else {
                            append(title)
                        }
                    }
                }
            }
            is HardLineBreak -> {
                // Hard breaks become newlines, and soft breaks a space.
                append("\n")
            }
            is SoftLineBreak -> append(" ")
        }
        child = child.next
    }
}
