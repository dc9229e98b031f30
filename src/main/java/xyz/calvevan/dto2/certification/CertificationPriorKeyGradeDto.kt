/*
 * Holds a grade label paired with one float ability level.
 */
package xyz.calvevan.dto2.certification

data class CertificationPriorKeyGradeDto(
    val label: String,
    val abilityLevel: Float
)
