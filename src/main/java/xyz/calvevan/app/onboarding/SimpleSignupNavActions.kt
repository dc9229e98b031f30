/*
 * Wraps a NavHostController in ready-made navigation lambdas for screens. Forward moves use
 * launchSingleTop, so a route already on top is not pushed again, and restoreState, so saved state
 * for the route is brought back.
 */
package xyz.calvevan.app.onboarding

import androidx.navigation.NavHostController

class SimpleSignupNavActions(navController: NavHostController) {
    val navigateToLanding: () -> Unit = {
        navController.navigate(SimpleSignupNavDestinations.LANDING_PAGE) {
            // Inclusive removes link_login and everything above it before landing is shown.
            popUpTo(SimpleSignupNavDestinations.LINK_LOGIN) { inclusive = true }
            launchSingleTop = true
            restoreState = true
        }
    }
    val navigateToOnboarding: () -> Unit = {
        navController.navigate(SimpleSignupNavDestinations.ONBOARDING) {
            launchSingleTop = true
            restoreState = true
        }
    }
    val navigateToSignInMethod: () -> Unit = {
        navController.navigate(SimpleSignupNavDestinations.SIGN_IN_METHOD) {
            launchSingleTop = true
            restoreState = true
        }
    }
    val navigateToLogin: () -> Unit = {
        navController.navigate(SimpleSignupNavDestinations.LINK_LOGIN) {
            launchSingleTop = true
            restoreState = true
        }
    }
    /**
     * The Boolean result of popBackStack, false when nothing could be popped, is ignored.
     */
    val back: () -> Unit = { navController.popBackStack() }
}
