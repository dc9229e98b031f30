/*
 * Builds learn_chapter/<id>/true from the chapter UUID, with a fixed trailing true segment, and
 * navigates with single-top options.
 */
package xyz.calvevan.ui

import androidx.navigation.NavHostController
import java.util.UUID

/**
 * Navigates to a chapter in review mode.
 */
internal class NavigateToReviewChapterAction(
    private val navController: NavHostController,
) : (UUID) -> Unit {
    override fun invoke(chapterId: UUID) {
        navController.navigate(
            route = "learn_chapter/$chapterId/true",
            builder = ReviewChapterNavOptions,
        )
    }
}
