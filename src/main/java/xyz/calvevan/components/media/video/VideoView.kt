/*
 * Plays a video by media id inside Compose: while its cached metadata is loading only a spinner is
 * shown, and after that a player state is built and its SurfaceView is hosted in an aspect-ratio
 * frame with subtitles and a pause overlay on top. SimpleVideoView collects the player's status
 * and subtitle flows and picks a loading view, a failure text or PlaybackControls from the status.
 * PlaybackControls and SimpleVideoView share one MutableState<MetricsCollection>: the controls
 * poll the furthest playback fraction and count button taps, and on END the totals go to
 * onComplete. KeepScreenOn holds the host view's screen-on flag while it is composed.
 */
package xyz.calvevan.components.media.video

import android.view.SurfaceView
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.AspectRatioFrameLayout
import kotlinx.coroutines.delay
import xyz.calvevan.components.basic.CalvevanCircularProgressIndicator
import xyz.calvevan.components.caches.rememberCachedVideoMetadata
import xyz.calvevan.dto2.media.VideoMetaDataDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.util.resource.LoadResult
import xyz.calvevan.util.resource.LoadState
import java.util.UUID
import kotlin.math.max
import xyz.calvevan.compose_components.R as UiR

/**
 * Any metadata state other than LOADING builds the player, including a null payload, in which case
 * no surface view is added but the status overlays still render.
 */
