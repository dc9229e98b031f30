/*
 * Shows the daily challenge flow by watching the view model's screen state and crossfading, over
 * 500 ms, to the screen that matches it. The view model alone decides which screen shows; this
 * function only forwards the callbacks it was given, passing back to every screen but loading, and
 * leaderboard and the locked explanation only to the welcome and result screens.
 */
package xyz.calvevan.components.challenge

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.theme.UpdateStatusBar
import xyz.calvevan.ui.challenge.DailyChallengeScreen
import java.util.UUID

@Composable
fun DailyChallengeView(
    back: () -> Unit,
    leaderboard: (UUID) -> Unit,
    showLeaderboardLockedExplanation: () -> Unit
) {
    // Status bar icons are requested light, not dark, for this whole view whatever screen is
    // showing.
    UpdateStatusBar(darkIcons = false)

    // hiltViewModel returns the same instance across recompositions, so the screen state is not
    // reset when this function reruns.
    val viewModel: DailyChallengeViewModel = hiltViewModel()
    // Each new value emitted by the screen flow recomposes this function and starts a crossfade.
    val state by viewModel.screen.collectAsState()

    Crossfade(
        state,
        modifier = Modifier.fillMaxSize(),
        animationSpec = tween(durationMillis = 500),
        label = "game-main-crossfade"
    ) {
        // Branches on the crossfade's own value, not on state, so the outgoing screen keeps
        // drawing its old content while it fades out.
        when (it) {
            DailyChallengeScreen.LOADING -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color(0xFFA49BEA),
                                    Color(0xFF3FB6FF)
                                )
                            )
                        )
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }

            DailyChallengeScreen.WELCOME ->
                WelcomeScreen(back, leaderboard, showLeaderboardLockedExplanation)

            DailyChallengeScreen.NOT_ACTIVE ->
                NoChallengeScreen(back)

            DailyChallengeScreen.PLAYING ->
                DailyChallengeGame(back)

            DailyChallengeScreen.RESULT ->
                ResultScreen(back, leaderboard, showLeaderboardLockedExplanation)
        }
    }
}
