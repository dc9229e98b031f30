package xyz.calvevan.components.challenge

import kotlinx.coroutines.CoroutineScope
import xyz.calvevan.util.sound.CalvevanSoundEffects

/**
 * Plays sound effect 11 when invoked; it does nothing else.
 */
private class PlayTimeoutSoundAction(
    private val sounds: CalvevanSoundEffects
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        sounds.performSoundEffect(11)
    }
}
