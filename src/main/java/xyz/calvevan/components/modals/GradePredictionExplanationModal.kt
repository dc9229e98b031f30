/*
 * Shows a centered modal with a single line of text and forwards its dismissal to the caller.
 */
package xyz.calvevan.components.modals

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import xyz.calvevan.components.basic.StandardModal

@Composable
fun GradePredictionExplanationModal(dismiss: () -> Unit) {
    // The modal's dismiss action receives the caller's callback directly.
    StandardModal(dismiss, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = "This is a temporary placeholder until some marketing and \n" +
                "product guy writes few things on the topic")
    }
}
