/*
 * Wraps the crane explanation content in a StandardModal, passing the caller's dismiss callback
 * straight through.
 */
package xyz.calvevan.components.modals

import androidx.compose.runtime.Composable
import xyz.calvevan.components.basic.StandardModal

@Composable
fun CraneExplanationModal(dismiss: () -> Unit) {
    StandardModal(dismiss) {
        craneExplanationContent()
    }
}
