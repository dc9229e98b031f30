/*
 * A suspend block that only plays the SKIP sound effect when launched in a coroutine scope.
 */
package xyz.calvevan.components.challenge

import kotlinx.coroutines.CoroutineScope
import xyz.calvevan.util.sound.CalvevanSoundEffects
import xyz.calvevan.util.sound.CalvevanSoundIds

private class PlayTimeoutSoundAction(
    private val sounds: CalvevanSoundEffects
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        sounds.performSoundEffect(CalvevanSoundIds.SKIP)
    }
}
