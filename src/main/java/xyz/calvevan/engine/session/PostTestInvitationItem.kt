/*
 * A task bar item inviting the user to a pathway's post-test, for a user who may be null. The
 * color defaults to the parsed path base color, and as a constructor parameter it also counts in
 * equals and copy.
 */
package xyz.calvevan.engine.session

import androidx.compose.ui.graphics.Color
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.util.parse

/**
 * Invitation to take the post-test of a pathway.
 */
data class PostTestInvitationItem(
    val path: Pathway2,
    val user: UserProfileEntity?,
    private val color: Color = Color.parse(path.baseColor),
) : TaskBarItem {
    /**
     * For a path whose id is X, the id is "path-post-X".
     */
    override fun progressBarId() = "path-post-${path.id}"

    override fun progressBarColor(): Color = color
}
