/*
 * A task bar item for an image card, with an optional static image or media id.
 */
package xyz.calvevan.engine.session

import java.util.UUID
import xyz.calvevan.ui.theme.red600

data class ImageCardItem(
    val id: UUID,
    val staticImage: Int? = null,
    val mediaId: UUID? = null,
) : TaskBarItem {
    /**
     * The id is "img-" followed by the UUID's string form, so each card gets its own bar.
     */
    override fun progressBarId() = "img-$id"

    override fun progressBarColor() = red600
}
