/*
 * Reports export progress, with lines defaulting to zero and file location to null.
 */
package xyz.calvevan.dto.response

data class CsvExportResponseDto(
    val inProgress: Boolean,
    val startTimestamp: Long,
    val lines: Long = 0,
    val fileLocation: String? = null
)
