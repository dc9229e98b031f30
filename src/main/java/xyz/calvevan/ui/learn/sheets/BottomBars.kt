/*
 * Provides Compose bottom bars for a learning session: a button row for content pages, a single
 * next-page button, a button row for review items, and an audio player bar. The player bar gets
 * its binder through rememberAudioService, which starts and binds the audio service while the bar
 * is composed, and unbinds and stops it on leaving. Until the connection publishes a binder, the
 * bar shows only an empty spacer. Once a binder is present, the session's items are loaded into
 * it, and two effects keep the player's track and the visible page on the same index.
 * PlayerControls reads the binder's flows as state and sends presses, seeks and speed changes
 * back; the two translate functions map speeds 0.5 to 3.0 onto slider values 0 to 1 and back.
 */
package xyz.calvevan.ui.learn.sheets

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import java.text.DecimalFormat
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.background.AudioPlayerBinder
import xyz.calvevan.background.AudioPlayerService
import xyz.calvevan.background.AudioPlayerServiceConnection
import xyz.calvevan.engine.session.PathAttachment
import xyz.calvevan.engine.session.ReviewHint
import xyz.calvevan.components.basic.CalvevanCircularProgressIndicator
import xyz.calvevan.ui.common.CalvevanNavButton
import xyz.calvevan.ui.common.CalvevanSlider
import xyz.calvevan.ui.common.rememberSliderState
import xyz.calvevan.ui.learn.v3.SessionState
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics

/**
 * Centered row of actions for a content page. Edit and font size always show; the depth button
 * shows only when hasContentDepth is true, and each gap is medium_padding wide.
 */
@Composable
fun BottomBarContent(
    modifier: Modifier = Modifier,
    hasContentDepth: Boolean,
    showFontSize: () -> Unit,
    showSuggestEdit: () -> Unit,
    showDepth: () -> Unit
) {
    // Sets LocalContentColor to onBackground for everything inside, so any content that uses the
    // default content color draws in it.
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colors.onBackground
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CalvevanNavButton(
                onClick = showSuggestEdit,
                icon = R.drawable.ic_edit,
                text = R.string.learning_session_btn_edit
            )
            // The spacer sits inside the condition with its button, so without depth there is
            // exactly one gap, between edit and font size.
            if (hasContentDepth) {
                Spacer(Modifier.width(dimensionResource(R.dimen.medium_padding)))
                CalvevanNavButton(
                    onClick = showDepth,
                    icon = R.drawable.ic_contentdepth,
                    text = R.string.learning_session_btn_content_depth
                )
            }
            Spacer(Modifier.width(dimensionResource(R.dimen.medium_padding)))
            CalvevanNavButton(
                onClick = showFontSize,
                icon = R.drawable.ic_font_size,
                text = R.string.learning_session_btn_font_size
            )
        }
    }
}

/**
 * Right-aligned text button with a chevron that only invokes onNext; it holds no state.
 */
@Composable
fun BottomBarNextPage(
    modifier: Modifier = Modifier,
    onNext: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(
            onClick = onNext
        ) {
            Text(text = "Next")
            Icon(
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = stringResource(R.string.learning_session_btn_select_audio),
            )
        }
    }
}

/**
 * Row of review actions. Archive always shows and calls suspend; hint shows only for a non-null
 * hint, and edit only for a non-null attachment. The row scrolls horizontally, so buttons that do
 * not fit stay reachable.
 */
@Composable
fun BottomBarReview(
    modifier: Modifier = Modifier,
    hint: ReviewHint?,
    attachment: PathAttachment?,
    showSuggestEdit: () -> Unit,
    showHint: () -> Unit,
    suspend: () -> Unit
) {
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colors.onBackground
    ) {
        Row(
            modifier = modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each button pads its end by small_padding, so the last visible button also carries
            // trailing padding.
            CalvevanNavButton(
                onClick = suspend,
                modifier = Modifier.padding(end = dimensionResource(R.dimen.small_padding)),
                icon = R.drawable.ic_archive,
                text = R.string.learning_session_btn_archive
            )
            if (hint != null) {
                CalvevanNavButton(
                    onClick = showHint,
                    modifier = Modifier.padding(end = dimensionResource(R.dimen.small_padding)),
                    icon = R.drawable.ic_content_hint,
                    text = R.string.learning_session_btn_hint
                )
            }
            if (attachment != null) {
                CalvevanNavButton(
                    onClick = showSuggestEdit,
                    modifier = Modifier.padding(end = dimensionResource(R.dimen.small_padding)),
                    icon = R.drawable.ic_edit,
                    text = R.string.learning_session_btn_edit,
                )
            }
        }
    }
}

/**
 * Audio player bar tied to the session. The binder is loaded with the same sessionState.items that
 * back the pages, so a page index doubles as a track index in both directions.
 */
