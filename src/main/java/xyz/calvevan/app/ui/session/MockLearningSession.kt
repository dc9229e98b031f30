/*
 * Composable with an empty body, so calling it emits nothing.
 */
package xyz.calvevan.app.ui.session

import androidx.compose.runtime.Composable

@Composable
fun MockLearningSession() {
}
