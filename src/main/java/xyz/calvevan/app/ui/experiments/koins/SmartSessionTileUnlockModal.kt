/*
 * Shows a modal for spending koins to unlock a tile, driven by the view model's account,
 * path-unlocking state, path, tile and orb flows. Each recomposition derives the icon, title, body
 * and button states from the current PathUnlockingState and koin balance. In the UNLOCKED state
 * the modal closes itself after a short pause. A missing account is treated as a zero balance, so
 * it always counts as too few koins.
 */
package xyz.calvevan.app.ui.experiments.koins

import xyz.calvevan.dto2.content.data.TileDataContentDto
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay
import xyz.calvevan.app.R
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.components.caches.rememberContentData
import xyz.calvevan.components.drawing.HexagonCanvas
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.parse

@Composable
fun SmartSessionTileUnlockModal(
    dismiss: () -> Unit,
) {
    // The view model is scoped by Hilt to the current navigation entry, so reopening the modal in
    // the same entry reuses its state.
    val model = hiltViewModel<SmartSessionTileUnlockModalViewModel>()
    // An initial value of null is passed because account is not a StateFlow; until it emits, the
    // balance reads as 0.
    val account by model.account.collectAsState(initial = null)
    val pathUnlockingState by model.pathUnlockingState.collectAsState()
    val pathEntity by model.pathEntity.collectAsState()
    val tileOrbs by model.tileOrbs.collectAsState()
    val tileEntity by model.tileEntity.collectAsState()
    // rememberContentData is called only while tileEntity is non-null, so the tile's content is
    // looked up by its id, version and type only once the entity exists.
    val tileDto = tileEntity?.let {
        rememberContentData<TileDataContentDto>(
            it.contentItemId, it.contentItemVersion, it.type,
        )
    }

    // If the path has no usable base color, the default path color is used; every accent in the
    // modal follows this value.
    val pathColor = Color.parse(pathEntity?.baseColor, DefaultColorTokens.DefaultPathColor)

    // Keying on the state restarts the effect on each change. If the state leaves UNLOCKED within
    // 700 ms, the running effect is cancelled and dismiss is not called.
    LaunchedEffect(pathUnlockingState) {
        if (pathUnlockingState == PathUnlockingState.UNLOCKED) {
            delay(700)
            dismiss()
        }
    }

    StandardModal(
        dismiss = dismiss,
        horizontalAlignment = Alignment.CenterHorizontally,
        icon = when (pathUnlockingState) {
            // The icon is the open lock only when UNLOCKED and the closed lock in every other
            // state.
            PathUnlockingState.UNLOCKED -> xyz.calvevan.theme.R.drawable.exp_29_shel_lock_open

            else -> xyz.calvevan.theme.R.drawable.exp_29_shel_lock_closed
        },
        iconTint = when (pathUnlockingState) {
            PathUnlockingState.UNLOCKED -> pathColor
            else -> {
                // Outside UNLOCKED the icon uses the same fixed color as the balance figure below,
                // not the path color.
                Color(0xFFF1AE09)
            }
        },
    ) {
        Text(
            text = when {
                // This branch must stay above the plain LOCKED branch, since a when takes the
                // first match. For example, with a balance of 7 the not-enough title wins, and
                // with 12 the LOCKED branch is used.
                pathUnlockingState == PathUnlockingState.LOCKED && (account?.koinsBalance
                    ?: 0) < 10 -> {
                    stringResource(R.string.exp_29_shelf_not_enough_koins_tile_title)
                }
                pathUnlockingState == PathUnlockingState.LOCKED -> {
                    stringResource(R.string.exp_29_shelf_unlock_tile_title)
                }
                pathUnlockingState == PathUnlockingState.UNLOCKING -> {
                    stringResource(R.string.exp_29_shelf_unlocking_path_title)
                }
                pathUnlockingState == PathUnlockingState.UNLOCKED -> {
                    stringResource(R.string.exp_29_shelf_unlocked_tile_title)
                }
                else -> {
                    // Any state not matched above falls back to the unlock title.
                    stringResource(R.string.exp_29_shelf_unlock_tile_title)
                }
            },
            modifier = Modifier.padding(vertical = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_8)),
            color = pathColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h2,
        )

        // This repeats the title's first condition. With too few koins only the description shows
        // in place of the hexagon and the tile names.
        if (pathUnlockingState == PathUnlockingState.LOCKED && (account?.koinsBalance ?: 0) < 10) {
            Text(
                text = stringResource(R.string.exp_29_shelf_not_enough_koins_description),
                modifier = Modifier.padding(vertical = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_8)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p1a,
            )
        } else {
            // The width fraction and aspect ratio of 1 make a square 35% as wide as the modal.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth(0.35f)
                    .aspectRatio(1f),
            ) {
                // The origin moves to the square's center, so the hexagon helpers draw around the
                // middle. The size inside is still the whole canvas.
                translate(left = size.width / 2, top = size.height / 2) {
                    with(HexagonCanvas) {
                        // The border is sized at 0.87 of the width and the orbs at 0.77, so the
                        // orbs sit inside the border. On a 100 px canvas that is 87 px against 77
                        // px.
                        solidBorder(
                            this@translate,
                            SolidColor(pathColor),
                            size.width * 0.87f,
                            0.1f,
                            0.05f,
                        )
                    }

                    // While the orb data is null, only the hexagon border is drawn.
                    tileOrbs?.let {
                        with(HexagonCanvas) {
                            // Completed, not-started and highlighted orbs all get the same
                            // half-alpha pill and a transparent circle, so progress is not told
                            // apart here.
                            orbData(
                                drawScope = this@translate,
                                size = size.width * 0.77f,
                                dimensions = it.dimensions,
                                rows = it.rows,
                                totalHeight = it.totalHeight,
                                pillColorCompleted = pathColor.copy(alpha = 0.5f),
                                circleColorCompleted = Color.Transparent,
                                pillColorNotStarted = pathColor.copy(alpha = 0.5f),
                                circleColorNotStarted = Color.Transparent,
                                pillColorHighlighted = pathColor.copy(alpha = 0.5f),
                                circleColorHighlighted = Color.Transparent,
                                showAtRisk = false,
                            )
                        }
                    }
                }
            }

            // An empty string keeps the text in place while the path is still loading.
            Text(
                text = pathEntity?.title ?: "",
                modifier = Modifier.padding(top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_8)),
                color = pathColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p2,
            )

            // The tile title comes from the loaded content payload and stays empty until both the
            // entity and its content are present.
            Text(
                text = tileDto?.value?.payload?.title ?: "",
                modifier = Modifier.padding(top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_8)),
                color = pathColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3b,
            )
        }


        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .padding(vertical = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_24)),
            thickness = dimensionResource(id = xyz.calvevan.theme.R.dimen.border_thin),
            color = Color(0xFFCDCDCD),
        )

        // The balance row shows in every state, with a missing account shown as 0.
        Row(
            modifier = Modifier.padding(top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_8)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.exp_29_shelf_you_have),
                style = MaterialTheme.calvevanTypography.p1a,
            )
            Text(
                text = stringResource(R.string.exp_29_balance_value, account?.koinsBalance ?: 0),
                modifier = Modifier.padding(start = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_4)),
                color = Color(0xFFF1AE09),
                style = MaterialTheme.calvevanTypography.h3b,
            )
        }
        // The koin threshold of 10 is checked in the title, the description, the icon alpha and
        // enabled, so all of these must change together.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_24)),
            onClick = {
                tileEntity?.let {
                    // Clicks do nothing while tileEntity is null. Otherwise the view model is
                    // asked to unlock by content item id, and the modal then reacts through
                    // pathUnlockingState.
                    model.unlockTile(it.contentItemId)
                }
            },
            text = stringResource(R.string.exp_29_btn_unlock_for_10),
            startIcon = {
                Image(
                    painter = painterResource(id = xyz.calvevan.theme.R.drawable.exp_29_ic_koin),
                    contentDescription = "coin",
                    modifier = it.alpha(
                        alpha = if (pathUnlockingState == PathUnlockingState.LOCKED && (account?.koinsBalance
                                ?: 0) >= 10
                        ) 1f else 0.5f,
                    ),
                )
            },
            enabled = pathUnlockingState == PathUnlockingState.LOCKED && (account?.koinsBalance
                ?: 0) >= 10,
            colors = CalvevanButtonDefaults.defaultButtonColors(
                containerColor = pathColor,
                contentColor = Color.White,
                disabledContainerColor = pathColor,
                disabledContentColor = Color.White.copy(alpha = 0.5f),
            ),
        )
        // Cancel calls dismiss directly in any state, including while an unlock is in progress.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            onClick = dismiss,
            text = stringResource(jallalix.android.util.R.string.btn_cancel),
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(
                contentColor = pathColor,
            ),
            border = CalvevanButtonDefaults.outlineBorder(
                color = pathColor,
            ),
        )
    }
}