@Composable
fun BottomBarPlayer3(
    modifier: Modifier = Modifier,
    sessionState: SessionState,
    goToPage: (Int) -> Unit,
    toggleAudio: () -> Unit
) {
    val audioService = rememberAudioService()
    // Null until the service connection provides a binder; this recomposes when a binder arrives
    // or changes.
    val audioControl = audioService.value.control.collectAsState()
    val haptics = LocalCalvevanHaptics.current

    // Restarts whenever a new binder arrives or the item list changes. The binder is reloaded at
    // the current page, and trackPos is then collected until the next restart, which cancels the
    // old collection.
    LaunchedEffect(audioControl.value, sessionState.items) {
        audioControl.value?.let { control ->
            control.load(sessionState.items, sessionState.currentPosition)
            // Keep the visible page in sync with the track the player moved to
            control.trackPos.collect { position ->
                if (position != sessionState.currentPosition) {
                    // The inequality check stops a loop: after a page change drives goToTrack
                    // below, the echoed track position equals currentPosition, so no goToPage is
                    // issued.
                    goToPage(position)
                }
            }
        }
    }

    // The reverse direction, where a page change moves the player. If the binder already reports
    // that track, for example because the change came from goToPage above, nothing is sent.
    LaunchedEffect(sessionState.currentPosition) {
        audioControl.value?.let { control ->
            if (control.trackPos.value.toInt() != sessionState.currentPosition) {
                control.goToTrack(sessionState.currentPosition)
            }
        }
    }

    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colors.onBackground
    ) {
        val control = audioControl.value
        if (control != null) {
            // The close callback first gives a ContextClick haptic, then calls toggleAudio.
            PlayerControls(
                modifier, control, {
                    haptics.performHapticFeedback(CalvevanHapticFeedbackType.ContextClick)
                    toggleAudio()
                }
            )
        } else {
            // The spacer keeps the caller's modifier, so any size the caller sets still applies
            // while no binder exists.
            Spacer(modifier)
        }
    }
}

/**
 * Draws the player row plus a popup speed slider. Buttons call the binder directly; togglePlay
 * runs in a coroutine from rememberCoroutineScope, which is cancelled when this composable leaves.
 */
