/*
 * Holds one graph point: x, grade label, optional grade color, and upper, center and lower values.
 */
package xyz.calvevan.components.certification

data class GraphPoint(val x: Float, val gradeLabel: String, val gradeColor: String?, val upper: Float, val center: Float, val lower: Float)
