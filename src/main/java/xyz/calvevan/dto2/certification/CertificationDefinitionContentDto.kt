/*
 * Links a pathway record UUID to a content duration in days.
 */
package xyz.calvevan.dto2.certification

import java.util.UUID

data class CertificationDefinitionContentDto(
    val pathwayRecordId: UUID,
    val contentDurationDays: Int,
)
