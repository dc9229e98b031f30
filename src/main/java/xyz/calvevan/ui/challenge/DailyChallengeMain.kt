/*
 * Shows the daily challenge flow. It gets the view model through Hilt, collects its screen state
 * and cross-fades over 500 ms to the composable for that state. Every screen except LOADING
 * receives navActions so it can navigate on its own.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.challenge.DailyChallengeScreen.LOADING
import xyz.calvevan.ui.challenge.DailyChallengeScreen.NOT_ACTIVE
import xyz.calvevan.ui.challenge.DailyChallengeScreen.PLAYING
import xyz.calvevan.ui.challenge.DailyChallengeScreen.RESULT
import xyz.calvevan.ui.challenge.DailyChallengeScreen.WELCOME
import xyz.calvevan.ui.common.UpdateStatusBar

@Composable
fun DailyChallengeView(navActions: NavActions) {
    UpdateStatusBar(false)
    val vm = hiltViewModel<DailyChallengeViewModel>()
    // collectAsState makes this composable recompose each time the view model's screen flow emits
    // a new value.
    val screen = vm.screen.collectAsState()
    // Crossfade keeps the old and new screens composed while it animates, so the content lambda
    // must branch on targetScreen rather than screen.value.
    Crossfade(
        targetState = screen.value,
        modifier = Modifier.fillMaxSize(),
        animationSpec = tween(500),
        label = "game-main-crossfade"
    ) { targetScreen ->
        when (targetScreen) {
            // While loading, only a full-screen vertical gradient is drawn, with no content on
            // top.
            LOADING -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color(0xFFA49BEA),
                                Color(0xFF3FB6FF),
                            ),
                        )
                    ),
            )
            WELCOME -> WelcomeScreen(navActions)
            NOT_ACTIVE -> NoChallengeScreen(navActions)
            PLAYING -> DailyChallengeGame(navActions)
            RESULT -> ResultScreen(navActions)
        }
    }
}
