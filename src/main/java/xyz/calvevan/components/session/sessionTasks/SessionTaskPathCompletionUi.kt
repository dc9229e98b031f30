/*
 * Shows the screen for a completed path within a session. It loads the pathway content for the
 * task's item and version, and shows a loading or failure placeholder until the load succeeds. On
 * success it lays out several parts: a heading in the path's own colour, the path image over a
 * backdrop, a stats row for tiles, progress and time spent, a rating widget, and bottom buttons.
 * The caller supplies visibility and three callbacks: next and map go to the buttons, and rate
 * receives the content item id with the chosen value. The completion sound plays whenever visible
 * switches to true.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import xyz.calvevan.components.basic.CalvevanCircularProgressIndicator
import xyz.calvevan.components.basic.RateWidget
import xyz.calvevan.components.caches.rememberCachedImageUri
import xyz.calvevan.components.caches.rememberContentData
import xyz.calvevan.components.session.SessionTask3PathComplete
import xyz.calvevan.components.util.rememberFullPercent
import xyz.calvevan.components.util.rememberHourMinuteDuration
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.parse
import xyz.calvevan.util.resource.LoadState
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * Entry point for the screen; it chooses one of three card bodies from the content load state and
 * hands the loaded pathway to Success.
 */
@Composable
fun SessionTaskPathCompleteUi(
    task: SessionTask3PathComplete,
    visible: Boolean,
    next: () -> Unit,
    map: () -> Unit,
    rate: (UUID, Int) -> Unit,
) {
    // The content state is looked up by item id, version and PATHWAY type, so a task pointing at a
    // different version loads that version's data.
    val state = rememberContentData<PathwayDataContentDto>(task.contentItemId, task.contentItemVersion, ContentItemType.PATHWAY)

    Card(
        modifier = Modifier.fillMaxSize(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground
        )
    ) {
        // Each LoadState value has its own branch, and every branch fills the whole card.
        when (state.value.state) {
            LoadState.LOADING -> SessionTaskLoading(Modifier.fillMaxSize())

            LoadState.FAILED -> SessionTaskFailed(Modifier.fillMaxSize())

            // The payload is force-unwrapped here, so this relies on the loader setting a payload
            // whenever state is SUCCESS; a null payload in that state throws.
            LoadState.SUCCESS -> Success(
                Modifier.fillMaxSize(),
                task,
                visible,
                state.value.payload!!,
                next,
                map,
                rate
            )
        }
    }
}

/**
 * The same modifier is applied to both the outer Box and the scrolling Column, so whatever the
 * caller passes (fillMaxSize here) shapes both layers.
 */
