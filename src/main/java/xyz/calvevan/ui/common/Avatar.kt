/*
 * Draws a user's avatar as a circle with a background gradient, an outline ring, a body image and
 * an optional gear image, plus an optional crown above it and an optional edit badge. Calls run
 * ProfileIndicator → Avatar2 (profile) → Avatar2 (ids) → Avatar2WithCrown or Avatar2Base →
 * Avatar2Icon, and each step passes its sizing and colour arguments through unchanged. The profile
 * overload turns entity fields and the crown type into ids and a drawable. The id overload picks
 * the crowned or plain layout. Avatar2Icon loads the gradient and images through remembered
 * states, whose load states choose the spinner and fallback images.
 */
package xyz.calvevan.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import xyz.calvevan.R
import xyz.calvevan.compose.ui.util.LoadState
import xyz.calvevan.dto.challenge.CrownType
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.rememberAvatarGradient
import xyz.calvevan.util.rememberAvatarMedia

/**
 * Tapping routes by account state: a user with an email opens the profile, an authenticated user
 * without one opens account creation, and in any other case the tap does nothing. The size and
 * outline come from dimension resources, so they match the other map buttons.
 */
@Composable
fun ProfileIndicator(
    modifier: Modifier,
    online: Boolean,
    authenticated: Boolean,
    user: UserProfileEntity?,
    crownType: CrownType = CrownType.NONE,
    navActions: NavActions,
) {
    Avatar2(
        modifier = modifier
            .clickable {
                // A non-null email already implies a non-null user, so the else branch only
                // handles users with no email.
                if (user?.email != null) {
                    navActions.navigateToProfile()
                } else if (user != null && authenticated) {
                    navActions.navigateToAccountCreation()
                }
            },
        userProfile = user,
        size = dimensionResource(id = R.dimen.map_icon_buttons_size),
        outlineSize = dimensionResource(id = R.dimen.map_icon_buttons_outline),
        outlineColor = MaterialTheme.calvevanColors.mapIconButtonColor,
        crownType = crownType
    )
}

@Composable
fun Avatar2(
    modifier: Modifier = Modifier,
    userProfile: UserProfileEntity?,
    size: Dp = 100.dp,
    outlineSize: Dp = 3.dp,
    outlineColor: Color = Color.White,
    crownType: CrownType = CrownType.NONE,
    showEditIcon: Boolean = false,
) {
    // The when is an expression, so it must cover every CrownType entry. NONE maps to null, which
    // makes the next overload take the crownless path.
    val crown = when (crownType) {
        CrownType.NONE -> null
        CrownType.GOLD -> R.drawable.ic_challenge_gold_crown
        CrownType.DIAMOND -> R.drawable.ic_challenge_diamond_crown
    }
    Avatar2(
        modifier = modifier,
        bgGradientId = userProfile?.avatarBackgroundGradient,
        bodyId = userProfile?.avatarBody,
        gearId = userProfile?.avatarGear,
        size = size,
        outlineSize = outlineSize,
        outlineColor = outlineColor,
        crown = crown,
        showEditIcon = showEditIcon
    )
}

@Composable
fun Avatar2(
    modifier: Modifier = Modifier,
    bgGradientId: String?,
    bodyId: String?,
    gearId: String?,
    size: Dp = 100.dp,
    outlineSize: Dp = 3.dp,
    outlineColor: Color = Color.White,
    crown: Int? = null,
    showEditIcon: Boolean = false
) {
    // A crown needs a taller box to leave room above the circle, so it gets its own layout.
    if (crown != null) {
        Avatar2WithCrown(
            modifier = modifier,
            bgGradientId = bgGradientId,
            bodyId = bodyId,
            gearId = gearId,
            size = size,
            outlineSize = outlineSize,
            outlineColor = outlineColor,
            crown = crown,
            showEditIcon = showEditIcon
        )
    } else {
        Avatar2Base(
            modifier = modifier,
            bgGradientId = bgGradientId,
            bodyId = bodyId,
            gearId = gearId,
            size = size,
            outlineSize = outlineSize,
            outlineColor = outlineColor,
            showEditIcon = showEditIcon
        )
    }
}

@Composable
fun Avatar2WithCrown(
    modifier: Modifier = Modifier,
    bgGradientId: String?,
    bodyId: String?,
    gearId: String?,
    size: Dp = 100.dp,
    outlineSize: Dp = 3.dp,
    outlineColor: Color = Color.White,
    crown: Int,
    showEditIcon: Boolean = false
) {
    // The crown takes 30% of the avatar size and the box grows by that much. For example, size
    // 100dp gives a box 100dp wide and 130dp tall, with the circle aligned to the bottom and the
    // crown to the top.
    val crownHeight = size * 0.3f
    Box(
        modifier = modifier
            .width(size)
            .height(size + crownHeight)
    ) {
        Avatar2Base(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            bgGradientId = bgGradientId,
            bodyId = bodyId,
            gearId = gearId,
            size = size,
            outlineSize = outlineSize,
            outlineColor = outlineColor,
            showEditIcon = showEditIcon
        )
        // graphicsLayer translations are in pixels, so the size is converted using the current
        // density.
        val sizePx = with(LocalDensity.current) { size.toPx() }
        Image(
            modifier = Modifier
                .height(crownHeight)
                .align(Alignment.TopCenter)
                .graphicsLayer {
                    // The crown is tilted by -15 degrees, moved left by 15% of the size and down
                    // by 5%. At 100dp and density 2 (200px), that is -30px horizontally and +10px
                    // vertically.
                    rotationZ = -15f
                    translationX = -sizePx * 0.15f
                    translationY = sizePx * 0.05f
                },
            painter = painterResource(crown),
            contentDescription = "avatar crown"
        )
    }
}

