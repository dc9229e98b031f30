package xyz.calvevan.components.reviews.matchPairs

/**
 * Private, so this enum is usable only inside this file.
 */
private enum class RecallBoxState {
  HIDDEN,
  REVEALED,
  DEFAULT,
  DEFAULT_OTHER_REVEALED,
}
