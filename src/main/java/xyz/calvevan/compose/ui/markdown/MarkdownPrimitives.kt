/*
 * Renders a commonmark node tree as Compose UI. MNode sends each block node to a composable for
 * headings, paragraphs, images or lists, and each of these flattens its inline children into an
 * AnnotatedString with appendMarkdownChildren and draws it through MarkdownText, which fills in
 * inline images. All of them read font scale, styles, colors and image loading from
 * LocalMarkdownConfig, so a config provided higher in the tree changes every part at once. Blocks
 * whose parent is the Document get bottom padding; nested blocks get none, and nested lists get a
 * start indent instead.
 */
package xyz.calvevan.compose.ui.markdown

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.commonmark.node.BulletList
import org.commonmark.node.Code
import org.commonmark.node.Document
import org.commonmark.node.Emphasis
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.Image
import org.commonmark.node.ListBlock
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import xyz.calvevan.compose.ui.R
import xyz.calvevan.components.image.ExpandableImage
import xyz.calvevan.components.image.ZoomableImage
import xyz.calvevan.compose.ui.util.LoadState
import xyz.calvevan.compose.ui.util.dashedBorder
import xyz.calvevan.compose.ui.util.rememberScaledFont

/**
 * Static local, so providing a new config recomposes the whole subtree under the provider instead
 * of tracking individual reads; with no provider the default config is used.
 */
val LocalMarkdownConfig = staticCompositionLocalOf {
    LocalMarkdownConfigDefault()
}

@Composable
fun MNode(child: Node) {
    // Block types not matched here render nothing at all.
    when (child) {
        is Heading -> MDHeading(child)
        is Paragraph -> MDParagraph(child)
        is Image -> MDImage(child)
        is BulletList -> MDBulletList(child)
        is OrderedList -> MDOrderedList(child)
    }
}

@Composable
fun MDHeading(heading: Heading) {
    // Heading levels are shifted down one typography step: level 1 uses h2 and level 4 uses h5,
    // while levels 5, 6 and anything else share h6. Each style is then scaled by the config's
    // fontScale.
    val headingStyle = when (heading.level) {
        1 -> rememberScaledFont(MaterialTheme.typography.h2, LocalMarkdownConfig.current.fontScale)
        2 -> rememberScaledFont(MaterialTheme.typography.h3, LocalMarkdownConfig.current.fontScale)
        3 -> rememberScaledFont(MaterialTheme.typography.h4, LocalMarkdownConfig.current.fontScale)
        4 -> rememberScaledFont(MaterialTheme.typography.h5, LocalMarkdownConfig.current.fontScale)
        else -> rememberScaledFont(MaterialTheme.typography.h6, LocalMarkdownConfig.current.fontScale)
    }

    // Only top-level headings get spacing below; a heading nested in another block sits flush.
    val bottomPadding = if (heading.parent is Document) dimensionResource(R.dimen.medium_padding) else 0.dp

    Box(
        modifier = Modifier.padding(bottom = bottomPadding),
        contentAlignment = Alignment.TopStart
    ) {
        // No span style is pushed here, so the text takes headingStyle from MarkdownText and only
        // inline emphasis, code or highlight spans change it.
        val annotatedString = buildAnnotatedString {
            appendMarkdownChildren(heading, LocalMarkdownConfig.current)
        }

        MarkdownText(
            text = annotatedString,
            style = headingStyle,
        )
    }
}

@Composable
fun MDParagraph(paragraph: Paragraph) {
    // if the paragraph contains just an image, render that image
    if (paragraph.firstChild is Image && paragraph.firstChild == paragraph.lastChild) {
        MDImage(paragraph.firstChild as Image)
    } else {
        // Same rule as headings: only a paragraph directly under the Document is spaced from what
        // follows.
        val bottomPadding = if (paragraph.parent is Document) dimensionResource(R.dimen.standard_padding) else 0.dp
        val textStyle = rememberScaledFont(LocalMarkdownConfig.current.sectionBodyStyle, LocalMarkdownConfig.current.fontScale)

        Box(
            modifier = Modifier.padding(bottom = bottomPadding),
            contentAlignment = Alignment.TopStart
        ) {
            val annotatedString = buildAnnotatedString {
                // The body style is pushed as the outermost span so bold, italic, code and
                // highlight spans pushed inside it layer on top of it; the pop after the children
                // closes it.
                pushStyle(textStyle.toSpanStyle())

                appendMarkdownChildren(paragraph, LocalMarkdownConfig.current)

                pop()
            }

            MarkdownText(
                text = annotatedString,
                style = textStyle
            )
        }
    }
}

