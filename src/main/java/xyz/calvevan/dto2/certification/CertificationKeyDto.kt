/*
 * Holds a titled key with an optional description and a list of grades.
 */
package xyz.calvevan.dto2.certification

data class CertificationKeyDto(
    val title: String,
    val description: String? = null,
    val grades: List<CertificationKeyGradeDto>
)
