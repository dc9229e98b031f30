/*
 * Counts animation frames by adding one to a shared integer reference each time it is called with
 * an animatable.
 */
package xyz.calvevan.ui.profile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlin.jvm.internal.Ref

internal class TestTimeoutFrameCounter(private val frameCount: Ref.IntRef) : (Animatable<Float, AnimationVector1D>) -> Unit {
    override fun invoke(animatable: Animatable<Float, AnimationVector1D>) {
        frameCount.element++
    }
}
