/*
 * Shows the screen for a completed tile in a session. It loads the tile's content and, when the
 * task names one, its pathway content, then shows a loading, failed or finished view based on the
 * tile's load state. The finished view draws a hexagon badge below a notched header. Orbs fill in,
 * a tick springs in and a shine fades in, all driven by one LaunchedEffect keyed on visibility and
 * the view model's orb data. Congratulation text, the path and tile titles and the completion
 * buttons sit below the badge.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import kotlin.math.roundToInt

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import xyz.calvevan.compose_components.R
import xyz.calvevan.components.basic.staticStateOf
import xyz.calvevan.components.caches.rememberContentData
import xyz.calvevan.components.drawing.HexagonCanvas
import xyz.calvevan.components.session.SessionTask3TileComplete
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.content.data.TileDataContentDto
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.colour.ColorAlphaCompositor
import xyz.calvevan.util.resource.LoadResult
import xyz.calvevan.util.resource.LoadState
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * Only the tile's load state picks the branch. The pathway's state is never checked; only its
 * payload is passed on, so the path title shows once that payload is non-null.
 */
@Composable
fun SessionTaskTileCompleteUi(task : SessionTask3TileComplete, visible : Boolean, next : () -> Unit, map : () -> Unit) {

    val tileState = rememberContentData<TileDataContentDto>(task.contentItemId, task.contentItemVersion, ContentItemType.TILE)

    // Without a path reference the path title is simply not shown
    val pathState = if (task.pathContentItemId != null && task.pathContentItemVersion != null) {
        rememberContentData<PathwayDataContentDto>(task.pathContentItemId, task.pathContentItemVersion, ContentItemType.PATHWAY)
    } else {
        // A fixed FAILED result with a null payload gives pathState the same type as the loaded
        // branch, so the code below reads pathState.value.payload the same way in both cases.
        staticStateOf(LoadResult<PathwayDataContentDto>(LoadState.FAILED, null))
    }

    Card(
        modifier = Modifier.fillMaxSize(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground
        )
    ) {

        when(tileState.value.state) {
            LoadState.LOADING -> {
                SessionTaskLoading(modifier = Modifier.fillMaxSize())
            }

            LoadState.FAILED -> {
                SessionTaskFailed(modifier = Modifier.fillMaxSize())
            }

            LoadState.SUCCESS -> {
                // The non-null assertion relies on a SUCCESS result always carrying a tile
                // payload.
                TileCompleteScreen(modifier = Modifier.fillMaxSize(),
                    complete = task, visible = visible, dto = tileState.value.payload!!, pathDto = pathState.value.payload, gotoNext = next, openMap = map)
            }
        }
    }

}

