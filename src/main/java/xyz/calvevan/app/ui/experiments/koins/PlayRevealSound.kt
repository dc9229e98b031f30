/*
 * Plays the CHEST_OPEN sound effect through the given CalvevanSoundEffects, as a suspending call.
 */
package xyz.calvevan.app.ui.experiments.koins

import xyz.calvevan.util.sound.CalvevanSoundEffects
import xyz.calvevan.util.sound.CalvevanSoundIds

internal suspend fun playRevealSound(sound: CalvevanSoundEffects) {
  sound.performSoundEffect(CalvevanSoundIds.CHEST_OPEN)
}