@Composable
private fun PlayerControls(
    modifier: Modifier = Modifier, binder: AudioPlayerBinder, close: () -> Unit,
    sliderHeight: Dp = 250.dp,
    iconSize: Dp = 40.dp
) {
    val isPlaying = binder.playing.collectAsState()
    val playbackSpeed = binder.playbackSpeed.collectAsState()
    val position = binder.position.collectAsState()
    val audioAvailable = binder.audioAvailable.collectAsState()

    // Read once per binder, so the slider is seeded from the player's speed at that time.
    // Afterwards speed changes flow from the slider to the binder, not back.
    val initialSpeed = remember(binder) { binder.playbackSpeed.value }
    val speedSliderState = rememberSliderState(translateSpeedToSliderValue(initialSpeed))

    val showSpeedSlider = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Polls the binder's position every 50 ms while playing, so the progress ring moves. Keying on
    // isPlaying restarts the effect on each change: on true the loop starts, and on false it exits
    // at once.
    LaunchedEffect(binder, isPlaying.value) {
        while (isPlaying.value) {
            binder.updatePosition()
            delay(50)
        }
    }

    // This also runs on first composition and writes the seeded speed back. A speed of 1.0 gives
    // slider value (1.0 - 0.5) / 2.5 = 0.2, which maps back to 1.0. A speed of 3.5 is clamped to 1
    // and comes back as 3.0.
    LaunchedEffect(speedSliderState.currentValue.value) {
        binder.setPlaybackSpeed(translateSliderValueToSpeed(speedSliderState.currentValue.value))
    }

    // Shows one decimal place for the speed label; for example, 1.5 shows as 1.5x and 2 as 2.0x.
    val df = remember { DecimalFormat("#.0") }

    // Window position of the speed label. It is rewritten on every layout pass and anchors the
    // popup.
    val speedPosition = remember { mutableStateOf(IntOffset.Zero) }

    val viewHeight: Int

    // Popup height in pixels for the position provider; for example, 250 dp at density 2 is 500
    // px.
    with(LocalDensity.current){
        viewHeight = sliderHeight.toPx().roundToInt()
    }

    // Clicking the label toggles this flag, and tapping outside the popup clears it through
    // onDismissRequest.
    if (showSpeedSlider.value) {
        Popup(popupPositionProvider = TestPositionProvider(speedPosition.value, viewHeight),
            onDismissRequest = {showSpeedSlider.value = false}) {
            Card(modifier = Modifier.height(sliderHeight),
                backgroundColor = MaterialTheme.colors.background,
                contentColor = MaterialTheme.colors.onBackground
            ) {
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.SpaceEvenly
                ) {
                    Text("2x")
                    // The speed is applied through the slider state effect above, so the slider
                    // needs no callbacks.
                    CalvevanSlider(
                        state = speedSliderState,
                        modifier = Modifier.weight(1f)
                    )
                    Text("0.5x", Modifier.align(Alignment.Start))
                }
            }
        }
    }

    Row(
        modifier = modifier
            .navigationBarsPadding(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "${df.format(playbackSpeed.value)}x",
            Modifier
                .onGloballyPositioned { coords ->
                    val windowOffset = coords.localToWindow(Offset(0f, -20f))
                    speedPosition.value = IntOffset(windowOffset.x.toInt(), windowOffset.y.toInt())
                }
                .clickable { showSpeedSlider.value = !showSpeedSlider.value },
            style = MaterialTheme.typography.body2
        )
        IconButton(
            onClick = { binder.previous() }, modifier = Modifier.size(iconSize * 0.5f)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_player_previous),
                stringResource(R.string.action_previous_track),
                modifier = Modifier.fillMaxSize(),
                tint = Color.Unspecified
            )
        }
        // Seeks by -10 * 1000 = -10000 relative to the current position. Like forward seek and
        // play, it is disabled while no audio is available; previous, next and close stay enabled.
        IconButton(
            onClick = { binder.relativeSeekTo(-10 * 1000) },
            modifier = Modifier.size(iconSize * 0.85f),
            enabled = audioAvailable.value
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_player_skip_back),
                stringResource(R.string.action_forward_seek),
                modifier = Modifier.fillMaxSize(),
                tint = Color.Unspecified
            )
        }
        // The progress ring and the play button share this box and both use iconSize, so the ring
        // draws around the button.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            CalvevanCircularProgressIndicator(
                modifier = Modifier
                    .size(iconSize)
                    .align(Alignment.Center),
                backgroundColor = MaterialTheme.calvevanColors.progressBar,
                progress = position.value,
                startColor = MaterialTheme.calvevanColors.masteryGradientStart,
                endColor = MaterialTheme.calvevanColors.masteryGradientEnd,
                strokeWidth = dimensionResource(R.dimen.small_padding),
                animated = true
            )
            IconButton(
                onClick = { coroutineScope.launch { binder.togglePlay() } },
                modifier = Modifier
                    .size(iconSize)
                    .align(Alignment.Center),
                enabled = audioAvailable.value
            ) {
                // The icon follows the binder's playing flow rather than the click, so it switches
                // only once the binder reports the new state.
                if (isPlaying.value) Icon(
                    painter = painterResource(R.drawable.ic_player_pause),
                    stringResource(R.string.action_pause),
                    modifier = Modifier.fillMaxSize()
                )
                else Icon(
                    painter = painterResource(R.drawable.ic_player_play),
                    stringResource(R.string.action_play),
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
        IconButton(
            onClick = { binder.relativeSeekTo(10 * 1000) },
            modifier = Modifier.size(iconSize * 0.85f),
            enabled = audioAvailable.value
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_player_skip_forward),
                stringResource(R.string.action_forward_seek),
                modifier = Modifier.fillMaxSize(),
                tint = Color.Unspecified
            )
        }
        IconButton(
            onClick = { binder.next() }, modifier = Modifier.size(iconSize * 0.5f)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_player_next),
                stringResource(R.string.action_next_track),
                modifier = Modifier.fillMaxSize(),
                tint = Color.Unspecified
            )
        }
        IconButton(
            onClick = close, modifier = Modifier.size(iconSize * 0.5f)
        ) {
            Icon(
                Icons.Default.Close,
                stringResource(R.string.action_close),
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

// Maps a playback speed in [0.5, 3.0] onto the slider range [0, 1]
private fun translateSpeedToSliderValue(speed: Float): Float = ((speed - 0.5f) / (3.0f - 0.5f)).coerceIn(0f, 1f)

/**
 * Create a lifecycle aware audio connection.
 */
@Composable
fun rememberAudioService(): State<AudioPlayerServiceConnection> {
    // The connection object is created once per composition entry. The shown code never replaces
    // it, so the effect below runs once per entry.
    val result = remember { mutableStateOf(AudioPlayerServiceConnection()) }
    val context = LocalContext.current
    DisposableEffect(result.value) {
        val intent = Intent(context, AudioPlayerService::class.java)
        // Started as a foreground service before binding. Binding with BIND_AUTO_CREATE would also
        // create it, but only for as long as a client stays bound.
        context.startForegroundService(intent)
        context.bindService(
            Intent(context, AudioPlayerService::class.java), result.value, Context.BIND_AUTO_CREATE
        )
        // Leaving the composition both unbinds and stops the service, ending this screen's binding
        // and its start request together.
        onDispose {
            context.unbindService(result.value)
            context.stopService(intent)
        }
    }
    return result
}

/**
 * Inverse of translateSpeedToSliderValue, without clamping: 0 gives 0.5, 0.2 gives 1.0, and 1
 * gives 3.0.
 */
private fun translateSliderValueToSpeed(value: Float): Float = value * (3.0f - 0.5f) + 0.5f
