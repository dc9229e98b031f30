/*
 * Holds an experiment version's texts, effort, date range and optional per-platform minimum app
 * versions, which are null by default.
 */
package xyz.calvevan.dto.lab

import java.time.LocalDate

data class CreateExperimentVersionDto(
    val title: String,
    val descriptionShort: String,
    val descriptionLong: String,
    val effort: String,
    val start: LocalDate,
    val end: LocalDate,
    val minAppVersionAndroid: Int? = null,
    val minAppVersionIos: Int? = null,
)
