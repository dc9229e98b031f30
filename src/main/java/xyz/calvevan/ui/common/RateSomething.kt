/*
 * Draws a tappable five-star rating row that reports a rating after a short pause and may then
 * swap to a comment box, plus star drawings used by it and elsewhere. RateWidget keeps three
 * pieces of state: the chosen star count, the typed comment and whether comment mode is on. A tap
 * sets the count, an effect keyed on that count waits, calls onRated without a comment, and can
 * switch to comment mode, whose send button calls onRated again with the text and shows the stars
 * again. Star and StarWithLabel both draw the unit-square path from rememberStarPath, scaled to
 * their canvas.
 */
package xyz.calvevan.ui.common

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import xyz.calvevan.R
import xyz.calvevan.ui.theme.calvevanColors
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun RateWidget(
    modifier: Modifier = Modifier,
    label: String? = null,
    onRated: (stars: Int, comments: String?) -> Unit,
    starBoxWidth: Float = 1f,
    commentTrigger: Int = 0,
    commentPlaceHolder: String = stringResource(id = R.string.session_action_comment_placeholder),
    commentSurface: Color = MaterialTheme.calvevanColors.shelfSurfaceVariant,
    onCommentSurface: Color = MaterialTheme.calvevanColors.onShelfSurface,
    initial: Int = 0,
    enabled: Boolean = true,
) {
    // Keyed on initial, so a new initial resets the selection; the effect below skips a count
    // equal to initial, so the preset rating is never reported back.
    val starsState = remember(initial) { mutableStateOf(initial) }
    var stars by starsState
    val sentState = remember { mutableStateOf<String?>(null) }
    var sent by sentState
    val commentingState = remember { mutableStateOf(false) }
    var commenting by commentingState

    // Because the key is stars, a new tap cancels the pending delay and only the last of quick
    // taps is reported. Example with commentTrigger 3: tapping 2 calls onRated(2, null) after 500
    // ms and opens the comment box 200 ms later, while tapping 4 only calls onRated(4, null). With
    // the default trigger 0, comment mode never opens, and a count of 0 is never reported.
    LaunchedEffect(stars) {
        if (stars > 0 && stars != initial) {
            delay(500)
            onRated(stars, null)

            if (commentTrigger >= stars) {
                delay(200)
                commenting = true
            }
        }
    }

    Column(
        modifier = modifier.imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (label != null) {
            Text(
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_padding)),
                text = label,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5,
            )
        }
        if (!commenting) {
            Row(
                modifier = Modifier.fillMaxWidth(starBoxWidth),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                (1..5).forEach { i ->
                    val interaction = remember { MutableInteractionSource() }
                    // When enabled is false, taps do nothing; the lambda writes through the
                    // delegate, so it always updates the shared starsState.
                    val onClick = remember(enabled, starsState, i) {
                        {
                            if (enabled) {
                                stars = i
                            }
                        }
                    }
                    // The row's weights total 5×2 + 4×1 = 14, so each star takes 1/7 of the row
                    // width and each gap takes 1/14; aspectRatio makes each star square. filled =
                    // stars >= i fills every star from the first up to the selected one.
                    Star(
                        modifier = Modifier
                            .weight(2f)
                            .aspectRatio(1f)
                            .clickable(interaction, indication = null, onClick = onClick),
                        spikes = 5,
                        border = SolidColor(MaterialTheme.colors.primary),
                        fill = SolidColor(MaterialTheme.colors.primary),
                        filled = stars >= i
                    )
                    if (i < 5) Spacer(Modifier.weight(1f))
                }
            }
        } else {
            // Comment mode replaces the star row entirely until the send button is pressed.
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                    color = commentSurface,
                    contentColor = onCommentSurface,
                ) {
                    // sent starts as null and is shown as an empty field; after any typing it
                    // holds a string, even an empty one.
                    TextField(
                        value = sent.orEmpty(),
                        onValueChange = { sent = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = dimensionResource(R.dimen.small_padding),
                                vertical = dimensionResource(R.dimen.standard_padding)
                            ),
                        placeholder = {
                            Text(
                                commentPlaceHolder,
                                color = onCommentSurface,
                                fontStyle = FontStyle.Italic
                            )
                        },
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = onCommentSurface,
                            backgroundColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            placeholderColor = onCommentSurface,
                        )
                    )
                }
                Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))
                // The lambda reads stars and sent through their delegates when clicked, so it
                // sends the current values. sent is not cleared, so the text stays in place if
                // comment mode opens again.
                val sendAction = remember(onRated, starsState, sentState, commentingState) {
                    {
                        onRated(stars, sent)
                        commenting = false
                    }
                }
                StandardButton(
                    onClick = sendAction,
                    text = R.string.btn_send,
                )
            }
        }
    }
}


