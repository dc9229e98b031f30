/*
 * Shows a full-screen onboarding surface with a progress indicator while the initial content sync
 * runs. The estimate comes from the settings flow of InitialDataSyncViewModel. Each change in the
 * estimate restarts an effect that animates the displayed value toward the new figure.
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
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import jallalix.android.util.R
import xyz.calvevan.theme.calvevanColorScheme

@Composable
fun InitialDataSync() {

    val model: InitialDataSyncViewModel = hiltViewModel()
    // Holds null until the database first emits, and the progress calculations below then treat it
    // as 0.
    val settings = model.settingsEntity.collectAsState(initial = null)

    // Keeps the previous target, so the next run of the effect knows which value the display was
    // heading for.
    val progress = remember { mutableFloatStateOf(0f) }
    val settledProgress = remember { Animatable(0f) }
    // Quickly catch up to the last known progress, then ease slowly toward the new estimate.
    LaunchedEffect(settings.value?.estimatedSyncProgress() ?: 0f) {
        val oldProgress = progress.floatValue
        progress.floatValue = settings.value?.estimatedSyncProgress() ?: 0f
        if (settledProgress.value != oldProgress) {
            // Runs when a change of key cancelled the earlier 10-second animation. For example, if
            // the estimate moves from 0.2 to 0.5 while the display has only reached 0.12, it first
            // goes to 0.2 in 1 second, then to 0.5 over 10 seconds.
            settledProgress.animateTo(oldProgress, tween(1000))
        }
        if (settledProgress.value != progress.floatValue) {
            settledProgress.animateTo(progress.floatValue, tween(10000))
        }
    }
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColorScheme.onboardingContainer,
        contentColor = MaterialTheme.calvevanColorScheme.onOnboardingContainer
    ) {
        CheckingCredentials(
            title = stringResource(R.string.onboarding_content_sync_title),
            message = stringResource(R.string.onboarding_initial_sync),
            progress = settledProgress.value
        )
    }
}
