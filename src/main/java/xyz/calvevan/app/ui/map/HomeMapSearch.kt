/*
 * Compose UI for searching pathways on the map screen: a pill-shaped search field and a
 * full-screen overlay that lists matching pathways. The caller owns all search state. It passes
 * the term and visibility flags in, receives each edit through onChange and receives close
 * requests through dismiss or deactivate. SearchResult covers the screen while visible and fades
 * in a list only when there are results. Each row is drawn by SearchResultEntry, which loads the
 * pathway's content data and square image from caches and reports a tap as the pathway's content
 * item id through pathwayShelf.
 */
package xyz.calvevan.app.ui.map

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import java.util.UUID
import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.components.caches.rememberContentData
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.parse
import xyz.calvevan.util.resource.LoadState

/**
 * Stateless search field. The text shown is always the searchTerm passed in, so the caller must
 * feed each onChange value back for typing to show up. Pressing Done on the keyboard and tapping
 * the close icon both call dismiss.
 */
@Composable
fun SearchBar(
    modifier: Modifier,
    visible: Boolean,
    searchTerm: String,
    onChange: (String) -> Unit,
    dismiss: () -> Unit
) {
    // Only the width animates. The bar grows from zero width at its top-end corner and shrinks
    // back to it, with its height held at full size the whole time.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = expandIn(
            expandFrom = Alignment.TopEnd,
            initialSize = {
                IntSize(0, it.height)
            }
        ),
        exit = shrinkOut(
            shrinkTowards = Alignment.TopEnd,
            targetSize = {
                IntSize(0, it.height)
            }
        )
    ) {
        // This requester lives inside the animated content. Each time the bar becomes visible
        // again, it re-enters composition with a fresh requester, and the effect below runs again.
        val focusRequester = remember { FocusRequester() }
        // Focuses the field once it enters composition, so the keyboard can open without an extra
        // tap. runCatching swallows the exception requestFocus throws when the requester is not
        // yet attached to a focus target.
        LaunchedEffect(focusRequester) {
            runCatching {
                focusRequester.requestFocus()
            }
        }
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.calvevanShapes.pillShape,
            color = MaterialTheme.calvevanColorScheme.mapIconContainerColor,
            contentColor = MaterialTheme.calvevanColorScheme.mapIconContentColorMinor
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The container and indicator colours are transparent, so the pill Surface behind
                // the field shows through. The text colours read LocalContentColor, which the
                // Surface sets to mapIconContentColorMinor.
                TextField(
                    value = searchTerm,
                    onValueChange = onChange,
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .weight(1f)
                        .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_8)),
                    textStyle = MaterialTheme.calvevanTypography.h4,
                    placeholder = { Text(text = "Search Pathways") },
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        dismiss()
                    }),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = LocalContentColor.current,
                        unfocusedTextColor = LocalContentColor.current,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
                // Calls the same dismiss as the keyboard's Done action. Whether the term is
                // cleared depends entirely on the caller.
                IconButton(
                    modifier = Modifier.padding(end = dimensionResource(id = R.dimen.padding_horizontal_8)),
                    onClick = { dismiss() }
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Remove search"
                    )
                }
            }
        }
    }
}

/**
 * Full-screen results overlay. Tapping any area the list does not cover calls deactivate.
 */
