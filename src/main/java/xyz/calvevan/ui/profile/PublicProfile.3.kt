package xyz.calvevan.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import xyz.calvevan.R
import xyz.calvevan.compose.ui.hexMap.painting.HexDrawPrimitives
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.dto.rating.PathRatingDto
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.ui.common.Avatar2
import xyz.calvevan.ui.common.rememberCourseImageBitmap
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanTypography

@Composable
fun PathwayCompleted(
    modifier: Modifier = Modifier,
    pathway2: Pathway2,
    mastery: Float,
    isLoggedInUser: Boolean,
    rating: PathRatingDto?,
    ratingsPublic: Boolean,
    onClick: () -> Unit,
    inCommon: Boolean = false,
    privateProfile: UserProfileEntity? = null
) {
    val colors = pathway2.pathwayColors
    val onShelfSurfaceSurface = MaterialTheme.calvevanColors.onShelfSurfaceSurface
    // Kept across recompositions instead of being built on every draw.
    val primitives = remember {
        HexDrawPrimitives()
    }
    val courseImageBitmap = pathway2.featureImageBitmapMediaId.rememberCourseImageBitmap(MediaSizeDto.MEDIUM)
    // The IntrinsicSize.Max height gives the row a fixed height from its tallest child, which the
    // medal column's fillMaxHeight needs.
    Row(
        modifier = modifier
            .background(colors.naturalColor.copy(alpha = 0.1f), shape = MaterialTheme.shapes.large)
            .border(
                dimensionResource(R.dimen.border_thin),
                colors.naturalColor,
                shape = MaterialTheme.shapes.large
            )
            .clickable(onClick = onClick)
            .height(IntrinsicSize.Max)
            .padding(dimensionResource(R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Flattens the same 10% tint used for the row background over onShelfSurfaceSurface into a
        // single colour, so the ring drawn with it matches the row behind the canvas.
        val canvasBackgroundColor = colors.naturalColor.copy(alpha = 0.1f).compositeOver(onShelfSurfaceSurface)
        val borderColor = MaterialTheme.calvevanColors.onBackground.copy(alpha = 0.7f)
        Canvas(modifier = Modifier.size(dimensionResource(R.dimen.intermediate_widget_size))) {
            // The hex primitives are drawn relative to the canvas centre, so the origin is moved
            // there first.
            translate(size.width / 2, size.height / 2) {
                primitives.dashedBorder(this, SolidColor(borderColor))
                // The bitmap is null until it has loaded. Until then only the dashed border and
                // the ring are drawn.
                courseImageBitmap.value.bitmap?.let { bitmap ->
                    // Crop the feature image to a centred square
                    val side = bitmap.width.coerceAtMost(bitmap.height)
                    // Centres the square crop on the longer side. A 400×600 bitmap gives side 400
                    // and offset (0, 100), so 100 rows are dropped at the top and 100 at the
                    // bottom.
                    val srcOffset = when {
                        bitmap.width < bitmap.height -> IntOffset(0, (bitmap.height - bitmap.width) / 2)
                        bitmap.width > bitmap.height -> IntOffset((bitmap.width - bitmap.height) / 2, 0)
                        else -> IntOffset.Zero
                    }
                    primitives.drawBitmapImage(
                        this,
                        BitmapPainter(bitmap, srcOffset, IntSize(side, side)),
                        true,
                        0.85f
                    )
                }
                // Drawn after the image so it sits on top of it.
                primitives.solidBorder(this, SolidColor(canvasBackgroundColor), scale = 0.87f)
            }
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = pathway2.shortTitle,
                color = colors.naturalColor,
                style = MaterialTheme.typography.h6
            )
            // When ratings are not public, this message wins even if a rating exists. A null
            // rating only reaches the "no rating" branch when ratings are public.
            if (!ratingsPublic) {
                Text(
                    text = stringResource(R.string.public_profile_path_list_private_rating),
                    color = LocalContentColor.current.copy(alpha = 0.6f),
                    style = MaterialTheme.calvevanTypography.h6Normal.copy(fontStyle = FontStyle.Italic)
                )
            } else if (rating != null) {
                val stars = mutableListOf<String>()
                // One star per point of overallRating. Zero or a negative value repeats nothing,
                // so the rating text is built with an empty star string.
                repeat(rating.overallRating) {
                    stars.add("\u2b50")
                }
                val starString = stars.joinToString("")
                Text(
                    text =
                    if (isLoggedInUser) stringResource(
                        R.string.public_profile_path_list_rating_me,
                        starString
                    ) else stringResource(
                        R.string.public_profile_path_list_rating_other,
                        starString
                    ),
                    style = MaterialTheme.calvevanTypography.h6Normal
                )
            } else {
                Text(
                    text = stringResource(R.string.public_profile_path_list_no_rating),
                    color = LocalContentColor.current.copy(alpha = 0.6f),
                    style = MaterialTheme.calvevanTypography.h6Normal.copy(fontStyle = FontStyle.Italic)
                )
            }
        }
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val goldMedal = R.drawable.ic_medal_gold
            Image(
                painter = painterResource(goldMedal),
                contentDescription = "gold medal",
                modifier = Modifier.size(dimensionResource(R.dimen.icon_small))
            )
            // Pushes the avatar to the bottom of the row, below the medal at the top.
            Spacer(modifier = Modifier.weight(1f))
            // The avatar appears only on another user's profile, and only when the pathway is in
            // common and a profile to show was passed.
            if (!isLoggedInUser && inCommon && privateProfile != null) {
                Avatar2(
                    userProfile = privateProfile,
                    avatarSize = dimensionResource(R.dimen.icon_small),
                    borderWidth = dimensionResource(R.dimen.border_thin)
                )
            }
        }
    }
}
