/*
 * Sound contract: register ids first, play by id, then release.
 */
package xyz.calvevan.util.sound

interface CalvevanSoundEffects {

    suspend fun registerSound(soundId: Int, soundResource: Int)

    suspend fun performSoundEffect(soundId: Int, ignoreEnabled: Boolean = false)

    fun release()

}