@Composable
fun SearchResult(
    visible: Boolean,
    deactivate: () -> Unit,
    searchResult: List<PathwayEntity>,
    pathwayShelf: (UUID) -> Unit
) {
    // When not visible, nothing is composed, so no layer sits over the map to catch its touches.
    if (visible) {
        // A null indication makes the background tap invisible, with no ripple across the whole
        // screen.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    deactivate()
                }
        ) {
            // With an empty result list, the box still fills the screen and catches taps but draws
            // nothing over the map.
            AnimatedVisibility(
                visible = searchResult.isNotEmpty(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                    contentColor = MaterialTheme.colorScheme.onBackground
                ) {
                    // The top offset is padding_vertical_32, plus TextFieldDefaults.MinHeight
                    // (56dp), plus padding_vertical_32 again, all below the system bars. If each
                    // resource resolved to 32dp, the first row would start 32 + 56 + 32 = 120dp
                    // down. imePadding keeps the last rows reachable above the keyboard.
                    LazyColumn(
                        modifier = Modifier
                            .systemBarsPadding()
                            .padding(
                                top =
                                dimensionResource(id = R.dimen.padding_vertical_32) +
                                    TextFieldDefaults.MinHeight +
                                    dimensionResource(id = R.dimen.padding_vertical_32)
                            )
                            .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_30))
                            .fillMaxSize()
                            .imePadding()
                    ) {
                        // Items are added by index with no key, so rows are matched to entries by
                        // position when the list changes.
                        items(searchResult.size) { index ->
                            SearchResultEntry(searchResult[index], pathwayShelf)
                        }
                        // A trailing spacer adds room at the bottom after the last entry.
                        item {
                            Spacer(
                                modifier = Modifier.padding(
                                    bottom = dimensionResource(id = R.dimen.padding_vertical_16)
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * One result row: a tinted circle holding the pathway's square image, then the title and tagline.
 * Tapping anywhere on the row calls pathwayShelf with the entity's contentItemId.
 */
@Composable
private fun SearchResultEntry(entity: PathwayEntity, pathwayShelf: (UUID) -> Unit) {
    // Content data is looked up by id, version and the PATHWAY type. Its payload stays null until
    // loading finishes, so every read of it below is null-safe.
    val pathContentData = rememberContentData<PathwayDataContentDto>(
        entity.contentItemId,
        entity.contentItemVersion,
        ContentItemType.PATHWAY
    )

    // While the content payload is still null, the media id passed here is null too. The image
    // only appears once both lookups have produced a payload.
    val imageSquareBitmap = rememberCachedImageBitmap(
        mediaId = pathContentData.value.payload?.featureImageSquare,
        mediaSizeDto = MediaSizeDto.MEDIUM
    )

    // The entity's baseColor string is parsed with DefaultPathColor supplied as the fallback.
    val baseColor = Color.parse(entity.baseColor, DefaultColorTokens.DefaultPathColor)

    Surface(
        modifier = Modifier.padding(
            bottom = dimensionResource(id = R.dimen.padding_vertical_surfaces)
        ),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) {
        // Making the whole row clickable, with no ripple, means a tap on the image, the title or
        // the padding all open the same pathway.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { pathwayShelf(entity.contentItemId) }
                .padding(
                    horizontal = dimensionResource(id = R.dimen.padding_horizontal_16),
                    vertical = dimensionResource(id = R.dimen.padding_vertical_16)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The circle takes 17% of the row width and is kept square. Its fill is the base
            // colour at 40% alpha.
            Box(
                Modifier
                    .weight(0.17f)
                    .aspectRatio(1f)
                    .background(
                        color = baseColor.copy(
                            alpha = 0.40f
                        ),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center,
                content = {
                    when (imageSquareBitmap.value.state) {
                        // On SUCCESS, the payload is asserted non-null and the image is drawn at
                        // 78% of the circle's width.
                        LoadState.SUCCESS -> {
                            Image(
                                bitmap = imageSquareBitmap.value.payload!!,
                                contentDescription = "path image",
                                modifier = Modifier.fillMaxWidth(0.78f),
                                contentScale = ContentScale.FillWidth
                            )
                        }

                        else -> {
                            // Any other state draws an empty square of the same 78% size, so the
                            // row does not change height when the image arrives.
                            Spacer(modifier = Modifier.fillMaxWidth(0.78f).aspectRatio(1f))
                        }
                    }
                }
            )
            // Takes the remaining 83% of the row width, so the two weights add up to 1.
            Column(
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.padding_horizontal_16))
                    .weight(0.83f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title ends with " >" and is cut off with an ellipsis after two lines.
                Text(
                    text = "${entity.title} >",
                    style = MaterialTheme.calvevanTypography.h4,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The tagline is trimmed and shows as an empty string until the payload loads,
                // while its top padding is still applied.
                val tagline = pathContentData.value.payload?.tagline?.trim() ?: ""
                Text(
                    text = tagline,
                    modifier = Modifier.padding(
                        top = dimensionResource(id = R.dimen.padding_vertical_4)
                    ),
                    color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
                    style = MaterialTheme.calvevanTypography.p2,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}
