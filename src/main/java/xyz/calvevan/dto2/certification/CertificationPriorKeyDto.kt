/*
 * Holds a titled key with a required float prior value and its grade list.
 */
package xyz.calvevan.dto2.certification

data class CertificationPriorKeyDto(
    val title: String,
    val description: String? = null,
    val priorStd: Float,
    val grades: List<CertificationPriorKeyGradeDto>
)
