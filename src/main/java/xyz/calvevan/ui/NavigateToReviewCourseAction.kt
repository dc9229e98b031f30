/*
 * Builds learn_course/<id>/true from the course UUID, with a fixed trailing true segment, and
 * navigates with single-top options.
 */
package xyz.calvevan.ui

import androidx.navigation.NavHostController
import java.util.UUID

/**
 * Navigates to a course in review mode.
 */
internal class NavigateToReviewCourseAction(
    private val navController: NavHostController,
) : (UUID) -> Unit {
    override fun invoke(courseId: UUID) {
        navController.navigate(
            route = "learn_course/$courseId/true",
            builder = ReviewCourseNavOptions,
        )
    }
}
