/*
 * Describes one numbered version of an experiment, identified by UUID, with the fields of
 * CreateExperimentVersionDto plus the id and version.
 */
package xyz.calvevan.dto.lab

import java.time.LocalDate
import java.util.UUID

import xyz.calvevan.dto.staticResource.StaticResource
import xyz.calvevan.dto.staticResource.StaticResourceType

/**
 * Tagged as an EXPERIMENT static resource; the minimum app versions stay null unless given.
 */
@StaticResource(type = StaticResourceType.EXPERIMENT)
data class ExperimentDto(
    val experimentId: UUID,
    val version: Int,
    val title: String,
    val descriptionShort: String,
    val descriptionLong: String,
    val effort: String,
    val start: LocalDate,
    val end: LocalDate,
    val minAppVersionAndroid: Int? = null,
    val minAppVersionIos: Int? = null,
)
