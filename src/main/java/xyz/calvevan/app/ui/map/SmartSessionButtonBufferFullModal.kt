/*
 * Builds the buffer-full modal body as a ColumnScope lambda; its button starts a session for the
 * shelf record's content item, then closes the modal.
 */
package xyz.calvevan.app.ui.map

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.util.UUID
import xyz.calvevan.data.entity.content.PathwayRecordEntity

internal fun SmartSessionButtonBufferFullModal(
    shelfRecord: State<PathwayRecordEntity?>,
    pathwaySession: (UUID) -> Unit,
    showBufferFullModal: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    BufferFullModalContent(
        onClick = {
            shelfRecord.value?.contentItemId?.let {
                // A missing record or item id leaves the click inert and the modal open.
                pathwaySession(it)
                showBufferFullModal.value = false
            }
        }
    )
}
