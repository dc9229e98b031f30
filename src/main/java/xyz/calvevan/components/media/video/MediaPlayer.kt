/*
 * Builds an ExoPlayer whose HTTP requests go through OkHttp with a cookie jar backed by the
 * session cookie storage, and wraps it in a MediaPlayerState. Each time videoMediaId changes, an
 * effect points the player at the medium-size HLS stream for that id, optionally with a WebVTT
 * transcript track, and prepares it. When the composable leaves composition the player is stopped
 * and released, so the returned state must not be used after that.
 */
package xyz.calvevan.components.media.video

import android.net.Uri
import androidx.annotation.OptIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.UUID
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import xyz.calvevan.components.util.LocalSessionCookieStorageProvider
import xyz.calvevan.dto2.media.MediaSizeDto

@OptIn(UnstableApi::class)
@Composable
fun rememberMediaPlayerState(
    videoMediaId: UUID,
    subtitles: Boolean
): MediaPlayerState {
    val context = LocalContext.current
    val sessionCookieStorage = LocalSessionCookieStorageProvider.current

    // Unkeyed remember: the player is built once, so later changes to the context or cookie
    // storage are not picked up.
    val player = remember {
        // ACCEPT_ALL stores every cookie the server sets in the session storage, so stream and
        // segment requests carry the same session.
        val cookieManager = CookieManager(sessionCookieStorage, CookiePolicy.ACCEPT_ALL)
        val dataSourceFactory = OkHttpDataSource.Factory(
            OkHttpClient().newBuilder()
                .cookieJar(JavaNetCookieJar(cookieManager))
                .build()
        )
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        return@remember ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
    }

    // Keyed on the player so the listener in MediaPlayerState is registered only once per player.
    val mediaPlayerState = remember(player) {
        MediaPlayerState(player)
    }

    // Keyed only on videoMediaId, so toggling subtitles alone does not reload the media item.
    LaunchedEffect(videoMediaId) {
        // Uses the calvevan.server system property as the base when set, otherwise the built-in
        // default, then appends the id and the string form of MediaSizeDto.MEDIUM.
        val mediaUrl = "${System.getProperty("calvevan.server") ?: "https://api.v2.app.example"}/media/${videoMediaId}/${MediaSizeDto.MEDIUM}"
        val mediaItemBuilder = MediaItem.Builder()
            .setUri(mediaUrl)
            .setMimeType(MimeTypes.APPLICATION_M3U8)

        if (subtitles) {
            val subtitleUri =
                Uri.parse("${System.getProperty("calvevan.server") ?: "https://api.v2.app.example"}/media/transcript/${videoMediaId}")
            val subtitleConfiguration = MediaItem.SubtitleConfiguration
                .Builder(subtitleUri)
                .setMimeType(MimeTypes.TEXT_VTT)
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .build()

            mediaItemBuilder.setSubtitleConfigurations(listOf(subtitleConfiguration))
        }

        // setMediaItem replaces any earlier item, and prepare starts loading it; playback itself
        // waits for a play call.
        player.setMediaItem(mediaItemBuilder.build())
        player.prepare()
    }

    DisposableEffect(player) {
        onDispose {
            player.stop()
            player.release()
        }
    }

    return mediaPlayerState
}
