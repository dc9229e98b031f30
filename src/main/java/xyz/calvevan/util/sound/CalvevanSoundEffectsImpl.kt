/*
 * Plays short sounds from a SoundPool limited to one stream. registerSound loads a resource and
 * records its sample under a caller-chosen id. performSoundEffect looks that id up and plays it at
 * the current music volume. release frees the pool, after which nothing can play.
 */
package xyz.calvevan.util.sound

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class CalvevanSoundEffectsImpl(
    private val enabled: State<Boolean>,
    private val context: Context,
) : CalvevanSoundEffects {

    private val mutex = Mutex()
    private val soundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .build()
    /**
     * Maps the caller's id to a SoundPool sample id; registering an id again replaces the earlier
     * sample.
     */
    private val sounds = mutableMapOf<Int, Int>()

    override suspend fun registerSound(soundId: Int, soundResource: Int) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val sampleId = soundPool.load(context, soundResource, 1)
            sounds[soundId] = sampleId
        }
    }

    override suspend fun performSoundEffect(soundId: Int, ignoreEnabled: Boolean) {
        if (!enabled.value && !ignoreEnabled) return

        withContext(Dispatchers.IO) {
            runCatching {
                // An unregistered id returns quietly, and runCatching swallows any thrown error.
                val sampleId = sounds[soundId] ?: return@runCatching
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
                // Scales playback to the music stream level: a volume of 5 with a maximum of 15
                // gives 0.33 on both channels.
                val volume = currentVolume / maxVolume
                soundPool.play(sampleId, volume, volume, 1, 0, 1f)
            }
        }
    }

    override fun release() {
        runCatching {
            soundPool.release()
        }
    }

}