@Composable
fun StarWithLabel(
    modifier: Modifier,
    spikes: Int,
    fill: Brush = SolidColor(MaterialTheme.colors.primary),
    labelColor: Color = MaterialTheme.colors.onPrimary,
    label: String
) {
    // Draws a filled star with no border, with the label centred over it.
    val star = rememberStarPath(spikes)
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            // Scaling by the canvas width and height from the origin maps the unit-square path
            // onto the canvas; a canvas that is not square stretches the star.
            scale(size.width, size.height, Offset.Zero) {
                drawPath(star, brush = fill, style = Fill)
            }
        }
        Text(
            text = label,
            color = labelColor,
            style = MaterialTheme.typography.h6
        )
    }
}


@Composable
fun Star(
    modifier: Modifier = Modifier,
    spikes: Int,
    borderWidth: Dp = 1.dp,
    border: Brush = SolidColor(MaterialTheme.colors.primary),
    fill: Brush = SolidColor(MaterialTheme.colors.primary),
    filled: Boolean = false
) {
    val star = rememberStarPath(spikes)
    val borderWidthPx = with(LocalDensity.current) { borderWidth.toPx() }

    // animatedFill holds the last filled value the effect acted on. This lets the effect tell a
    // real change, which animates, from the first composition, which snaps. Example: a star first
    // shown filled snaps to 1; when filled later turns false, it animates to 0.
    val animatedFill = remember { mutableStateOf(filled) }
    val fillProgress = remember { Animatable(0f) }
    LaunchedEffect(animatedFill.value, filled) {
        when {
            !animatedFill.value && filled -> fillProgress.animateTo(1f)
            animatedFill.value && !filled -> fillProgress.animateTo(0f)
            filled -> fillProgress.snapTo(1f)
            else -> fillProgress.snapTo(0f)
        }
        // Writing this value relaunches the effect. Because it now equals filled, the relaunch
        // only snaps to the value already reached.
        animatedFill.value = filled
    }

    Canvas(modifier) {
        scale(size.width, size.height, Offset.Zero) {
            // The fill is a circle clipped to the star. Its radius grows from 0 to 0.5 and its
            // alpha from 0 to 1, so the fill spreads out from the centre while fading in.
            clipPath(star, clipOp = ClipOp.Intersect) {
                drawCircle(
                    brush = fill,
                    center = Offset(0.5f, 0.5f),
                    radius = 0.5f * fillProgress.value,
                    alpha = fillProgress.value
                )
            }
            // The stroke width is divided by size.width because the surrounding scale multiplies
            // it back, which keeps the border near borderWidth pixels across.
            drawPath(star, brush = border, style = Stroke(width = borderWidthPx / size.width))
        }
    }
}

@Composable
private fun rememberStarPath(spikes: Int): Path {
    // The remember has no key, so the path is built once for each call site.
    return remember {
        // Star in the unit square, alternating outer and inner vertices starting from the top
        Path().apply {
            // Each spike uses two steps of PI/spikes, so the loop covers a full 2π. In screen
            // coordinates, where y points down, 3π/2 is the top. Example with spikes 5: outer
            // vertices sit at 270°, 342°, 54°, 126° and 198° on radius 0.5, and inner vertices sit
            // 36° after each one on radius 0.25.
            val step = PI / spikes
            var angle = 3 * PI / 2
            // This point is the same as the first outer vertex, so the first lineTo has zero
            // length.
            moveTo(0.5f, 0f)
            repeat(spikes) {
                lineTo((0.5f + 0.5 * cos(angle)).toFloat(), (0.5f + 0.5 * sin(angle)).toFloat())
                angle += step

                lineTo((0.5f + 0.25 * cos(angle)).toFloat(), (0.5f + 0.25 * sin(angle)).toFloat())
                angle += step
            }
            // Joins the last inner vertex back to the top point.
            close()
        }
    }
}
