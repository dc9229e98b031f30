/*
 * Shows a full-screen, scrolling page for a session task that announces newly unlocked path
 * features, with two tappable cards and a row of completion buttons pinned at the bottom. The
 * public composable loads the path image through the image cache and builds each card with the
 * private UnlockBox. Taps go to the caller's callbacks: the first card calls avatar and the second
 * calls profile, each asking to replace the current back-stack entry. The task supplies the path
 * color, the image media id and whether this is the last page; next and map are handed to the
 * buttons unchanged.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.components.session.SessionTask3UnlockedPathwayFeatures
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.resource.LoadState

@Composable
fun SessionTask3UnlockPathFeaturesUi(
    task: SessionTask3UnlockedPathwayFeatures,
    isPreview: Boolean,
    next: () -> Unit,
    map: () -> Unit,
    profile: (BackStackTreatment) -> Unit,
    avatar: (BackStackTreatment) -> Unit
) {

    // Requests the path image at medium size from the image cache; the first card's image slot
    // reads this container and switches on its load state.
    val pathImageContainer = rememberCachedImageBitmap(
        mediaId = task.pathImageMediaId,
        mediaSizeDto = MediaSizeDto.MEDIUM
    )

    Card(
        modifier = Modifier.fillMaxSize(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground
        )
    ) {
        // The Box layers the scrolling column and the buttons, so the status-bar inset and top
        // padding apply to both, while the buttons are drawn over the bottom of the column.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(top = dimensionResource(R.dimen.padding_vertical_32)),
        ) {
            // Scrolls vertically so both cards stay reachable on short screens; navigation-bar
            // padding keeps the end of the content clear of the system bar.
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.img_kiki_lock_on_dark),
                    contentDescription = "unlocked features image",
                    modifier = Modifier.fillMaxWidth(0.7f),
                    contentScale = ContentScale.FillWidth
                )

                Text(
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_48))
                        .padding(top = dimensionResource(R.dimen.padding_vertical_32)),
                    text = stringResource(xyz.calvevan.compose_components.R.string.path_unlock_title),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h2
                )

                // Opens the avatar destination with REPLACE_CURRENT; the title uses the task's
                // path color, or the default path color when the task has none.
                UnlockBox(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16))
                        .padding(top = dimensionResource(R.dimen.padding_vertical_32)),
                    title = stringResource(xyz.calvevan.compose_components.R.string.path_unlock_new_avatar_title),
                    description = stringResource(xyz.calvevan.compose_components.R.string.path_unlock_new_avatar_description),
                    btn = stringResource(jallalix.android.util.R.string.btn_try_now),
                    onClick = {
                        avatar(BackStackTreatment.REPLACE_CURRENT)
                    },
                    titleColor = task.pathColor ?: DefaultColorTokens.DefaultPathColor,
                    image = {
                        when (pathImageContainer.value.state) {
                            // While loading, a square box the width of the slot holds the space
                            // and centers a spinner; when no path color is set, the spinner falls
                            // back to the theme primary color rather than the default path color.
                            LoadState.LOADING -> Box(
                                modifier = Modifier.fillMaxWidth().aspectRatio(1f)
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.align(Alignment.Center),
                                    color = task.pathColor ?: MaterialTheme.colorScheme.primary
                                )
                            }
                            // A success state is expected to carry a bitmap, because the payload
                            // is forced non-null here; the image then fills the slot width at its
                            // own aspect ratio. Any other state, such as a failure, leaves an
                            // empty square of the same size.
                            LoadState.SUCCESS -> Image(
                                bitmap = pathImageContainer.value.payload!!,
                                contentDescription = "avatarigami",
                                modifier = Modifier.fillMaxWidth(),
                                contentScale = ContentScale.FillWidth
                            )
                            else -> Spacer(
                                modifier = Modifier.fillMaxWidth().aspectRatio(1f)
                            )
                        }
                    }
                )

                // Routes to the profile callback with the same replace treatment and the same
                // title color rule as the first card.
                UnlockBox(
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16))
                        .padding(top = dimensionResource(R.dimen.padding_vertical_16)),
                    title = stringResource(xyz.calvevan.compose_components.R.string.path_unlock_memory_prediction_title),
                    description = stringResource(xyz.calvevan.compose_components.R.string.path_unlock_memory_prediction_description),
                    btn = stringResource(jallalix.android.util.R.string.btn_try_now),
                    onClick = {
                        profile(BackStackTreatment.REPLACE_CURRENT)
                    },
                    titleColor = task.pathColor ?: DefaultColorTokens.DefaultPathColor,
                    image = {
                        Text("Need to add SVGs")
                    }
                )

                // Extra space at the end of the scroll lets the last card be scrolled up above the
                // buttons that overlay the bottom of the Box.
                Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_64)))
            }

            // Declared after the column, so it draws on top of it; task.isLastPage is passed as
            // backToMap.
            CompleteButtonsUI(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(bottom = dimensionResource(R.dimen.padding_medium))
                    .padding(horizontal = dimensionResource(R.dimen.padding_large))
                    .align(Alignment.BottomCenter),
                backToMap = task.isLastPage,
                map = map,
                next = next
            )
        }
    }
}

/**
 * Lays out one feature card: an image slot and a text column side by side, then the action label
 * aligned to the end. The whole card is a single click target; the label is plain text with no
 * handler of its own, so a tap anywhere on the card calls onClick.
 */
@Composable
private fun UnlockBox(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    btn: String,
    onClick: () -> Unit,
    titleColor: Color,
    buttonColor: Color = MaterialTheme.colorScheme.primary,
    image: @Composable BoxScope.() -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        // Because clickable comes before padding, the touch area includes the padded margin and
        // not only the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(
                    horizontal = dimensionResource(id = R.dimen.padding_horizontal_16),
                    vertical = dimensionResource(id = R.dimen.padding_vertical_16),
                ),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                // The weights split the row width one to two: on a 300dp row the image slot gets
                // 100dp and the text column 200dp, with the text's start padding taken out of its
                // own share. The image lambda runs in this Box's scope, which is what lets the
                // loading spinner call align.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            color = MaterialTheme.colorScheme.background,
                            shape = MaterialTheme.shapes.medium,
                        ),
                    content = image
                )

                Column(
                    modifier = Modifier
                        .weight(2f)
                        .padding(start = dimensionResource(id = R.dimen.padding_horizontal_16))
                ) {
                    Text(
                        text = title,
                        color = titleColor,
                        style = MaterialTheme.calvevanTypography.h3
                    )

                    Text(
                        text = description,
                        style = MaterialTheme.calvevanTypography.p2
                    )
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Colored with buttonColor, which defaults to the theme primary; neither call site
                // overrides it.
                Text(
                    text = btn,
                    color = buttonColor,
                    style = MaterialTheme.calvevanTypography.h4
                )
            }
        }
    }
}
