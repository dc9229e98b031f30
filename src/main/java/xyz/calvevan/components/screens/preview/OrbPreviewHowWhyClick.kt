/*
 * A click handler object, callable as a plain function, that sends a how-why entity's content item
 * id to a callback.
 */
package xyz.calvevan.components.screens.preview

import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.data.entity.content.HowWhyEntity
import java.util.UUID

class OrbPreviewHowWhyClick(
    val howWhyResult: (UUID, BackStackTreatment) -> Unit,
    private val entity: HowWhyEntity
): () -> Unit {
    override fun invoke() {
        // This always passes BackStackTreatment.NONE, so callers can't pick another treatment.
        howWhyResult(entity.contentItemId, BackStackTreatment.NONE)
    }

}
