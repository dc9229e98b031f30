/*
 * Describes a titled milestone with a suggested total duration in days, optional overshoot days
 * that default to null, and a list of content entries.
 */
package xyz.calvevan.dto2.certification

data class CertificationMilestoneDefinitionDto(
    val title: String,
    val description: String? = null,
    val suggestedDurationTotalInDays: Int,
    val allowedOvershootDays: Int? = null,
    val content: List<CertificationDefinitionContentDto>
)
