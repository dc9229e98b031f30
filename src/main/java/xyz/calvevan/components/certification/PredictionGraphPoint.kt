/*
 * Pairs a day number with a mean value and its error value.
 */
package xyz.calvevan.components.certification

data class PredictionGraphPoint(val day: Int, val mean: Float, val error: Float)
