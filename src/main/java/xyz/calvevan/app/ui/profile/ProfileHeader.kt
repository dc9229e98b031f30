/*
 * Draws the profile screen header: an avatar area, a handle pill and a three-column stats block on
 * the account color, with settings and close buttons laid over the top edge. ProfileHeader stacks
 * the three sections in a Column. It then draws the button Row afterwards in the same Box, so the
 * buttons sit on top of the avatar area. The caller supplies the account entity and the navigation
 * callbacks. HeaderStats gets its own numbers from a ProfileHeaderViewModel obtained with
 * hiltViewModel, not from the entity. A null entity is accepted throughout: it passes null avatar
 * ids and shows the choose-name prompt.
 */
package xyz.calvevan.app.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlin.time.Duration.Companion.milliseconds
import xyz.calvevan.components.basic.triangleUp
import xyz.calvevan.components.caches.rememberAvatarMedia
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.components.util.rememberHourMinuteDuration
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.resource.LoadState

/**
 * editProfile is bound to both the avatar tap and the name-row tap. Settings is invoked from the
 * gear button and back from the close button. stampHistory becomes HeaderStats' click handler.
 */
@Composable
fun ProfileHeader(
    modifier: Modifier,
    accountColor: Color,
    entity: AccountEntity?,
    editProfile: () -> Unit,
    back: () -> Unit,
    settings: (BackStackTreatment) -> Unit,
    contentEdits: () -> Unit,
    stampHistory: () -> Unit
) {
    // Box children are drawn in declaration order, so the button Row declared after the Column
    // paints over it. TopStart only places the Column, because the Row sets its own alignment.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The provider wraps only the Column. Avatar, name and stats therefore read onProfileColor
        // as LocalContentColor, while the two icon buttons below keep the content color of the
        // caller's context.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.calvevanColorScheme.onProfileColor) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // accountColor is passed positionally as the second argument, matching
                // AvatarHeader's parameter order after modifier.
                AvatarHeader(
                    modifier = Modifier.fillMaxWidth(),
                    accountColor,
                    entity = entity,
                    onClick = editProfile
                )
                // background and clickable come before both paddings, so the account color and the
                // tap target cover the whole padded strip, not just the inner pill. indication =
                // null removes the press ripple, and the bottom padding separates the pill from
                // the stats block.
                ChooseBrainName(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(accountColor)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = editProfile
                        )
                        .padding(horizontal = dimensionResource(id = R.dimen.padding_vertical_32))
                        .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_32)),
                    entity = entity,
                )
                // Inside HeaderStats only the stamps column forwards taps to stampHistory.
                HeaderStats(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(accountColor)
                        .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_16)),
                    onClick = stampHistory
                )
            }
        }
        // align(Alignment.TopCenter) is a BoxScope modifier that overrides the Box's TopStart for
        // this row. With fillMaxWidth, the row spans the header width minus its horizontal
        // padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_8))
                .align(Alignment.TopCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The gear button passes BackStackTreatment.NONE as the treatment argument of
            // settings.
            IconButton(
                onClick = {
                    settings(BackStackTreatment.NONE)
                },
                modifier = Modifier.size(dimensionResource(id = R.dimen.min_touch_target_size))
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_settings),
                    contentDescription = "Settings",
                )
            }
            // The weighted Spacer takes all leftover width, pushing settings to the start edge and
            // close to the end edge.
            Spacer(Modifier.weight(1f))
            IconButton(
                onClick = back,
                modifier = Modifier.size(dimensionResource(id = R.dimen.min_touch_target_size))
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_halfloop_back),
                    contentDescription = "Close",
                )
            }
        }
    }
}

/**
 * Shows the avatar inside a box decorated by triangleUp in the account color. While the media is
 * loading, a Spacer of the same size holds the space, so the header height does not change when
 * the image arrives. Afterwards it shows either the loaded bitmap or a placeholder drawable, and
 * both call onClick on tap without a ripple.
 */
