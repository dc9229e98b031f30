/*
 * Carries one stage of an experiment, with its sort position, completion date and completion flag.
 */
package xyz.calvevan.dto.lab

import java.time.LocalDate
import java.util.UUID

data class ExperimentStageDto(
    val experimentId: UUID,
    val stageId: UUID,
    val sortOrder: Int,
    val title: String,
    val description: String,
    val completion: LocalDate,
    val completed: Boolean
)
