/*
 * Pairs a day number with its target and actual integer values.
 */
package xyz.calvevan.components.certification

data class PaceGraphPoint(val day: Int, val target: Int, val actual: Int)
