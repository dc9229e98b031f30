package xyz.calvevan.ui

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * Navigates to the onboarding flow, clearing the back stack up to and including the graph's start destination.
 */
internal class OnboardingNavOptions(
    private val navController: NavHostController,
) : (NavOptionsBuilder) -> Unit {
    /**
     * Pops the whole stack down to the start destination; back from onboarding then exits the
     * graph.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        // The start destination is looked up at call time, so a changed start is honoured on later
        // calls.
        builder.popUpTo(navController.graph.findStartDestination().id, OnboardingPopUpTo)
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
