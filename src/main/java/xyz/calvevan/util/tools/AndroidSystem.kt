/*
 * Reports whether system animations are on by reading two global animation scale settings, taking
 * 1 when a setting is absent; a zero in either counts as off.
 */
package xyz.calvevan.util.tools

import android.content.Context
import android.provider.Settings

object AndroidSystem {
    fun areSystemAnimationsEnabled(context: Context): Boolean {
        val animatorDurationScale = Settings.Global.getFloat(
            context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        val transitionAnimationScale = Settings.Global.getFloat(
            context.contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1f)

        return animatorDurationScale != 0f && transitionAnimationScale != 0f
    }
}