@Composable
private fun TileCompleteScreen(
    modifier : Modifier = Modifier,
    complete : SessionTask3TileComplete,
    visible : Boolean,
    dto: TileDataContentDto,
    pathDto: PathwayDataContentDto?,
    gotoNext : () -> Unit,
    openMap : () -> Unit
) {

    // Keying the view model by the task's string form gives each distinct task its own instance,
    // built by the factory from that task.
    val viewModel = hiltViewModel<SessionTaskTileCompletionUIViewModel, SessionTaskTileCompletionUIViewModel.SessionTaskTileCompletionUIViewModelFactory>(key = complete.toString()) { factory ->
        factory.create(complete)
    }

    val tileOrbs = viewModel.tileOrbs.collectAsState()

    // The three progress values run from 0 to 1 and are remembered across recompositions. The draw
    // lambdas read them, so each animation frame redraws the badge.
    val orbAppearAnimationProgress = remember { Animatable(0f) }
    val tickAppearAnimationProgress = remember { Animatable(0f) }
    val shineAppearAnimationProgress = remember { Animatable(0f) }

    val soundEffects = LocalCalvevanSoundEffects.current
    // A change of either key cancels the running effect and starts it again. When visible, the
    // sound plays 100 ms later in a child coroutine. The orb tween suspends for 1000 ms, then the
    // tick spring runs until it settles, and only then does the shine start. Orb data arriving
    // late therefore delays the whole sequence.
    LaunchedEffect(visible, tileOrbs.value) {
        // Reset so the animation replays the next time the screen becomes visible
        if (!visible) {
            orbAppearAnimationProgress.snapTo(0f)
            tickAppearAnimationProgress.snapTo(0f)
            shineAppearAnimationProgress.snapTo(0f)
        }
        if (visible && tileOrbs.value != null) {
            launch {
                delay(100)
                soundEffects.performSoundEffect(CalvevanSoundIds.TILE_COMPLETE)
            }
            orbAppearAnimationProgress.animateTo(1f, animationSpec = tween(durationMillis = 1000))
            tickAppearAnimationProgress.animateTo(1f, animationSpec = spring(dampingRatio = 0.2f, stiffness = 1500f))
            launch {
                shineAppearAnimationProgress.animateTo(1f, animationSpec = tween(durationMillis = 1000))
            }
        }
    }

    // Theme colours are read here in composition because the draw lambdas below cannot read
    // MaterialTheme.
    val surfacePrimary = MaterialTheme.colorScheme.background

    val strongColour = complete.pathColor

    // Remembered so the same compositor is reused on every recomposition.
    val compositor = remember { ColorAlphaCompositor(Color.White) }
    // This derived colour is used for the border ring and the orbs, so they contrast with the
    // solid hexagon in the plain path colour.
    val hexColor = compositor.over(strongColour, Color.Black, 0.15f)

    Column(modifier = modifier.background(color = MaterialTheme.colorScheme.tertiaryContainer),
        horizontalAlignment = Alignment.CenterHorizontally) {

        Box(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.4f)
            .drawBehind {
                // The header's bottom edge is cut into an upward notch. For example, with width
                // 400 and height 300, the sides drop to waveHeight 270 and the middle rises to 300
                // - 100 = 200, leaving room for the badge.
                val height = this.size.height
                val width = this.size.width
                val waveHeight = height - ((width / 2f) * 0.15f)
                val wavePath = Path().apply {
                    this.moveTo(0f, 0f)
                    this.lineTo(width, 0f)
                    this.lineTo(width, waveHeight)
                    this.lineTo(width / 2f, height - ((width / 2f) * 0.5f))
                    this.lineTo(0f, waveHeight)
                    this.lineTo(0f, 0f)
                }

                this.drawPath(path = wavePath, brush = SolidColor(surfacePrimary))
            },
            contentAlignment = Alignment.BottomCenter) {
            // This canvas has only a width, so at the bottom of the Box its height is zero.
            // Translating to (w/2, -w/4) puts the centre w/4 above the bottom edge, the same point
            // as the centre of the half-width badge below. The shine is drawn with radius 0.7w
            // behind it.
            Canvas(modifier = Modifier.fillMaxWidth(),
                onDraw = {
                    translate(size.width / 2f, size.height - size.width / 4) {
                        with(HexagonCanvas) {
                            tileShine(this@translate, SolidColor(strongColour.copy(alpha = 0.3f)), size.width / 2f * 1.4f, alpha = shineAppearAnimationProgress.value)
                        }
                    }
                })
            // The badge is a square half the Box width. Layers are drawn in order, each over the
            // last: shadow at full size, border at 0.87, solid at 0.77, orbs at 0.77, then the
            // tick.
            Canvas(modifier = Modifier
                .padding(bottom = 1.dp)
                .fillMaxWidth(0.5f)
                .aspectRatio(ratio = 1f),
                onDraw = {
                    translate(size.width / 2f, size.height / 2f) {
                        with(HexagonCanvas) {
                            tileShadow(this@translate, SolidColor(Color(0xFF262626)), size.width, 0.06f)
                            solidBorder(this@translate, SolidColor(hexColor), size.width * 0.87f, 0.1f, 0.05f)
                            solid(this@translate, SolidColor(strongColour), size.width * 0.77f)
                            val orbs = tileOrbs.value
                            // Orbs appear only once the view model has supplied them, and that
                            // same value starts the animation. The count drawn is the total scaled
                            // by progress and rounded; for example, 12 orbs at progress 0.5 draws
                            // 6.
                            if (orbs != null) {
                                // Orbs fill in progressively as the appear animation runs
                                orbData(
                                    this@translate, size.width * 0.77f, orbs.dimensions, orbs.rows, orbs.totalHeight,
                                    hexColor, Color.Transparent, hexColor, Color.Transparent, hexColor, Color.Transparent,
                                    false,
                                    (orbs.totalOrbCount * orbAppearAnimationProgress.value).roundToInt()
                                )
                            }
                            // The tick is skipped until its spring starts. Its size grows from
                            // 0.4w toward 0.87w; with w = 200 it ends at 80 + 94 = 174. The
                            // damping of 0.2 lets progress overshoot 1, so the tick briefly grows
                            // larger than that before settling.
                            if (tickAppearAnimationProgress.value > 0f) {
                                completedTick(
                                    this@translate, SolidColor(Color.White),
                                    size.width * 0.4f + size.width * 0.47f * tickAppearAnimationProgress.value,
                                    0.1f
                                )
                            }
                        }
                    }
                })
        }
        // weight(1f) gives this Box all the column height left below the 40% header.
        // Navigation-bar padding keeps its content clear of the system bar.
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding()
                .padding(horizontal = dimensionResource(ThemeR.dimen.padding_large))
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_medium))
        ) {
            // The text column fills the Box and scrolls. The buttons are laid over its bottom edge
            // in the same Box, not placed after it.
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.tile_completion_nice), modifier = Modifier
                        .padding(top = dimensionResource(ThemeR.dimen.padding_large))
                        .padding(horizontal = dimensionResource(ThemeR.dimen.padding_extra_large)), color = MaterialTheme.colorScheme.onTertiaryContainer, style = MaterialTheme.calvevanTypography.h3,
                    textAlign = TextAlign.Center)

                Text(
                    text = stringResource(R.string.tile_completion_you_completed), modifier = Modifier
                        .padding(horizontal = dimensionResource(ThemeR.dimen.padding_extra_large)), color = MaterialTheme.colorScheme.onTertiaryContainer, style = MaterialTheme.calvevanTypography.h3,
                    textAlign = TextAlign.Center)

                Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_large)))

                // This title shows only when the pathway payload exists. It stays hidden for tasks
                // without a path reference, and while the pathway load has not produced a payload.
                if (pathDto != null) {
                    Text(
                        text = pathDto.title, modifier = Modifier
                            .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_8))
                            .padding(horizontal = dimensionResource(ThemeR.dimen.padding_large)), color = strongColour, style = MaterialTheme.calvevanTypography.h3b,
                        textAlign = TextAlign.Center)
                }
                Text(
                    text = dto.title, modifier = Modifier
                        .padding(horizontal = dimensionResource(ThemeR.dimen.padding_large)), color = strongColour, style = MaterialTheme.calvevanTypography.h2,
                    textAlign = TextAlign.Center)

            }

            // The task's isLastPage flag is passed through as backToMap, together with both
            // callbacks. How the buttons use them is decided inside CompleteButtonsUI.
            CompleteButtonsUI(modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
                backToMap = complete.isLastPage, map = openMap,  next = gotoNext)
        }
    }

}
