/*
 * Shows a full-screen migration progress screen driven by the completed and error flows of the
 * injected AccountMigrationViewModel. The progress bar creeps toward 95 percent while migration
 * runs and fills to 100 percent once completion is reported.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import jallalix.android.util.R
import xyz.calvevan.theme.calvevanColorScheme

@Composable
fun AccountMigration() {
  val model = hiltViewModel<AccountMigrationViewModel>()
  val completed = model.completed.collectAsState()
  val error = model.error.collectAsState()

  val progressAnimation = remember { Animatable(0f) }

  // The effect is keyed on completed, so when it turns true the slow animation's coroutine is
  // cancelled and the effect restarts. animateTo continues from the current value, for example
  // going from 0.4 to 1 within one second.
  LaunchedEffect(completed.value) {
    if (!completed.value) {
      // Stopping at 0.95 over two minutes keeps the bar short of full until completion arrives.
      progressAnimation.animateTo(
        targetValue = 0.95f,
        animationSpec = tween(durationMillis = 120_000),
      )
    } else {
      progressAnimation.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = 1000))
    }
  }

  Surface(
    modifier = Modifier.fillMaxSize(),
    color = MaterialTheme.calvevanColorScheme.onboardingContainer,
    contentColor = MaterialTheme.calvevanColorScheme.onOnboardingContainer,
  ) {
    CheckingCredentials(
      title = stringResource(R.string.onboarding_content_sync_title),
      message = stringResource(R.string.onboarding_migrating_account),
      progress = progressAnimation.value,
      error =
        if (error.value) {
          stringResource(R.string.enter_code_feedback_unknown_error)
        } else null,
    )
  }
}