@Composable
fun MarkdownText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    style: TextStyle
) {
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    Text(
        modifier = modifier,
        text = text,
        color = LocalContentColor.current,
        style = style,
        inlineContent = mapOf(
            IMAGE_URL_TAG to InlineTextContent(
                Placeholder(style.fontSize, style.fontSize, PlaceholderVerticalAlign.Bottom)
            ) { url ->
                LocalMarkdownConfig.current.rememberImage(url).value.bitmap?.let { Image(it, contentDescription = null) }
            }
        ),
        onTextLayout = { layoutResult.value = it }
    )
}

@Composable
fun MDBulletList(bulletList: BulletList) {
    // Every row of the list, marker and text, shares this one scaled body style.
    val textStyle = rememberScaledFont(LocalMarkdownConfig.current.sectionBodyStyle, LocalMarkdownConfig.current.fontScale)
    // The lambda runs once for each non-list child of each item, so an item holding two paragraphs
    // shows two rows, each with its own bullet.
    MDListItems(bulletList) { listItem ->
        val annotatedString = buildAnnotatedString {
            appendMarkdownChildren(listItem, LocalMarkdownConfig.current)
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "\u2022 ",
                color = LocalContentColor.current,
                style = textStyle
            )

            MarkdownText(
                modifier = Modifier.weight(1f),
                text = annotatedString,
                style = textStyle
            )
        }
    }
}

@Composable
fun MDOrderedList(orderedList: OrderedList) {
    val textStyle = rememberScaledFont(LocalMarkdownConfig.current.sectionBodyStyle, LocalMarkdownConfig.current.fontScale)

    // number lives only for this composition and starts again from startNumber each time. It
    // advances only for a block that is the first child of its item, so with startNumber 3 and
    // delimiter '.', two items read "3. " and "4. ", and a second paragraph inside the first item
    // gets an empty marker without using up a number.
    var number = orderedList.startNumber
    val delimiter = orderedList.delimiter

    MDListItems(orderedList) { listItem ->
        val annotatedString = buildAnnotatedString { appendMarkdownChildren(listItem, LocalMarkdownConfig.current) }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = if (listItem.previous == null) "${number++}$delimiter " else "",
                color = LocalContentColor.current,
                style = textStyle
            )

            MarkdownText(
                modifier = Modifier.weight(1f),
                text = annotatedString,
                style = textStyle
            )
        }
    }
}

