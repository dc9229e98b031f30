/*
 * Draws circular avatars in Compose from profile part records. Each part is loaded through a
 * remember helper as a colour, gradient or image. The code fills a circle, draws a border ring,
 * shows a spinner while any load is LOADING, and falls back to an octopus drawable when the main
 * part is null or its load failed. The CrownType overload of Avatar2 maps the type to a drawable
 * id, and the Int overload sends a non-null id to Avatar2WithCrown and a null one to Avatar2Base.
 * Avatar2Base can add an edit badge before handing off to the private Avatar2Icon, which stacks
 * background, main image and overlay. Avatar3 and AvatarigamiInCircle are separate single-image
 * variants.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.sqrt
import xyz.calvevan.components.caches.rememberAvatarColor
import xyz.calvevan.components.caches.rememberAvatarGradient
import xyz.calvevan.components.caches.rememberAvatarMedia
import xyz.calvevan.compose_components.R
import xyz.calvevan.dto2.profile.AvatarProfilePartDto
import xyz.calvevan.dto2.profile.CrownType
import xyz.calvevan.util.resource.LoadState

/**
 * Single-image avatar: dtoColor supplies the inner fill colour and dto the picture. A null
 * borderWidth drops both the padding and the border Spacer, but the spinner still gets a 3dp
 * stroke.
 */
