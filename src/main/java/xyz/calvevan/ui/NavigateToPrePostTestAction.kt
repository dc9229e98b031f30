package xyz.calvevan.ui

import androidx.navigation.NavHostController
import java.util.UUID

/**
 * Navigates to a pre/post test screen, optionally replacing the current destination.
 */
internal class NavigateToPrePostTestAction(
    private val navController: NavHostController,
) : (UUID, Boolean) -> Unit {
    /**
     * UUID text has only hex digits and hyphens, so it fits the route without escaping, e.g.
     * "pre-post/123e4567-e89b-12d3-a456-426614174000".
     */
    override fun invoke(pathId: UUID, replaceCurrent: Boolean) {
        navController.navigate(
            route = "pre-post/{pathId}".replace("{pathId}", pathId.toString()),
            builder = PrePostTestNavOptions(replaceCurrent, navController),
        )
    }
}
