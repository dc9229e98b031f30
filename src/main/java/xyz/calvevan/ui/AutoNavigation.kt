package xyz.calvevan.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import xyz.calvevan.api.auth.CalvevanAuthState.API_UNAVAILABLE
import xyz.calvevan.api.auth.CalvevanAuthState.AUTHENTICATED
import xyz.calvevan.api.auth.CalvevanAuthState.SIGNED_OUT

/**
 * Composes no UI, only a [LaunchedEffect]. As the entry point for the application, this determines
 * the direction of the basic application flow:
 *  1. Signed out (and not on the link login screen) -> navigateToOnboarding
 *  2. API unavailable and no offline paths -> navigateToOnboarding
 *  3. Authenticated:
 *  - No email, on every third app open -> navigateToAccountCreation
 *  - No path -> navigateToLoadPathways
 *  - else: pass
 */
@Composable
fun AutoNavigation(navController: NavController, navActions: NavActions) {
    val navViewModel: NavViewModel = hiltViewModel()
    val authState = navViewModel.authState.collectAsState().value
    val loggedInUser = navViewModel.loggedInUser.collectAsState(null)
    // Keyed on authState only, so a profile arriving later does not rerun this block; the email
    // check sees whatever value is current at that moment.
    LaunchedEffect(authState) {
        // Compares against the route pattern with its placeholder, not a filled-in path.
        val onLoginScreen = navController.currentDestination?.route == NavDestinations.DEEPLINK_LINKLOGIN_ROUTE
        val openCount = navViewModel.getAppOpenCount()
        // Shown only on every third open (3, 6, 9...), never on open 0, and only once the profile
        // has loaded with no email; a null profile means not yet collected.
        val collectEmail = openCount > 0 && openCount % 3 == 0L && loggedInUser.value != null && loggedInUser.value?.email == null

        when {
            authState == SIGNED_OUT && !onLoginScreen -> {
                navActions.navigateToOnboarding()
            }
            authState == API_UNAVAILABLE && !navViewModel.hasOfflinePathways() -> {
                navActions.navigateToOnboarding()
            }
            authState == AUTHENTICATED && collectEmail -> {
                navActions.navigateToAccountCreation()
            }
            // Order matters: this stops the path check below from running for any state that is
            // not authenticated, such as signed out while on the link login screen.
            authState != AUTHENTICATED -> { }
            !navViewModel.hasOfflinePathways() -> {
                navActions.navigateToLoadPathways()
            }
            else -> {}
        }
    }
}
