/*
 * Holds one grade: a label, a colour string and two float range bounds.
 */
package xyz.calvevan.dto2.certification

data class CertificationKeyGradeDto(
    val label: String,
    val color: String,
    val rangeStartInc: Float,
    val rangeEndEx: Float
)
