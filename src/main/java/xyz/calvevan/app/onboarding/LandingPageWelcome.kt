/*
 * Fills the whole screen with a Surface in the theme's onboarding container color. It sets
 * onOnboardingContainer as the content color for anything drawn inside it.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import xyz.calvevan.theme.calvevanColorScheme

@Composable
fun LandingPageWelcome() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColorScheme.onboardingContainer,
        contentColor = MaterialTheme.calvevanColorScheme.onOnboardingContainer,
    ) {
    }
}
