package xyz.calvevan.ui

import androidx.navigation.NavHostController

/**
 * Navigates to the onboarding flow and makes it the graph's start destination.
 */
internal class NavigateToOnboardingAction(
    private val navController: NavHostController,
) : () -> Unit {
    /**
     * Order matters: navigate first, then change the start destination for later pops and lookups.
     */
    override fun invoke() {
        navController.navigate(
            route = "onboard",
            builder = OnboardingNavOptions(navController),
        )
        // Later findStartDestination calls resolve to "onboard" after this runs.
        navController.graph.setStartDestination("onboard")
    }
}
