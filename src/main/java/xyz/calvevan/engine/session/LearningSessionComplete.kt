/*
 * A black task bar singleton whose id is its simple class name, "LearningSessionComplete".
 */
package xyz.calvevan.engine.session

import androidx.compose.ui.graphics.Color

object LearningSessionComplete : TaskBarItem {
    override fun progressBarId() = this::class.java.simpleName

    override fun progressBarColor() = Color.Black

    /**
     * Its width weight is zero.
     */
    override fun progressBarWidthWeight(): Int = 0
}
