package xyz.calvevan.ui.common

/**
 * Lifecycle of a UI-triggered action, from idle through progress to success or error.
 */
enum class UiActionState {
  /** Default state of the action */
  DEFAULT,

  /** The action is in progress. */
  IN_PROGRESS,

  /** The action completed successfully. */
  SUCCESS,

  /** The action failed. */
  ERROR;
}
