/*
 * A labelled node position; mass defaults to 2π·inertia/1.5, about 4.19.
 */
package xyz.calvevan.util.fdg2

import kotlin.math.PI

data class FdgNode(
    val label: String,
    val position: FdgVector,
    private val inertia: Float = 1f,
    internal val mass: Float = 2 * PI.toFloat() * inertia / 1.5f
)
