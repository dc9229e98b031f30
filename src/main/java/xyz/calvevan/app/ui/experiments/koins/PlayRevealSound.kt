package xyz.calvevan.app.ui.experiments.koins

import xyz.calvevan.util.sound.CalvevanSoundEffects

internal suspend fun playRevealSound(sound: CalvevanSoundEffects) {
  // This suspends until performSoundEffect returns, and the effect identifier is passed unchanged.
  sound.performSoundEffect(18)
}
