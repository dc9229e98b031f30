/*
 * Holds one pathway's progress as a ContentProgressItemDto, with type defaulting to PATHWAY and
 * progressExcludingSuspended defaulting to 0f.
 */
package xyz.calvevan.dto2.contentProgress

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType

/**
 * Jackson leaves out any null property, such as due or an unset minNext date, when writing JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ContentProgressItemPathwayDto(
    override val type: ContentItemType = ContentItemType.PATHWAY,
    override val contentItemId: UUID,
    override val changed: Instant,
    override val due: Instant?,
    override val progress: Float,
    override val totalTimeSpentMillis: Long,
    override val progressExcludingSuspended: Float = 0f,
    val minNextTenth: LocalDate? = null,
    val minNextMedian: LocalDate? = null,
    val minNextNinetieth: LocalDate? = null
) : ContentProgressItemDto
