/*
 * Builds the no-content modal body as a ColumnScope lambda whose button only closes the modal by
 * clearing its visibility flag.
 */
package xyz.calvevan.app.ui.map

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal fun SmartSessionButtonNoContentModal(
    showNoContentModal: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    NoContentModalContent(
        onClick = {
            showNoContentModal.value = false
        }
    )
}