@Composable
fun Avatar2Base(
    modifier: Modifier = Modifier,
    bgGradientId: String?,
    bodyId: String?,
    gearId: String?,
    size: Dp = 100.dp,
    outlineSize: Dp = 3.dp,
    outlineColor: Color = Color.White,
    showEditIcon: Boolean = false
) {
    // The extra Box gives the badge a size(size) frame, so it can overlay the avatar's bottom-end
    // corner.
    if (showEditIcon) {
        Box(modifier = modifier.size(size)) {
            Avatar2Icon(
                bgGradientId = bgGradientId,
                bodyId = bodyId,
                gearId = gearId,
                size = size,
                outlineSize = outlineSize,
                outlineColor = outlineColor,
            )
            // Every badge measure scales with size. At 100dp, the inset is 6.25dp, the badge 25dp
            // and the pencil 12.5dp. The outer padding comes before size, so it insets the badge
            // from the corner. The 1dp padding between the two backgrounds leaves a thin
            // outlineColor ring around a background-coloured disc.
            val paddingAmount = size / 16
            Box(
                Modifier
                    .padding(
                        end = paddingAmount,
                        bottom = paddingAmount
                    )
                    .size(size / 4)
                    .background(outlineColor, CircleShape)
                    .padding(1.dp)
                    .background(MaterialTheme.calvevanColors.background, CircleShape)
                    .align(Alignment.BottomEnd)
            ) {
                Icon(
                    Icons.Default.Edit,
                    contentDescription = "edit icon",
                    modifier = Modifier
                        .size(size / 8)
                        .align(Alignment.Center),
                    tint = MaterialTheme.colors.onBackground.copy(alpha = 0.8f)
                )
            }
        }
    } else {
        // Without a badge, the caller's modifier goes straight to the icon and no wrapper is
        // added.
        Avatar2Icon(
            modifier = modifier,
            bgGradientId = bgGradientId,
            bodyId = bodyId,
            gearId = gearId,
            size = size,
            outlineSize = outlineSize,
            outlineColor = outlineColor
        )
    }
}

@Composable
private fun Avatar2Icon(
    modifier: Modifier = Modifier,
    bgGradientId: String?,
    bodyId: String?,
    gearId: String?,
    size: Dp = 100.dp,
    outlineSize: Dp = 3.dp,
    outlineColor: Color = Color.White
) {
    // Each remembered state exposes a load state plus a gradient or bitmap. If no gradient is
    // available, the circle falls back to a solid theme background.
    val gradientStateG = rememberAvatarGradient(bgGradientId)
    val bodyImage = rememberAvatarMedia(bodyId)
    val gearImage = rememberAvatarMedia(gearId)
    Box(
        modifier = modifier
            .size(size)
            .background(
                gradientStateG.value.gradient ?: SolidColor(MaterialTheme.calvevanColors.background),
                CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // Box draws its children in order, so this border ring sits above the background but under
        // the images. The images fill only 90%, which keeps the ring visible.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .border(outlineSize, outlineColor, CircleShape)
        )
        // The spinner shows while any of the three loads is still LOADING. It fills the box and
        // uses the outline width, so it traces the ring.
        if (gradientStateG.value.state == LoadState.LOADING ||
            bodyImage.value.state == LoadState.LOADING ||
            gearImage.value.state == LoadState.LOADING
        ) {
            CircularProgressIndicator(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colors.primary,
                strokeWidth = outlineSize
            )
        }
        // Body selection works like this: a null id shows the blank default; SUCCESS shows the
        // loaded bitmap (the !! relies on SUCCESS coming with a bitmap); FAILED shows the
        // network-failure image; any other state falls back to the blank default.
        if (bodyId == null) {
            Image(
                painter = painterResource(R.drawable.img_default_blank_octopus),
                contentDescription = "avatar image",
                modifier = Modifier.fillMaxSize(0.9F),
                contentScale = ContentScale.Fit
            )
        } else if (bodyImage.value.state == LoadState.SUCCESS) {
            Image(
                bitmap = bodyImage.value.bitmap!!,
                contentDescription = "avatar image",
                modifier = Modifier.fillMaxSize(0.9F),
                contentScale = ContentScale.Fit
            )
        } else if (bodyImage.value.state == LoadState.FAILED) {
            Image(
                painter = painterResource(R.drawable.img_failed_network_octopus),
                contentDescription = "avatar image",
                modifier = Modifier.fillMaxSize(0.9F),
                contentScale = ContentScale.Fit
            )
        } else {
            Image(
                painter = painterResource(R.drawable.img_default_blank_octopus),
                contentDescription = "avatar image",
                modifier = Modifier.fillMaxSize(0.9F),
                contentScale = ContentScale.Fit
            )
        }
        // The gear is drawn last, so it layers over the body. It appears only once a bitmap
        // exists, and has no placeholder while loading or after failure.
        gearImage.value.bitmap?.let {
            Image(
                bitmap = it,
                contentDescription = "avatar image",
                modifier = Modifier.fillMaxSize(0.9F),
                contentScale = ContentScale.Fit
            )
        }
    }
}
