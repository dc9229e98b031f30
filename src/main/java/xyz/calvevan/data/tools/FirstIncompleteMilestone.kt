package xyz.calvevan.data.tools

import xyz.calvevan.dto2.certification.CertificationDefinitionDto
import xyz.calvevan.dto2.certification.CertificationMilestoneDefinitionDto

/**
 * Find the first milestone that still needs work. If all content of the milestone is complete, ignore it.
 * If progress isn't recorded (e.g. path doesn't exist), treat that content as incomplete.
 */
suspend fun firstIncompleteMilestone(
    certificationDefinitionDto: CertificationDefinitionDto,
    certificationUpdateService: CertificationUpdateService
): CertificationMilestoneDefinitionDto = certificationDefinitionDto.milestones.first { milestone ->
    milestone.content.any {
        // A missing pathway record counts as zero progress, so a milestone whose path is absent is
        // never skipped. If every milestone is complete, first throws NoSuchElementException.
        val progress = certificationUpdateService.contentDatabase.pathwayDao()
            .getForRecord(it.pathwayRecordId)?.progressExcludingSuspended ?: 0f
        // Progress is a fraction where 1 means complete; anything below it keeps the milestone.
        progress < 1f
    }
}
