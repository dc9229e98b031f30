/*
 * Lists the three states a chest animation can be in.
 */
package xyz.calvevan.app.ui.experiments.koins

enum class ChestAnimationState {
  CLOSED,

  KOIN_OPENED,

  AVATAR_OPENED,
}
