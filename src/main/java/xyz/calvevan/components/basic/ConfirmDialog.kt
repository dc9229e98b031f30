/*
 * Wraps Material3 AlertDialog for confirmation prompts. Neither button closes the dialog by
 * itself, so the caller must drop it from composition inside onConfirm and onCancel.
 */
package xyz.calvevan.components.basic

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A yes/no dialog: the confirm button runs onConfirm; the cancel button and any dismissal (back,
 * a tap outside) run onCancel. confirmDanger paints the confirm label in the error colour.
 */
@Composable
fun ConfirmDialog(
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    title: String,
    description: String,
    confirmText: String,
    cancelText: String,
    confirmDanger: Boolean = false,
) {
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(title) },
        text = { Text(description) },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // Color.Unspecified leaves the TextButton's own content colour in force, so only
                // the danger case changes the label.
                Text(confirmText, color = if (confirmDanger) MaterialTheme.colorScheme.error else Color.Unspecified)
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) { Text(cancelText) }
        },
    )
}
