/*
 * Plays the skip sound once through the given sound effects and does nothing else.
 */
package xyz.calvevan.ui.challenge

import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.CalvevanSoundEffects

internal suspend fun playRoundPagerSound(
    sounds: CalvevanSoundEffects
) {
    sounds.performSoundEffect(CalvevanSoundIds.SKIP)
}