@Composable
fun Avatar3(
    modifier: Modifier = Modifier,
    dtoColor: AvatarProfilePartDto?,
    dto: AvatarProfilePartDto?,
    size: Dp = 100.dp, borderWidth: Dp? = 3.dp,
    color: Color = Color.White,
) {
    // Fetch image
    val res0 = rememberAvatarColor(
        packId = dtoColor?.packId,
        partId = dtoColor?.partId
    )
    // The colour load and the image load are independent, so either can finish, fail or stay
    // LOADING without the other; a null dto passes null ids here.
    val res = rememberAvatarMedia(
        packId = dto?.packId,
        partId = dto?.partId
    )

    // The full-size disc is painted in color first. The padding then insets the inner fill, so a
    // band of color stays visible around it. Size and background must come before the padding, or
    // the color disc would shrink with it.
    val modifierDimensioned = modifier
        .size(size)
        .background(color, shape = CircleShape)
    val modifierPadded = if (borderWidth != null) {
        // A fresh Modifier is used so it can be joined with then after the first background,
        // keeping padding after that background in the chain.
        Modifier.padding(borderWidth)
    } else {
        Modifier
    }
    val modifierFinal = modifierDimensioned.then(modifierPadded)

    // Any null colour payload, whatever the load state, gives the theme background as the inner
    // fill.
    val backgroundColor = res0.value.payload ?: MaterialTheme.colorScheme.background
    Box(
        modifier = modifierFinal.background(backgroundColor, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The border is drawn inside the already padded area, so the visible ring of color is
        // about twice borderWidth. For size 100dp and 3dp, the disc is 100dp, the padded box is
        // 94dp, and the stroke runs inward to 88dp.
        if (borderWidth != null) {
            Spacer(Modifier
                .fillMaxSize()
                .border(borderWidth, color, shape = CircleShape)
            )
        }

        // The spinner is drawn before the image, so the centred image paints over its middle while
        // its edge sits on the ring; its stroke matches borderWidth.
        if (res0.value.state == LoadState.LOADING || res.value.state == LoadState.LOADING) {
            CircularProgressIndicator(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = borderWidth ?: 3.dp,
            )
        }

        // Show image
        if (dto == null) {
            // (size / 2) * sqrt(2) is the side of the square inscribed in a circle of diameter
            // size. For 100dp it is about 70.7dp, so the image's corners touch the circle edge.
            Image(
                painter = painterResource(R.drawable.img_default_blank_octopus),
                contentDescription = "avatar image",
                modifier = Modifier
                    .size((size / 2) * sqrt(2f)),
                contentScale = ContentScale.Fit
            )
        } else {
            // Only SUCCESS shows the loaded bitmap, and its payload is read with !!, so that state
            // must carry a non-null payload or this throws.
            when (res.value.state) {
                LoadState.SUCCESS -> {
                    Image(
                        bitmap = res.value.payload!!,
                        contentDescription = "avatar image",
                        modifier = Modifier
                            .size((size / 2) * sqrt(2f)),
                        contentScale = ContentScale.Fit
                    )
                }
                // FAILED shows the network-failure drawable; the else branch covers LOADING and
                // any other state with the blank placeholder.
                LoadState.FAILED -> {
                    Image(
                        painter = painterResource(R.drawable.img_failed_network_octopus),
                        contentDescription = "avatar image",
                        modifier = Modifier
                            .size((size / 2) * sqrt(2f)),
                        contentScale = ContentScale.Fit
                    )
                }
                else -> {
                    Image(
                        painter = painterResource(R.drawable.img_default_blank_octopus),
                        contentDescription = "avatar image",
                        modifier = Modifier
                            .size((size / 2) * sqrt(2f)),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}

/**
 * Turns the crown type into a drawable id so callers can pass an enum instead of a resource.
 */
@Composable
fun Avatar2(
    modifier: Modifier = Modifier,
    dtoBackground: AvatarProfilePartDto?,
    dto: AvatarProfilePartDto?,
    dtoOverlay: AvatarProfilePartDto?,
    size: Dp = 100.dp, borderWidth: Dp = 3.dp,
    color: Color = Color.White,
    type: CrownType = CrownType.NONE,
    editable: Boolean = false,
) {
    // The when is an expression over the enum, so it must stay exhaustive; a new CrownType
    // constant needs a branch here. NONE maps to null, which means no crown.
    val crown = when(type) {
        CrownType.DIAMOND -> R.drawable.ic_challenge_diamond_crown
        CrownType.GOLD -> R.drawable.ic_challenge_gold_crown
        CrownType.NONE -> null
    }

    // crown is Int? here, which selects the Int? overload below rather than calling this one
    // again.
    Avatar2(
        modifier,
        dtoBackground,
        dto,
        dtoOverlay,
        size,
        borderWidth,
        color,
        crown,
        editable
    )
}

/**
 * Routes on crown alone: a non-null drawable id gets the crowned layout, and null gets the plain
 * base with the same arguments.
 */
@Composable
fun Avatar2(
    modifier: Modifier = Modifier,
    dtoBackground: AvatarProfilePartDto?,
    dto: AvatarProfilePartDto?,
    dtoOverlay: AvatarProfilePartDto?,
    size: Dp = 100.dp, borderWidth: Dp = 3.dp,
    color: Color = Color.White,
    crown: Int? = null,
    editable: Boolean = false,
) {
    if (crown != null) {
        Avatar2WithCrown(
            modifier,
            dtoBackground,
            dto,
            dtoOverlay,
            size,
            borderWidth,
            color,
            crown,
            editable
        )
    } else {
        Avatar2Base(
            modifier,
            dtoBackground,
            dto,
            dtoOverlay,
            size,
            borderWidth,
            color,
            editable
        )
    }
}

/**
 * The box is taller than the avatar by crownHeightFraction to leave room for the crown. For size
 * 100dp the box is 100 by 130dp, the base sits at the bottom and the crown fills the top 30dp.
 */
@Composable
fun Avatar2WithCrown(
    modifier: Modifier = Modifier,
    dtoBackground: AvatarProfilePartDto?,
    dto: AvatarProfilePartDto?,
    dtoOverlay: AvatarProfilePartDto?,
    size: Dp = 100.dp, borderWidth: Dp = 3.dp,
    color: Color = Color.White,
    crown: Int,
    editable: Boolean = false,
) {
    val crownHeightFraction = 0.3f

    Box(
        modifier = modifier
            .width(size)
            .height(size + (size * crownHeightFraction)),
        contentAlignment = Alignment.TopStart
    ) {
        Avatar2Base(
            modifier = Modifier.align(Alignment.BottomCenter),
            dtoBackground,
            dto,
            dtoOverlay,
            size,
            borderWidth,
            color,
            editable
        )

        // graphicsLayer translations are in pixels, so size is converted through the current
        // density. At 100dp and density 2 that is 200px: the crown moves 30px left and 10px down,
        // and it is tilted 15 degrees counterclockwise.
        val density = LocalDensity.current
        val sizePx = with(density) { size.toPx() }
        Image(
            painter = painterResource(crown),
            contentDescription = "avatar crown",
            modifier = Modifier
                .height(size * crownHeightFraction)
                .align(Alignment.TopCenter)
                .graphicsLayer {
                    rotationZ = -15f
                    translationX = -0.15f * sizePx
                    translationY = 0.05f * sizePx
                },
        )
    }
}

/**
 * Without editable, the caller's modifier goes straight to the icon. With editable, it goes on a
 * same-size wrapper that also holds the badge, and the icon gets a default modifier.
 */
@Composable
fun Avatar2Base(
    modifier: Modifier = Modifier,
    dtoBackground: AvatarProfilePartDto?,
    dto: AvatarProfilePartDto?,
    dtoOverlay: AvatarProfilePartDto?,
    size: Dp = 100.dp, borderWidth: Dp = 3.dp,
    color: Color = Color.White,
    editable: Boolean = false,
) {
    if (editable) {
        Box(
            modifier = modifier
                .size(size),
            contentAlignment = Alignment.TopStart
        ) {
            Avatar2Icon(
                dtoBackground = dtoBackground, dto = dto, dtoOverlay = dtoOverlay, size = size, borderWidth = borderWidth, color = color
            )
            // padding comes before size, so the inset lies outside the badge and BottomEnd
            // alignment keeps the badge that far from the edges. At 100dp the inset is 6.25dp, the
            // badge is 25dp with a 1dp ring of color over the theme background, and the icon is
            // 12.5dp.
            val padding = size/16
            Box(
                modifier = Modifier
                    .padding(end = padding, bottom = padding)
                    .size(size / 4)
                    .background(color, shape = CircleShape)
                    .padding(1.dp)
                    .background(MaterialTheme.colorScheme.background, shape = CircleShape)
                    .align(Alignment.BottomEnd),
                contentAlignment = Alignment.TopStart,
            ) {
                Icon(
                    imageVector = Icons.Default.Edit,
                    contentDescription = "edit icon",
                    modifier = Modifier
                        .size(size/8)
                        .align(Alignment.Center),
                    tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f)
                )
            }
        }
    } else {
        Avatar2Icon(
            modifier = modifier, dtoBackground = dtoBackground, dto = dto, dtoOverlay = dtoOverlay, size = size, borderWidth = borderWidth, color = color
        )
    }
}

/**
 * Stacks three loaded layers in one circle: a gradient background, the main image and an optional
 * overlay. Unlike Avatar3, borderWidth is never null and no padding is applied.
 */
@Composable
private fun Avatar2Icon(
    modifier: Modifier = Modifier,
    dtoBackground: AvatarProfilePartDto?,
    dto: AvatarProfilePartDto?,
    dtoOverlay: AvatarProfilePartDto?,
    size: Dp = 100.dp, borderWidth: Dp = 3.dp,
    color: Color = Color.White,
) {
    // Fetch image
    val resBg = rememberAvatarGradient(dtoBackground)
    // Main image and overlay go through the same media loader with their own ids, and a null part
    // passes null ids.
    val res = rememberAvatarMedia(
        packId = dto?.packId,
        partId = dto?.partId
    )
    val resOverlay = rememberAvatarMedia(
        packId = dtoOverlay?.packId,
        partId = dtoOverlay?.partId
    )

    val modifierDimensioned = modifier
        .size(size)
    // A null gradient payload, whatever the load state, gives a solid theme background brush
    // instead.
    val brush = resBg.value.payload ?: SolidColor(MaterialTheme.colorScheme.background)
    Box(
        modifier = modifierDimensioned
            .background(brush, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The border is drawn over the outer edge of the full circle, so its width is exactly
        // borderWidth.
        Spacer(Modifier
            .fillMaxSize()
            .border(borderWidth, color, shape = CircleShape)
        )

        // Any of the three loads still in LOADING shows the spinner, even if the main image is
        // already shown.
        if (resBg.value.state == LoadState.LOADING
            || res.value.state == LoadState.LOADING
            || resOverlay.value.state == LoadState.LOADING
        ) {
            CircularProgressIndicator(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = borderWidth,
            )
        }

        // Show image
        if (dto == null) {
            // fillMaxSize(0.9f) sizes the image to 90% of the circle (90dp for 100dp). That is
            // larger than the 70.7dp inscribed square used in Avatar3, and the background shape
            // does not clip it.
            Image(
                painter = painterResource(R.drawable.img_default_blank_octopus),
                contentDescription = "avatar image",
                modifier = Modifier
                    .fillMaxSize(0.9f),
                contentScale = ContentScale.Fit
            )
        } else {
            when (res.value.state) {
                LoadState.SUCCESS -> {
                    Image(
                        bitmap = res.value.payload!!,
                        contentDescription = "avatar image",
                        modifier = Modifier
                            .fillMaxSize(0.9f),
                        contentScale = ContentScale.Fit
                    )
                }
                LoadState.FAILED -> {
                    Image(
                        painter = painterResource(R.drawable.img_failed_network_octopus),
                        contentDescription = "avatar image",
                        modifier = Modifier
                            .fillMaxSize(0.9f),
                        contentScale = ContentScale.Fit
                    )
                }
                else -> {
                    Image(
                        painter = painterResource(R.drawable.img_default_blank_octopus),
                        contentDescription = "avatar image",
                        modifier = Modifier
                            .fillMaxSize(0.9f),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }

        // The overlay is drawn last so it sits above the main image. It appears only when its
        // payload is non-null, whatever its state, and it has no fallback drawable.
        resOverlay.value.payload?.let {
            Image(
                bitmap = it,
                contentDescription = "avatar image",
                modifier = Modifier
                    .fillMaxSize(0.9f),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Fills a circle of color and centres the painter in the inscribed square (about 70.7dp for
 * 100dp); a null painter leaves just the filled circle.
 */
@Composable
fun AvatarigamiInCircle(
    modifier: Modifier = Modifier,
    size: Dp, color: Color,
    painter: Painter?,
) {
    Box(
        modifier = modifier
            .size(size)
            .background(color, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Show image
        painter?.let {
            Image(
                painter = it,
                contentDescription = "avatar image",
                modifier = Modifier
                    .size((size / 2) * sqrt(2f)),
                contentScale = ContentScale.Fit
            )
        }
    }
}
