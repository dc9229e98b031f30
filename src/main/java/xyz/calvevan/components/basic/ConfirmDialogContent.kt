/*
 * Draws the body of a confirmation dialog: a centered title, a description, and then either a
 * progress spinner or a row with cancel and confirm buttons. The loading flag decides between the
 * spinner and the buttons. While loading is true, no button is drawn, so neither cancel nor
 * confirm can be triggered. confirmDefault decides which of the two buttons looks like the main
 * action. The two buttons always get opposite styles, so exactly one of them is filled and the
 * other is outlined.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Every value, loading included, is a plain constructor value rather than observed Compose state.
 * To switch from the buttons to the spinner, the caller has to supply a new instance with loading
 * set to true.
 */
internal class ConfirmDialogContent(
    private val title: String,
    private val description: String,
    private val loading: Boolean,
    private val cancel: () -> Unit,
    private val cancelText: String,
    private val confirmDefault: Boolean,
    private val confirm: () -> Unit,
    private val confirmText: String,
) {

    @Composable
    fun ColumnScope.Content() {
        // A single Float drives the outer padding, the vertical gaps and the horizontal gap
        // between the buttons. Changing it here resizes all of them together.
        val spacing = 10f
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(spacing.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                title,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(Modifier.height(spacing.dp))
            Text(
                description,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(spacing.dp))
            // The spinner replaces the buttons entirely instead of disabling them. The dialog's
            // height can therefore change when loading flips.
            when (loading) {
                true -> CircularProgressIndicator(
                    color = MaterialTheme.colorScheme.primary,
                )

                // The default action gets filled colors; the other one is outlined.
                false -> Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // For example, with confirmDefault true, cancel gets the outline colors, the
                    // outline border and the standard button elevation. Confirm then gets the
                    // filled colors with a null border and null elevation.
                    CalvevanStandardButton(
                        onClick = cancel,
                        text = cancelText,
                        colors = when (confirmDefault) {
                            true -> CalvevanButtonDefaults.defaultOutlineButtonColors()
                            false -> CalvevanButtonDefaults.defaultButtonColors()
                        },
                        border = when (confirmDefault) {
                            true -> CalvevanButtonDefaults.outlineBorder()
                            // Null border and elevation leave the filled button at
                            // CalvevanStandardButton's own handling of null.
                            false -> null
                        },
                        elevation = when (confirmDefault) {
                            true -> ButtonDefaults.buttonElevation()
                            false -> null
                        },
                    )
                    Spacer(Modifier.width(spacing.dp))
                    // Each when here is the mirror of the matching when on the cancel button. If
                    // one side is edited without the other, both buttons can end up filled or both
                    // outlined.
                    CalvevanStandardButton(
                        onClick = confirm,
                        text = confirmText,
                        colors = when (confirmDefault) {
                            true -> CalvevanButtonDefaults.defaultButtonColors()
                            false -> CalvevanButtonDefaults.defaultOutlineButtonColors()
                        },
                        border = when (confirmDefault) {
                            true -> null
                            false -> CalvevanButtonDefaults.outlineBorder()
                        },
                        elevation = when (confirmDefault) {
                            true -> null
                            false -> ButtonDefaults.buttonElevation()
                        },
                    )
                }
            }
        }
    }
}