@Composable
private fun AvatarHeader(
    modifier: Modifier = Modifier,
    accountColor: Color,
    entity: AccountEntity?,
    onClick: () -> Unit
) {
    // triangleUp is applied before the vertical padding, so it sees the box size including that
    // padding.
    Box(
        modifier = modifier
            .triangleUp(accountColor, 0.5f, cornerRadius = 20.dp)
            .padding(vertical = dimensionResource(id = R.dimen.padding_medium)),
        contentAlignment = Alignment.TopStart
    ) {
        // Both ids come from a possibly null entity, so a missing account passes null for pack and
        // part. The returned state is read through its state and payload fields below.
        val avatar by rememberAvatarMedia(
            packId = entity?.avatarBodyPack,
            partId = entity?.avatarBodyPart,
        )
        // Branch order matters: LOADING is tested first, so a non-null payload present during
        // loading still shows only the Spacer.
        when {
            avatar.state == LoadState.LOADING -> {
                // The Spacer uses the same image_profile_140 size as both images, which keeps the
                // layout identical across states. It has no click handler, so taps do nothing
                // while loading.
                Spacer(
                    Modifier
                        .size(dimensionResource(id = R.dimen.image_profile_140))
                        .align(Alignment.Center)
                )
            }
            // avatar is a delegated property, so Kotlin cannot smart-cast payload after this
            // check. The Image below therefore needs !! to pass the bitmap.
            avatar.payload != null -> {
                Image(
                    bitmap = avatar.payload!!,
                    contentDescription = "profile icon",
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.image_profile_140))
                        .align(Alignment.Center)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onClick
                        ),
                )
            }
            else -> {
                // Reached whenever the state is not LOADING and payload is null. It has the same
                // size and click behavior as the bitmap branch, so only the picture differs.
                Image(
                    painter = painterResource(R.drawable.img_avatar_edit_placeholder),
                    contentDescription = "profile icon",
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.image_profile_140))
                        .align(Alignment.Center)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onClick
                        ),
                )
            }
        }
    }
}

/**
 * Shows the account's handle in a filled pill, or a bordered prompt pill when there is no handle.
 * The caller makes the whole row clickable, so this function has no click handling of its own.
 */
@Composable
private fun ChooseBrainName(
    modifier: Modifier = Modifier,
    entity: AccountEntity?,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Only null selects the prompt, whether the entity or its activeHandle is null. Any
        // non-null handle, even an empty one, gets the filled pill.
        if (entity?.activeHandle != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.1f), MaterialTheme.calvevanShapes.pillShape)
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.padding_medium),
                        vertical = dimensionResource(R.dimen.padding_medium_small)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The text is centered in the Box while the pencil is pinned to CenterEnd of the
                // same Box, so both are placed against the full pill width.
                Text(
                    text = entity?.activeHandle ?: "",
                    modifier = Modifier
                        .align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3,
                )
                // Here the pencil is tinted white at half alpha over the darkened pill. In the
                // prompt branch it takes its default tint from LocalContentColor instead.
                Icon(
                    painter = painterResource(R.drawable.ic_edit_pencil),
                    contentDescription = "edit brain name",
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.icon_17))
                        .align(Alignment.CenterEnd),
                    tint = Color.White.copy(alpha = 0.5f)
                )
            }
        } else {
            // The prompt pill has no fill, only a border drawn in the current content color at 20%
            // alpha. Its color therefore follows the onProfileColor provided by ProfileHeader.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        dimensionResource(R.dimen.border_medium_thick),
                        LocalContentColor.current.copy(alpha = 0.2f),
                        MaterialTheme.calvevanShapes.pillShape
                    )
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.padding_medium),
                        vertical = dimensionResource(R.dimen.padding_medium_small)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The string comes from xyz.calvevan.app.R, written out in full because the
                // imported R is the theme module's, which supplies the dimensions and drawables
                // used here.
                Text(
                    text = stringResource(id = xyz.calvevan.app.R.string.profile_choose_brain_name),
                    modifier = Modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h4,
                )
                Icon(
                    painter = painterResource(R.drawable.ic_edit_pencil),
                    contentDescription = "edit brain name",
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.icon_17))
                        .align(Alignment.CenterEnd)
                )
            }
        }
    }
}

/**
 * Renders three columns (stamps, learning time, crowns) as three rows: icons, values, labels.
 * Every row repeats the same pattern of weighted cell, divider, cell, divider, cell, with
 * identical divider padding and thickness. That repetition is what keeps the columns aligned from
 * row to row, so changing one row's structure would misalign it with the others.
 */
