/*
 * Shows a modal that lets the user spend koins to unlock a tile and shows the result. A keyed view
 * model exposes the account, the path's unlocking state, the path, the tile and its orb layout as
 * observed streams, and every recomposition redraws the modal from their latest values. The
 * unlocking state and a balance threshold of 10 together choose the icon, the title, the body and
 * whether the unlock button works. Pressing the button hands the tile's content item id to the
 * view model; the modal then follows the state the model publishes, and it only closes through
 * dismiss.
 */
package xyz.calvevan.app.ui.experiments.koins

import xyz.calvevan.dto2.content.data.TileDataContentDto
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.app.R
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.components.caches.rememberContentData
import xyz.calvevan.components.drawing.HexagonCanvas
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.parse
import java.util.UUID

@Composable
fun TileUnlockModal(dismiss: () -> Unit, recordId: UUID, key: String) {
    // The key separates this view model from others in the same store, so each key gets its own
    // instance; the creation callback runs only when a new instance is built, so a later recordId
    // under the same key is ignored.
    val model = hiltViewModel<TileUnlockModalViewModel, TileUnlockModalViewModel.TileUnlockModalViewModelFactory>(
        key = key,
        creationCallback = { it.create(recordId) }
    )

    // Account is read with an initial null, so until it first emits, every balance check below
    // treats the balance as 0 and the modal briefly shows the not-enough-koins branch.
    val account by model.account.collectAsState(initial = null)
    val pathUnlockingState by model.pathUnlockingState.collectAsState()
    val pathEntity by model.pathEntity.collectAsState()
    val tileOrbs by model.tileOrbs.collectAsState()
    val tileEntity by model.tileEntity.collectAsState()
    // Tile content is only requested once the tile entity exists, so tileDto stays null until then
    // and the tile title below falls back to an empty string.
    val tileDto = tileEntity?.let { rememberContentData<TileDataContentDto>(it.contentItemId, it.contentItemVersion, it.type) }

    // One colour drives the title, hexagon, texts and buttons; DefaultPathColor is passed as the
    // fallback for a missing path or base colour.
    val pathColor = Color.parse(
        hex = pathEntity?.baseColor,
        fallback = DefaultColorTokens.DefaultPathColor
    )

    StandardModal(
        dismiss = dismiss,
        horizontalAlignment = Alignment.CenterHorizontally,
        icon = when (pathUnlockingState) {
            // Only UNLOCKED opens the lock; LOCKED, UNLOCKING and any other state keep it closed
            // and tinted with the fixed amber used for the balance.
            PathUnlockingState.UNLOCKED -> ThemeR.drawable.exp_29_shel_lock_open
            else -> ThemeR.drawable.exp_29_shel_lock_closed
        },
        iconTint = when (pathUnlockingState) {
            PathUnlockingState.UNLOCKED -> pathColor
            else -> Color(0xFFF1AE09)
        },
    ) {

        Text(
            text = when {
                // Branch order matters: the low-balance check must come before plain LOCKED. For
                // example, a balance of 9 gives the not-enough title and a balance of 10 gives the
                // unlock title.
                pathUnlockingState == PathUnlockingState.LOCKED && (account?.koinsBalance ?: 0) < 10 -> stringResource(id = R.string.exp_29_shelf_not_enough_koins_tile_title)
                pathUnlockingState == PathUnlockingState.LOCKED -> stringResource(id = R.string.exp_29_shelf_unlock_tile_title)
                pathUnlockingState == PathUnlockingState.UNLOCKING -> stringResource(id = R.string.exp_29_shelf_unlocking_path_title)
                pathUnlockingState == PathUnlockingState.UNLOCKED -> stringResource(id = R.string.exp_29_shelf_unlocked_tile_title)
                else -> stringResource(id = R.string.exp_29_shelf_unlock_tile_title)
            },
            modifier = Modifier.padding(vertical = dimensionResource(id = ThemeR.dimen.padding_vertical_8)),
            style = MaterialTheme.calvevanTypography.h2,
            color = pathColor,
            textAlign = TextAlign.Center
        )

        // This uses the same condition as the not-enough title, so a short balance replaces the
        // hexagon and the path and tile names with an explanation.
        if (pathUnlockingState == PathUnlockingState.LOCKED && (account?.koinsBalance ?: 0) < 10){
            Text(
                text = stringResource(id = R.string.exp_29_shelf_not_enough_koins_description),
                modifier = Modifier.padding(vertical = dimensionResource(id = ThemeR.dimen.padding_vertical_8)),
                style = MaterialTheme.calvevanTypography.p1a,
                textAlign = TextAlign.Center
            )
        }  else {

            // The canvas is a square 35% of the modal's width, so size.width and size.height are
            // equal and the hexagon fits both ways.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.35f)
                    .aspectRatio(ratio = 1f),
                onDraw = {
                    val centerX = size.width / 2
                    val centerY = size.height / 2
                    drawContext.transform.translate(centerX, centerY)
                    try {
                        // Drawing happens around the origin, which was just moved to the canvas
                        // centre; the border is sized to 87% of the width and the orbs below to
                        // 77%, so the orbs sit inside the border.
                        HexagonCanvas.solidBorder(
                            drawScope = this,
                            brush = SolidColor(pathColor),
                            size.width * 0.87f,
                            width = 0.1f,
                            corners = 0.05f
                        )
                        // Orbs are drawn only once their layout has loaded. Completed, not-started
                        // and highlighted orbs all get the same half-transparent pill and
                        // transparent circle, so no progress state is shown.
                        tileOrbs?.let { data ->
                            HexagonCanvas.orbData(
                                drawScope = this,
                                size = size.width * 0.77f,
                                dimensions = data.dimensions,
                                rows = data.rows,
                                totalHeight = data.totalHeight,
                                pillColorCompleted = pathColor.copy(alpha = 0.5f),
                                circleColorCompleted = Color.Transparent,
                                pillColorNotStarted = pathColor.copy(alpha = 0.5f),
                                circleColorNotStarted = Color.Transparent,
                                pillColorHighlighted = pathColor.copy(alpha = 0.5f),
                                circleColorHighlighted = Color.Transparent,
                                false
                            )
                        }
                    } finally {
                        // The translation is undone in finally so the shared draw transform is
                        // restored even if a drawing call throws, and later draws are not shifted
                        // by half the canvas.
                        drawContext.transform.translate(-centerX, -centerY)
                    }
                }
            )

            // The path title is empty while the path entity is null, so the slot is laid out
            // without text instead of failing.
            Text(
                text = pathEntity?.title ?: "",
                modifier = Modifier.padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_8)),
                style = MaterialTheme.calvevanTypography.p2,
                color = pathColor,
                textAlign = TextAlign.Center
            )

            Text(
                text = tileDto?.value?.payload?.title ?: "",
                modifier = Modifier.padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_8)),
                style = MaterialTheme.calvevanTypography.h3b,
                color = pathColor,
                textAlign = TextAlign.Center
            )
        }

        // The divider and everything after it are shown in both branches above, so the balance and
        // both buttons are always present.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.9f)
                .padding(vertical = dimensionResource(id = ThemeR.dimen.padding_vertical_24)),
            color = Color(0xFFCDCDCD),
            thickness = dimensionResource(id = ThemeR.dimen.border_thin)
        )

        Row(
            modifier = Modifier.padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_8)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = stringResource(id = R.string.exp_29_shelf_you_have),
                style = MaterialTheme.calvevanTypography.p1a,
            )

            // The balance is formatted into a string resource and, like the checks above, shows 0
            // until the account arrives.
            Text(
                text = stringResource(id = R.string.exp_29_balance_value, (account?.koinsBalance ?: 0)),
                modifier = Modifier.padding(start = dimensionResource(id = ThemeR.dimen.padding_horizontal_4)),
                style = MaterialTheme.calvevanTypography.h3b,
                color = Color(0xFFF1AE09)
            )
        }

        // The button is enabled only when the path is LOCKED and the balance is at least 10, which
        // is the exact opposite of the not-enough branch while LOCKED. The coin icon's alpha
        // repeats that test, since the disabled colours dim only the text and keep the container
        // at full path colour.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_24)),
            text = stringResource(id = R.string.exp_29_btn_unlock_for_10),
            onClick = {
                tileEntity?.let {
                    // The click does nothing until the tile entity has loaded; the disabled state
                    // already blocks repeat unlocks once the state leaves LOCKED.
                    model.unlockTile(tileId = it.contentItemId)
                }
            },
            enabled = (
                pathUnlockingState == PathUnlockingState.LOCKED
                    && (account?.koinsBalance ?: 0) >= 10
            ),
            colors = CalvevanButtonDefaults.defaultButtonColors(
                containerColor = pathColor,
                contentColor = Color.White,
                disabledContainerColor = pathColor,
                disabledContentColor = Color.White.copy(alpha = 0.5f),
            ),
            startIcon = { modifier ->
                Image(
                    modifier = modifier
                        .alpha(
                            alpha = if (
                                pathUnlockingState == PathUnlockingState.LOCKED
                                && (account?.koinsBalance ?: 0) >= 10
                            )
                                1f
                            else
                                0.5f
                        ),
                    painter = painterResource(id = ThemeR.drawable.exp_29_ic_koin),
                    contentDescription = "coin",
                )
            }
        )

        // Cancel calls the same dismiss the modal was given, so it closes the modal without
        // changing anything.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_16)),
            text = stringResource(id = jallalix.android.util.R.string.btn_cancel),
            onClick = dismiss,
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(
                contentColor = pathColor
            ),
            border = CalvevanButtonDefaults.outlineBorder(
                color = pathColor
            )
        )

    }

}