@Composable
fun SimpleVideoView(
    modifier: Modifier = Modifier,
    mediaId: UUID,
    backgroundColor: Color,
    textColor: Color,
    onComplete: (playCount: Int, forwardCount: Int, backwardCount: Int, completionPercentage: Float) -> Unit,
    keepScreenOn: Boolean = true,
    videoMetadata: State<LoadResult<VideoMetaDataDto?>> = rememberCachedVideoMetadata(mediaId),
) {
    if (videoMetadata.value.state == LoadState.LOADING) {
        Box(modifier = modifier) {
            VideoLoading(modifier = Modifier.fillMaxSize())
        }
    } else {
        if (keepScreenOn) {
            KeepScreenOn()
        }
        val completionPercentage = remember { mutableStateOf(false) }
        // Remembered once per composition, so counts survive recompositions; PlaybackControls
        // replaces the whole value with copies, and onVideoEnd reads .value when it runs, so it
        // reports the latest counts.
        val metricsCollection = remember {
            mutableStateOf(MetricsCollection())
        }
        val metadata = videoMetadata.value.payload
        // Subtitles are requested only when the payload exists and its transcription flag is
        // exactly true.
        val hasTranscription = metadata?.transcription == true
        val mediaPlayerState = rememberMediaPlayerState(
            videoMediaId = mediaId,
            subtitles = hasTranscription,
        )
        val status: State<MediaPlayerStatus> = mediaPlayerState.status.collectAsState()
        val subtitle: State<String?> = mediaPlayerState.subtitle.collectAsState()

        // Keyed on onComplete so a new callback from the caller is picked up; e.g. two play taps,
        // one forward tap and an ended video give onComplete(2, 1, 0, 1f).
        val onVideoEnd = remember(onComplete) {
            {
                completionPercentage.value = false
                onComplete(
                    metricsCollection.value.playClickCount,
                    metricsCollection.value.forwardClickCount,
                    metricsCollection.value.backwardClickCount,
                    metricsCollection.value.maxCompletion,
                )
            }
        }
        // Runs on first composition and on every change of keepScreenOn, so passing false pauses
        // playback, and the KeepScreenOn call above also leaves composition, clearing the flag.
        LaunchedEffect(keepScreenOn) {
            if (!keepScreenOn) {
                mediaPlayerState.pause()
            }
        }
        // Restarts on each status change; maxCompletion is forced to 1f before reporting, so a
        // polled value such as 0.97 is not what the caller sees once the video ends.
        LaunchedEffect(status.value) {
            if (status.value == MediaPlayerStatus.END) {
                metricsCollection.value = metricsCollection.value.copy(maxCompletion = 1f)
                onVideoEnd()
            }
        }
        // Taps on the video are ignored while loading, failed or ended.
        val isPlayingOrPaused = status.value == MediaPlayerStatus.PLAYING ||
            status.value == MediaPlayerStatus.PAUSED
        // The key is the State object, not its value, so status.value is read at tap time: paused
        // resumes, any other enabled state (playing) pauses.
        val onClick = remember(status, mediaPlayerState) {
            {
                if (status.value == MediaPlayerStatus.PAUSED) {
                    mediaPlayerState.play()
                } else {
                    mediaPlayerState.pause()
                }
            }
        }

        Box(
            modifier = modifier.clickable(enabled = isPlayingOrPaused, onClick = onClick),
        ) {
            metadata?.let {
                // The factory runs once, attaching the player's output to the new surface; a
                // 1920x1080 video gives an aspect ratio of 1920/1080 ≈ 1.78, and RESIZE_MODE_ZOOM
                // fills the frame by cropping rather than letterboxing.
                AndroidView(
                    factory = { context ->
                        val surfaceView = SurfaceView(context).apply {
                            mediaPlayerState.player.setVideoSurfaceView(this)
                        }
                        AspectRatioFrameLayout(context).apply {
                            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                            setAspectRatio(it.width.toFloat() / it.height)
                            addView(surfaceView, ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            ))
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            // Null or empty subtitle text shows nothing; the outer paddings come before background
            // so the rounded box sits inset from the screen edges and the navigation bar, and the
            // inner padding spaces the text within it.
            subtitle.value?.takeIf { it.isNotEmpty() }?.let { text ->
                Text(
                    text = text,
                    modifier = Modifier
                        .navigationBarsPadding()
                        .padding(bottom = dimensionResource(R.dimen.padding_large))
                        .padding(horizontal = dimensionResource(R.dimen.padding_medium))
                        .background(
                            backgroundColor,
                            MaterialTheme.shapes.medium,
                        )
                        .padding(
                            horizontal = dimensionResource(R.dimen.padding_horizontal_16),
                            vertical = dimensionResource(R.dimen.padding_vertical_8),
                        )
                        .align(Alignment.BottomCenter),
                    color = textColor,
                    style = MaterialTheme.typography.titleLarge,
                    textAlign = TextAlign.Center,
                )
            }

            // The overlay follows player status; every status other than LOADING and ERROR gets
            // PlaybackControls, which keeps its polling running even while its buttons are hidden.
            when (status.value) {
                MediaPlayerStatus.LOADING -> {
                    VideoLoading(modifier = Modifier.fillMaxSize())
                }
                MediaPlayerStatus.ERROR -> {
                    VideoFailed(modifier = Modifier.fillMaxSize())
                }
                else -> {
                    PlaybackControls(
                        modifier = Modifier.fillMaxSize(),
                        status = status.value,
                        playerState = mediaPlayerState,
                        metrics = metricsCollection,
                    )
                }
            }
        }
    }
}

/**
 * Shows rewind, play and forward buttons while paused, and keeps updating the shared completion
 * metric whenever it is composed.
 */
@Composable
private fun PlaybackControls(
    modifier: Modifier = Modifier,
    status: MediaPlayerStatus,
    playerState: MediaPlayerState,
    iconSize: Dp = 40.dp,
    metrics: MutableState<MetricsCollection>,
) {
    val videoProgress = remember {
        mutableFloatStateOf(0f)
    }
    val player = playerState.player
    // Poll the playback position every second and keep the furthest point reached
    LaunchedEffect(player) {
        // The loop lasts until PlaybackControls leaves composition or the player instance changes,
        // which cancels the effect.
        delay(1000)
        while (true) {
            // A fraction of the duration, e.g. 30000 ms into 120000 ms gives 0.25;
            // coerceAtLeast(1) keeps the divisor nonzero when the duration reads zero.
            videoProgress.floatValue = playerState.player.currentPosition.toFloat() / playerState.player.duration.coerceAtLeast(1)
            // max keeps the furthest point, so rewinding from 0.6 to 0.4 leaves maxCompletion at
            // 0.6.
            metrics.value = metrics.value.copy(
                maxCompletion = max(
                    metrics.value.maxCompletion,
                    videoProgress.floatValue,
                ),
            )
            delay(1000)
        }
    }
    // The polling effect sits outside AnimatedVisibility, so progress is still tracked while the
    // controls are animated away during playback.
    val visible = status == MediaPlayerStatus.PAUSED
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(0.75f),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Seeks 15000 ms back and counts the tap in backwardClickCount.
                IconButton(
                    onClick = {
                        playerState.relativeSeek(-15000L)
                        metrics.value = metrics.value.copy(backwardClickCount = metrics.value.backwardClickCount + 1)
                    },
                    modifier = Modifier.size(iconSize * 0.85f),
                    content = ComposableSingletonsVideoView.rewindIcon,
                )
                Box {
                    // Reads the videoProgress state, so the ring around the play button moves on
                    // each one-second poll.
                    CalvevanCircularProgressIndicator(
                        Modifier.size(iconSize).align(Alignment.Center),
                        MaterialTheme.calvevanColorScheme.audioProgressRailColor,
                        videoProgress,
                        MaterialTheme.calvevanColorScheme.audioProgressStartColor,
                        MaterialTheme.calvevanColorScheme.audioProgressEndColor,
                        dimensionResource(R.dimen.padding_small),
                        true,
                    )
                    // Centred over the progress ring; resumes playback and counts the tap.
                    IconButton(
                        onClick = {
                            playerState.play()
                            metrics.value = metrics.value.copy(playClickCount = metrics.value.playClickCount + 1)
                        },
                        modifier = Modifier.size(iconSize).align(Alignment.Center),
                        content = ComposableSingletonsVideoView.playIcon,
                    )
                }

                // Seeks 15000 ms ahead and counts the tap in forwardClickCount.
                IconButton(
                    onClick = {
                        playerState.relativeSeek(15000L)
                        metrics.value = metrics.value.copy(forwardClickCount = metrics.value.forwardClickCount + 1)
                    },
                    modifier = Modifier.size(iconSize * 0.85f),
                    content = ComposableSingletonsVideoView.forwardIcon,
                )
            }
        }
    }
}

@Composable
private fun VideoLoading(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

/**
 * Shown when the player reports ERROR, in place of any controls.
 */
@Composable
private fun VideoFailed(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
    ) {
        Text(
            text = stringResource(UiR.string.default_failed_video_load),
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

/**
 * The Unit key sets the flag once on entering composition; onDispose clears it when the caller
 * stops composing this, for example when keepScreenOn turns false.
 */
@Composable
fun KeepScreenOn() {
    val view = LocalView.current
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose {
            view.keepScreenOn = false
        }
    }
}

/**
 * Immutable, so each change assigns a new instance through copy, which is what makes the
 * MutableState holding it notice the update.
 */
private data class MetricsCollection(
    val playClickCount: Int = 0,
    val forwardClickCount: Int = 0,
    val backwardClickCount: Int = 0,
    val maxCompletion: Float = 0f
)