@Composable
fun MDListItems(listBlock: ListBlock, item: @Composable (Node) -> Unit) {
    // Top-level lists are spaced from the next block but not indented; nested lists are indented
    // by standard padding and have no bottom spacing.
    val bottomPadding = if (listBlock.parent is Document) dimensionResource(R.dimen.standard_padding) else 0.dp
    val leftPadding = if (listBlock.parent is Document) 0.dp else dimensionResource(R.dimen.standard_padding)

    Column(
        modifier = Modifier.padding(
            start = leftPadding,
            bottom = bottomPadding
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Walks list items in order, then each child of an item. Nested lists recurse directly and
        // bypass item, so they get no marker from the outer list, only their own markers and
        // indent.
        var listItem = listBlock.firstChild

        while (listItem != null) {
            var node = listItem.firstChild

            while (node != null) {
                when (node) {
                    is BulletList -> MDBulletList(node)
                    is OrderedList -> MDOrderedList(node)
                    else -> item(node)
                }

                node = node.next
            }

            listItem = listItem.next
        }
    }
}

@Composable
fun MDImage(image: Image) {
    // The link comes from the "link" attribute of the first CalvevanImageAttributes child; with no
    // such child or no such attribute, link is null and the caption is not clickable.
    val imageAttributes = MarkdownUtil.childrenOf(image).filterIsInstance<CalvevanImageAttributes>().firstOrNull()

    MDCachedImage(
        image.destination,
        image.title,
        imageAttributes?.attributes?.get("link")
    )
}


@Composable
fun MDCachedImage(url: String, caption: String?, link: String?) {
    // Both branches below and the placeholder read from this state, so the block switches from
    // placeholder to image when a bitmap arrives.
    val imageState = LocalMarkdownConfig.current.rememberImage(url)
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        val loadResult = imageState.value
        // Three outcomes: a bitmap with inline zoom enabled shows a ZoomableImage, a bitmap
        // without it shows an ExpandableImage, and no bitmap shows a dashed placeholder box.
        if (loadResult.bitmap != null && LocalMarkdownConfig.current.zoomImagesInline) {
            // With no zoom icon configured, extraActions stays null and ZoomableImage receives no
            // expand icon.
            val extraActions: (@Composable BoxScope.() -> Unit)? = LocalMarkdownConfig.current.imageZoomIcon?.let { icon ->
                {
                    Icon(
                        imageVector = icon,
                        contentDescription = "zoom image",
                        tint = MaterialTheme.colors.primary
                    )
                }
            }

            ZoomableImage(bitmap = loadResult.bitmap, contentDescription = caption, expandIcon = extraActions)
        } else if (loadResult.bitmap != null) {
            ExpandableImage(
                imageBitmap = loadResult.bitmap,
                imageDescription = caption,
                backgroundColor = LocalMarkdownConfig.current.expandedImageBackground
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.markdown_image_placeholder_height))
                    .padding(top = dimensionResource(R.dimen.standard_padding))
                    .dashedBorder(
                        6.dp,
                        color = LocalContentColor.current,
                        width = 1.dp,
                        alpha = 0.7f
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Inside the placeholder, a spinner shows while loading and the configured failure
                // text shows on failure; any other state leaves the box empty.
                when (imageState.value.state) {
                    LoadState.LOADING -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = MaterialTheme.colors.primary)
                    LoadState.FAILED -> Text(
                        LocalMarkdownConfig.current.imageLoadingFailedText,
                        style = MaterialTheme.typography.caption
                    )
                    else -> {}
                }
            }
        }

        // The caption is placed under the image and aligned to the end edge by the column's End
        // alignment; without a caption no row and no link icon are drawn.
        if (caption != null) {
            val captionStyle = rememberScaledFont(MaterialTheme.typography.caption, LocalMarkdownConfig.current.fontScale)

            Row(
                modifier = Modifier
                    .clickable {
                        // With no link, a click does nothing. With one, the link opens through
                        // ACTION_VIEW, and runCatching swallows errors such as no activity able to
                        // handle the URI.
                        link?.let { href ->
                            runCatching {
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW)
                                        .setData(Uri.parse(href))
                                )
                            }
                        }
                    }
                    .padding(top = dimensionResource(id = R.dimen.small_padding)),
                verticalAlignment = Alignment.CenterVertically) {

                Text(caption, textAlign = TextAlign.End, style = captionStyle)

                if (link != null) {
                    Icon(
                        imageVector = Icons.Default.OpenInNew,
                        contentDescription = "Open link",
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.tiny_padding)),
                        tint = MaterialTheme.colors.primary
                    )
                }
            }
        }

        // Added after every image, with or without a caption, so the next block is always spaced
        // from it.
        Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
    }
}

/**
 * Walks the direct children of parent in order and turns them into styled text, recursing into
 * nested inline nodes. Every pushStyle is matched by a pop after the children, so styles nest
 * without leaking past their node. A soft line break becomes a single space. Node types not matched
 * here, such as links, add nothing, and neither do their children.
 */
fun AnnotatedString.Builder.appendMarkdownChildren(parent: Node, config: MarkdownConfig) {
    var child = parent.firstChild

    while (child != null) {
        when (child) {
            is org.commonmark.node.Text -> append(child.literal)
            is Paragraph -> appendMarkdownChildren(child, config)
            is org.commonmark.node.Image -> appendInlineContent(IMAGE_URL_TAG, child.destination)
            is StrongEmphasis -> {
                // Styles stack, so for bold text holding italic text the inner run gets the Italic
                // span on top of the Bold one and shows both.
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                appendMarkdownChildren(child, config)
                pop()
            }
            is Emphasis -> {
                pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
                appendMarkdownChildren(child, config)
                pop()
            }
            is Highlight -> {
                // Highlight colors come from the config passed in rather than from the theme, so
                // the caller decides the highlight's contrast.
                pushStyle(
                    SpanStyle(
                        color = config.onHighlightSurface,
                        background = config.highlightSurface
                    )
                )
                appendMarkdownChildren(child, config)
                pop()

            }
            is Code -> {
                // Inline code keeps its literal exactly as written and only switches the font
                // family; size and color come from the enclosing spans.
                pushStyle(TextStyle(fontFamily = FontFamily.Monospace).toSpanStyle())
                append(child.literal)
                pop()
            }
            is HardLineBreak -> append("\n")
            is SoftLineBreak -> append(" ")
        }

        child = child.next
    }
}

/**
 * Key shared by appendInlineContent in appendMarkdownChildren and the inlineContent map in
 * MarkdownText; if the two differ, inline images are not drawn.
 */
private const val IMAGE_URL_TAG = "imageUrl"
