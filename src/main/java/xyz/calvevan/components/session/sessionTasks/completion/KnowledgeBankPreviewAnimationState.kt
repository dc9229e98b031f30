/*
 * Holds the orb animation progress, an Animatable starting at 0f.
 */
package xyz.calvevan.components.session.sessionTasks.completion

import androidx.compose.animation.core.Animatable

class KnowledgeBankPreviewAnimationState {
    val orbAnimationState = Animatable(0f)
}
