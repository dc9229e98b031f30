/*
 * Builds the signup navigation host with three routes: landing, sign-in method, and link login.
 * The link-login route can also be opened from a login URL that carries a code. A
 * SimpleSignupNavActions built around the same controller gives screens their navigation
 * callbacks. A disposable effect sends intents that reach the already running activity to the
 * controller's deep-link handling, so such a link can also open link login while the app is open.
 */
package xyz.calvevan.app.onboarding

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.util.Consumer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navDeepLink
import xyz.calvevan.app.ui.settings.parts.MagicLinkCodeEntry2

@Composable
fun SimpleSignupNavGraph(
    modifier: Modifier = Modifier,
    startDestination: String = SimpleSignupNavDestinations.LANDING_PAGE,
    navController: NavHostController = rememberNavController(),
    activity: ComponentActivity,
    markOnboardingCompleted: () -> Unit,
) {
    // Keyed on navController so the actions are rebuilt only when a different controller is passed
    // in.
    val navActions =
        remember(navController) {
            SimpleSignupNavActions(navController)
        }

    // Route intents delivered to the running activity through the nav graph's deep links.
    DisposableEffect(navController) {
        // The Boolean result of handleDeepLink, which reports whether the intent matched, is
        // ignored.
        val listener = Consumer<Intent> { navController.handleDeepLink(it) }
        activity.addOnNewIntentListener(listener)
        // Unregistering on dispose, or when navController changes, stops a stale listener from
        // forwarding intents to an old controller.
        onDispose { activity.removeOnNewIntentListener(listener) }
    }

    // Entering and leaving screens both fade over 400 ms, fully transparent to fully opaque and
    // back.
    NavHost(
        navController,
        startDestination = startDestination,
        modifier =
            modifier
                .fillMaxSize(),
        enterTransition = { fadeIn(animationSpec = tween(400), initialAlpha = 0f) },
        exitTransition = { fadeOut(animationSpec = tween(400), targetAlpha = 0f) },
        builder = {
            composable(SimpleSignupNavDestinations.LANDING_PAGE) {
                // Landing hands completion straight to the caller's callback rather than
                // navigating inside this graph.
                LandingPage(
                    complete = markOnboardingCompleted,
                )
            }
            composable(SimpleSignupNavDestinations.SIGN_IN_METHOD) {
                SignUpMethodScreen(back = navActions.back)
            }
            composable(
                SimpleSignupNavDestinations.LINK_LOGIN,
                deepLinks =
                    listOf(
                        navDeepLink { uriPattern = "https://app.learning.example/login/?code={code}" },
                    ),
            ) {
                // After code entry, navigateToLanding pops this route off the stack, so Back from
                // landing does not reopen it.
                MagicLinkCodeEntry2(navigateToLanding = navActions.navigateToLanding)
            }
        },
    )
}