@Composable
private fun Success(
    modifier: Modifier = Modifier,
    complete: SessionTask3PathComplete,
    visible: Boolean,
    dto: PathwayDataContentDto,
    next: () -> Unit,
    map: () -> Unit,
    rate: (UUID, Int) -> Unit,
) {
    // Falls back to DefaultPathColor when baseColor cannot be parsed; this colour is reused for
    // the title and the rating heading so they match the path.
    val pathColorNew = Color.parse(dto.baseColor, DefaultColorTokens.DefaultPathColor)
    // Requests the square feature image at MEDIUM size; its load state decides which image is
    // drawn over the backdrop.
    val imagePathState = rememberCachedImageUri(dto.featureImageSquare, MediaSizeDto.MEDIUM)
    val soundEffects = LocalCalvevanSoundEffects.current

    // The effect restarts each time visible changes, but it only plays the sound when visible is
    // true. Hiding and showing the screen again therefore replays it, and first composition with
    // visible already true also plays it.
    LaunchedEffect(visible) {
        if (visible) {
            // completion sound effect
            soundEffects.performSoundEffect(CalvevanSoundIds.PATH_COMPLETE)
        }
    }

    // The Box stacks the scrolling column and the buttons; because the buttons are declared later
    // and aligned to the bottom, they draw over the column's content.
    Box(
        modifier
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .padding(top = dimensionResource(R.dimen.padding_large)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Vertical scroll lets the tall content pass under the fixed buttons; the bottom spacer
        // further down keeps the last items reachable.
        Column(
            modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal_48)),
                text = stringResource(xyz.calvevan.compose_components.R.string.path_completion_you_completed),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3,
            )

            Text(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal_48), vertical = dimensionResource(R.dimen.padding_vertical_32)),
                text = dto.title,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h2,
                color = pathColorNew,
            )

            // Centre alignment places the path image in the middle of the full-width backdrop
            // image.
            Box(contentAlignment = Alignment.Center) {
                Image(
                    painterResource(xyz.calvevan.theme.R.drawable.img_path_complete_uncropped),
                    contentDescription = "path complete image",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_32)),
                    contentScale = ContentScale.FillWidth,
                )

                // While the image is loading only the backdrop shows, and nothing is drawn over
                // it.
                when (imagePathState.value.state) {
                    LoadState.LOADING -> {}

                    // On failure a default path picture is shown at half the width, kept square by
                    // aspectRatio(1f).
                    LoadState.FAILED -> {
                        val painter = painterResource(xyz.calvevan.theme.R.drawable.img_default_path_image)
                        Image(
                            painter,
                            contentDescription = "path image",
                            modifier = Modifier
                                .fillMaxWidth(0.5f)
                                .aspectRatio(1f),
                        )
                    }

                    // On success the cached URI is loaded by Coil and drawn at 40% of the width,
                    // also square.
                    LoadState.SUCCESS -> {
                        val painter = rememberAsyncImagePainter(model = imagePathState.value.payload, contentScale = ContentScale.Fit)
                        Image(
                            painter,
                            contentDescription = "path image",
                            modifier = Modifier
                                .fillMaxWidth(0.4f)
                                .aspectRatio(1f),
                        )
                    }
                }
            }

            // IntrinsicSize.Min bounds the row to its tallest text, so the dividers and the
            // fillMaxHeight progress ring stretch to that height instead of an unbounded one.
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.padding_vertical_32))
                    .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_48))
                    .height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each of the three stat cells has weight 1f, so they share the width equally
                // whatever their text length.
                Text(
                    modifier = Modifier.weight(1f),
                    text = complete.tiles.toString(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h1.copy(fontSize = 30.sp),
                )

                // The divider uses the current content colour at 10% alpha, so it follows the
                // card's onBackground colour.
                VerticalDivider(
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_8)),
                    thickness = dimensionResource(R.dimen.border_standard),
                    color = LocalContentColor.current.copy(alpha = 0.10f)
                )

                // Progress is fixed at 1f with matching full-percent text, so the ring always
                // shows complete; its colours are fixed white rather than taken from the theme.
                CalvevanCircularProgressIndicator(
                    modifier = Modifier.fillMaxHeight().weight(1f),
                    backgroundColor = Color.White.copy(alpha = 0.3f),
                    startColor = Color.White,
                    textColor = Color.White,
                    progress = 1f,
                    strokeCap = StrokeCap.Butt,
                    strokeWidth = 8.dp,
                    text = rememberFullPercent(1f),
                )

                VerticalDivider(
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_8)),
                    thickness = dimensionResource(R.dimen.border_standard),
                    color = LocalContentColor.current.copy(alpha = 0.10f)
                )

                // Converts the stored milliseconds to a Duration before formatting; for example
                // 5,400,000 ms becomes 90 minutes. The label strings and font sizes are passed
                // through to the helper, which decides how the value is laid out.
                val timeSpentText = rememberHourMinuteDuration(
                    duration = complete.learningTimeMillis.toDuration(DurationUnit.MILLISECONDS),
                    minutesLabelOne = stringResource(R.string.minutes_short),
                    minutesLabelTwo = stringResource(R.string.minutes_extra_short),
                    hourLabelTwo = stringResource(R.string.hours_extra_short),
                    valueFontSize = 30.sp,
                    longValueFontSize = 20.sp,
                    labelFontSize = 10.sp,
                    longLabelFontSize = 10.sp,
                )

                // Shows the formatted time with the same 30 sp style as the tile count, so the
                // outer two cells match.
                Text(
                    modifier = Modifier.weight(1f),
                    text = timeSpentText,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h1.copy(fontSize = 30.sp),
                )
            }

            // The labels row uses the same three equal weights as the stats row, so each label
            // sits roughly under its value; the spacers stand in for the dividers.
            Row(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_48))
                    .padding(top = dimensionResource(R.dimen.padding_vertical_8)),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(xyz.calvevan.compose_components.R.string.tiles_label),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.p3,
                )

                Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_8)))

                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(xyz.calvevan.compose_components.R.string.progress_label),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.p3,
                )

                Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_8)))

                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(xyz.calvevan.compose_components.R.string.time_spent_label),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.p3,
                )
            }

            // rate widget
            Text(
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.padding_vertical_40),
                    bottom = dimensionResource(R.dimen.padding_vertical_8),
                ),
                text = stringResource(R.string.rate_pathway_title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h4,
                color = pathColorNew,
            )

            // The chosen rating is forwarded together with the pathway's content item id, not a
            // task-specific id.
            RateWidget(
                Modifier.fillMaxWidth(0.5f),
                { rate(complete.contentItemId, it) },
                Color.White,
                3.dp,
                0,
            )

            // Adds the navigation bar inset plus a large bottom padding, so scrolled content can
            // move clear of the buttons that overlay the bottom.
            Spacer(
                Modifier
                    .navigationBarsPadding()
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_128))
            )
        }

        // The buttons get isLastPage along with the map and next callbacks; the navigation bar
        // padding keeps them above the system bar.
        CompleteButtonsUI(
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = dimensionResource(R.dimen.padding_medium))
                .padding(horizontal = dimensionResource(R.dimen.padding_large))
                .align(Alignment.BottomCenter),
            complete.isLastPage,
            map,
            next
        )
    }
}
