/*
 * Renders a row of audio transport controls (previous, seek back, play/pause inside a progress
 * ring, seek forward, next, close) and a playback-speed label that opens a popup holding a
 * vertical speed slider. Everything is driven through the binder taken from the audio service's
 * control flow: its playing, speed, position and availability flows feed the UI, and button clicks
 * call back into it. Three effects tie the pieces together: a track change loads the track or
 * pauses, a polling loop refreshes the position while playing, and each slider move pushes the new
 * speed to both the binder and the caller's callback.
 */
package xyz.calvevan.components.media.audio

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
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
import kotlin.ranges.coerceIn
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.calvevan.compose_components.R
import xyz.calvevan.components.basic.CalvevanCircularProgressIndicator
import xyz.calvevan.components.basic.CalvevanSlider
import xyz.calvevan.components.basic.Orientation
import xyz.calvevan.components.basic.rememberSliderState
import xyz.calvevan.theme.calvevanColorScheme

@Composable
fun CalvevanAudioPlayerControls(
    modifier: Modifier = Modifier,
    close: () -> Unit,
    enabled: Boolean = false,
    speedSliderHeight: Dp = 250.dp,
    controlSize: Dp = 40.dp,
    track: State<TrackInfo?>,
    savedPlaybackSpeed: State<Float>,
    updatePlaybackSpeed: (Float) -> Unit
) {

    // Nothing is drawn and no effect is registered until the control flow emits a non-null binder;
    // collectAsState triggers recomposition when it does, and the rest of the body runs then.
    val binder = rememberAudioService().control.collectAsState().value ?: return

    val isPlaying = binder.playing.collectAsState()
    val playbackSpeed = binder.playbackSpeed.collectAsState()
    val position = binder.position.collectAsState()
    val audioAvailable = binder.audioAvailable.collectAsState()

    // Keyed on the track value, so it reruns on each track change; a null track only pauses
    // playback and does not load an empty list.
    LaunchedEffect(track.value) {
        if (track.value == null) {
            binder.pause()
        } else {
            Log.i(
                "AudioPlayerControl",
                "Load track: ${track.value} with speed: ${savedPlaybackSpeed.value}"
            )
            // The saved speed is pushed to the binder before the track list is replaced.
            binder.setPlaybackSpeed(savedPlaybackSpeed.value)
            // The value is read again through let because a State property read cannot be
            // smart-cast after the null check; the single track is wrapped in a one-element list.
            track.value?.let { binder.loadTracks(listOf(it)) }
        }
    }

    // The initial slider position comes from the saved speed; for example 1.0x gives (1.0 - 0.5) /
    // 2.5 = 0.2.
    val sliderState = rememberSliderState(translateSpeedToSliderValue(savedPlaybackSpeed.value))
    val showSpeedPopup = remember { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()

    // Keyed on isPlaying, so the effect restarts on each play/pause change: when playing becomes
    // true the loop polls the binder's position every 50 ms, and when it becomes false the loop
    // condition fails at once and the effect ends.
    LaunchedEffect(binder, isPlaying.value) {
        while (isPlaying.value) {
            binder.updatePosition()
            delay(50) // 20fps
        }
    }

    // Also runs on first composition, writing the clamped saved speed back; a saved speed of 4.0
    // becomes slider 1.0, so 3.0 is sent to both the binder and updatePlaybackSpeed.
    LaunchedEffect(sliderState.currentValue.value) {
        binder.setPlaybackSpeed(translateSliderValueToSpeed(sliderState.currentValue.value))
        updatePlaybackSpeed(translateSliderValueToSpeed(sliderState.currentValue.value))
    }

    // Formats with exactly one decimal and no forced leading zero, so 1.0 shows as "1.0" and 0.5
    // as ".5".
    val df = remember {
        DecimalFormat("#.0")
    }

    // Holds the speed label's window position, rewritten on every layout pass of the label, and
    // used to place the popup.
    val popupOffset = remember { mutableStateOf(IntOffset.Zero) }

    // The slider height in pixels is handed to the position provider together with the label's
    // offset.
    val popupOffsetY = with(LocalDensity.current) {
        speedSliderHeight.toPx()
    }

    if (showSpeedPopup.value) {
        val testPositionProvider = TestPositionProvider(
            popupOffset.value,
            popupOffsetY.roundToInt()
        )

        // Dismissing clears the same flag that a click on the speed label toggles, so either path
        // closes the popup.
        Popup(popupPositionProvider = testPositionProvider, onDismissRequest = {
            showSpeedPopup.value = false
        }, content = {
            Card(
                modifier = Modifier.height(speedSliderHeight),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    contentColor = MaterialTheme.colorScheme.onPrimaryContainer
                )
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_small))
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_fasthare),
                        contentDescription = "hare",
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer)
                    )
                    // The weight lets the slider take whatever height the card has left after the
                    // two icons and the padding.
                    CalvevanSlider(
                        Modifier
                            .padding(vertical = dimensionResource(xyz.calvevan.theme.R.dimen.padding_standard))
                            .weight(1f),
                        state = sliderState,
                        orientation = Orientation.VERTICAL,
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_slowturtle),
                        contentDescription = "turtle",
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer)
                    )
                }
            }
        })

    }

    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.navigationBarsPadding()
    ) {

        // The label shows the binder's reported speed, not the slider value, so it changes only
        // after the binder's speed flow emits.
        Text(text = df.format(playbackSpeed.value) + "x",
            modifier = Modifier
                .onGloballyPositioned {
                    // Takes the point 20 px above the label's top-left corner in window
                    // coordinates; the conversion to int truncates the fractions.
                    val offset = it.localToWindow(Offset(0f, -20f))
                    popupOffset.value = IntOffset(offset.x.toInt(), offset.y.toInt())
                }
                .clickable {
                    showSpeedPopup.value = !showSpeedPopup.value
                },
            style = MaterialTheme.typography.bodySmall)
        // Previous and next depend on the enabled parameter, which defaults to false, while the
        // seek and play buttons depend on audioAvailable; the close button is never disabled. With
        // the default 40 dp, these buttons are 20 dp and the seek buttons 34 dp.
        IconButton(
            onClick = binder::previous,
            modifier = Modifier.size(controlSize * 0.5f),
            enabled = enabled
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_skip_previous),
                contentDescription = stringResource(R.string.action_previous),
                modifier = Modifier.fillMaxSize()
            )
        }
        // Passes -10 * 1000 = -10000 as a relative offset; the forward button passes +10000.
        IconButton(
            onClick = { binder.relativeSeekTo(-10 * 1000) },
            modifier = Modifier.size(controlSize * 0.85f),
            enabled = audioAvailable.value
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_skip_backward),
                contentDescription = stringResource(R.string.action_skip_backward),
                modifier = Modifier.fillMaxSize()
            )
        }
        // The progress ring and the play button share the same size and centre, so the button sits
        // inside the ring, which tracks the position state.
        Box(Modifier) {
            CalvevanCircularProgressIndicator(
                Modifier
                    .size(controlSize)
                    .align(Alignment.Center),
                backgroundColor = MaterialTheme.calvevanColorScheme.audioProgressRailColor,
                progress = position,
                startColor = MaterialTheme.calvevanColorScheme.audioProgressStartColor,
                endColor = MaterialTheme.calvevanColorScheme.audioProgressEndColor,
                strokeWidth = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_small),
                animated = true
            )
            // togglePlay runs in the composition's coroutine scope, so a pending call is cancelled
            // if these controls leave composition.
            IconButton(
                onClick = { coroutineScope.launch { binder.togglePlay() } },
                modifier = Modifier
                    .size(controlSize)
                    .align(Alignment.Center),
                enabled = audioAvailable.value
            ) {
                // The icon follows the collected playing state; it shows pause while audio is
                // playing and play otherwise.
                if (isPlaying.value) {
                    Icon(
                        painter = painterResource(R.drawable.ic_player_pause),
                        contentDescription = stringResource(R.string.action_pause),
                        modifier = Modifier.fillMaxSize()
                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.ic_player_play),
                        contentDescription = stringResource(R.string.action_play),
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
        IconButton(
            onClick = { binder.relativeSeekTo(10 * 1000) },
            modifier = Modifier.size(controlSize * 0.85f),
            enabled = audioAvailable.value
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_skip_forward),
                contentDescription = stringResource(R.string.action_skip_forward),
                modifier = Modifier.fillMaxSize()
            )
        }
        IconButton(
            onClick = binder::next,
            modifier = Modifier.size(controlSize * 0.5f),
            enabled = enabled
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_skip_next),
                contentDescription = stringResource(R.string.action_next),
                modifier = Modifier.fillMaxSize()
            )
        }
        IconButton(
            onClick = close,
            modifier = Modifier.size(controlSize * 0.5f)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.action_close),
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

// Playbackspeed ranges from 0.5 to 3.0, slider value from 0.0 to 1.0
private fun translateSpeedToSliderValue(speed: Float): Float {
    // Inverse of the mapping below, clamped to the slider range: 3.0 gives 1.0, and 0.25 gives
    // -0.1, which is clamped to 0.
    return ((speed - 0.5f) / 2.5f).coerceIn(0f, 1f)
}

private fun translateSliderValueToSpeed(value: Float): Float {
    // No clamping is done here, so the result stays within 0.5 to 3.0 only while the input stays
    // within 0 to 1; slider 0.4 gives 0.5 + 1.0 = 1.5.
    return 0.5f + (value * 2.5f)
}
