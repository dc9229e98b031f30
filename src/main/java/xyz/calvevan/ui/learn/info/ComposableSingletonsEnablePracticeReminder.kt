/*
 * Holds a single composable lambda that shows the skip label for the reminder screen's button. It
 * is kept in a companion field and exposed through an object, so every caller shares the same
 * lambda instance.
 */
package xyz.calvevan.ui.learn.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R

object ComposableSingletonsEnablePracticeReminderKt {
  /**
   * The RowScope receiver lets this lambda fill a button's row content slot.
   */
  internal val skipButtonContent: @Composable RowScope.() -> Unit =
      ComposableSingletonsEnablePracticeReminderKt1.skipButtonContent
}

internal class ComposableSingletonsEnablePracticeReminderKt1 {
  companion object {
    // Content of the reminder screen's skip button
    @JvmStatic
    val skipButtonContent: @Composable RowScope.() -> Unit = {
      Text(
          text = stringResource(R.string.onboarding_reminders_btn_skip),
          style = MaterialTheme.typography.button
      )
    }
  }
}
