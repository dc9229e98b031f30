package xyz.calvevan.ui.learn.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Exposes the shared skip-button content to callers in this module.
 */
object ComposableSingletonsEnablePracticeReminderKt {
  /**
   * Forwards to the existing instance, so both names refer to one lambda.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit =
      ComposableSingletonsEnablePracticeReminderKt1.`lambda-1`
}