@Composable
private fun HeaderStats(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The ViewModel is obtained here rather than passed in, so these numbers do not depend on the
    // entity given to ProfileHeader.
    val model = hiltViewModel<ProfileHeaderViewModel>()
    // Each flow yields null until its first emission. The value texts below turn null into empty
    // text, so the rows keep their layout while data is pending.
    val stamps by model.stamps.collectAsState(initial = null)
    val learningTime by model.learningTime.collectAsState(initial = null)
    val crowns by model.crowns.collectAsState(initial = null)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // height(IntrinsicSize.Min) sizes the row from its children's minimum intrinsic heights.
        // This gives each VerticalDivider a bounded height to stretch across.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The crane icon keeps a 45:29 width-to-height ratio at this height; for a height of
            // 29dp, the width is 29 × 45/29 = 45dp. The other two icons are square at this size.
            val size = dimensionResource(R.dimen.icon_29)
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                // clickableWithoutIndication comes before padding and size, so the tappable area
                // includes the bottom padding.
                Icon(
                    painter = painterResource(R.drawable.ic_c_crane),
                    contentDescription = "crane icon",
                    modifier = Modifier
                        .clickableWithoutIndication(onClick = onClick)
                        .padding(bottom = dimensionResource(R.dimen.padding_small))
                        .size(
                            width = size * (45f / 29f),
                            height = size
                        ),
                    tint = LocalContentColor.current
                )
            }
            VerticalDivider(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_standard)),
                thickness = dimensionResource(R.dimen.border_medium_thick),
                color = LocalContentColor.current.copy(alpha = 0.25f)
            )
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(R.drawable.ic_c_brain_hours),
                    contentDescription = "hours icon",
                    modifier = Modifier.size(dimensionResource(R.dimen.icon_29)),
                    tint = LocalContentColor.current
                )
            }
            VerticalDivider(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_standard)),
                thickness = dimensionResource(R.dimen.border_medium_thick),
                color = LocalContentColor.current.copy(alpha = 0.25f)
            )
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(R.drawable.ic_c_filled_crowns),
                    contentDescription = "crowns icon",
                    modifier = Modifier.size(dimensionResource(R.dimen.icon_29)),
                    tint = LocalContentColor.current
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The stamps value, icon and label all forward taps to onClick, so the whole first
            // column leads to stamp history; the other two columns are not clickable.
            Text(
                text = stamps?.toString() ?: "",
                modifier = Modifier
                    .weight(1f)
                    .clickableWithoutIndication(onClick = onClick),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3,
            )
            VerticalDivider(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_standard)),
                thickness = dimensionResource(R.dimen.border_medium_thick),
                color = LocalContentColor.current.copy(alpha = 0.25f)
            )
            // learningTime is turned into a Duration by the milliseconds extension and formatted
            // by rememberHourMinuteDuration with forceHours set. When it is null the let is
            // skipped and an empty AnnotatedString fills the cell. Because the formatter is called
            // inside let, it only enters composition once a value has arrived.
            Text(
                text = learningTime
                    ?.milliseconds
                    ?.let { rememberHourMinuteDuration(
                        it,
                        stringResource(R.string.minutes_short),
                        stringResource(R.string.minutes_extra_short),
                        stringResource(R.string.hours_extra_short),
                        22.sp,
                        22.sp,
                        12.sp,
                        12.sp,
                        forceHours = true,
                    ) }
                    ?: AnnotatedString(""),
                modifier = Modifier
                    .weight(1f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3,
            )
            VerticalDivider(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_standard)),
                thickness = dimensionResource(R.dimen.border_medium_thick),
                color = LocalContentColor.current.copy(alpha = 0.25f)
            )
            // Crowns, like stamps, show the raw number via toString, or nothing while null.
            Text(
                text = crowns?.toString() ?: "",
                modifier = Modifier
                    .weight(1f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3,
            )
        }
        // This label row centers its children vertically, unlike the two rows above, which align
        // them to the top.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // All three labels come from the app module's R, not the theme R imported at the top.
            Text(
                text = stringResource(id = xyz.calvevan.app.R.string.profile_stats_stamps),
                modifier = Modifier
                    .weight(1f)
                    .clickableWithoutIndication(onClick = onClick),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p3,
            )
            VerticalDivider(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_standard)),
                thickness = dimensionResource(R.dimen.border_medium_thick),
                color = LocalContentColor.current.copy(alpha = 0.25f)
            )
            Text(
                text = stringResource(id = xyz.calvevan.app.R.string.profile_stats_learning_time),
                modifier = Modifier
                    .weight(1f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p3,
            )
            VerticalDivider(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_standard)),
                thickness = dimensionResource(R.dimen.border_medium_thick),
                color = LocalContentColor.current.copy(alpha = 0.25f)
            )
            Text(
                text = stringResource(id = xyz.calvevan.app.R.string.profile_stats_crowns),
                modifier = Modifier
                    .weight(1f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p3,
            )
        }

    }
}
