/*
 * A task bar item for a finished post-test. Unless a color is passed in, it takes the path's
 * parsed base color.
 */
package xyz.calvevan.engine.session

import androidx.compose.ui.graphics.Color
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.util.parse

/**
 * User completed the post-test for this path.
 */
data class PostTestResultItem(
    val path: Pathway2,
    private val color: Color = Color.parse(path.baseColor),
) : TaskBarItem {
    /**
     * The id is "pre-result-" plus the path id, which keeps it apart from the invitation's
     * "path-post-" ids.
     */
    override fun progressBarId() = "pre-result-${path.id}"

    override fun progressBarColor(): Color = color
}
