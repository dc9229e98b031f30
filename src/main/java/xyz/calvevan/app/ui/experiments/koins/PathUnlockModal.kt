/*
 * Shows a modal that lets the user spend koins to unlock a path identified by recordId. The
 * account balance and the unlock state both come from a Hilt-provided KoinBalanceViewModel. The
 * model is reset whenever recordId changes. The unlock button calls unlockPathway, and every part
 * of the modal recomposes from pathUnlockingState as it moves through LOCKED, UNLOCKING and
 * UNLOCKED. The balance check against 20 is written inline in four places, so all of them must
 * change together.
 */
package xyz.calvevan.app.ui.experiments.koins

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import xyz.calvevan.app.R
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.resource.LoadState
import java.util.UUID
import xyz.calvevan.theme.R as ThemeR
import jallalix.android.util.R as UtilR

@Composable
fun PathUnlockModal(
    dismiss: () -> Unit,
    recordId: UUID,
    pathColor: Color,
    pathTitle: String,
    pathImageId: UUID?,
) {

    // Starts at a loading state and recomposes once the cached medium-size bitmap resolves; a null
    // pathImageId is passed through unchanged.
    val pathImage = rememberCachedImageBitmap(
        mediaId = pathImageId,
        mediaSizeDto = MediaSizeDto.MEDIUM
    )

    // hiltViewModel scopes the model to the current navigation entry, so the model instance can
    // outlive this modal and keep its state from an earlier unlock.
    val model = hiltViewModel<KoinBalanceViewModel>()
    // The initial value is null until the account flow emits, and every balance read below treats
    // null as a balance of 0.
    val account = model.account.collectAsState(null)
    // No initial value is passed, which requires pathUnlockingState to be a StateFlow whose
    // current value is shown immediately.
    val state = model.pathUnlockingState.collectAsState()

    // Runs on first composition and again whenever recordId changes, so state left over from
    // another path does not carry into this one.
    LaunchedEffect(recordId) {
        model.reset()
    }


    // The icon and its tint switch together, so only an UNLOCKED state gets the open lock in the
    // path's color.
    StandardModal(
        dismiss = dismiss,
        horizontalAlignment = Alignment.CenterHorizontally,
        icon = if (state.value == PathUnlockingState.UNLOCKED) {
            ThemeR.drawable.exp_29_shel_lock_open
        } else {
            // Every state other than UNLOCKED, including UNLOCKING, keeps the closed lock.
            ThemeR.drawable.exp_29_shel_lock_closed
        },
        iconTint = when (state.value) {
            PathUnlockingState.UNLOCKED -> pathColor
            else -> Color(0xFFF1AE09)
        }
    ) {

        Text(
            text = when {
                // The shortage check must come before the plain LOCKED branch, because the first
                // matching branch wins. For example, LOCKED with a balance of 15 or a null account
                // shows the not-enough title, while LOCKED with 20 shows the unlock title.
                state.value == PathUnlockingState.LOCKED && ((account.value?.koinsBalance
                    ?: 0) < 20) -> stringResource(R.string.exp_29_shelf_not_enough_koins_path_title)

                state.value == PathUnlockingState.LOCKED -> stringResource(R.string.exp_29_shelf_unlock_path_title)
                state.value == PathUnlockingState.UNLOCKING -> stringResource(R.string.exp_29_shelf_unlocking_path_title)
                state.value == PathUnlockingState.UNLOCKED -> stringResource(R.string.exp_29_shelf_unlocked_path_title)
                else -> stringResource(R.string.exp_29_shelf_unlock_path_title)
            },
            style = MaterialTheme.calvevanTypography.h2,
            color = pathColor,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(
                vertical = dimensionResource(ThemeR.dimen.padding_vertical_8)
            )
        )

        // Uses the same condition as the shortage title. When it holds, the explanation replaces
        // both the path image and the path title.
        if (state.value == PathUnlockingState.LOCKED && ((account.value?.koinsBalance ?: 0) < 20)) {

            Text(
                text = stringResource(R.string.exp_29_shelf_not_enough_koins_description),
                style = MaterialTheme.calvevanTypography.p1a,
                color = Color.Unspecified,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(
                    vertical = dimensionResource(ThemeR.dimen.padding_vertical_8)
                )
            )

        } else {

            // Reserves, shows a fallback for, or shows the loaded bitmap, always at 35% of the
            // width.
            when (pathImage.value.state) {

                // A square placeholder of the same width keeps the layout close to its final size
                // while the image loads.
                LoadState.LOADING -> Spacer(
                    modifier = Modifier
                        .fillMaxWidth(0.35f)
                        .aspectRatio(1f)
                )

                // A failed load falls back to the bundled default path image instead of leaving
                // the slot empty.
                LoadState.FAILED -> {
                    Image(
                        painter = painterResource(ThemeR.drawable.img_default_path_image),
                        contentDescription = "path image",
                        contentScale = ContentScale.FillWidth,
                        modifier = Modifier.fillMaxWidth(0.35f)
                    )
                }

                // Relies on the payload being non-null whenever the state is SUCCESS.
                LoadState.SUCCESS -> Image(
                    bitmap = pathImage.value.payload!!,
                    contentDescription = "path image",
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier.fillMaxWidth(0.35f)
                )

            }

            // Shown in every case except the shortage case, including while unlocking and after
            // unlocking.
            Text(
                text = pathTitle,
                style = MaterialTheme.calvevanTypography.h3b,
                color = pathColor,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(
                    top = dimensionResource(ThemeR.dimen.padding_vertical_8)
                )
            )

        }

        HorizontalDivider(
            thickness = dimensionResource(ThemeR.dimen.border_thin),
            color = Color(0xFFCDCDCD),
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .padding(
                    vertical = dimensionResource(ThemeR.dimen.padding_vertical_24)
                )
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(
                top = dimensionResource(ThemeR.dimen.padding_vertical_8)
            )
        ) {

            Text(
                text = stringResource(R.string.exp_29_shelf_you_have),
                style = MaterialTheme.calvevanTypography.p1a,
            )

            // Shows 0 until the account loads, so a user with koins can briefly see a zero
            // balance.
            Text(
                text = stringResource(R.string.exp_29_balance_value, account.value?.koinsBalance ?: 0),
                style = MaterialTheme.calvevanTypography.h3b,
                color = Color(0xFFF1AE09),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(ThemeR.dimen.padding_horizontal_4)
                    )
            )

        }

        // Clicking only asks the model to unlock. The title, the icon and this button's enabled
        // flag then update from pathUnlockingState rather than from anything set here.
        CalvevanStandardButton(
            text = stringResource(R.string.exp_29_btn_unlock_for_20),
            onClick = {
                model.unlockPathway(recordId)
            },
            startIcon = { imageModifier ->
                Image(
                    painter = painterResource(ThemeR.drawable.exp_29_ic_koin),
                    contentDescription = "coin",
                    modifier = imageModifier.alpha(
                        if (state.value == PathUnlockingState.LOCKED && ((account.value?.koinsBalance ?: 0) >= 20)) {
                            // Full opacity only when the button is enabled, because the same
                            // condition as the button's enabled flag is used.
                            1f
                        } else {
                            // Half opacity matches the 0.5 alpha of disabledContentColor, so the
                            // koin icon dims together with the disabled text.
                            0.5f
                        }
                    )
                )
            },
            colors = CalvevanButtonDefaults.defaultButtonColors(
                containerColor = pathColor,
                disabledContainerColor = pathColor,
                contentColor = Color.White,
                disabledContentColor = Color.White.copy(alpha = 0.5f),
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(ThemeR.dimen.padding_vertical_24)
                ),
            enabled = (state.value == PathUnlockingState.LOCKED && ((account.value?.koinsBalance ?: 0) >= 20))
        )

        // Cancel only calls dismiss and never touches the model. An unlock already in progress is
        // therefore not cancelled by this button.
        CalvevanStandardButton(
            text = stringResource(UtilR.string.btn_cancel),
            onClick = dismiss,
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(pathColor),
            border = CalvevanButtonDefaults.outlineBorder(color = pathColor),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(ThemeR.dimen.padding_vertical_16)
                )
        )

    }

}
