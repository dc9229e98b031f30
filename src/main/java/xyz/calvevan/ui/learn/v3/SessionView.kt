/*
 * Chooses what the session screen draws from the stage that SessionViewModel publishes.
 * SessionView3 obtains a Hilt view model, starts loading the session whenever the tile, path or
 * reviews flag changes, and collects the stage flow as Compose state. Each new stage therefore
 * recomposes into its own screen: blocked message, pre-test invitation, learning view or
 * completion screen. Actions taken on those screens, such as skipping the pre-test, rating the app
 * or hiding an end-of-session action, are sent back to the view model.
 */
package xyz.calvevan.ui.learn.v3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.ui.common.SimpleLoadingScreen
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.dimensionResource
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.UUID
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.DelayedScreen
import xyz.calvevan.ui.learn.info.BlockedSession
import xyz.calvevan.ui.learn.info.PreTestInvitation
import xyz.calvevan.ui.learn.v3.complete.SessionCompleteView
import xyz.calvevan.ui.learn.v3.learning.LearningView

val emptyContent: @Composable () -> Unit = {}
/**
 * Full-size surface in the background colour with empty content.
 */
val surfaceContent: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background,
        content = emptyContent
    )
}
/**
 * Loading screen showing the building-session message.
 */
val loadingContent: @Composable () -> Unit = {
    SimpleLoadingScreen(stringResource(R.string.learn_session_building_session))
}

@Composable
fun SessionView3(tileId : UUID? = null, pathId : UUID? = null, justReviews : Boolean, navActions: NavActions, ignoreLimits :Boolean = false) {
    val sessionViewModel = hiltViewModel<SessionViewModel>()
    // Keyed on tile, path and the reviews flag, so a change to any of them cancels and restarts
    // the load. ignoreLimits is passed in but is not a key, so changing it alone does not start a
    // new load.
    LaunchedEffect(tileId, pathId, justReviews) {
        sessionViewModel.loadSession(tileId, pathId, justReviews, ignoreLimits)
    }
    val stage by sessionViewModel.stage.collectAsState()
    // Rebinding the delegated state to a local val lets each branch smart-cast it and read fields
    // such as stage.reason. A delegated property cannot be smart-cast.
    when(val stage = stage) {
        is LoadingStage -> {
            DelayedScreen(
                500, placeholder = {

                }
            ) { down, up ->

            }
        }
        is BlockedStage -> {
            BlockedSession(
                Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
                    .padding(dimensionResource(R.dimen.medium_padding)),
                stage.reason,
                stage.sessionOrigin,
                stage.streak,
                navActions
            )
        }
        is PreTestInvitationStage -> {
            PreTestInvitation(
                Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
                    .padding(dimensionResource(R.dimen.medium_padding)),
                stage.test.path,
                stage.user,
                { sessionViewModel.skipPreTest(it) },
                navActions
            )
        }
        is LearningStage -> {
            LearningView(navActions)
        }
        is CompleteStage -> {
            // Rating and feedback go to rateApp, and a dismissed end-of-session action goes to
            // hideAction.
            SessionCompleteView(navActions, stage.items, { rating, feedback -> sessionViewModel.rateApp(rating, feedback)},{ action -> sessionViewModel.hideAction(action) })
        }
        else -> {}
    }

}
